package dalmelio.hudlite.BlueTooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.UIManager.UIProgressWheel;

/**
 * Runs a Bluetooth connection attempt on a ConnectThread; the handler receives message 1 on
 * success and 2 on failure, and getBlueToothConnect() holds the same result.
 */
public class ConnectManager {
	
	public static final UUID SPP_MY_UUIDd = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");		//Bluetooth Specification : 동일한 연결을 만들기위한 하나의 채널(통로)이다.
	private ConnectThread connectThread = null;	//장치 연결시도 쓰레드
	private Handler s_Handle = null;
	private BluetoothDevice device = null;
	private BluetoothAdapter mAdapter = null;
	
	private int blueToothConnect = 0;	//블루투스 연결 여부 확인 값
									//0:아무것도 아님
									//1:블루투스 연결확인
									//2:블루투스 연결실패
	private UIProgressWheel m_ProgressWheel = null;
	private BluetoothSocket mSocket = null;
	
	//블루투스 연결
	 synchronized public void connectBlue(Handler s_Handle,UIProgressWheel progresswheel, BluetoothDevice device,BluetoothAdapter adapter )
	{
		
		this.s_Handle = s_Handle;
		this.m_ProgressWheel = progresswheel;
		this.device = device;
		this.mAdapter = adapter;
		// Each call replaces connectThread; getSocket and cancel() act on the latest one and need
		// connectBlue to have run first.
		connectThread = new ConnectThread(s_Handle,progresswheel,device,mAdapter);
		connectThread.start();
	}
	//블루투스 연결상태 확인
	 synchronized public int getBlueToothConnect()
	{
		return blueToothConnect;
	}
	//블루투스 소켓정보 가져오기
	 synchronized public BluetoothSocket getSocket()
	{
		 mSocket = connectThread.getSocket();
		return mSocket;
	}
	//블루투스 쓰레드 종료
	 synchronized public void cancel()
	{
		connectThread.cancel();
	}
	/**
	 * Closes the socket passed in, with or without a connection started here; null is only logged
	 * and close errors are ignored.
	 */
	//소켓 종료
	 synchronized public void cancel(BluetoothSocket socket)
	{
        try 
        {
        	if(socket == null)
        		DEBUG.d("debug","mmSocket_2 null" );
        	else
        		socket.close();
            
        } 
        catch (IOException e) 
        { }
	}
	
	
	

	//연결 쓰레드
	private class ConnectThread extends Thread
	{
		private BluetoothSocket mmSocket = null;
		private BluetoothDevice mmDevice = null ;
		private Handler s_Handle = null;
		private BluetoothAdapter mAdapter = null;
		private UIProgressWheel m_ProgressWheel = null;
		
		
		//생성자
		public ConnectThread(Handler s_handle, UIProgressWheel m_progresswheel, BluetoothDevice device,BluetoothAdapter adapter ) 
		{
	        mmDevice = device;
	        mAdapter = adapter;
	        s_Handle = s_handle;
	        m_ProgressWheel = m_progresswheel;
	        // Get a BluetoothSocket to connect with the given BluetoothDevice
	        
	        if( device.getBluetoothClass().getDeviceClass() == Define.AUDIO_VIDEO_HANDSFREE)			// AUDIO_VIDEO_HANDSFREE =	1032	
	        {
                 try 
                 { 
                	 DEBUG.d("debug", "ConnectThread::AUDIO_VIDEO_HANDSFREE");
                     mmSocket = device.createRfcommSocketToServiceRecord (Define.SPP_MY_UUID); 
                 } 
                 catch (IOException e) 
                 { DEBUG.d("debug", "ConnectThread::createRfcommSocketToServiceRecord fail="+e); }
	        }
	        else if( device.getBluetoothClass().getDeviceClass() == Define.COMPUTER_LAPTOP )			// 스마트폰 COMPUTER_LAPTOP = 268
	        {
	       
                 try 
                 { 
                	 DEBUG.d("debug", "ConnectThread::COMPUTER_LAPTOP");
                     mmSocket = device.createRfcommSocketToServiceRecord (Define.SPP_MY_UUID); 
                 } 
                 catch (IOException e) 
                 { DEBUG.d("debug", "ConnectThread::createRfcommSocketToServiceRecord fail="+e); }
	        }
	        else if( device.getBluetoothClass().getDeviceClass() == Define.AUDIO_VIDEO_WEARABLE_HEADSET )			// 이어셋 AUDIO_VIDEO_WEARABLE_HEADSET = 1028
	        {
                 try 
                 {
                	 DEBUG.d("debug", "ConnectThread::AUDIO_VIDEO_WEARABLE_HEADSET"); 
                     mmSocket = device.createRfcommSocketToServiceRecord (Define.HEADSET_MY_UUID); 
                 } 
                 catch (IOException e) 
                 { DEBUG.d("debug", "ConnectThread::createRfcommSocketToServiceRecord fail="+e); }
	        }
	        
	    }
		
		@Override
		public void run() 
		{
			DEBUG.d("debug","ConnectThread::run");
			//리소스를 많이 차지하는 블루투스 장치 검섹 중지
			mAdapter.cancelDiscovery();
			// connect() blocks, which is why this runs on its own thread.
			try
			{
				// No socket was made for a device class other than the three above, or its
				// creation failed: that is a failed connection.
				if(mmSocket == null) throw new IOException("no socket for this device");
				//장치에 요청을 보내며 블루투스 소켓에서 시작하는 함수이다.
				//성공하면 리턴을 하고,물리적인 연결,멀티테스킹 실패시 IOexception발생
				mmSocket.connect();
			}
			catch(IOException connectException)
			{
				DEBUG.d("debug","ConnectThread::connectException="+connectException );
				DEBUG.d("debug","ConnectThread::run fail" );
				// Failure sends message 2 and success message 1; the progress wheel is dismissed
				// either way.
				blueToothConnect = 2;
				m_ProgressWheel.dismiss();
				s_Handle.sendEmptyMessage(2); 
				return;
			}
			
			//연결 성공
			blueToothConnect = 1;
			DEBUG.d("debug","ConnectThread::run success" );
			m_ProgressWheel.dismiss();
			s_Handle.sendEmptyMessage(1);
		}
		
		public BluetoothSocket getSocket()
		{
			return mmSocket;
		}
		
		/**
		 * Closing mmSocket makes a pending connect() fail with IOException, which ends run()
		 * through the failure path.
		 */
		public void cancel() {
	        try 
	        {
	            mmSocket.close();
	        } 
	        catch (IOException e) 
	        { }
		}
		
		
		
	}
	

	
	
}
