/*
 * Static helpers that look up views by id and set them up: image buttons that show a pressed
 * background while touched, text views with a size and text, and hiding of the soft keyboard. The
 * two setButtonImage forms differ only in where the lookup starts, either an Activity or any View
 * such as an inflated layout.
 */
package dalmelio.hudlite.UIManager;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class UIControl {
	
	static public ImageButton setButtonImage(Activity activity, int iId, final int BTN_N_IMAGE, final int BTN_S_IMAGE)
	{
		ImageButton imgBtn = null;

		imgBtn = (ImageButton)activity.findViewById( iId );
		
		// Swaps the background to the pressed image on down and back on up or cancel.
		View.OnTouchListener btnTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int nAction = event.getAction( );	
				ImageButton imganmBtn = (ImageButton)v;
				
				switch( nAction )
				{
					case MotionEvent.ACTION_DOWN :
					imganmBtn.setBackgroundResource( BTN_S_IMAGE );
					break;

					case MotionEvent.ACTION_UP :
					case MotionEvent.ACTION_CANCEL :
					imganmBtn.setBackgroundResource( BTN_N_IMAGE );
					break;
				}
			
				// Returning false leaves the event unconsumed, so the button's own click handling
				// still runs, such as the click listeners UIPopup adds.
				return false;
			}
		}; 
		
		imgBtn.setOnTouchListener( btnTouch );

		return imgBtn;
	}
	
	/**
	 * Works like the Activity form but searches below the given view; UIPopup passes its inflated
	 * popup layout here.
	 */
	static public ImageButton setButtonImage(View activity, int iId, final int BTN_N_IMAGE, final int BTN_S_IMAGE)
	{
		ImageButton imgBtn = null;

		imgBtn = (ImageButton)activity.findViewById( iId );
		
		View.OnTouchListener btnTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int nAction = event.getAction( );	
				ImageButton imganmBtn = (ImageButton)v;
				
				switch( nAction )
				{
					case MotionEvent.ACTION_DOWN :
					imganmBtn.setBackgroundResource( BTN_S_IMAGE );
					break;

					case MotionEvent.ACTION_UP :
					case MotionEvent.ACTION_CANCEL :
					imganmBtn.setBackgroundResource( BTN_N_IMAGE );
					break;
				}
			
				return false;
			}
		}; 
		
		imgBtn.setOnTouchListener( btnTouch );

		return imgBtn;
	}
	
	static public TextView setTextView( View activity, int iId, int fontSize, String strText ) {
		TextView textView = null;
		
		textView = (TextView)activity.findViewById( iId );
		// The int is widened to float and read as scaled pixels, the default unit for TextView.
		textView.setTextSize( fontSize );
		textView.setText( strText );
		
		return textView;
	}
	
	@SuppressWarnings("static-access")
	public static void hideSoftKeyBoard( Context context, EditText editText ) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService( context.INPUT_METHOD_SERVICE );
		// Hides the keyboard attached to the window that holds editText; flag 0 asks for no extra
		// hide behaviour.
		imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
	}	
}
