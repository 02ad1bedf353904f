package dalmelio.hudlite.BlueTooth;

/**
 * Plain value holder; all three fields are public and can be reassigned after construction.
 */
public class BtDeviceInfo 
{
	public String	deviceName;		// 장치 이름
	public String deviceAdress;		// 장치 주소
	public int deviceCnt;			// 장치 번호
	
	public BtDeviceInfo( int setDeviceCnt, String setDeviceName, String setDeviceAdress ) // 블루투스 장치 정보
	{
		deviceName = setDeviceName;
		deviceAdress = setDeviceAdress;
		deviceCnt = setDeviceCnt;
	}
}
