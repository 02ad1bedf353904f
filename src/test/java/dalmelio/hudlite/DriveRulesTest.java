/*
 * Checks the driving rules one unit at a time: the GPS warm-up filter, the drive log line, speed
 * digit splitting, compass sectors and turn direction. It also checks MainAct's straight and turn
 * checks on five bearing samples, and which road image HudCanvas draws for each bearing bucket.
 * The private MainAct checks are reached by reflection on a fresh instance that is never launched.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dalmelio.hudlite.GpsManager.GpsModule;
import dalmelio.hudlite.GpsManager.GpsService;
import dalmelio.hudlite.UIManager.UICompass;
import dalmelio.hudlite.UIManager.Reverse.UISpeedReverse;

@RunWith(RobolectricTestRunner.class)
public class DriveRulesTest {

	/**
	 * Builds a fix in the layout GpsModule takes: latitude, longitude, speed, time and bearing,
	 * with time fixed at 1000.
	 */
	private static double[] fix(double speed, double bearing) {
		return new double[] { 37.5, 127.0, speed, 1000, bearing };
	}

	@Test
	public void gpsFilterWarmsUpOnFiveGoodFixesAndResetsOnALostOne() {
		GpsModule gps = new GpsModule();
		for (int i = 0; i < 5; i++) {
			// Each of the first five good fixes leaves the filter at status 2 with bearing still
			// 0; the sixth brings status 1 and lets the bearing through.
			gps.Gps_InputgpsData(fix(36, 90), true);
			assertEquals(2, gps.getGpsFilterStatus());
		}
		assertEquals("no bearing while warming up", 0f, gps.getGpsBearing(), 0);
		gps.Gps_InputgpsData(fix(36, 90), true);
		assertEquals(1, gps.getGpsFilterStatus());
		assertEquals(90f, gps.getGpsBearing(), 0);
		// A fix at speed 0 keeps the last moving bearing, so stopping does not snap the heading to
		// 0.
		gps.Gps_InputgpsData(fix(0, 0), true);
		assertEquals("stopped: the moving bearing stays", 90f, gps.getGpsBearing(), 0);
		// A fix flagged false drops the status to 0, and the next good fix starts the warm-up
		// count again.
		gps.Gps_InputgpsData(fix(36, 90), false);
		assertEquals(0, gps.getGpsFilterStatus());
		gps.Gps_InputgpsData(fix(36, 90), true);
		assertEquals("a lost fix restarts the warm-up", 2, gps.getGpsFilterStatus());
	}

	@Test
	public void eachFixAppendsALineToTheDriveLog() throws Exception {
		File storage = new File("sdcard");
		// mkdir reports whether this test made the folder, which tells the cleanup whether to
		// delete it or only trim the log back.
		boolean made = storage.mkdir(); // the phone's storage, as the host gives it
		File log = new File(storage, "gpsLog.txt");
		long before = log.length();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GpsService.class);
		Robolectric.buildService(GpsService.class, intent).create().startCommand(0, 1);
		try {
			Host.fix(RuntimeEnvironment.getApplication(), 37.5, 127.0, 36, 90);
			shadowOf(Looper.getMainLooper()).idle();
			// Only the text appended after the length measured before the fix is checked, so
			// earlier log content does not matter.
			String added = new String(Files.readAllBytes(log.toPath())).substring((int) before);
			// The time field must end in 000.0 because Host.fix stamps times in whole thousands of
			// milliseconds.
			assertTrue("lat,lng,time,speed km/h,bearing: " + added, added.matches("37\\.5,127\\.0,\\d+000\\.0,36\\.0,90\\.0,\n"));
		} finally {
			Host.stop(null);
			if (made) {
				log.delete();
				storage.delete();
			} else if (log.exists()) {
				// The log existed before the test, so it is cut back to its old length instead of
				// deleted.
				try (RandomAccessFile file = new RandomAccessFile(log, "rw")) {
					file.setLength(before);
				}
			}
		}
	}

	@Test
	public void speedSplitsIntoDigits() {
		GpsModule gps = new GpsModule();
		// Missing places read as empty text: 7 fills only the ones place, 57 fills the tens and
		// ones, and 123 fills all three.
		gps.convertGpsSpeedData("7");
		assertEquals("||7", gps.getHundredSpeed() + "|" + gps.getTenSpeed() + "|" + gps.getOneSpeed());
		gps.convertGpsSpeedData("57");
		assertEquals("|5|7", gps.getHundredSpeed() + "|" + gps.getTenSpeed() + "|" + gps.getOneSpeed());
		gps.convertGpsSpeedData("123");
		assertEquals("1|2|3", gps.getHundredSpeed() + "|" + gps.getTenSpeed() + "|" + gps.getOneSpeed());
		// the mirrored readout takes an empty place however the empty text was made
		UISpeedReverse reverse = new UISpeedReverse(null, null, null);
		// new String("") is a different object from the literal, so the readout must test
		// emptiness by content. An empty place stores 10, while a digit stores its own value.
		reverse.setSpeedData(new String(""), "4", "5");
		assertEquals(10, (int) Host.get(reverse, "speedHundred"));
		assertEquals(4, (int) Host.get(reverse, "speedTen"));
	}

	@Test
	public void compassSectorsAndTurnDirection() {
		UICompass compass = new UICompass();
		// Pairs of bearing and expected sector. There are eight 45 degree sectors, with north
		// spanning 337 to 21. So 21 is still 0, 22 is 1, 111 is 2, 336 is 7, and 337 wraps to 0.
		int[][] sectors = { { 0, 0 }, { 21, 0 }, { 22, 1 }, { 111, 2 }, { 336, 7 }, { 337, 0 } };
		for (int[] s : sectors) {
			assertTrue(compass.drawFirstCompassDirect(s[0]));
			assertEquals("bearing " + s[0], s[1], compass.getBearingDrawCnt());
		}
		compass.drawFirstCompassDirect(90);
		// Moving from sector 2 at 90 to sector 4 at 180 is clockwise (1) over two sectors. Going
		// back to 90 is anticlockwise (2), and 100 stays in sector 2, giving 3.
		assertEquals("clockwise", 1, compass.drawCompassDirect(180));
		assertEquals(2, compass.getCompassDrawCnt());
		assertEquals("anticlockwise", 2, compass.drawCompassDirect(90));
		assertEquals(2, compass.getCompassDrawCnt());
		assertEquals("same sector", 3, compass.drawCompassDirect(100));
		compass.drawFirstCompassDirect(315);
		// From 315 (sector 7) to 0 (sector 0) counts as one sector clockwise across north, not
		// seven anticlockwise.
		assertEquals("clockwise across north", 1, compass.drawCompassDirect(0));
		assertEquals(1, compass.getCompassDrawCnt());
		assertEquals("anticlockwise across north", 2, compass.drawCompassDirect(315));
	}

	private static Object call(String name, int[] bearings) throws Exception {
		Method method = MainAct.class.getDeclaredMethod(name, int[].class);
		method.setAccessible(true);
		// MainAct is built directly, without onCreate, and each check receives the bearing array
		// as its only argument.
		return method.invoke(new MainAct(), (Object) bearings);
	}

	@Test
	public void straightNeedsTheFourOlderSamplesToAgree() throws Exception {
		// The first four samples agree at 90 while the last is 120, and the result is still true;
		// a 95 in fourth place makes it false.
		assertTrue((boolean) call("checkStraightSpec", new int[] { 90, 90, 90, 90, 120 }));
		assertFalse((boolean) call("checkStraightSpec", new int[] { 90, 90, 90, 95, 100 }));
	}

	@Test
	public void turnDirectionFromNeighbouringSamples() throws Exception {
		// The direction counts the steps between neighbouring samples. 90,95,100,100,104 rises
		// three times and stays flat once, giving right (1), and the falling run gives left (2).
		// Two rises against two falls tie at 0, and one fall with three flat steps also gives 0.
		assertEquals(1, call("checkRightDrive", new int[] { 90, 95, 100, 100, 104 }));
		assertEquals(2, call("checkRightDrive", new int[] { 100, 95, 90, 85, 85 }));
		assertEquals("tie", 0, call("checkRightDrive", new int[] { 90, 95, 90, 95, 90 }));
		assertEquals("mostly straight", 0, call("checkRightDrive", new int[] { 90, 85, 85, 85, 85 }));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void roadImageFollowsTheBearingBucket() {
		HudCanvas hud = new HudCanvas(RuntimeEnvironment.getApplication(), null);
		// Each case is a bearing change, the right flag, and the bitmap field expected. Right
		// turns of 0, 5, 6, 30, 31 and 60 draw the centre road and right images 1, 2, 5, 6 and 8.
		// Left turns of 12 and 45 draw left images 3 and 8.
		Object[][] cases = { { 0, true, "bCenterRoadBmp" }, { 5, true, "bRightRoadBmp_1" }, { 6, true, "bRightRoadBmp_2" },
				{ 30, true, "bRightRoadBmp_5" }, { 31, true, "bRightRoadBmp_6" }, { 60, true, "bRightRoadBmp_8" },
				{ 12, false, "bLeftRoadBmp_3" }, { 45, false, "bLeftRoadBmp_8" } };
		// Drawing on both 800x480 and 1024x600 screens checks that the road lands in the same
		// place whatever the screen size.
		for (int[] size : new int[][] { { 800, 480 }, { 1024, 600 } }) {
			for (Object[] c : cases) {
				hud.drawRoadDirect((int) c[0], (boolean) c[1]);
				Bitmap screen = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
				hud.draw(new Canvas(screen));
				Bitmap expected = Host.<Bitmap[]>get(hud, (String) c[2])[0];
				int[] drawn = new int[800 * 200];
				int[] image = new int[800 * 200];
				// Compares the 800 by 200 block starting at row 280 of the screen with the top 800
				// by 200 of the expected bitmap, so the road must be drawn unscaled at that
				// offset.
				screen.getPixels(drawn, 0, 800, 0, 280, 800, 200);
				expected.getPixels(image, 0, 800, 0, 0, 800, 200);
				assertArrayEquals(size[0] + " wide: " + c[0] + " draws " + c[2], image, drawn);
			}
		}
	}
}
