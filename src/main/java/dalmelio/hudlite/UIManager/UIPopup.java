/*
 * Shows one modal, uncancellable dialog at a time, built from the OK or the OK/Cancel layout, and
 * reports button presses and dismissal to a UIPopupListener. m_nPopupStyle doubles as the busy
 * flag: it is POPUP_STYLE_DISMISS when nothing is open, set by onCreatePopup, and reset only by
 * setOnPopupDismiss, which onDestroy also calls. A button press notifies the listener, records the
 * choice for getPopupResult, and then closes the dialog, whose dismiss listener fires
 * onPopupDismiss.
 */
package dalmelio.hudlite.UIManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import dalmelio.hudlite.R;

public class UIPopup {

	private static final int POPUP_FONE_TITLE_SIZE = 20;
	private static final int POPUP_FONE_CONTENT_SIZE = 15;
	
	public static final int POPUP_STYLE_DISMISS = 0;
	public static final int POPUP_STYLE_NONE = 1;
	public static final int POPUP_STYLE_OK = 2;
	public static final int POPUP_STYLE_CANCEL = 3;
	public static final int POPUP_STYLE_OKCANCEL = 4;
	public static final int POPUP_STYLE_PROGRESS = 5;
	public static final int POPUP_STYLE_PROGRESS_NONE = 6;
	public static final int POPUP_STYLE_CUSTOM_GPS = 16;
	public static final int POPUP_STYLE_SMS = 17;
	
	public static final int POPUP_SELECT_NONE = 0;
	public static final int POPUP_SELECT_ONE = 1;
	public static final int POPUP_SELECT_OK = 2;
	public static final int POPUP_SELECT_CANCEL = 3;
	
	private Activity m_Activity = null;
	private Handler m_Handle = null;
	private Dialog m_Dialog = null;
	private View m_PopupView = null;
	
	private UIPopupListener m_Listener = null;
	private AnimationDrawable m_Animation = null;
	
	/**
	 * Choice made in the last popup; reset to 0, POPUP_SELECT_NONE, each time a popup opens.
	 */
	private int m_nPopupResult = 0;
	/**
	 * Content text size for popups created after a setPopupFontSize call; titles always use 20.
	 */
	private int m_nPopupFontSize = POPUP_FONE_CONTENT_SIZE;
	private int m_nPopupStyle = POPUP_STYLE_DISMISS;
	
	
	
	public UIPopup(Activity Activity, UIPopupListener Listener) {
		m_Activity = Activity;
		m_Listener = Listener;
		
		// The Handler posts work to the thread that constructed this popup.
		m_Handle = new Handler();
	}
	
	
	
	/**
	 * Only one popup at a time. Returns false while another is shown, until setOnPopupDismiss
	 * resets the style, and for a style without a layout.
	 */
	public boolean onCreatePopup(int nStyle, String strTitle, String strContents) {
		if ( m_nPopupStyle != POPUP_STYLE_DISMISS )
			return false;
		
		m_nPopupStyle = nStyle;
		m_nPopupResult = 0;
		
		switch ( m_nPopupStyle ) {
		case POPUP_STYLE_OK: m_PopupView = View.inflate(m_Activity, R.layout.popup_ok, null); break;
		case POPUP_STYLE_OKCANCEL: m_PopupView = View.inflate(m_Activity, R.layout.popup_okcancel, null); break;		//아래 버튼 두개
		// Only these two styles have a layout; any other is refused and leaves no popup open.
		default: m_nPopupStyle = POPUP_STYLE_DISMISS; return false;
		}
		
		m_Dialog = new Dialog( m_Activity );
		// Fires on every dismissal, including the one setOnPopupDismiss triggers after a button
		// press.
		m_Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if ( m_Listener != null )
					m_Listener.onPopupDismiss();
			}
		} );
			 
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		m_Dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		// A transparent window background lets only the layout's own artwork show.
		m_Dialog.getWindow().setBackgroundDrawable( new ColorDrawable(0) );
		m_Dialog.setContentView( m_PopupView );
		
		// 안드로이드 back버튼이 안먹게 하고 dialog안나가게 함
		m_Dialog.setCancelable(false);
		
		// Adjust Media Volume
		m_Dialog.setVolumeControlStream( AudioManager.STREAM_MUSIC);
		
		if ( strTitle != null )
			UIControl.setTextView(m_PopupView, R.id.TextView_PopupTitle, POPUP_FONE_TITLE_SIZE, strTitle);
			
		if ( strContents != null ) {
			UIControl.setTextView(m_PopupView, R.id.TextView_PopupContent, m_nPopupFontSize, strContents);
		}
		
		ImageButton imageBtn1 = null;
		ImageButton imageBtn2 = null;
		
		switch ( m_nPopupStyle ) {
		case POPUP_STYLE_OK: {
			imageBtn1 = UIControl.setButtonImage(m_PopupView, R.id.ImageButton_PopupOk, R.drawable.ok_button_n, R.drawable.ok_button_s );
			
			imageBtn1.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					// The listener runs before m_nPopupResult is set and before the style is
					// reset. Inside onPopupClick, getPopupResult therefore still returns 0, and
					// the style passed is the open popup's.
					if ( m_Listener != null )
						m_Listener.onPopupClick(m_nPopupStyle, POPUP_SELECT_OK);
					m_nPopupResult = POPUP_SELECT_OK;
					setOnPopupDismiss();
				}
			});
			break;
		}
		
		case POPUP_STYLE_OKCANCEL: {
			imageBtn1 = UIControl.setButtonImage(m_PopupView, R.id.ImageButton_PopupOk, R.drawable.ok_button_n, R.drawable.ok_button_s );
			imageBtn2 = UIControl.setButtonImage(m_PopupView, R.id.ImageButton_PopupCancel, R.drawable.cancel_button_n, R.drawable.cancel_button_s );
			
			imageBtn1.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					if ( m_Listener != null )
						m_Listener.onPopupClick(m_nPopupStyle, POPUP_SELECT_OK);
					m_nPopupResult = POPUP_SELECT_OK;
					setOnPopupDismiss();
				}
			});
			
			imageBtn2.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					if ( m_Listener != null )							
						m_Listener.onPopupClick(m_nPopupStyle, POPUP_SELECT_CANCEL);
					m_nPopupResult = POPUP_SELECT_CANCEL;
					setOnPopupDismiss();
				}
			});
			break;
		}
		}
		
		m_Dialog.show();

		switch( m_nPopupStyle ) {
		case POPUP_STYLE_PROGRESS:
		case POPUP_STYLE_PROGRESS_NONE:
			m_Handle.post( new Runnable() {
				public void run() {
					m_Animation.start();
				}
			});
			break;
		}
		
		return true;
	}
	
	
	
	public void onDestroy() {
		m_Animation = null;
		setOnPopupDismiss();
	}
	
	
	
	public void setOnPopupDismiss() {
		if ( m_Dialog != null )
			m_Dialog.dismiss();
		
		// Clearing the style is what lets the next onCreatePopup proceed; it happens even when no
		// dialog exists.
		m_nPopupStyle = POPUP_STYLE_DISMISS;
		if ( m_PopupView != null )
			m_PopupView.destroyDrawingCache();
		
		m_PopupView = null;
	}
	
	
	
	public void setPopupFontSize( int nSize ) {
		m_nPopupFontSize = nSize;
	}
	
	
	
	public int getPopupFontSize() {
		return m_nPopupFontSize;
	}
	
	
	
	public int getPopupResult() {
		return m_nPopupResult;
	}
}
