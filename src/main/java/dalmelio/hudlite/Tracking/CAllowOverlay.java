/*
 * Draws one arrow bitmap on a map, centred on a stored coordinate and turned by a fixed angle.
 * Create copies the second latitude and longitude of a CGeoPoint and the angle, and the setters
 * can move the point later. On each draw call the point is projected to screen pixels, the arrow
 * resource is decoded and rotated into a fresh bitmap, and that bitmap is drawn and then recycled,
 * so no bitmap is kept between frames.
 */
package dalmelio.hudlite.Tracking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import dalmelio.hudlite.R;

public class CAllowOverlay extends Overlay {
	private Context m_Context = null;
	/**
	 * Set only by onPause and onResume and read back through getPause; draw does not consult it.
	 */
	private boolean m_bPause = false;
	private Paint m_Paint = null;
	private Bitmap m_BitmapAllow = null;
	
	/**
	 * Stored as doubles but truncated to int when handed to GeoPoint, which takes microdegrees, so
	 * 37123456.9 becomes 37123456.
	 */
	private double m_gP1_Lat = 0;
	private double m_gP1_Lot = 0;
	
	/**
	 * Rotation in degrees, applied to the arrow about its own centre.
	 */
	private int m_nMapAngle = 0;
	
	private CAllowOverlay(Context context, CGeoPoint geoPoint, int nMapAngle, Paint paint) {
		m_Context = context;
		 
		m_gP1_Lat = geoPoint.getLatitude_2();
		m_gP1_Lot = geoPoint.getLongitude_2();
		
		m_nMapAngle = nMapAngle;
				
		m_Paint = paint;
	}

	public void onDestory() {
		m_Paint = null;

		if(m_BitmapAllow != null) {
			m_BitmapAllow.recycle();
			m_BitmapAllow = null;
		}
	}

	public static CAllowOverlay Create(Context context, CGeoPoint geoPoint, int nMapAngle, Paint paint) {
		return new CAllowOverlay(context, geoPoint, nMapAngle, paint);
	}

	public void printLog() {
		Log.i("=DEBUG=", "===========================");
		Log.i("=DEBUG=", "======= m_gP1_Lat : "+ m_gP1_Lat);
		Log.i("=DEBUG=", "======= m_gP1_Lot : "+ m_gP1_Lot);
		Log.i("=DEBUG=", "===========================");
	}

	@Override
	public synchronized void draw(Canvas canvas, MapView mapv, boolean shadow) {
		super.draw(canvas, mapv, shadow);

		GeoPoint gP1 = new GeoPoint((int) m_gP1_Lat, (int) m_gP1_Lot);		

		Point p1 = new Point();
		
		// Map Object
		mapv.getProjection().toPixels(gP1, p1);
		
		// Bitmap Allow
		Bitmap bmpAllow = loadImage(R.drawable.arrow);
		int nAllowWidth  = bmpAllow.getWidth();
		int nAllowHeight = bmpAllow.getHeight();
		
		// Bitmap To Bitmap ( Resizeing )
		bmpAllow = Bitmap.createScaledBitmap(bmpAllow, nAllowWidth, nAllowHeight, true);		

		Bitmap subBitmap = CreateBitmap(nAllowWidth, nAllowHeight);
		Canvas subCanvas = new Canvas(subBitmap);
		// The scratch bitmap is exactly the arrow's size, so any part of the image that rotates
		// outside that square is cut off.
		subCanvas.rotate(m_nMapAngle, nAllowWidth/2, nAllowHeight/2);
		subCanvas.drawBitmap(bmpAllow, 0, 0, null);
		bmpAllow.recycle();
		
		// Subtracting half the size centres the bitmap on the point: a 40 by 40 arrow projected to
		// pixel (200, 300) is drawn from (180, 280).
		canvas.drawBitmap(subBitmap, p1.x-nAllowWidth/2, p1.y-nAllowHeight/2, null);
		subBitmap.recycle();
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
	
	public void setDefaultPoint() {
		m_gP1_Lat = 0;
		m_gP1_Lot = 0;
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
	
	
	/* Load Image In Local Resource */
	public Bitmap loadImage(int resourceIdx) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inScaled = true;

			bitmap = BitmapFactory.decodeResource(m_Context.getResources(),
					resourceIdx, options);
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	public Bitmap CreateBitmap(int CanvasWidth, int CanvasHeight) {
		Bitmap m_createBitmap = Bitmap.createBitmap(CanvasWidth, CanvasHeight, Bitmap.Config.ARGB_8888);
		
		return m_createBitmap;
	}
}
