/*
 * Draws one straight segment on a map between two stored coordinates, taken from the first and
 * second slots of a CGeoPoint when Create is called. On each draw both points are projected to
 * screen pixels through the map's current projection and joined with a path stroked by the
 * supplied Paint, so the segment follows panning and zooming. The setters and setDefaultPoint
 * change the endpoints between frames without building a new overlay.
 */
package dalmelio.hudlite.Tracking;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

public class CDefaultOverlay extends Overlay {
	private boolean m_bPause = false;

	private Paint m_Paint = null;
	
	private double m_gP1_Lat = 0;
	private double m_gP1_Lot = 0;
	
	private double m_gP2_Lat = 0;
	private double m_gP2_Lot = 0;

	/**
	 * Copies the four values, so later changes to the CGeoPoint do not move this overlay.
	 */
	private CDefaultOverlay(CGeoPoint geoPoint, Paint paint) {
		m_gP1_Lat = geoPoint.getLatitude_1();
		m_gP1_Lot = geoPoint.getLongitude_1();
		
		m_gP2_Lat = geoPoint.getLatitude_2();
		m_gP2_Lot = geoPoint.getLongitude_2();
		
		m_Paint = paint;
	}

	public void onDestory() {
		m_Paint = null;
	}
	
	public static CDefaultOverlay Create(CGeoPoint geoPoint, Paint paint) {
		return new CDefaultOverlay(geoPoint, paint);
	}

	public void printLog() {
		Log.i("=DEBUG=", "===========================");
		Log.i("=DEBUG=", "======= m_gP1_Lat : "+ m_gP1_Lat);
		Log.i("=DEBUG=", "======= m_gP1_Lot : "+ m_gP1_Lot);
		Log.i("=DEBUG=", "======= m_gP2_Lat : "+ m_gP2_Lat);
		Log.i("=DEBUG=", "======= m_gP2_Lot : "+ m_gP2_Lot);
		Log.i("=DEBUG=", "===========================");
	}

	@Override
	public synchronized void draw(Canvas canvas, MapView mapv, boolean shadow) {
		super.draw(canvas, mapv, shadow);

		// Values are truncated to int microdegrees for GeoPoint; a point left at 0,0 by
		// setDefaultPoint is projected to latitude and longitude zero rather than skipped.
		GeoPoint gP1 = new GeoPoint((int) m_gP1_Lat, (int) m_gP1_Lot);
		GeoPoint gP2 = new GeoPoint((int) m_gP2_Lat, (int) m_gP2_Lot);

		Point p1 = new Point();
		Point p2 = new Point();
		Path path = new Path();

		mapv.getProjection().toPixels(gP1, p1);
		mapv.getProjection().toPixels(gP2, p2);

		// A new Path on each call holds just this one segment, from the second point back to the
		// first.
		path.moveTo(p2.x, p2.y);
		path.lineTo(p1.x, p1.y);
		canvas.drawPath(path, m_Paint);
	}
	
	public void setGp1Latitude(double dLatitude) {
		m_gP1_Lat = dLatitude;
	}
	
	public double getGp1Latitude() {
		return m_gP1_Lat;
	}
	
	public void setGp1Longitude(double dLongitude) {
		m_gP1_Lot = dLongitude;
	}
	
	public double getGp1Longitude() {
		return m_gP1_Lot;
	}		
	
	public void setGp2Latitude(double dLatitude) {
		m_gP2_Lat = dLatitude;
	}
	
	public double getGp2Latitude() {
		return m_gP2_Lat;
	}

	public void setGp2Longitude(double dLongitude) {
		m_gP2_Lot = dLongitude;
	}
	
	public double getGp2Longitude() {
		return m_gP2_Lot;
	}
	
	/**
	 * Builds a GeoPoint from the second endpoint with the same int truncation that draw uses.
	 */
	public GeoPoint getGeoPointgP2() {
		return new GeoPoint((int) getGp2Latitude(), (int) getGp2Longitude());
	}
	
	public void setDefaultPoint() {
		m_gP1_Lat = 0;
		m_gP1_Lot = 0;
		m_gP2_Lat = 0;
		m_gP2_Lot = 0;
	}

	public boolean getPause() {
		return m_bPause;
	}

	public void onPause() {
		m_bPause = true;
	}

	public void onResume() {
		m_bPause = false;
	}
}
