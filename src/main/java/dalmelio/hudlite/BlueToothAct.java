/*
 * Checks whether Bluetooth is on and then leads the user to turn it on, collect paired devices or
 * open the system Bluetooth settings. A background loop reads caseType every 500 ms and posts
 * message codes to m_Handle, which turns them into popups or finishes the activity on the main
 * thread. Popup clicks in onPopupClick move the loop forward by changing caseType, or stop it by
 * clearing m_bThreadStatus, so these two volatile fields are the state shared between the loop and
 * the UI.
 */
package dalmelio.hudlite;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Set;

import dalmelio.hudlite.BlueTooth.BtDeviceInfo;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.UIManager.UIPopup;
import dalmelio.hudlite.UIManager.UIPopupListener;
import dalmelio.hudlite.UIManager.UIProgressWheel;

public class BlueToothAct extends Activity implements UIPopupListener {
	Intent intent = new Intent(Intent.ACTION_MAIN);
	private static final int REQUEST_ENABLE_BT = 1;
	private final static int BLUETOOTH_SETTING_END = 2;
	private BluetoothAdapter blueAdapt = null;
	private ArrayList<BtDeviceInfo> preDeviceList = null;
	private ArrayList<BtDeviceInfo> findDeviceList = null;
	/**
	 * Running index given to each paired device's BtDeviceInfo; it is not reset in this class, so
	 * a second scan continues numbering where the first stopped.
	 */
	private int paredDeviceCnt = 0;

	private Thread m_Thread = null;
	/**
	 * Written on the main thread by the handler, popup clicks and onDestroy, and read by the
	 * polling loop; once cleared, the loop ends after its current pass.
	 */
	private volatile boolean m_bThreadStatus = false;
	private Handler m_Handle = null;
	private UIProgressWheel m_ProgressWheel = null;
	private UIPopup m_Popup = null;
	private int m_nPopupType = 0;
	/**
	 * Starts at the enable check; the loop itself moves it to BLUETOOTH_DERAY, which has no case
	 * in the switch, and the OK click on the off-popup moves it to the paired-device scan.
	 */
	private volatile int caseType = Define.BLUETOOTH_ENABLE_CONFIRM;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth);
		m_Popup = new UIPopup(this, this);

		// 블루투스 어댑터를 구한다 Start //
		blueAdapt = BluetoothAdapter.getDefaultAdapter();
		// Execution continues with a null adapter; the loop's first isEnabled call then throws,
		// and its catch ends the loop, so no popup appears.
		if (blueAdapt == null) {
			// 단말이 블루트스를 지원하지 않는다.
			DEBUG.i("debug", "==========Platform is not support Bluetooth==========");
		}
		// 블루투스 어댑터를 구한다 End //
		m_bThreadStatus = true;
		m_Thread = new Thread(new Runnable() {
		public void run() {
				while (m_bThreadStatus) {
					// Thread 를 CPU 점유에서 잠시 벗어나게 합니다.
					Thread.yield();
					try {
						switch (caseType) {
						case Define.BLUETOOTH_ENABLE_CONFIRM:
							// Posting the off-popup and then parking in BLUETOOTH_DERAY keeps the
							// popup from being reposted every 500 ms while the user decides.
							if (!blueAdapt.isEnabled()) {
								// 블루투스 켜져 있지 않음..
								m_Handle.sendEmptyMessage(Define.POPUP_STYLE_BLUETOOTH_OFF);
								caseType = Define.BLUETOOTH_DERAY;
							} else {
								// 블루투스 켜져있음 . . .
								m_Handle.sendEmptyMessage(Define.POPUP_STYLE_BLUETOOTH_ON);
								// Returning here skips the sleep and ends the thread at once.
								m_bThreadStatus = false; // Thread Stop
								return;
							}
							break;
						// enable() only starts turning the adapter on, so this case keeps polling
						// every 500 ms and does nothing until isEnabled reports true.
						case Define.BLUETOOTH_SERCH_PARED_DEVICE:
							DEBUG.d("debug", "onPopupClick::002");
							if (blueAdapt.isEnabled()) {
								if (m_ProgressWheel != null) {
									m_ProgressWheel.dismiss();
								}

								DEBUG.d("debug", "onPopupClick::003");

								if (preDeviceList != null) {
									preDeviceList.removeAll(preDeviceList);
								}
								preDeviceList = new ArrayList<BtDeviceInfo>();

								if (findDeviceList != null) {
									findDeviceList.removeAll(findDeviceList);
								}
								findDeviceList = new ArrayList<BtDeviceInfo>();

								// 페어링 되어진 장치들 목록
								Set<BluetoothDevice> pairedDevices = blueAdapt
										.getBondedDevices();

								// For example, two paired devices named A and B, found on the
								// first scan, become "A(Pared)" with index 0 and "B(Pared)" with
								// index 1; with none paired, the settings popup is posted instead.
								if (pairedDevices.size() > 0) {
									// 목록에서 장치들을 찾는다
									for (BluetoothDevice blueDevice : pairedDevices) {
										final int index = paredDeviceCnt++;
										// String.valueOf turns a null device name into "null", so
										// an unnamed device is listed as "null(Pared)".
										final String deviceName = String
												.valueOf(blueDevice.getName())
												+ "(Pared)"; // Device 이름
										final String address = blueDevice
												.getAddress(); // Device 맥어드레스
										final BtDeviceInfo btDeviceInfor = new BtDeviceInfo(
												index, deviceName, address);
										findDeviceList.add(btDeviceInfor);
									}

									DEBUG.d("debug", "onPopupClick::004");
									// The loop keeps running until the handler clears
									// m_bThreadStatus, so a pass that starts before the handler
									// runs scans and posts again.
									m_Handle.sendEmptyMessage(Define.BLUETOOTH_SERCH_PARED_DEVICE);

								} else {
									DEBUG.d("debug", "onPopupClick::005");
									m_Handle.sendEmptyMessage(Define.POPUP_STYLE_GO_BLUETOOTH_SETTING);
								}
							}
							break;
						} // switch (caseType) END

						// Any exception, including an interrupt during this sleep, reaches the
						// catch below, which ends the loop.
						Thread.sleep(500);

					} catch (Exception e) {
						DEBUG.i("=DEBUG=", "StartUp Thread Error");
						m_bThreadStatus = false;
					}
				}
			}
		});

		// Created with no looper argument inside onCreate, so its messages are handled on the main
		// thread, where popups and finish() can run.
		m_Handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case Define.BLUETOOTH_ON_COMPLETE:
					if (m_ProgressWheel != null) {
						m_ProgressWheel.dismiss();
					}
					break;
				case Define.POPUP_STYLE_BLUETOOTH_OFF:
					onPopupStatus(Define.POPUP_STYLE_BLUETOOTH_OFF);
					break;
				case Define.POPUP_STYLE_BLUETOOTH_ON:
					onPopupStatus(Define.POPUP_STYLE_BLUETOOTH_ON);
					break;
				case Define.POPUP_STYLE_GO_BLUETOOTH_SETTING:
					onPopupStatus(Define.POPUP_STYLE_GO_BLUETOOTH_SETTING);
					// Polling stops here because the next step takes place in the system settings
					// screen.
					m_bThreadStatus = false;
					break;
				case Define.BLUETOOTH_SERCH_PARED_DEVICE:
					toastMessage("블루투스를 연결 하였습니다.", Toast.LENGTH_LONG);
					m_bThreadStatus = false;
					finish(); // App 종료
					break;
				}
			}
		};
		// Started once m_Handle exists, since its first pass posts to it.
		m_Thread.start();

	}

	/**
	 * Records the style in m_nPopupType so onPopupClick can tell which dialog a button press came
	 * from; POPUP_STYLE_NONE records nothing and shows nothing.
	 */
	public void onPopupStatus(int nPopupStyle) {
		DEBUG.d("debug", "onPopupStatus start");

		if (nPopupStyle == Define.POPUP_STYLE_NONE) {
			DEBUG.d("debug", "onPopupStatus 001");
		} else {
			m_nPopupType = nPopupStyle;
			DEBUG.d("debug", "onPopupStatus::nPopupStyle=" + nPopupStyle);
			switch (nPopupStyle) {
			case Define.POPUP_STYLE_BLUETOOTH_OFF: // 블루투스 꺼짐
				m_Popup.onCreatePopup(UIPopup.POPUP_STYLE_OKCANCEL, "안내".trim(),
						"블루투스가 꺼져 있습니다.\n블루투스를 켜시겠습니다?"
								.trim());

				break;
			case Define.POPUP_STYLE_BLUETOOTH_ON: // 블루투스 켜짐
				m_Popup.onCreatePopup(UIPopup.POPUP_STYLE_OK, "안내".trim(),
						"블루투스가 켜져 있습니다.".trim());
				break;
			case Define.POPUP_STYLE_GO_BLUETOOTH_SETTING: // 블루투스 설정 화면으로 이동
				DEBUG.d("debug", "onPopupStatus 002");
				m_Popup.onCreatePopup(
						UIPopup.POPUP_STYLE_OK,
						"안내".trim(),
						"페어링된 블루투스가 없습니다.\n블루투스 설정 화면으로 넘어갑니다".trim());
				break;
			}
		}
	}

	private void toastMessage(String message, int mes) {
		Toast.makeText(this, message, mes).show();
	}

	private void searchDevice() {

	}

	/**
	 * Returning from Bluetooth settings with either OK or canceled ends this activity; results for
	 * other request codes are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case BLUETOOTH_SETTING_END:

			if (resultCode == RESULT_OK) {
				finish();
			} else if (resultCode == RESULT_CANCELED) {
				finish();
			}

			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag lets the loop exit after its current sleep; dropping the reference
		// below does not stop the thread by itself.
		if (m_bThreadStatus) {
			m_bThreadStatus = false; // Thread Stop
		}

		// 쓰레드 해제
		m_Thread = null;
	}

	@Override
	public void onPopupClick(int nStyle, int nButtonType) {
		// Dispatch follows the style recorded by onPopupStatus, not nStyle.
		switch (m_nPopupType) {
		case Define.POPUP_STYLE_BLUETOOTH_OFF:
			if (nButtonType == UIPopup.POPUP_SELECT_OK) {
				DEBUG.d("debug", "onPopupClick::POPUP_STYLE_BLUETOOTH_OFF");
				m_ProgressWheel = UIProgressWheel.show(this, "", "", true,
						true, null);
				// Switching caseType right after the request hands the loop over to waiting for
				// the adapter and scanning paired devices.
				boolean isEnableStarted = blueAdapt.enable();
				DEBUG.d("debug", "onPopupClick::000::isEnableStarted=" + isEnableStarted);
				caseType = Define.BLUETOOTH_SERCH_PARED_DEVICE;
				DEBUG.d("debug", "onPopupClick::001");
			}

			if (nButtonType == UIPopup.POPUP_SELECT_CANCEL) {
				m_bThreadStatus = false; // Thread Stop
				finish(); // App 종료
			}
			break;
		case Define.POPUP_STYLE_BLUETOOTH_ON:
			if (nButtonType == UIPopup.POPUP_SELECT_OK) {
				finish();
			}
			break;
		case Define.POPUP_STYLE_GO_BLUETOOTH_SETTING:
			if (nButtonType == UIPopup.POPUP_SELECT_OK) {
				DEBUG.d("debug",
						"onPopupClick::POPUP_STYLE_GO_BLUETOOTH_SETTING");
				Intent gpsOptionsIntent = new Intent(
						android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
				// The result comes back to onActivityResult under BLUETOOTH_SETTING_END.
				startActivityForResult(gpsOptionsIntent, BLUETOOTH_SETTING_END);
			}
			break;
		}
	}

	@Override
	public void onPopupDismiss() {

	}
}
