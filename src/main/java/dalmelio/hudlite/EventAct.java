/*
 * Opens Define.HUD_VIEW_URL through an ACTION_VIEW intent as soon as it is created, and finishes
 * once that activity returns with OK or canceled. The popup listener methods handle style 1, an
 * event notice whose OK button finishes the activity.
 */
package dalmelio.hudlite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.UIManager.UIPopup;
import dalmelio.hudlite.UIManager.UIPopupListener;

public class EventAct extends Activity implements
		UIPopupListener {

	private Intent intent = new Intent(Intent.ACTION_VIEW);

	private UIPopup m_Popup = null;
	private Handler m_PopupHandler = null;

	private int m_nPopupType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri hudViewUrl = Uri
				.parse(Define.HUD_VIEW_URL);
		intent.setData(hudViewUrl);
		// Sending the request with EVENT_ACTIVITY_END lets onActivityResult match this request.
		startActivityForResult(intent, Define.EVENT_ACTIVITY_END);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case Define.EVENT_ACTIVITY_END:
			if (resultCode == RESULT_OK) {
				finish();
			} else if (resultCode == RESULT_CANCELED) {
				finish();
			}
			break;
		}
	}

	/**
	 * Style 0 records nothing; any other value is saved in m_nPopupType for onPopupClick.
	 */
	public void onPopupStatus(int nPopupStyle) {
		if (nPopupStyle == 0) {

		} else {
			m_nPopupType = nPopupStyle;

			switch (nPopupStyle) {
			case 1: // 이벤트 안내
				m_Popup.onCreatePopup(UIPopup.POPUP_STYLE_OK, "안내".trim(),
						"이벤트 준비중 입니다.\n".trim());
				break;
			}
		}
	}

	@Override
	public void onPopupClick(int nStyle, int nButtonType) {
		// Only popup style 1 reacts, and only to OK.
		switch (m_nPopupType) {
		case 1:
			if (nButtonType == UIPopup.POPUP_SELECT_OK) {
				finish();
			}
			break;
		}
		
		
	}

	@Override
	public void onPopupDismiss() {
		
	}
}
