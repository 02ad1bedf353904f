/*
 * Holds one Bluetooth device entry: a numeric id, name and address fixed at construction and read
 * back through getters, plus three ImageView references left public so callers can change the
 * row's on/off, left and right images directly.
 */
package dalmelio.hudlite.List;

import android.widget.ImageView;

public class BlueToothList {
	private int deviceId = 0 ;
	private String deviceName = null ;
	private String deviceAdress = null ;
	public ImageView onOffImg = null ;
	public ImageView leftImg = null ;
	public ImageView rightImg = null ;

	public BlueToothList(int sDeviceId, String sDeviceName , String sDeviceAdress,
			ImageView iOnOffImg , ImageView iLeftImg, ImageView iRightImg){
		this.deviceId = sDeviceId ;
		this.deviceName = sDeviceName ;
		this.deviceAdress = sDeviceAdress ;
		this.onOffImg = iOnOffImg ;
		this.leftImg = iLeftImg ;
		this.rightImg = iRightImg ;
	}

	public int getListDeviceId() { return this.deviceId ; }

	public String getDeviceName(){ return this.deviceName ; }

	public String getDeviceAdress(){ return this.deviceAdress ; }


}
