/*
 * Does for the app what the platform would otherwise do: launching MainAct and its service,
 * raising the splash surface, injecting fixes and stepping time. It also sends touches, reads and
 * writes private fields, takes screenshots and stops everything. fixTime is shared by every call
 * in the JVM, so fix times keep rising across tests. step both sleeps and advances the main
 * looper, because the app mixes background threads with posted main-thread work, and stop must end
 * each test or timers outlive it.
 */
package dalmelio.hudlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import dalmelio.hudlite.GpsManager.GpsService;

/**
 * What Android does for the app and Robolectric leaves to the caller: starting GpsService,
 * creating the splash surface, delivering GPS fixes, and keeping the main looper's clock in step
 * with the app's real-time loops.
 */
public class Host {
	/**
	 * Timestamp of the last fix in milliseconds; it grows by 1000 on every fix and is never reset.
	 */
	private static long fixTime = 0;

	/** Starts MainAct as the launcher does, with the GPS service it asks for. */
	public static MainAct launch() {
		set(MainAct.class, null, "isShowBanner", false);
		MainAct activity = Robolectric.buildActivity(MainAct.class).setup().get();
		startRequestedService(activity);
		return activity;
	}

	/** Starts the service the activity asked for, as Android does on startService. */
	public static void startRequestedService(Activity activity) {
		// Only a GpsService request is started; any other queued service intent is taken off the
		// queue and dropped.
		Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
		if (intent != null && GpsService.class.getName().equals(intent.getComponent().getClassName())) {
			Robolectric.buildService(GpsService.class, intent).create().startCommand(0, 1);
		}
	}

	/** Creates the splash surface, which starts the splash video. */
	public static void createSurface(Activity activity) {
		SurfaceView view = (SurfaceView) activity.findViewById(R.id.surface_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// Calls surfaceCreated on every registered callback, as a real surface would when it
		// appears; surfaceChanged and surfaceDestroyed are never sent.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** One GPS fix, one second after the previous one (the app asks for 1000 ms updates). */
	public static void fix(Context context, double lat, double lng, double speedKmh, double bearing) {
		fixTime += 1000;
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// Location speed is in metres per second, so 36 km/h becomes 10 m/s.
		location.setSpeed((float) (speedKmh / 3.6));
		location.setBearing((float) bearing);
		location.setTime(fixTime);
		// The elapsed time is taken from the current clock, so the fix is as fresh as the moment
		// it is sent.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		location.setAccuracy(5f);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** Lets the app's loops run for ms of real time while the main looper's clock keeps step. */
	public static void step(long ms) {
		// Time passes in 50 ms slices, each a real sleep for background threads followed by the
		// same advance of the looper clock. A length that is not a multiple of 50 rounds up, so
		// 130 ms runs three slices, which is 150 ms.
		for (long done = 0; done < ms; done += 50) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Drives at a steady speed and heading, one fix a second. */
	public static void drive(Context context, int fixes, double speedKmh, double bearing) {
		for (int i = 0; i < fixes; i++) {
			// Each fix moves the position slightly, so consecutive fixes are not the same point.
			fix(context, 37.5 + i * 0.0001, 127.0 + i * 0.0001, speedKmh, bearing);
			step(1000);
		}
	}

	/** A touch on a view: down at (x, y1), moved to y2, up there. */
	public static void swipe(View view, float x, float y1, float y2) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y1, 0));
		// A tap sends no move event; only a real drag sends one, at 50 ms.
		if (y2 != y1) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y2, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y2, 0));
		// Runs the main-thread work the touch queued before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(View view) {
		swipe(view, 5, 5, 5);
	}

	/** The resource a view's background was made from. */
	public static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) {
		try {
			// Searches the object's class and then each superclass, so fields inherited from
			// Android views can be read too.
			Field field = findField(target.getClass(), name);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void set(Class<?> type, Object target, String name, Object value) {
		try {
			findField(type, name).set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException notHere) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The whole window as the screen shows it (NATIVE graphics mode), saved as a PNG. */
	public static Bitmap screenshot(Activity activity, File png) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// The drawing time is set to now, so running animations are measured against the current
		// time.
		Object attachInfo = get(decor, "mAttachInfo");
		set(attachInfo.getClass(), attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot)); // the frame that ends the finished slides, as a phone's last one does
		// The first draw only finishes animations that have already run their course; clearing and
		// drawing again captures the settled frame.
		shot.eraseColor(Color.TRANSPARENT);
		decor.draw(new Canvas(shot));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return shot;
	}

	/** Stops the loops and GPS timers so nothing outlives the test. */
	public static void stop(MainAct activity) {
		// Skips finishApp when the app has already closed itself, for example after the quit
		// popup.
		if (activity != null && !activity.isFinishing()) {
			activity.finishApp();
		}
		GpsService.stopGps();
		try {
			GpsService.StopGPSTimer();
		} catch (NullPointerException noTimer) {
			// no timer was running
		}
	}
}
