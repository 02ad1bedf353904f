/*
 * Builds MainAct through create, start and resume, then checks what starting leaves behind: a
 * queued GpsService start, the HUD canvas, a held wake lock, the main flipper on child 1 and, once
 * Host.step(1200) has run, a drawn am/pm image and a visible surface view.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import dalmelio.hudlite.GpsManager.GpsService;

@RunWith(RobolectricTestRunner.class)
public class MainActStartTest {
	private MainAct act;

	@After
	public void tearDown() {
		// Runs even when an assertion fails, handing Host.stop the activity the test built.
		Host.stop(act);
	}

	@Test
	public void startsWithHudViewsAndRunningLoops() {
		act = Robolectric.buildActivity(MainAct.class).setup().get();
		// peekNextStartedService reads the queued start request without taking it off the queue.
		assertEquals(GpsService.class.getName(),
				shadowOf(act.getApplication()).peekNextStartedService().getComponent().getClassName());
		Host.startRequestedService(act);
		assertNotNull(act.findViewById(R.id.hudCanvas));
		assertTrue("the screen stays on", ShadowPowerManager.getLatestWakeLock().isHeld());
		ViewFlipper flipper = (ViewFlipper) act.findViewById(R.id.RelativeLayoutFlipper);
		assertEquals(1, flipper.getDisplayedChild());
		Host.step(1200);
		// the clock loop has drawn the colon and the am/pm image
		assertNotNull(act.findViewById(R.id.amPm).getBackground());
		assertEquals(View.VISIBLE, act.findViewById(R.id.surface_view).getVisibility());
	}
}
