/*
 * Wraps one Paint built once at creation: opaque colour (255, 57, 30), filled and stroked, rounded
 * joins and caps, 5 pixel width, anti-aliased. getPaint hands out that same instance until
 * onDestory clears it.
 */
package dalmelio.hudlite.Tracking;

import android.graphics.Paint;

public class CPaint {
	private Paint m_Paint = null;

	private CPaint() {
		// 그리기 페인트 생성
		InitPaint();
	}
	
	public static CPaint createPaint() {
		return new CPaint();
	}
	
	public Paint getPaint() {
		return m_Paint;
	}

	public void onDestory() {
		m_Paint = null;
	}
	
	private void InitPaint() {
		m_Paint = new Paint();
		m_Paint.setDither(true);
		m_Paint.setStyle(Paint.Style.FILL_AND_STROKE);
		m_Paint.setARGB(255, 255, 57, 30);
		m_Paint.setStrokeJoin(Paint.Join.ROUND);
		m_Paint.setStrokeCap(Paint.Cap.ROUND);
		m_Paint.setStrokeWidth(5);
		m_Paint.setAntiAlias(true);
	}
	
}
