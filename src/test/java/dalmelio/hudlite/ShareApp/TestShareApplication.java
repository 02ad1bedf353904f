/*
 * Fills in what a phone would already hold, then runs the real ShareApplication.onCreate last, so
 * the app's own startup finds the library, the media duration and the battery state in place.
 */
package dalmelio.hudlite.ShareApp;

import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dalmelio.hudlite.HostMediaStore;

/**
 * Robolectric's application in place of ShareApplication: before the app starts it does what the
 * phone would have done, serving the media library and the splash video's duration and sending
 * the sticky battery broadcast.
 */
public class TestShareApplication extends ShareApplication {
	@Override
	public void onCreate() {
		try {
			HostMediaStore.serveDefault();
		} catch (java.io.IOException e) {
			// onCreate cannot throw IOException, so a failure to serve the library stops the run
			// as an unchecked exception.
			throw new IllegalStateException(e);
		}
		// The resource gets a duration of 3000 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this, Uri.parse("android.resource://dalmelio.hudlite/2131034112")),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		super.onCreate();
	}
}
