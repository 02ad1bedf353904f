package dalmelio.hudlite.Tracking;

import android.util.Log;

/**
 * Holds two coordinate pairs: slot 2 receives each new point and slot 1 keeps the one before it.
 * add writes slot 2, setChangePoint moves slot 2 into slot 1 and clears slot 2, and
 * isCheckInitCoord reports whether both pairs are filled.
 */
public class CGeoPoint {
	// !<! 위도,경도
	private double m_dLatitude_1 = 0;
	private double m_dLongtitude_1 = 0;
	private double m_dLatitude_2 = 0;
	private double m_dLongtitude_2 = 0;

	public CGeoPoint() {
		m_dLatitude_1 = 0;
		m_dLongtitude_1 = 0;
		m_dLatitude_2 = 0;
		m_dLongtitude_2 = 0;
	}

	/**
	 * Only slot 2 is filled; slot 1 keeps its default of 0.
	 */
	public CGeoPoint(int nLatitude, int nLongitude) {
		ConvertCoord(nLatitude, nLongitude);
	}
	
	public void reset() {
		m_dLatitude_1 = 0;
		m_dLongtitude_1 = 0;
		
		m_dLatitude_2 = 0;
		m_dLongtitude_2 = 0;
	}
	
	public void add(double nLatitude, double nLongitude) {
		ConvertCoord(nLatitude, nLongitude);
	}
	
	public void setChangePoint() {
		m_dLatitude_1 = m_dLatitude_2;
		m_dLongtitude_1 = m_dLongtitude_2;
		
		m_dLatitude_2 = 0;
		m_dLongtitude_2 = 0;
	}
	
	public boolean isCheckInitCoord() {
		// Zero marks an unset value, so a real coordinate of exactly 0 also counts as missing.
		if (m_dLatitude_2 == 0 || m_dLongtitude_2 == 0 || m_dLatitude_1 == 0 || m_dLongtitude_1 == 0) {
			return false;
		} 		
		return true;
	}

	public double getLatitude_1() {
		return m_dLatitude_1;
	}

	public double getLongitude_1() {
		return m_dLongtitude_1;
	}
	
	public double getLatitude_2() {
		return m_dLatitude_2;
	}

	public double getLongitude_2() {
		return m_dLongtitude_2;
	}
	
	/**
	 * Clears slot 1 only; slot 2 keeps its values.
	 */
	public void onDestory() {
		m_dLatitude_1 = 0;
		m_dLongtitude_1 = 0;
	}
	
	/**
	 * Stores the values unchanged in slot 2; no unit conversion takes place.
	 */
	private void ConvertCoord(double nLatitude,	double nLongitude) {
		m_dLatitude_2 = nLatitude;
		m_dLongtitude_2 = nLongitude;
	}	
	
	public void printLog() {
		Log.i("=DEBUG=", "===========================================");
		Log.i("=DEBUG=", "======= m_dLatitude_1   : "+m_dLatitude_1);
		Log.i("=DEBUG=", "======= m_dLongtitude_1 : "+m_dLongtitude_1);
		Log.i("=DEBUG=", "======= m_dLatitude_2   : "+m_dLatitude_2);
		Log.i("=DEBUG=", "======= m_dLongtitude_2 : "+m_dLongtitude_2);
		Log.i("=DEBUG=", "===========================================");
	}
}
