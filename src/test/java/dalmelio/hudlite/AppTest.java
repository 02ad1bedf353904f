/*
 * Checks the app's screens and popups end to end under Robolectric: event links, the Bluetooth
 * flow for each adapter state, quitting from the HUD, and the low-battery shutdown. Each test
 * launches MainAct through Host, presses popup buttons by id and steps real time so the app's
 * threads run. tearDown always stops the activity and GPS timers so nothing carries into the next
 * test.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalmelio.hudlite.GpsManager.GpsService;
import dalmelio.hudlite.UIManager.UIPopup;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MainAct act;

	@After
	public void tearDown() {
		Host.stop(act);
	}

	/**
	 * Every popup press is followed by a short step, so the handlers and threads started by the
	 * click run before the next assertion.
	 */
	private static void press(Dialog dialog, int buttonId) {
		dialog.findViewById(buttonId).performClick();
		Host.step(100);
	}

	/** Opens the screen MainAct asked for, as Android would, and returns it. */
	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// Takes the next started intent off the queue, so a second call sees the following one; it
		// fails if that intent is for a different screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void eventIconsOpenTheEventPageWhichClosesOnReturn() {
		act = Host.launch();
		// The first back press skips the splash so the HUD icons can be tapped.
		act.onBackPressed();
		for (int icon : new int[] { R.id.icon_buy_original1, R.id.icon_buy1, R.id.event1 }) {
			Host.tap(act.findViewById(icon));
			// Peeking leaves the request queued for open() to take next.
			ShadowActivity.IntentForResult request = shadowOf(act).peekNextStartedActivityForResult();
			assertEquals(1, request.requestCode);
			EventAct event = open(act, EventAct.class);
			ShadowActivity.IntentForResult page = shadowOf(event).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_VIEW, page.intent.getAction());
			assertEquals("http", page.intent.getData().getScheme());
			// An OK result and a cancelled result must both finish the event screen: event1
			// answers OK and the two buy icons answer cancelled.
			shadowOf(event).receiveResult(page.intent, icon == R.id.event1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
			assertTrue(event.isFinishing());
		}
	}

	private BlueToothAct openBluetooth(boolean enabled) {
		// The adapter state is set before launch so BlueToothAct sees it when it opens.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(enabled);
		act = Host.launch();
		act.onBackPressed();
		Host.tap(act.findViewById(R.id.blueTooth1));
		BlueToothAct bluetooth = open(act, BlueToothAct.class);
		// Gives the Bluetooth screen time to show its first popup.
		Host.step(700);
		return bluetooth;
	}

	@Test
	public void bluetoothOffTurnsOnAndCollectsBondedDevices() {
		BlueToothAct bluetooth = openBluetooth(false);
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
		// The bonded device is added after the popup shows but before OK, so the search that
		// follows finds exactly one device.
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupOk);
		assertNotNull("the progress wheel", Host.get(bluetooth, "m_ProgressWheel"));
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		Host.step(1000);
		// After a second the search is over: the wheel is hidden, a toast reports the result, and
		// the screen finishes with the one bonded device in its list.
		assertFalse(Host.<Dialog>get(bluetooth, "m_ProgressWheel").isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertTrue(bluetooth.isFinishing());
		assertEquals(1, ((java.util.List<?>) Host.get(bluetooth, "findDeviceList")).size());
	}

	@Test
	public void bluetoothWithNoneBondedLeadsToSettings() {
		BlueToothAct bluetooth = openBluetooth(false);
		// With no bonded device, the first OK leads after the search to a second popup, whose OK
		// opens the system Bluetooth settings.
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupOk);
		Host.step(1000);
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupOk);
		ShadowActivity.IntentForResult settings = shadowOf(bluetooth).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.intent.getAction());
		shadowOf(bluetooth).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertTrue(bluetooth.isFinishing());
	}

	@Test
	public void bluetoothOffCancelCloses() {
		BlueToothAct bluetooth = openBluetooth(false);
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupCancel);
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertTrue(bluetooth.isFinishing());
	}

	@Test
	public void bluetoothOnShowsAPopupThatCloses() {
		BlueToothAct bluetooth = openBluetooth(true);
		Dialog popup = ShadowDialog.getLatestDialog();
		// With Bluetooth already on, the popup has only an OK button.
		assertNull("an OK popup only", popup.findViewById(R.id.ImageButton_PopupCancel));
		press(popup, R.id.ImageButton_PopupOk);
		assertTrue(bluetooth.isFinishing());
		// a style with no layout is refused and leaves the popup free for the next one
		UIPopup popups = Host.get(bluetooth, "m_Popup");
		// The progress style is refused, and the next OK request succeeds, which shows the refusal
		// left no popup held.
		assertFalse(popups.onCreatePopup(UIPopup.POPUP_STYLE_PROGRESS, "t", "c"));
		assertTrue(popups.onCreatePopup(UIPopup.POPUP_STYLE_OK, "t", "c"));
	}

	@Test
	public void backOnHudAsksAndOkClosesTheApp() {
		act = Host.launch();
		act.onBackPressed(); // the splash
		// The second back press on the HUD opens the quit popup; Cancel keeps the app running and
		// OK then finishes it.
		act.onBackPressed();
		Host.step(100);
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupCancel);
		assertFalse(act.isFinishing());
		act.onBackPressed();
		Host.step(100);
		press(ShadowDialog.getLatestDialog(), R.id.ImageButton_PopupOk);
		assertTrue(act.isFinishing());
		// Quitting must clear both thread flags and stop GpsService. It must send no GPS-off
		// broadcast, because GPS was already on at launch, and it must also empty the canvas's
		// first road bitmap slot.
		assertFalse((boolean) Host.get(act, "m_bThreadStatus"));
		assertFalse((boolean) Host.get(act, "p_bThreadStatus"));
		assertEquals(GpsService.class.getName(), shadowOf(act.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue("GPS was on before the app, so it stays on", shadowOf(act.getApplication()).getBroadcastIntents().stream()
				.noneMatch(i -> "com.skt.intent.action.GPS_TURN_OFF".equals(i.getAction())));
		assertNull("the canvas ended", Host.<android.graphics.Bitmap[]>get(act.findViewById(R.id.hudCanvas), "bCenterRoadBmp")[0]);
	}

	@Test
	public void lowBatteryClosesTheApp() {
		act = Host.launch();
		Host.step(600);
		assertFalse(act.isFinishing());
		// A sticky broadcast of level 9 of 100 reaches the battery watcher. Within the next step
		// the app shows a toast mentioning 10% and finishes.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 9).putExtra(BatteryManager.EXTRA_SCALE, 100));
		Host.step(1200);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10%"));
		assertTrue(act.isFinishing());
	}
}
