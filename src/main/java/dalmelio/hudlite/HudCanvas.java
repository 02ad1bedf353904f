/*
 * Renders an animated road graphic: the constructor decodes three animation frames for a straight
 * road and for eight left-curve groups, and builds the right-curve groups by mirroring the left
 * ones. Callers feed state through drawRoadDirect (side and bearing), setGpsStatus (whether frames
 * advance) and reverseOntouch (vertical flip). On each onDraw the view clears a canvas-sized
 * offscreen bitmap to black, composes the chosen road frame into an 800×200 strip at y 280, and
 * copies the result to the screen, flipped vertically when the flip flag is set. endCanvas
 * recycles the decoded frames, after which onDraw returns without drawing.
 */
package dalmelio.hudlite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import dalmelio.hudlite.Define.Define;

public class HudCanvas extends View{

	private Canvas m_canvas;
	/**
	 * Static, so one offscreen bitmap is shared by every instance of this view; onDraw reallocates
	 * it only when the canvas size differs from its own.
	 */
	private static Bitmap bmpCanvas = null;
	/**
	 * Static holder of the last bitmap made by CreateBitmap; onDraw assigns that same object to
	 * bmpCanvas.
	 */
	private static Bitmap m_createBitmap = null;   

	/**
	 * Used only while setResourse mirrors the left frames, then set back to null.
	 */
	private Matrix matrix = null;
	
	private Resources res=null;

	/**
	 * Bearing from drawRoadDirect; drawRoadDriving maps it to one of eight curve groups, with 0
	 * selecting the straight road.
	 */
	private int roadDirect=0;

	private int canvasWidth = 0;
	private int canvasHeight = 0;

	/**
	 * Canvas over the offscreen bitmap, replaced at each onDraw; drawRoadDriving draws through it,
	 * so it must run after onDraw has set this.
	 */
	private Canvas subCanvas = null;
	/**
	 * Three animation frames indexed by roadDrivingCnt; each left and right array below is one
	 * curve group, the right ones being mirrored copies of the left.
	 */
	private Bitmap[] bCenterRoadBmp = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_1 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_2 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_3 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_4 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_5 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_6 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_7 = new Bitmap[3];
	private Bitmap[] bLeftRoadBmp_8 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_1 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_2 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_3 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_4 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_5 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_6 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_7 = new Bitmap[3];
	private Bitmap[] bRightRoadBmp_8 = new Bitmap[3];

	/**
	 * No color is set, so the Paint default of opaque black is what clears both canvases.
	 */
	private Paint pntBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Flip flag set by reverseOntouch and read by onDraw through checkReverse.
	 */
	private boolean reverse = false;

	/**
	 * Size of the intermediate strip the road frame is drawn into; placed at y 280, it covers rows
	 * 280 to 479 of the offscreen bitmap.
	 */
	private int nRoadWidth = 800;
	private int nRoadHeight = 200;

	/**
	 * Side of travel compared against the Define MOVING constants; drawRoadDirect only ever sets
	 * right or left.
	 */
	private int isDiveDirection = 0;

	/**
	 * Current animation frame, kept in 0..2 by wrapping to 0 on reaching 3, and shared by all
	 * three branches of drawRoadDriving.
	 */
	private int roadDrivingCnt = 0;

	/**
	 * While false the frame counter does not advance, so the road image stands still.
	 */
	private boolean gpsStatus = false;

	public HudCanvas(Context context, AttributeSet attrs)
	{
		super(context, attrs);	
		DEBUG.d("debug", "TEST::HudCanvas");
		// Kept for setResourse, which decodes every frame from these resources.
		res=context.getResources();
		setResourse();
	}
	/**
	 * Must finish before any drawing: onDraw only checks bCenterRoadBmp[0], and drawRoadDriving
	 * indexes every array without null checks.
	 */
	public void setResourse(){
		DEBUG.d("debug", "TEST::setResourse");
		matrix = new Matrix();

		bCenterRoadBmp[0] = BitmapFactory.decodeResource(res, R.drawable.road_center_01);
		bCenterRoadBmp[1] = BitmapFactory.decodeResource(res, R.drawable.road_center_02);
		bCenterRoadBmp[2] = BitmapFactory.decodeResource(res, R.drawable.road_center_03);

		bLeftRoadBmp_1[0] = BitmapFactory.decodeResource(res, R.drawable.road_left01_01);
		bLeftRoadBmp_1[1] = BitmapFactory.decodeResource(res, R.drawable.road_left01_02);
		bLeftRoadBmp_1[2] = BitmapFactory.decodeResource(res, R.drawable.road_left01_03);
		bLeftRoadBmp_2[0] = BitmapFactory.decodeResource(res, R.drawable.road_left02_01);
		bLeftRoadBmp_2[1] = BitmapFactory.decodeResource(res, R.drawable.road_left02_02);
		bLeftRoadBmp_2[2] = BitmapFactory.decodeResource(res, R.drawable.road_left02_03);
		bLeftRoadBmp_3[0] = BitmapFactory.decodeResource(res, R.drawable.road_left03_01);
		bLeftRoadBmp_3[1] = BitmapFactory.decodeResource(res, R.drawable.road_left03_02);
		bLeftRoadBmp_3[2] = BitmapFactory.decodeResource(res, R.drawable.road_left03_03);
		bLeftRoadBmp_4[0] = BitmapFactory.decodeResource(res, R.drawable.road_left04_01);
		bLeftRoadBmp_4[1] = BitmapFactory.decodeResource(res, R.drawable.road_left04_02);
		bLeftRoadBmp_4[2] = BitmapFactory.decodeResource(res, R.drawable.road_left04_03);
		bLeftRoadBmp_5[0] = BitmapFactory.decodeResource(res, R.drawable.road_left05_01);
		bLeftRoadBmp_5[1] = BitmapFactory.decodeResource(res, R.drawable.road_left05_02);
		bLeftRoadBmp_5[2] = BitmapFactory.decodeResource(res, R.drawable.road_left05_03);
		bLeftRoadBmp_6[0] = BitmapFactory.decodeResource(res, R.drawable.road_left06_01);
		bLeftRoadBmp_6[1] = BitmapFactory.decodeResource(res, R.drawable.road_left06_02);
		bLeftRoadBmp_6[2] = BitmapFactory.decodeResource(res, R.drawable.road_left06_03);
		bLeftRoadBmp_7[0] = BitmapFactory.decodeResource(res, R.drawable.road_left07_01);
		bLeftRoadBmp_7[1] = BitmapFactory.decodeResource(res, R.drawable.road_left07_02);
		bLeftRoadBmp_7[2] = BitmapFactory.decodeResource(res, R.drawable.road_left07_03);
		bLeftRoadBmp_8[0] = BitmapFactory.decodeResource(res, R.drawable.road_left08_01);
		bLeftRoadBmp_8[1] = BitmapFactory.decodeResource(res, R.drawable.road_left08_02);
		bLeftRoadBmp_8[2] = BitmapFactory.decodeResource(res, R.drawable.road_left08_03);
		// Right-hand road images are horizontal mirrors of the left-hand ones
		matrix.setScale(-1, 1);

		// Each right frame is a new bitmap made by scaling x by -1 over the whole left frame, so
		// it keeps the same width and height; filtering is off because the flip maps pixels one to
		// one.
		bRightRoadBmp_1[0] = Bitmap.createBitmap(bLeftRoadBmp_1[0], 0, 0, bLeftRoadBmp_1[0].getWidth(), bLeftRoadBmp_1[0].getHeight(), matrix, false);
		bRightRoadBmp_1[1] = Bitmap.createBitmap(bLeftRoadBmp_1[1], 0, 0, bLeftRoadBmp_1[1].getWidth(), bLeftRoadBmp_1[1].getHeight(), matrix, false);
		bRightRoadBmp_1[2] = Bitmap.createBitmap(bLeftRoadBmp_1[2], 0, 0, bLeftRoadBmp_1[2].getWidth(), bLeftRoadBmp_1[2].getHeight(), matrix, false);
		bRightRoadBmp_2[0] = Bitmap.createBitmap(bLeftRoadBmp_2[0], 0, 0, bLeftRoadBmp_2[0].getWidth(), bLeftRoadBmp_2[0].getHeight(), matrix, false);
		bRightRoadBmp_2[1] = Bitmap.createBitmap(bLeftRoadBmp_2[1], 0, 0, bLeftRoadBmp_2[1].getWidth(), bLeftRoadBmp_2[1].getHeight(), matrix, false);
		bRightRoadBmp_2[2] = Bitmap.createBitmap(bLeftRoadBmp_2[2], 0, 0, bLeftRoadBmp_2[2].getWidth(), bLeftRoadBmp_2[2].getHeight(), matrix, false);
		bRightRoadBmp_3[0] = Bitmap.createBitmap(bLeftRoadBmp_3[0], 0, 0, bLeftRoadBmp_3[0].getWidth(), bLeftRoadBmp_3[0].getHeight(), matrix, false);
		bRightRoadBmp_3[1] = Bitmap.createBitmap(bLeftRoadBmp_3[1], 0, 0, bLeftRoadBmp_3[1].getWidth(), bLeftRoadBmp_3[1].getHeight(), matrix, false);
		bRightRoadBmp_3[2] = Bitmap.createBitmap(bLeftRoadBmp_3[2], 0, 0, bLeftRoadBmp_3[2].getWidth(), bLeftRoadBmp_3[2].getHeight(), matrix, false);
		bRightRoadBmp_4[0] = Bitmap.createBitmap(bLeftRoadBmp_4[0], 0, 0, bLeftRoadBmp_4[0].getWidth(), bLeftRoadBmp_4[0].getHeight(), matrix, false);
		bRightRoadBmp_4[1] = Bitmap.createBitmap(bLeftRoadBmp_4[1], 0, 0, bLeftRoadBmp_4[1].getWidth(), bLeftRoadBmp_4[1].getHeight(), matrix, false);
		bRightRoadBmp_4[2] = Bitmap.createBitmap(bLeftRoadBmp_4[2], 0, 0, bLeftRoadBmp_4[2].getWidth(), bLeftRoadBmp_4[2].getHeight(), matrix, false);	
		bRightRoadBmp_5[0] = Bitmap.createBitmap(bLeftRoadBmp_5[0], 0, 0, bLeftRoadBmp_5[0].getWidth(), bLeftRoadBmp_5[0].getHeight(), matrix, false);
		bRightRoadBmp_5[1] = Bitmap.createBitmap(bLeftRoadBmp_5[1], 0, 0, bLeftRoadBmp_5[1].getWidth(), bLeftRoadBmp_5[1].getHeight(), matrix, false);
		bRightRoadBmp_5[2] = Bitmap.createBitmap(bLeftRoadBmp_5[2], 0, 0, bLeftRoadBmp_5[2].getWidth(), bLeftRoadBmp_5[2].getHeight(), matrix, false);	
		bRightRoadBmp_6[0] = Bitmap.createBitmap(bLeftRoadBmp_6[0], 0, 0, bLeftRoadBmp_6[0].getWidth(), bLeftRoadBmp_6[0].getHeight(), matrix, false);
		bRightRoadBmp_6[1] = Bitmap.createBitmap(bLeftRoadBmp_6[1], 0, 0, bLeftRoadBmp_6[1].getWidth(), bLeftRoadBmp_6[1].getHeight(), matrix, false);
		bRightRoadBmp_6[2] = Bitmap.createBitmap(bLeftRoadBmp_6[2], 0, 0, bLeftRoadBmp_6[2].getWidth(), bLeftRoadBmp_6[2].getHeight(), matrix, false);
		bRightRoadBmp_7[0] = Bitmap.createBitmap(bLeftRoadBmp_7[0], 0, 0, bLeftRoadBmp_7[0].getWidth(), bLeftRoadBmp_7[0].getHeight(), matrix, false);
		bRightRoadBmp_7[1] = Bitmap.createBitmap(bLeftRoadBmp_7[1], 0, 0, bLeftRoadBmp_7[1].getWidth(), bLeftRoadBmp_7[1].getHeight(), matrix, false);
		bRightRoadBmp_7[2] = Bitmap.createBitmap(bLeftRoadBmp_7[2], 0, 0, bLeftRoadBmp_7[2].getWidth(), bLeftRoadBmp_7[2].getHeight(), matrix, false);
		bRightRoadBmp_8[0] = Bitmap.createBitmap(bLeftRoadBmp_8[0], 0, 0, bLeftRoadBmp_8[0].getWidth(), bLeftRoadBmp_8[0].getHeight(), matrix, false);
		bRightRoadBmp_8[1] = Bitmap.createBitmap(bLeftRoadBmp_8[1], 0, 0, bLeftRoadBmp_8[1].getWidth(), bLeftRoadBmp_8[1].getHeight(), matrix, false);
		bRightRoadBmp_8[2] = Bitmap.createBitmap(bLeftRoadBmp_8[2], 0, 0, bLeftRoadBmp_8[2].getWidth(), bLeftRoadBmp_8[2].getHeight(), matrix, false);

		// onDraw builds its own Matrix, so this one is not kept after loading.
		matrix = null;
	}
	/**
	 * Only records state and redraws nothing, so the new bearing appears at the next onDraw; true
	 * selects the right-hand frames, false the left-hand ones.
	 */
	public void drawRoadDirect(int bearing , boolean direction){
		if(direction){
			isDiveDirection = Define.MOVING_RIGHT;
		}else{
			isDiveDirection = Define.MOVING_LEFT;
		}
		roadDirect = bearing;
	}
	/**
	 * Returns a new bitmap of the whole source transformed by the given matrix with filtering on;
	 * the source bitmap is not modified.
	 */
	public Bitmap reSizedBitmap(Bitmap bitmap , Matrix inversion){
		Bitmap resizedBitmap;
		resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), inversion,true);
		return resizedBitmap;
	}
	/**
	 * Forces the caller's Paint to full opacity before drawing, and that alpha stays on the Paint
	 * after return.
	 */
	public void drawSpeedBitmap(Canvas canvas , Bitmap speedBmp ,int speedIndex ,int drawX , int drawY , Paint paint){
		paint.setAlpha(255);
		canvas.drawBitmap(speedBmp, drawX, drawY, paint);
	}
	/**
	 * Draws at the given offset with the caller's Paint as it is, leaving its alpha untouched.
	 */
	public void drawCompassBitmap(Canvas canvas ,Bitmap speedBmp , int drawX , int drawY , Paint paint){
		canvas.drawBitmap(speedBmp, drawX, drawY, paint);
	}

	/**
	 * Stores the flip flag that onDraw reads on its next pass and returns it unchanged.
	 */
	public boolean reverseOntouch(boolean isReverse) {
		reverse = isReverse;
		return reverse;
	}

	private boolean checkReverse() {
		return reverse;
	}

	/**
	 * Allocates a 32-bit ARGB bitmap of the given size, keeps it in the static field and returns
	 * it; a width or height of 0 makes Bitmap.createBitmap throw.
	 */
	public Bitmap CreateBitmap(int CanvasWidth, int CanvasHeight) 
	{ 
		m_createBitmap = Bitmap.createBitmap(CanvasWidth, CanvasHeight, Bitmap.Config.ARGB_8888); 
		return m_createBitmap; 
	} 

	/**
	 * Wraps the given bitmap, so the frame is drawn into the offscreen bitmap that is shown.
	 */
	public Canvas SetBitmapAfterCreatedCanvas(Bitmap createdBitmap) 
	{ 
		m_canvas = new Canvas(createdBitmap); 
		return m_canvas; 
	} 

	/**
	 * Scales only when both dimensions differ from the standard resolution in Define; if just one
	 * differs, or both match, the same bitmap object comes back. For example, a size that matches
	 * the standard width but not its height is returned unscaled.
	 */
	public Bitmap resizeBitmap(Bitmap bitmapImage, int deviceResolutionWidth,
			int deviceResolutionHeight) {
		Bitmap resizedBitmapImage;

		int dstBitmapWidth	 = Define.STD_RESOLUTION_WIDTH;
		int dstBitmapHeight  = Define.STD_RESOLUTION_HEIGHT;
		int curDeviceWidth	 = Define.STD_RESOLUTION_WIDTH;
		int curDeviceHeight  = Define.STD_RESOLUTION_HEIGHT;

		if(deviceResolutionWidth != dstBitmapWidth && deviceResolutionHeight != dstBitmapHeight) {
			curDeviceWidth = deviceResolutionWidth;
			curDeviceHeight= deviceResolutionHeight;

			resizedBitmapImage = Bitmap.createScaledBitmap(bitmapImage, curDeviceWidth, curDeviceHeight, true);
		}
		else
		{
			resizedBitmapImage = bitmapImage;
		}

		return resizedBitmapImage;
	}

	/**
	 * Composes the current road frame into a fresh transparent 800×200 strip, allocated on every
	 * call, then copies that strip into the offscreen canvas at (0, 280).
	 */
	public void drawRoadDriving()
	{
		Bitmap roadFullBmp = Bitmap.createBitmap(nRoadWidth, nRoadHeight, Bitmap.Config.ARGB_8888);
		Canvas roadCanvas = new Canvas(roadFullBmp);		

		// The straight branch draws the current frame and then advances the counter; the curve
		// branches advance first and then draw, so they show the following frame.
		if(isDiveDirection == Define.MOVING_STRIGHT )
		{
			roadCanvas.drawBitmap(bCenterRoadBmp[roadDrivingCnt], 0, 0, null);			
			if(gpsStatus){
				roadDrivingCnt++;
				if(roadDrivingCnt == 3){
					roadDrivingCnt = 0;
				}
			}	
		}
		else if(isDiveDirection == Define.MOVING_RIGHT)
		{
			if(gpsStatus){
				roadDrivingCnt++;
				if(roadDrivingCnt == 3){
					roadDrivingCnt = 0;
				}
			}

			// Bearings map to groups by range: 1-5 group 1, 6-11 group 2, 12-17 group 3, 18-23
			// group 4, 24-30 group 5, 31-36 group 6, 37-42 group 7, and 43 or more group 8. Shared
			// bounds such as 30 and 42 fall to the earlier group because the first matching branch
			// wins, so bearing 30 selects group 5. A negative bearing matches no branch and leaves
			// the strip transparent.
			if(roadDirect == 0){
				roadCanvas.drawBitmap(bCenterRoadBmp[roadDrivingCnt], 0, 0, null);
			}
			else if(1 <= roadDirect && roadDirect < 6){
				roadCanvas.drawBitmap(bRightRoadBmp_1[roadDrivingCnt], 0, 0, null);
			}
			else if(6 <= roadDirect && roadDirect < 12){
				roadCanvas.drawBitmap(bRightRoadBmp_2[roadDrivingCnt], 0, 0, null);
			}
			else if(12 <= roadDirect && roadDirect < 18){
				roadCanvas.drawBitmap(bRightRoadBmp_3[roadDrivingCnt], 0, 0, null);
			}
			else if(18 <= roadDirect && roadDirect < 24){
				roadCanvas.drawBitmap(bRightRoadBmp_4[roadDrivingCnt], 0, 0, null);
			}
			else if(24 <= roadDirect && roadDirect <= 30){
				roadCanvas.drawBitmap(bRightRoadBmp_5[roadDrivingCnt], 0, 0, null);
			}
			else if(30 <= roadDirect && roadDirect <= 36){
				roadCanvas.drawBitmap(bRightRoadBmp_6[roadDrivingCnt], 0, 0, null);
			}
			else if(36 <= roadDirect && roadDirect <= 42){
				roadCanvas.drawBitmap(bRightRoadBmp_7[roadDrivingCnt], 0, 0, null);
			}
			else if(42 <= roadDirect && roadDirect <= 45){
				roadCanvas.drawBitmap(bRightRoadBmp_8[roadDrivingCnt], 0, 0, null);
			}
			else if(roadDirect > 45){
				roadCanvas.drawBitmap(bRightRoadBmp_8[roadDrivingCnt], 0, 0, null);
			}
		}
		else if(isDiveDirection == Define.MOVING_LEFT)
		{
			if(gpsStatus){
				roadDrivingCnt++;
				if(roadDrivingCnt == 3){
					roadDrivingCnt = 0;
				}
			}
			// Same range mapping as the right-hand branch, drawing the left-hand frames instead.
			if(roadDirect == 0){
				roadCanvas.drawBitmap(bCenterRoadBmp[roadDrivingCnt], 0, 0, null);
			}
			else if(1 <= roadDirect && roadDirect < 6){
				roadCanvas.drawBitmap(bLeftRoadBmp_1[roadDrivingCnt], 0, 0, null);
			}
			else if(6 <= roadDirect && roadDirect < 12){
				roadCanvas.drawBitmap(bLeftRoadBmp_2[roadDrivingCnt], 0, 0, null);
			}
			else if(12 <= roadDirect && roadDirect < 18){
				roadCanvas.drawBitmap(bLeftRoadBmp_3[roadDrivingCnt], 0, 0, null);
			}
			else if(18 <= roadDirect && roadDirect < 24){
				roadCanvas.drawBitmap(bLeftRoadBmp_4[roadDrivingCnt], 0, 0, null);
			}
			else if(24 <= roadDirect && roadDirect <= 30){
				roadCanvas.drawBitmap(bLeftRoadBmp_5[roadDrivingCnt], 0, 0, null);
			}
			else if(30 <= roadDirect && roadDirect <= 36){
				roadCanvas.drawBitmap(bLeftRoadBmp_6[roadDrivingCnt], 0, 0, null);
			}
			else if(36 <= roadDirect && roadDirect <= 42){
				roadCanvas.drawBitmap(bLeftRoadBmp_7[roadDrivingCnt], 0, 0, null);
			}
			else if(42 <= roadDirect && roadDirect <= 45){
				roadCanvas.drawBitmap(bLeftRoadBmp_8[roadDrivingCnt], 0, 0, null);
			}
			else if(roadDirect > 45){
				roadCanvas.drawBitmap(bLeftRoadBmp_8[roadDrivingCnt], 0, 0, null);
			}
		}
		// When isDiveDirection matches none of the three constants, the strip copied here is empty
		// and transparent.
		subCanvas.drawBitmap(roadFullBmp, 0, 280, null);
	}

	public void setGpsStatus(boolean isGpsStatus){
		gpsStatus = isGpsStatus;
	}

	/**
	 * Recycles and clears every frame array; the elements are dereferenced without checks, so this
	 * relies on setResourse having filled them. Clearing bCenterRoadBmp[0] is what makes onDraw
	 * return early afterwards.
	 */
	public void endCanvas() {
		bCenterRoadBmp[0].recycle();
		bCenterRoadBmp[1].recycle();
		bCenterRoadBmp[2].recycle();
		bCenterRoadBmp[0] = null;
		bCenterRoadBmp[1] = null;
		bCenterRoadBmp[2] = null;
		bLeftRoadBmp_1[0].recycle();
		bLeftRoadBmp_1[0] = null;
		bLeftRoadBmp_1[1].recycle();
		bLeftRoadBmp_1[1] = null;
		bLeftRoadBmp_1[2].recycle();
		bLeftRoadBmp_1[2] = null;
		
		bLeftRoadBmp_2[0].recycle();
		bLeftRoadBmp_2[1].recycle();
		bLeftRoadBmp_2[2].recycle();
		bLeftRoadBmp_2[0] = null;
		bLeftRoadBmp_2[1] = null;
		bLeftRoadBmp_2[2] = null;
		
		bLeftRoadBmp_3[0].recycle();
		bLeftRoadBmp_3[1].recycle();
		bLeftRoadBmp_3[2].recycle();
		bLeftRoadBmp_3[0] = null;
		bLeftRoadBmp_3[1] = null;
		bLeftRoadBmp_3[2] = null;
		
		bLeftRoadBmp_4[0].recycle();
		bLeftRoadBmp_4[1].recycle();
		bLeftRoadBmp_4[2].recycle();
		bLeftRoadBmp_4[0] = null;
		bLeftRoadBmp_4[1] = null;
		bLeftRoadBmp_4[2] = null;
		
		bLeftRoadBmp_5[0].recycle();
		bLeftRoadBmp_5[1].recycle();
		bLeftRoadBmp_5[2].recycle();
		bLeftRoadBmp_5[0] = null;
		bLeftRoadBmp_5[1] = null;
		bLeftRoadBmp_5[2] = null;
		
		bLeftRoadBmp_6[0].recycle();
		bLeftRoadBmp_6[1].recycle();
		bLeftRoadBmp_6[2].recycle();
		bLeftRoadBmp_6[0] = null;
		bLeftRoadBmp_6[1] = null;
		bLeftRoadBmp_6[2] = null;
		
		bLeftRoadBmp_7[0].recycle();
		bLeftRoadBmp_7[1].recycle();
		bLeftRoadBmp_7[2].recycle();
		bLeftRoadBmp_7[0] = null;
		bLeftRoadBmp_7[1] = null;
		bLeftRoadBmp_7[2] = null;
		
		bLeftRoadBmp_8[0].recycle();
		bLeftRoadBmp_8[1].recycle();
		bLeftRoadBmp_8[2].recycle();
		bLeftRoadBmp_8[0] = null;
		bLeftRoadBmp_8[1] = null;
		bLeftRoadBmp_8[2] = null;
		bRightRoadBmp_1[0].recycle();
		bRightRoadBmp_1[1].recycle();
		bRightRoadBmp_1[2].recycle();
		bRightRoadBmp_1[0] = null;
		bRightRoadBmp_1[1] = null;
		bRightRoadBmp_1[2] = null;
		
		bRightRoadBmp_2[0].recycle();
		bRightRoadBmp_2[1].recycle();
		bRightRoadBmp_2[2].recycle();
		bRightRoadBmp_2[0] = null;
		bRightRoadBmp_2[1] = null;
		bRightRoadBmp_2[2] = null;
		
		bRightRoadBmp_3[0].recycle();
		bRightRoadBmp_3[1].recycle();
		bRightRoadBmp_3[2].recycle();
		bRightRoadBmp_3[0] = null;
		bRightRoadBmp_3[1] = null;
		bRightRoadBmp_3[2] = null;
		
		bRightRoadBmp_4[0].recycle();
		bRightRoadBmp_4[1].recycle();
		bRightRoadBmp_4[2].recycle();
		bRightRoadBmp_4[0] = null;
		bRightRoadBmp_4[1] = null;
		bRightRoadBmp_4[2] = null;
		
		bRightRoadBmp_5[0].recycle();
		bRightRoadBmp_5[1].recycle();
		bRightRoadBmp_5[2].recycle();
		bRightRoadBmp_5[0] = null;
		bRightRoadBmp_5[1] = null;
		bRightRoadBmp_5[2] = null;
		
		bRightRoadBmp_6[0].recycle();
		bRightRoadBmp_6[1].recycle();
		bRightRoadBmp_6[2].recycle();
		bRightRoadBmp_6[0] = null;
		bRightRoadBmp_6[1] = null;
		bRightRoadBmp_6[2] = null;
		
		bRightRoadBmp_7[0].recycle();
		bRightRoadBmp_7[1].recycle();
		bRightRoadBmp_7[2].recycle();
		bRightRoadBmp_7[0] = null;
		bRightRoadBmp_7[1] = null;
		bRightRoadBmp_7[2] = null;
		
		bRightRoadBmp_8[0].recycle();
		bRightRoadBmp_8[1].recycle();
		bRightRoadBmp_8[2].recycle();
		bRightRoadBmp_8[0] = null;
		bRightRoadBmp_8[1] = null;
		bRightRoadBmp_8[2] = null;

	}


	@Override
	protected void onDraw(Canvas canvas) {
		DEBUG.d("debug", "TEST::onDraw");
		// Stops drawing once endCanvas has released the frames.
		if(bCenterRoadBmp[0] == null) {
			return;
		}
		// Balanced by the restore at the end of this method.
		canvas.save();


		Matrix inversion = new Matrix();

		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();
		// The offscreen bitmap takes the size of the canvas and is reused until that size changes.
		if(bmpCanvas == null || bmpCanvas.getWidth() != canvasWidth || bmpCanvas.getHeight() != canvasHeight){
			bmpCanvas=CreateBitmap(canvasWidth, canvasHeight);
		}
		// Rebuilt every frame around the offscreen bitmap.
		subCanvas = SetBitmapAfterCreatedCanvas(bmpCanvas);	
		// Both the screen canvas and the reused offscreen bitmap are cleared to black, so nothing
		// from the previous frame remains under the new road strip.
		canvas.drawRect(0, 0, canvasWidth, canvasHeight, pntBlack);
		subCanvas.drawRect(0, 0, canvasWidth, canvasHeight, pntBlack);
		
		// Runs only after subCanvas has been rebuilt above, because it draws the strip through
		// subCanvas.
		this.drawRoadDriving();
		
		// Either branch of resizeBitmap yields a bitmap of the canvas size here, so the size check
		// above still matches on the next frame.
		bmpCanvas=resizeBitmap(bmpCanvas, canvasWidth, canvasHeight);
		if(this.checkReverse()) {
			DEBUG.d("debug", "checkReverse true");
			// Mirrors top to bottom; Bitmap.createBitmap moves the transformed bounds back to the
			// origin, so the flipped copy, made anew each frame, is drawn at 0,0.
			inversion.setScale(1.0f, -1.0f);
			Bitmap reverseBmp = Bitmap.createBitmap(bmpCanvas, 0, 0, canvasWidth, canvasHeight, inversion, false);
			canvas.drawBitmap(reverseBmp, 0, 0, null);
		}
		else {
			canvas.drawBitmap(bmpCanvas, 0, 0, null);
		}
		// Undoes the save taken at the start of the method.
		canvas.restore();
		super.onDraw(canvas);
	}

}
