/*
 * Callbacks from UIPopup: a button press with its popup style, then dismissal.
 */
package dalmelio.hudlite.UIManager;

public interface UIPopupListener {
		public void onPopupClick( int where, int which );
	
		public void onPopupDismiss();
}
