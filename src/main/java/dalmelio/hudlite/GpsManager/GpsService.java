/*
 * Runs as an unbound Android service that requests location updates once a second, forwards each
 * fix to a shared GpsModule and appends it as a text line to a log file. A repeating five-second
 * timer acts as a watchdog: each fix cancels and restarts it. If the timer fires, it feeds the
 * last stored values to the module with status false, which drops the module to its disconnected
 * state. The listener, location manager, timer and module are all static, so stopGps and the timer
 * methods act on one shared setup.
 */
package dalmelio.hudlite.GpsManager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

import dalmelio.hudlite.DEBUG;

public class GpsService extends Service {
	String providerName = "gps";

	Location location;

	static LocationManager locationManager;

	static String nmeaString;

	private static GpsModule gpsModule = new GpsModule();
	
	static boolean statusGPS = false;
	static double[] gpsList = new double[5];
	private static Timer timerCbTimer = null;
	private static TimerTask timerCbTask = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public static void stopGps()
	{
		// This only removes the listener. The watchdog timer keeps running and goes on reporting
		// the lost state every five seconds.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}
	

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(true);
		criteria.setBearingRequired(true);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);

		String provider = null;
		
		// Takes the best enabled provider; with none enabled, the best one even though it is off,
		// so its fixes arrive once the user turns it on and the main thread is not held.
		do{
			provider = locationManager.getBestProvider(criteria, true);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(provider==null)
				provider = locationManager.getBestProvider(criteria, false);
		}while(provider==null);

		locationManager.getLastKnownLocation(provider);
		// With a null fix this call only starts the watchdog, which makes sure a timer exists
		// before the first real fix reaches StopGPSTimer.
		updateWithNewLocation(null);
		// Updates are requested every 1000 ms with no minimum distance, so the five-second
		// watchdog fires only after about five missed updates.
		locationManager.requestLocationUpdates(provider, 1000L, 0.0F,
				locationListener);
	}
	
	private final static LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location loc) {
			updateWithNewLocation(loc);
		}

		@Override
		public void onProviderDisabled(String provider) {
			updateWithNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		
	};
	/*
	 * 
	 * GetData latitude double[0] longtitude double[1] speed double[2] time
	 * double[3] bearing double[4]
	 */
	private static void updateWithNewLocation(Location loc) {

		if (loc != null) {
			StopGPSTimer();
			double lat = loc.getLatitude();
			double lng = loc.getLongitude();

			statusGPS = true;
			double time = loc.getTime();
			double speed = loc.getSpeed();

			double bearDegree = loc.getBearing();
			DEBUG.d("debug", "getGpsBearing::gps ON");

			gpsList[0] = lat; // latitude
			gpsList[1] = lng; // longtitude
			gpsList[2] = 3.6 * speed; // speed (m/s -> km/h)
			gpsList[3] = time;
			gpsList[4] = bearDegree;

			// gpsList is one reused array, but the module copies its slots by value, so later
			// writes here do not change a fix already stored there.
			gpsModule.Gps_InputgpsData(gpsList, statusGPS);

			// The log line puts time before speed, unlike the array order: latitude, longitude,
			// time, speed, bearing, each followed by a comma.
			nmeaString = gpsList[0] + "," + gpsList[1] + "," + gpsList[3] + ","
					+ gpsList[2] + "," + gpsList[4] + ",\n";

			// 테스트를 위한 gps정보 로그 저장소
			writeGpsLog(nmeaString);
			StartGPSTimer();
		} else {
			StartGPSTimer();
		}
	}

	public static void writeGpsLog(String gpsLog) {
		RandomAccessFile raf = null;
		try {
			// Appends by seeking to the current length. An IOException is only logged, so fix
			// handling continues, and the file is closed either way.
			String path = "sdcard/";
			String filename = "gpsLog.txt";
			String fileName = path + filename;
			// The path is relative, and mode "rw" creates the file when it does not exist.
			raf = new RandomAccessFile(fileName, "rw");
			long fileLength = raf.length();
			raf.seek(fileLength);
			raf.write(gpsLog.getBytes());
			raf.close();
		} catch (IOException e) {
			Log.d("debug", "파일에 데이터를 쓸 수 없습니다.");
			try {
				if (raf != null) raf.close();
			} catch (IOException closeError) {
			}
		}
	}
	
	public static void StartGPSTimer() {
		if(timerCbTimer != null) {
			StopGPSTimer();
		}
		StartTimerCallback(5000);
	}
	
	public static void StopGPSTimer() {
		timerCbTimer.cancel();
		timerCbTask.cancel();
		timerCbTimer = null;
		timerCbTask = null;
	}
	
	protected static void StartTimerCallback(int milliseconds) {
		if (timerCbTimer == null)
			timerCbTimer = new Timer();
	
			if(timerCbTask == null) {
				timerCbTask = new TimerTask() {
					@Override
					public void run() {
						statusGPS = false;
						gpsModule.Gps_InputgpsData(gpsList, statusGPS);
					}
				};
			}
			// The first run always waits a fixed 5000 ms whatever the argument is; milliseconds
			// sets only the repeat period.
			timerCbTimer.schedule(timerCbTask, 5000, milliseconds);
		
	}
}
