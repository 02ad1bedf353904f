package dalmelio.hudlite.Adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import dalmelio.hudlite.BlueTooth.ConnectManager;
import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.List.BlueToothList;
import dalmelio.hudlite.R;
import dalmelio.hudlite.UIManager.UIProgressWheel;

/**
 * List adapter for Bluetooth devices, with an on/off image per row. Connection state is static, so
 * it is shared by all instances and survives list redraws.
 */
public class BlueToothListAdapter extends BaseAdapter {
	private ConnectManager connectThread = null;
	/**
	 * Shared with connecttingDeviceName and mmSocket. Set only when message 1 arrives, and cleared
	 * when any row is clicked while connected.
	 */
	private static boolean isBluetoothConnecting = false;
	private Handler s_Handle = null;
	private static String connecttingDeviceName = null;
	private Thread s_Thread = null;
	private static BluetoothSocket mmSocket;

	private int m_nLayout = 0;
	private Context m_Context = null;
	private LayoutInflater m_inflater = null;
	private ArrayList<BlueToothList> m_List = null;
	private BluetoothAdapter blueAdapt = null;
	private UIProgressWheel m_ProgressWheel = null;
	private String selectedDeviceName = null;
	private int touchCnt = 0;

	public BlueToothListAdapter(Context context, int layout,
			ArrayList<BlueToothList> list, BluetoothAdapter bluetoothAdapter,
			UIProgressWheel progressWheel) {
		m_List = list; // Adapter 생성자의 파라미터로 전달받은 list를 현재 Adapter 객체의 m_List 필드에
						// 저장합니다.
		m_nLayout = layout;
		m_Context = context;
		m_inflater = (LayoutInflater) m_Context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.blueAdapt = bluetoothAdapter;
		this.m_ProgressWheel = progressWheel;
	}

	@Override
	public int getCount() {
		return m_List.size(); // 전체 리스트 항목의 갯수를 리턴합니다.
	}

	@Override
	public String getItem(int position) {
		// Returns the device name, not the list item.
		return m_List.get(position).getDeviceName(); // 특정 리스트 아이템 데이터를 리턴합니다.
	}

	@Override
	public long getItemId(int position) {
		return position; // 특정 아이템의 고유 ID를 리턴합니다. 여기서는 position 값을 그대로 리턴합니다.
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// position 파라미터는 현재 처리할 항목의 순서값을 전달합니다.
		// getView()의 파라미터로 전달되는 convertView 객체는 재사용 가능한 항목 View 객체이며,
		// 재사용할 View가 없으면 null 값을 가집니다.

		View v = convertView; // 현재 리스트 항목의 구성 레이아웃을 재사용할지의 여부를 판단하기 위해 우선
								// convertView를 v에 소속시킵니다.

		if (convertView == null) {
			// 만일 convertView가 null값이면 자동 생성된 항목 View를 가지고 있지 않은 상태이므로 우리가
			// 직접 레이아웃을 생성해주어야 합니다.
			v = m_inflater.inflate(m_nLayout, parent, false);
			// inflate 메서드를 통해 앞서 저장된 m_nLayout 레이아웃을 View 객체로 만듭니다.
		}

		RelativeLayout relativeLayout = (RelativeLayout) v
				.findViewById(R.id.RelativeLayout01);
		relativeLayout.setBackgroundResource(R.drawable.bluetooth_listbox_);

		// bluetooth list item의 텍스트 설정 // 블루투스 장치 이름
		TextView deivceName = (TextView) v.findViewById(R.id.textDevice);
		if (m_List.get(position).getDeviceName() == null) {
			deivceName.setText("이름 없음");
		} else {
			deivceName.setText(m_List.get(position).getDeviceName());
		}

		// bluetooth list item의 오른쪽 버튼 설정 //
		// On, Off의 역할
		ImageView onOffBtn = (ImageView) v.findViewById(R.id.connectDevice);
		// Row views are stored on the data item, so after view recycling they point to whichever
		// row view last showed that item.
		m_List.get(position).onOffImg = onOffBtn;

		// bluetooth list item의 오른쪽 버튼 설정 //
		// On, Off의 ImageView설정
		final ImageView onOffLeftBtnDisConnect = (ImageView) v
				.findViewById(R.id.onOff1);
		final ImageView onOffRightBtnConnect = (ImageView) v
				.findViewById(R.id.onOff2);
		m_List.get(position).leftImg = onOffLeftBtnDisConnect;
		m_List.get(position).rightImg = onOffRightBtnConnect;

		// Only the row whose name equals the connected device shows the connected image. Matching
		// is by name, so devices with the same name all show it.
		if (BlueToothListAdapter.isBluetoothConnecting) {
			if (connecttingDeviceName != null
					&& connecttingDeviceName.equals(m_List.get(position)
							.getDeviceName())) {
				DEBUG.d("debug", "isBluetoothConnecting::connecttingDeviceNum="
						+ connecttingDeviceName);
				m_List.get(position).rightImg.setVisibility(View.VISIBLE);
				m_List.get(position).leftImg.setVisibility(View.INVISIBLE);
			} else {
				m_List.get(position).rightImg.setVisibility(View.INVISIBLE);
				m_List.get(position).leftImg.setVisibility(View.VISIBLE);
			}
		} else {
			DEBUG.d("debug", "isBluetoothConnectingNOT");
			m_List.get(position).rightImg.setVisibility(View.INVISIBLE);
			m_List.get(position).leftImg.setVisibility(View.VISIBLE);
		}

		// bluetooth list item의 오른쪽 버튼 setOnClickListener설정
		m_List.get(position).onOffImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 연결 해제
				if (isBluetoothConnecting) {
					touchCnt = 2;
				} else {
					touchCnt = 1;
				}

				if (touchCnt == 2) {
					DEBUG.d("debug", "onClick OFF");
					onOffLeftBtnDisConnect.setVisibility(View.VISIBLE);
					onOffRightBtnConnect.setVisibility(View.INVISIBLE);

					isBluetoothConnecting = false;
					connecttingDeviceName = null;

					DEBUG.d("debug", "BLUETOOTH_OFF::getDeviceName="
							+ m_List.get(position).getDeviceName());

					// With no live manager, a new one, with no connection started, closes the socket
					// saved at the last success. Both references are then cleared.
					if (connectThread == null) {
						connectThread = new ConnectManager();

						if (mmSocket == null) {
							DEBUG.d("debug", "mmSocket is null");
						} else {
							connectThread.cancel(mmSocket);
						}
						mmSocket = null;
						connectThread = null;

					} else {
						connectThread.cancel();
					}

					touchCnt = 0;

					Toast.makeText(m_Context, "블루투스 연결 해제", Toast.LENGTH_LONG).show();

				// 연결
				} else if (touchCnt == 1) {
					DEBUG.d("debug", "onClick ON");
					onOffLeftBtnDisConnect.setVisibility(View.INVISIBLE);
					onOffRightBtnConnect.setVisibility(View.VISIBLE);

					selectedDeviceName = m_List.get(position).getDeviceName();
					connectDevice(m_List.get(position).getDeviceAdress());

				}

			}
		});

		// Rebuilt on every getView call. connectDevice passes whichever handler was built last, so
		// code 2 redraws every row from the state rather than the images captured by that call.
		s_Handle = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case 1:
					// Code 1 means success. It records the device name and socket so that the next
					// click disconnects.
					isBluetoothConnecting = true;
					connecttingDeviceName = selectedDeviceName;
					mmSocket = connectThread.getSocket();
					Toast.makeText(m_Context, "블루투스 연결 성공", Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(m_Context, "블루투스 연결 실패", Toast.LENGTH_LONG).show();
					notifyDataSetChanged();
					touchCnt = 0;
					break;
				}
			};
		};

		return v; // 구성이 완료된 View 객체를 리턴합니다.
	}

	/**
	 * Shows a progress wheel and starts a connection. The result arrives as message 1 or 2 on
	 * s_Handle.
	 */
	private void connectDevice(String deviceAdr) {
		m_ProgressWheel = UIProgressWheel.show(m_Context, "", "", true, true,
				null);
		connectThread = new ConnectManager();
		BluetoothDevice bluedev = blueAdapt.getRemoteDevice(deviceAdr);
		connectThread.connectBlue(s_Handle, m_ProgressWheel, bluedev,
				blueAdapt);
	}
}
