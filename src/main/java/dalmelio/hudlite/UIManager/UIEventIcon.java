/*
 * Holds an icon flipper and an image view; drawing always shows the flipper's first child.
 */
package dalmelio.hudlite.UIManager;

import android.widget.ImageView;
import android.widget.ViewFlipper;

public class UIEventIcon {
	private int iGpsState = 0;
	
	private ViewFlipper iconFlipper = null;
	private ImageView icon = null;
	
	
	public UIEventIcon( ViewFlipper flipper, ImageView imageview ) {
		iconFlipper = flipper;
		icon = imageview;
	}
	
	public void drawEventIcon()
	{
		iconFlipper.setDisplayedChild(0);
	}
	
}
