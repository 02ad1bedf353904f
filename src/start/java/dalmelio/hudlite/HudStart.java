/*
 * Runs the whole app on the host. It launches MainAct with its GPS service and lets the splash
 * play. It then feeds each track line as one GPS fix a second, saves the upright HUD, taps the
 * canvas to mirror it and saves again. Host does the launching, stepping and drawing, and the
 * final stop ends the app's loops so the run can return.
 */
package dalmelio.hudlite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric as the phone would, replays a recorded drive
 * (-Dhud.track: lat,lng,time,speed km/h,bearing, as GpsService logs it) with the music library
 * of -Dhud.music, and writes screenshots of the HUD, upright and then mirrored, to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HudStart {

	@Test
	public void run() throws Exception {
		new File("sdcard").mkdir(); // the phone's storage, where GpsService appends gpsLog.txt
		MainAct act = Host.launch();
		Host.createSurface(act);
		Host.step(3500); // the splash plays to its end
		try (BufferedReader track = new BufferedReader(new FileReader(System.getProperty("hud.track")))) {
			for (String line; (line = track.readLine()) != null;) {
				String[] fix = line.split(",");
				// Lines with fewer than five fields, such as a blank line, are skipped instead of
				// parsed.
				if (fix.length < 5) {
					continue;
				}
				// Fields 0, 1, 3 and 4 are latitude, longitude, speed and bearing. The recorded
				// time in field 2 is not used, because Host.fix stamps each fix one second after
				// the previous one.
				Host.fix(act, Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), Double.parseDouble(fix[3]), Double.parseDouble(fix[4]));
				System.out.println("fix: lat " + fix[0] + " lng " + fix[1] + " speed " + fix[3] + " km/h bearing " + fix[4]);
				Host.step(1000);
			}
		}
		System.out.println("screenshot: " + Host.screenshot(act, new File("target/hud.png")).getWidth() + "x480 target/hud.png");
		// The tap switches to the mirrored layout, and the following step lets it settle before
		// the second screenshot.
		Host.tap(act.findViewById(R.id.hudCanvas));
		Host.step(600);
		Host.screenshot(act, new File("target/hud-reverse.png"));
		System.out.println("screenshot: target/hud-reverse.png (reverse mode)");
		Host.stop(act);
	}
}
