/*
 * Subclasses the platform progress dialog and adds a static factory that sets title, message,
 * indeterminate mode, cancelability and cancel listener in one call, then shows the dialog.
 */
package dalmelio.hudlite.UIManager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A spinning progress dialog shown while something loads or connects.
 */
@SuppressWarnings("deprecation")
public class UIProgressWheel extends ProgressDialog {

	public UIProgressWheel(Context context) {
		super(context);
	}

	/**
	 * The dialog is already showing when it is returned, so callers keep the reference only to
	 * dismiss it or to check isShowing later.
	 */
	public static UIProgressWheel show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		UIProgressWheel wheel = new UIProgressWheel(context);
		wheel.setTitle(title);
		wheel.setMessage(message);
		wheel.setIndeterminate(indeterminate);
		wheel.setCancelable(cancelable);
		wheel.setOnCancelListener(cancelListener);
		wheel.show();
		return wheel;
	}
}
