/*
 * Switches the supplied view flipper back to its first child each time drawEventIcon runs, using
 * only the flipper passed to the constructor.
 */
package dalmelio.hudlite.UIManager.Reverse;

import android.widget.ImageView;
import android.widget.ViewFlipper;

public class UIEventIconReverse
{
	//////////////////////////////////////////////////Variables Of GPS//////////////////////////////////////////////////
	private int iGpsState = 0;
	private  ViewFlipper iconFlipper = null;
	private  ImageView icon = null;
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public UIEventIconReverse(ViewFlipper iconFlipper, ImageView icon)
	{
		this.iconFlipper = iconFlipper;
		this.icon = icon;
	}
	
	public void drawEventIcon()
	{
		// The index is fixed at 0, so calls after the first leave the display as it is.
		iconFlipper.setDisplayedChild(0);
	}
}
