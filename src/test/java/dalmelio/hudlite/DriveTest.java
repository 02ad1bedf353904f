/*
 * Drives MainAct through whole journeys with simulated fixes and checks what the HUD shows. This
 * covers splash and volume, clock, speed digits, compass strip, road lean, mirroring, the player
 * flipper and GPS turn-on. Host.drive sends one fix and steps one second, so a number of fixes is
 * also a number of seconds. tearDown stops the activity and GPS so each test starts clean.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {
	private MainAct act;

	@After
	public void tearDown() {
		Host.stop(act);
	}

	/**
	 * Looks the flipper up on the current activity, so it can be used only after launch.
	 */
	private ViewFlipper flipper(int id) {
		return (ViewFlipper) act.findViewById(id);
	}

	/** Closes the player by driving until it closes itself, and warms up the road logic. */
	private void driveOntoHud(double bearing) {
		// Sixteen steady fixes are enough for the player to close itself and for the bearing
		// history to fill with one heading, leaving the main flipper on the HUD.
		Host.drive(act, 16, 36, bearing);
		assertEquals(0, flipper(R.id.RelativeLayoutFlipper).getDisplayedChild());
	}

	@Test
	public void splashPlaysThenShowsHudAndRestoresVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Volume 9 and vibrate mode are set before launch. The splash mutes music to 0 while it
		// plays and must put 9 back afterwards.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		act = Host.launch();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Host.createSurface(act);
		assertTrue(Host.<android.media.MediaPlayer>get(act, "mediaPlayer").isPlaying());
		Host.step(3500);
		assertEquals(View.GONE, act.findViewById(R.id.surface_view).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.RelativeLayoutFlipper).getVisibility());
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The volume icon follows the restored level, 9 here.
		assertEquals(R.drawable.icon_soundon_09, Host.background(act.findViewById(R.id.volumeImg)));
	}

	@Test
	public void backSkipsSplash() {
		act = Host.launch();
		Host.createSurface(act);
		act.onBackPressed();
		assertEquals(View.GONE, act.findViewById(R.id.surface_view).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.RelativeLayoutFlipper).getVisibility());
	}

	@Test
	public void hudFollowsTheDriveIntoARightTurn() {
		act = Host.launch();
		Host.drive(act, 3, 36, 90);
		// After three fixes the filter is still warming up, which the icon flipper shows as child
		// 1.
		assertEquals("warming up", 1, flipper(R.id.gpsFlipper).getDisplayedChild());
		driveOntoHud(90);
		// clock
		Calendar now = Calendar.getInstance();
		// The expected images come from the wall clock. Hours 0 to 11 give am and the rest pm, and
		// the 12-hour value's ones digit offsets from gps_time_00. For example, 14:00 gives pm and
		// gps_time_02, and 23:00 gives gps_time_01.
		int hour = now.get(Calendar.HOUR_OF_DAY) % 12;
		assertEquals(now.get(Calendar.HOUR_OF_DAY) > 11 ? R.drawable.gps_time_pm : R.drawable.gps_time_am,
				Host.background(act.findViewById(R.id.amPm)));
		assertNull("no image covers am/pm", ((ImageView) act.findViewById(R.id.amPm)).getDrawable());
		assertEquals(R.drawable.gps_time_00 + hour % 10, Host.background(act.findViewById(R.id.hourSecond)));
		// good fix: the icon animates, the speed reads 36
		assertTrue(flipper(R.id.gpsFlipper).getDisplayedChild() >= 1);
		// 36 km/h splits into 3 in the tens image and 6 in the ones image, and the player's
		// readout shows the same tens digit.
		assertEquals(R.drawable.speed_03, Host.background(act.findViewById(R.id.speedSecond)));
		assertEquals(R.drawable.speed_06, Host.background(act.findViewById(R.id.speedTird)));
		assertEquals("the player's readout too", R.drawable.speed_03, Host.background(act.findViewById(R.id.fullSpeedSecond)));
		// the compass shows east (sector 2) and the road is straight
		assertEquals(2, flipper(R.id.centerCompassFlipper).getDisplayedChild());
		HudCanvas canvas = (HudCanvas) act.findViewById(R.id.hudCanvas);
		assertEquals(0, (int) Host.get(canvas, "roadDirect"));
		// turn right to south: the road leans right, the compass slides two sectors
		for (int bearing = 100; bearing <= 180; bearing += 10) {
			Host.drive(act, 1, 36, bearing);
		}
		assertEquals(1, (int) Host.get(canvas, "isDiveDirection"));
		assertTrue((int) Host.get(canvas, "roadDirect") > 0);
		// Two more seconds let the compass slides finish. Each slide moves one sector, so the
		// strip goes from 2 to 4, south.
		Host.step(2000);
		// the slides ran (each ends a step) and left the strip at south
		assertNotNull(Host.get(act, "slideLeftIn"));
		assertEquals(4, flipper(R.id.centerCompassFlipper).getDisplayedChild());
		// every compass label that shows reads south or a neighbour; the hidden end flippers show none
		List<Integer> shown = new ArrayList<>();
		// Only visible flippers are read, left to right, so the list holds south and its two
		// neighbours and nothing from the hidden end flippers.
		for (int id : new int[] {R.id.leftHideFlipper, R.id.leftCompassFlipper, R.id.centerCompassFlipper,
				R.id.rightCompassFlipper, R.id.rightHideFlipper}) {
			if (flipper(id).getVisibility() == View.VISIBLE) {
				shown.add(shadowOf(((ImageView) flipper(id).getCurrentView()).getDrawable()).getCreatedFromResId());
			}
		}
		assertEquals(Arrays.asList(R.drawable.compass_s_se, R.drawable.compass_b_s, R.drawable.compass_s_sw), shown);
		// straight again: the arrow eases back
		Host.drive(act, 8, 36, 180);
		assertEquals(0, (int) Host.get(canvas, "roadDirect"));
		assertEquals(0, (int) Host.get(act, "whereMove"));
		// a lost fix shows the lost icon
		Host.step(6000);
		assertEquals(0, flipper(R.id.gpsFlipper).getDisplayedChild());
	}

	@Test
	public void slightDriftAcrossNorthKeepsTheRoadStraight() {
		act = Host.launch();
		driveOntoHud(0);
		// Bearings 359 down to 356 cross north from 0. They must count as a few degrees of drift,
		// not a jump of nearly 360, so the road stays straight.
		for (int bearing = 359; bearing >= 356; bearing--) {
			Host.drive(act, 1, 36, bearing);
		}
		HudCanvas canvas = (HudCanvas) act.findViewById(R.id.hudCanvas);
		assertEquals(0, (int) Host.get(canvas, "roadDirect"));
		assertEquals(0, (int) Host.get(act, "whereMove"));
	}

	@Test
	public void tapMirrorsTheHudAndItKeepsUpdating() {
		act = Host.launch();
		driveOntoHud(90);
		HudCanvas canvas = (HudCanvas) act.findViewById(R.id.hudCanvas);
		// The tap switches the simple flipper to its mirrored child 2 and sets the canvas's
		// reverse flag.
		Host.tap(canvas);
		assertEquals(2, flipper(R.id.RelativeSimpleFlipper).getDisplayedChild());
		assertTrue((boolean) Host.get(canvas, "reverse"));
		// At 72 km/h the mirrored tens image reads 7, which shows the mirrored views keep
		// receiving updates.
		Host.drive(act, 3, 72, 90);
		assertEquals(R.drawable.reverse_speed_07, Host.background(act.findViewById(R.id.reverse_speedSecond)));
		assertTrue(flipper(R.id.reverse_gpsFlipper).getDisplayedChild() >= 1);
		assertEquals(2, flipper(R.id.reverse_centerCompassFlipper).getDisplayedChild());
		// a left turn leans the mirrored road left
		for (int bearing = 80; bearing >= 0; bearing -= 10) {
			Host.drive(act, 1, 72, bearing);
		}
		assertEquals(2, (int) Host.get(canvas, "isDiveDirection"));
		assertTrue((int) Host.get(canvas, "roadDirect") > 0);
		// A second tap returns to the upright layout.
		Host.tap(canvas);
		assertEquals(0, flipper(R.id.RelativeSimpleFlipper).getDisplayedChild());
		assertFalse((boolean) Host.get(canvas, "reverse"));
	}

	@Test
	public void dragDownTogglesPlayerAndPlayerClosesWhileDriving() {
		act = Host.launch();
		View canvas = act.findViewById(R.id.hudCanvas);
		ViewFlipper main = flipper(R.id.RelativeLayoutFlipper);
		// Eight fixes come first so the player has closed itself before the drags.
		Host.drive(act, 8, 36, 90);
		assertEquals("the player closed itself", 0, main.getDisplayedChild());
		// A downward drag of 200 pixels opens the player (child 1), and a second drag closes it
		// again.
		Host.swipe(canvas, 400, 100, 300);
		assertEquals(1, main.getDisplayedChild());
		Host.swipe(canvas, 400, 100, 300);
		assertEquals(0, main.getDisplayedChild());
	}

	@Test
	public void gpsOffAtStartAsksToTurnItOnAndFixesComeOnceItIs() {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Every provider is disabled before launch, so GpsService starts with none on and
		// broadcasts its turn-on request.
		for (String provider : lm.getAllProviders()) {
			shadowOf(lm).setProviderEnabled(provider, false);
		}
		act = Host.launch(); // GpsService starts with no provider on
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.skt.intent.action.GPS_TURN_ON".equals(i.getAction())));
		// Enabling GPS after that broadcast is enough for later fixes to reach the app.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // the phone obeys
		Host.drive(act, 3, 36, 90);
		assertEquals("fixes arrive", 1, flipper(R.id.gpsFlipper).getDisplayedChild());
	}
}
