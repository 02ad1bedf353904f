/*
 * Keeps the last GPS state passed to setGpsStatus. On drawGps it shows flipper child 0, 1 or 2 for
 * the three known states and child 3 for any other value.
 */
package dalmelio.hudlite.UIManager;

import android.widget.ViewFlipper;

import dalmelio.hudlite.Define.Define;

public class UIGps {
	private int iGpsState = 0;
	
	private ViewFlipper gpsFlipper = null;
	
	public UIGps( ViewFlipper flipper ) {
		gpsFlipper = flipper;
	}

	public void setGpsStatus( int state ) {
		iGpsState = state;
	}
	
	public void drawGps() {
		if( iGpsState == Define.STOP_GPS_ANI_STATE ) {
                	 gpsFlipper.setDisplayedChild(0);
		}
		else if( iGpsState == Define.GOOD_GPS_ANI_STATE_ONE ) {
			 gpsFlipper.setDisplayedChild(1);
		}
		else if( iGpsState == Define.GOOD_GPS_ANI_STATE_TWO ) {
			gpsFlipper.setDisplayedChild(2);
		}
		else {
			gpsFlipper.setDisplayedChild(3);
		}
	}
}
