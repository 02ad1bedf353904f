/*
 * Checks MainAct's map screen and, separately, the CGeoPoint track. The drive test leaves the
 * splash, feeds fixes through Host.drive and opens the map. It then expects about one overlay per
 * fix, ending in a CDefaultOverlay and then the only CAllowOverlay. It also expects the centre on
 * the newest fix and the track and arrow colours in a screenshot. Tapping returnDrive1 must hide
 * the map, empty its overlays and give the speed images back to the HUD.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ViewFlipper;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import dalmelio.hudlite.Tracking.CAllowOverlay;
import dalmelio.hudlite.Tracking.CDefaultOverlay;
import dalmelio.hudlite.Tracking.CGeoPoint;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	private MainAct act;

	@After
	public void tearDown() {
		Host.stop(act);
	}

	/**
	 * Scans every second row and column, a quarter of the pixels, and needs an exact colour match.
	 * A straight line must be at least two pixels wide to be found for sure, and blended edge
	 * pixels never count.
	 */
	private static boolean shows(Bitmap shot, int color) {
		for (int y = 0; y < shot.getHeight(); y += 2) {
			for (int x = 0; x < shot.getWidth(); x += 2) {
				if (shot.getPixel(x, y) == color) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void mapTracksTheDriveAndReturnClearsIt() throws Exception {
		act = Host.launch();
		act.onBackPressed();
		Host.drive(act, 8, 36, 90);
		MapView map = (MapView) act.findViewById(R.id.map);
		Host.tap(act.findViewById(R.id.mapButton1));
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.hudCanvas).getVisibility());
		assertEquals(1, ((ViewFlipper) act.findViewById(R.id.RelativeSimpleFlipper)).getDisplayedChild());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.drive(act, 12, 36, 90);
		List<Overlay> overlays = map.getOverlays();
		// Twelve fixes were fed after opening the map, so at least ten overlays means close to one
		// per fix.
		assertTrue("a segment a fix", overlays.size() >= 10);
		assertTrue(overlays.get(overlays.size() - 1) instanceof CAllowOverlay);
		assertTrue(overlays.get(overlays.size() - 2) instanceof CDefaultOverlay);
		assertEquals(1, overlays.stream().filter(o -> o instanceof CAllowOverlay).count());
		int newestLat = (int) (Host.<dalmelio.hudlite.GpsManager.GpsModule>get(act.getApplication(), "gpsModule").getLatitude() * 1E6);
		// The int cast truncates, so the two E6 latitudes may differ by one; the delta of 1 allows
		// for it.
		assertEquals(newestLat, map.getMapCenter().getLatitudeE6(), 1);
		assertFalse("the wheel closed after 10 updates", ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.speed_03, Host.background(act.findViewById(R.id.speedSecondOnMap)));
		assertEquals(2, ((ViewFlipper) act.findViewById(R.id.centerCompassFlipperOnMap)).getDisplayedChild());
		Bitmap shot = Host.screenshot(act, new File("target/map.png"));
		assertTrue("the track line", shows(shot, Color.rgb(255, 57, 30)));
		assertTrue("the heading arrow", shows(shot, Color.parseColor("#d50000")));

		Host.tap(act.findViewById(R.id.returnDrive1));
		assertEquals(View.GONE, map.getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.hudCanvas).getVisibility());
		assertTrue(map.getOverlays().isEmpty());
		// With the map closed, the same drive now sets speedSecond, the HUD image, not
		// speedSecondOnMap.
		Host.drive(act, 1, 72, 90);
		assertEquals(R.drawable.speed_07, Host.background(act.findViewById(R.id.speedSecond)));
	}

	@Test
	public void noOverlayUntilBothPointsAreSet() {
		CGeoPoint track = new CGeoPoint();
		track.add(37500000, 127000000);
		// The flag stays false after one add and after setChangePoint, turns true only when an add
		// follows setChangePoint, and reset clears it again.
		assertFalse(track.isCheckInitCoord());
		track.setChangePoint();
		assertFalse(track.isCheckInitCoord());
		track.add(37500100, 127000100);
		assertTrue(track.isCheckInitCoord());
		track.reset();
		assertFalse(track.isCheckInitCoord());
	}
}
