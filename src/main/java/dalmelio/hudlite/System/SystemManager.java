/*
 * Holds a screen-bright wake lock and tracks the battery percentage for the activity that owns it.
 * onInitPowerManager must run before onStartPowerManager, because start and release both do
 * nothing while no lock exists. The isHeld checks make repeated start or release calls harmless.
 * The receiver and the first sticky read both feed readBattery, which overwrites the value that
 * getBatteryValue returns.
 */
package dalmelio.hudlite.System;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * Keeps the screen on while the HUD runs (a wake lock) and watches the battery level.
 */
public class SystemManager {
	private Context context = null;
	private PowerManager.WakeLock wakeLock = null;
	private BroadcastReceiver batteryReceiver = null;
	/**
	 * Battery percentage from the last battery broadcast, 0 until one arrives.
	 */
	private int batteryValue = 0;

	public SystemManager(Context context) {
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public void onInitPowerManager() {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "hudlite:hud");
	}

	public void onStartPowerManager() {
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	public void onDestroyPowerManager() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * Registers for battery broadcasts once; the sticky broadcast, if any, gives the level at once.
	 */
	public void onStartWatchingBattery() {
		if (batteryReceiver == null) {
			batteryReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					readBattery(intent);
				}
			};
			// registerReceiver returns the current sticky battery intent, or null when there is
			// none; readBattery ignores null, so the last value is kept.
			readBattery(context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
		}
	}

	public int getBatteryValue() {
		return batteryValue;
	}

	private void readBattery(Intent intent) {
		if (intent != null) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Scales the raw level to a percentage with integer division. For example, level 9 of
			// scale 100 gives 9, and level 45 of scale 50 gives 90. A missing level extra gives 0.
			batteryValue = level * 100 / scale;
		}
	}
}
