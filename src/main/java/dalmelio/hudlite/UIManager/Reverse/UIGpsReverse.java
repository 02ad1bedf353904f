/*
 * Keeps the last GPS state given to setGpsStatus and shows a matching child of a view flipper when
 * drawGps runs. Setting the state alone changes nothing on screen until the next draw call.
 */
package dalmelio.hudlite.UIManager.Reverse;

import android.widget.ViewFlipper;

import dalmelio.hudlite.Define.Define;

public class UIGpsReverse
{
	//////////////////////////////////////////////////Variables Of GPS//////////////////////////////////////////////////
	private int iGpsState = 0;
	private  ViewFlipper gpsFlipper = null;
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public UIGpsReverse(ViewFlipper gpsFlipper)
	{
		this.gpsFlipper = gpsFlipper;
	}
	
	public void setGpsStatus(int iGpsState)
	{
		this.iGpsState = iGpsState;
	}
	
	
	public void drawGps()
	{
		// Three Define constants select children 0, 1 and 2; any other value, including the
		// initial 0 if it matches none of them, shows child 3.
		if(iGpsState == Define.STOP_GPS_ANI_STATE)
			gpsFlipper.setDisplayedChild(0);
		else if(iGpsState == Define.GOOD_GPS_ANI_STATE_ONE)
			gpsFlipper.setDisplayedChild(1);
		else if(iGpsState == Define.GOOD_GPS_ANI_STATE_TWO)
			gpsFlipper.setDisplayedChild(2);
		else
			gpsFlipper.setDisplayedChild(3);
	}
}
