/*
 * Runs a driving head-up display: an intro video plays once per process, then a flipper shows
 * either the drive page (clock, GPS icon, speed digits, compass strip, road curve on HudCanvas,
 * optional map) or the music player page, each in an original or a reverse layout picked by
 * isReverse. onCreate starts three loops that poll the shared application state about every 500
 * ms, 2 s and 1 s and post Define codes to m_Handle, which applies them on the main thread. The
 * 500 ms loop keeps a five-sample bearing window and the whereMove turn state that set the road
 * curve. finishApp and onDestroy clear the loop flags to stop the threads.
 */
package dalmelio.hudlite;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.io.IOException;
import java.util.ArrayList;

import dalmelio.hudlite.Adapter.MusicListAdapter;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.GpsManager.GpsService;
import dalmelio.hudlite.List.MusicList;
import dalmelio.hudlite.ShareApp.ShareApplication;
import dalmelio.hudlite.Tracking.CAllowOverlay;
import dalmelio.hudlite.Tracking.CDefaultOverlay;
import dalmelio.hudlite.Tracking.CGeoPoint;
import dalmelio.hudlite.Tracking.CPaint;
import dalmelio.hudlite.UIManager.Reverse.UIEventIconReverse;
import dalmelio.hudlite.UIManager.Reverse.UIGpsReverse;
import dalmelio.hudlite.UIManager.Reverse.UISimplePlayerReverse;
import dalmelio.hudlite.UIManager.Reverse.UISpeedReverse;
import dalmelio.hudlite.UIManager.Reverse.UITimeReverse;
import dalmelio.hudlite.UIManager.UICompass;
import dalmelio.hudlite.UIManager.UIEventIcon;
import dalmelio.hudlite.UIManager.UIGps;
import dalmelio.hudlite.UIManager.UIMusicPlayer;
import dalmelio.hudlite.UIManager.UIPopup;
import dalmelio.hudlite.UIManager.UIPopupListener;
import dalmelio.hudlite.UIManager.UIProgressWheel;
import dalmelio.hudlite.UIManager.UISimplePlayer;
import dalmelio.hudlite.UIManager.UISpeed;
import dalmelio.hudlite.UIManager.UITime;

/**
 * Acts as its own exit-popup listener and as the MediaPlayer and SurfaceHolder callback for the
 * intro video on surfaceView; MapActivity supplies the MapView used for the tracking page.
 */
public class MainAct extends MapActivity implements UIPopupListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
	/**
	 * One Intent object is reused by every launching listener: setClassName retargets it each
	 * time, while extras put on it, such as the Bluetooth value, stay on it for later launches.
	 */
	Intent intent = new Intent(Intent.ACTION_MAIN);
	/**
	 * Application object read by all three loops and the listeners for GPS, battery, music list
	 * and media state; the UI helper classes get the same reference.
	 */
	private ShareApplication		share = null;
	private UIMusicPlayer 			playerUI = null;
	/**
	 * Compass logic shared by c_Thread, which asks it for a first placement and then for
	 * directions, and m_Handle, which reads the flipper child index it reports.
	 */
	private UICompass				uiCompass = null;
	private HudCanvas 				canvas = null;
	private AudioManager 			m_AudioPlayer = null;
	private UITime					uiTime = null;
	private UITimeReverse 			uiTimeReverse = null;
	private UIGps					uiGps = null;
	private UIGpsReverse 			uiGpsReverse = null;
	private UIEventIcon				uiEventIcon = null;
	private UIEventIconReverse		uiEventIconReverse = null;
	private UISpeed					uiSpeed = null;
	private UISpeedReverse 			uiSpeedReverse = null;
	private UISimplePlayer 			uiSimPlayer = null;
	private UISimplePlayerReverse 	uiSimPlayerReverse = null;
	
	/**
	 * Context handed to UIProgressWheel.show from the map button listener.
	 */
	private Context                 m_Context = this;
	/* Music List */
	private RelativeLayout 			RelativeLayoutListView = null;
	private ListView                m_ListView = null;
	private ArrayList<MusicList>    m_ListItem = null;
	private MusicListAdapter        m_ListAdapter = null;
	private ImageView   backPlayer = null;
	/* 재생 버튼 */
	private ImageView   selectedPlay = null;
	private ViewFlipper selectedPlayFlipper = null;
	private ImageView   allPlay = null;
	private ViewFlipper allPlayFlipper = null;
	/* Gps Service Intent */
	private Intent                  m_GpsService = null;
	/* Thread Handle */
	private Handler 				m_Handle = null;
	private Thread  				s_Thread = null;
	/**
	 * Each loop flag is tested at the top of its thread's while loop; clearing it in finishApp,
	 * onDestroy or the thread's own catch lets that loop end after its current sleep.
	 */
	private boolean s_bThreadStatus = false;
	private Thread  				m_Thread = null;
	private boolean m_bThreadStatus = false;
	private Thread 					c_Thread = null;
	private boolean 				c_bThreadStatus = false;
	/* GestureDetector Layout */
	private GestureDetector 		mGestureDetector = null;
	/* Main Layout */
	private ViewFlipper 			RelativeLayoutFlipper = null;
	private RelativeLayout 			RelativeLayoutDrive = null;
	private RelativeLayout 			RelativeLayoutPlayer = null;
	/* Flipper Layout */
	private ViewFlipper				RelativeLayoutSimpleFlipper = null;
	private RelativeLayout 			RelativeLayoutOriginal = null;
	private RelativeLayout 			RelativeLayoutReverse = null;
	/* Simple Player */
	private ImageView               leftSkip = null;
	private ImageView               rightSkip = null;
	private TextView				musicNum = null;
	private TextView				musicTitle = null;
	private TextView				musicSinger = null;
	private ImageView				stoptImg = null;
	private ImageView               playtImg = null;
	private ImageView               nextImg = null;
	private ImageView               preImg = null;
	private ImageView               ranStartImg = null;
	private ImageView               ranEndImg = null;
	private ImageView               allReapeatImg = null;
	private ImageView               allOneImg = null;
	private ImageView               oneReapeatImg = null;
	private ImageView               speakerImg = null;
	private ImageView               volumeImg = null;
	private SeekBar                 seekBar = null;
	private TextView                fullTime = null;
	private TextView                currentTime = null;
	private ViewFlipper             leftSkipFlipper = null;
	private ViewFlipper             rightSkipFlipper = null;
	private ViewFlipper             playFlipper = null;
	private ViewFlipper             nextFlipper = null;
	private ViewFlipper             preFlipper = null;
	private ViewFlipper             ranFlipper = null;
	private ViewFlipper             reapeatFlipper = null;
	/*Full Number */
	private ImageView               fullSpeedFirstImg = null;
	private ImageView               fullSecondImg = null;
	private ImageView               fullTirdImg = null;
	/* Album Img */
	private ImageView            	albumImgCenter = null;
	private ImageView            	albumImgNext = null;
	private ImageView            	albumImgPre = null;
	/* Main List Img */
	private ImageView            	musicListImg = null;
	private ImageView            	blueToothImg = null;
	private ImageView            	eventImg = null;
	private ViewFlipper  			musicListFlipper = null;
	private ViewFlipper  			blueToothFlipper = null;
	private ViewFlipper  			eventFlipper = null;
	private int						bluetoothClickCnt = 2;
	/* Music Player Img */
	private ImageView          		mainBackImg = null;
	private ImageView               preMusic = null;
	private ImageView               playMusic = null;
	private ImageView               stopMusic = null;
	private ImageView               nextMusic = null;
	private ViewFlipper             preMusicFlipper = null;
	private ViewFlipper             playMusicFlipper = null;
	private ViewFlipper             nextMusicFlipper = null;
	/* Time Img */
	private ImageView				amPmImgView = null;
	private ImageView				hourFirstImgView = null;
	private ImageView				hourSecondImgView = null;
	private ImageView				colonyImgView = null;
	private ImageView				minuteFirstImgView = null;
	private ImageView				minuteSecondImgView = null;
	/* Map Btn */
	private ViewFlipper             mapBtnFlipper = null;
	private ImageView				mapBtnImg = null;
	/* Gps Img Speed */
	private ImageView				gpsImgView = null;
	private ViewFlipper             gpsFlipper = null;
	private ImageView				eventIconImgView = null;
	private ViewFlipper             eventIconFlipper = null;
	private ImageView				speedFirstImgView = null;
	private ImageView				speedSecondImgView = null;
	private ImageView				speedTirdImgView = null;
	private ImageView				speedFirstImgViewOnMap = null;
	private ImageView				speedSecondImgViewOnMap = null;
	private ImageView				speedTirdImgViewOnMap = null;
	/* Compass */
	private ImageView				imvCompassDecoOnMap = null;
	private Bitmap 					compassDecoImgOnMap = null;
	private ImageView				leftCompassOnMap = null;
	private ImageView				leftHideCompassOnMap = null;
	private ImageView				centerCompassOnMap = null;
	private ImageView				rightCompassOnMap = null;
	private ImageView				rightHideCompassOnMap = null;
	private ViewFlipper 			leftFlipperOnMap = null;
	private ViewFlipper 			leftHideFlipperOnMap = null;
	private ViewFlipper 			centerFlipperOnMap = null;
	private ViewFlipper 			rightFlipperOnMap = null;
	private ViewFlipper 			rightHideFlipperOnMap = null;
	/* Return Drive */
	private ImageView            	returnDrive = null;
	private ViewFlipper            	returnDriveFlipper = null;
	/* Music Player(Reverse) Img */
	private ImageView          		reverse_mainBackImg = null;
	private ImageView               reverse_preMusic = null;
	private ImageView               reverse_playMusic = null;
	private ImageView               reverse_stopMusic = null;
	private ImageView               reverse_nextMusic = null;
	private ViewFlipper             reverse_preMusicFlipper = null;
	private ViewFlipper             reverse_playMusicFlipper = null;
	private ViewFlipper             reverse_nextMusicFlipper = null;
	/* Time Img(Reverse) */
	private ImageView				reverse_amPmImgView = null;
	private ImageView               reverse_hourFirstImgView = null;
	private ImageView				reverse_hourSecondImgView = null;
	private ImageView				reverse_colonyImgView = null;
	private ImageView				reverse_minuteFirstImgView = null;
	private ImageView				reverse_minuteSecondImgView = null;
	/* Gps Img(Reverse) */
	private ImageView				reverse_gpsImgView = null;
	private ViewFlipper             reverse_gpsFlipper = null;
	// buy icon
	private ViewFlipper             reverse_icon_buy = null;
	private ImageView				icon_buy = null;
	/* Speed(Reverse) */
	private ImageView				reverse_speedFirstImgView = null;
	private ImageView				reverse_speedSecondImgView = null;
	private ImageView				reverse_speedTirdImgView = null;
	/* Music Thread */
	private Thread  				p_Thread = null;
	private boolean					p_bThreadStatus = false;
	private Thread  				t_Thread = null;
	private boolean					t_bThreadStatus = false;
	/**
	 * False for the original layout, true for the reverse one; the loops and m_Handle pick between
	 * the UITime, UIGps, UISpeed, UIEventIcon, simple player and compass view sets from it, and a
	 * plain tap on the canvas toggles it.
	 */
	private boolean 				isReverse = false;
	// GPS
	private int						iGpsIconAniIndex = 1;
	private boolean 				statusGPS = false;
	private double[] 				gpsList = new double[5];
	private int						nCnt = 0;
	/**
	 * Colon animation index passed to setTimeData; it cycles 0, 1, 2 and only advances while the
	 * map is hidden.
	 */
	private int						timeColonIndex = 0;
	private LocationManager 		m_LocationManager = null;
	/**
	 * Set only when onCreate found the GPS provider off and sent the turn-on broadcast, so
	 * finishApp sends the turn-off broadcast only in that case.
	 */
	private boolean 				m_bGpsTurnOn = false;
	// Popup
	private UIPopup 				m_Popup = null;
	private Handler 				m_PopupHandler = null;
	/**
	 * Style of the last popup opened by onPopupStatus; onPopupClick decides what a button press
	 * means from this value rather than from its own style argument.
	 */
	private int						m_nPopupType = 0;
	//컴퍼스(실제값)
	private int						plusCnt = 0;
	/**
	 * Becomes true after good-fix ticks fill the bearing window and checkStraightSpec finds its
	 * four oldest samples equal; firstBearing is taken at that moment and the turn logic in
	 * m_Thread runs only afterwards.
	 */
	private boolean					isStartComplete = false;
	/**
	 * While false, c_Thread asks UICompass for an initial placement instead of step moves; the
	 * map, return and reverse switches reset it and post COMPASS_FIRST, whose handler sets it true
	 * again.
	 */
	private boolean					isCompassStartComplete = false;
	/**
	 * Turn state for the road curve: straight, turning right, turning left, or easing back from a
	 * right or left turn to straight; only m_Thread changes it.
	 */
	private int						whereMove = 0;
	/**
	 * Drift from firstBearing folded to the short way round, so it ranges 0 to 180. Example:
	 * firstBearing 350 and current 10 give an absolute difference of 340, folded to 20.
	 */
	private int 					moveBearing = 0;
	/**
	 * Angle last drawn during a turn; the END states start from it, capped at 45, and count it
	 * down by 6 per tick to unwind the curve.
	 */
	private int						lastMoveBearing = 0;
	private int 					compassBearing = 0;
	private int 					compass = Define.COMPASS_STRAIGHT;
	private boolean					isRight = true;
	private int						firstBearing = 0;
	/**
	 * Bearing window: indexes 0 to 4 hold the last five samples, oldest first; index 5 is never
	 * written or read.
	 */
	private int[] 					checkStraight = new int[6];
	/**
	 * Good-fix ticks counted during start-up; it stops at 4, and every check that needs a full
	 * window tests for 4.
	 */
	private int						checkCnt = 0;
	private int 					currentBearing = 0;
	/* 컴파스 Auto  */
	private int 					rightDrawCnt = 0;
	/**
	 * rightDrawCnt and leftDrawCnt are the curve angles to draw next in a right or left turn; each
	 * grows by 6 per tick and is reset to 0 when its turn ends.
	 */
	private int 					leftDrawCnt = 0;
	/**
	 * Latched true once the drift exceeds 5 degrees in the straight state; cleared only when a
	 * left or right turn is entered.
	 */
	private boolean 				changeDirect = false;
	/**
	 * Compass slide animations; null until compassAniListener or compassReverseAniListener first
	 * runs, and replaced with new objects on every compass message, so the layout switches test
	 * them for null before restarting the compass.
	 */
	private Animation 				slideLeftIn = null;
	private Animation 				slideRightIn = null;
	private Animation 				slideLeftReverseIn = null;
	private Animation 				slideRightReverseIn = null;
	private ImageView				imvCompassDeco = null;
	private ImageView				imvReverseCompassDeco = null;
	private Bitmap 					compassDecoImg = null;
	private Bitmap 					reverseCompassDecoImg = null;
	private ImageView				leftCompass = null;
	private ImageView				leftHideCompass = null;
	private ImageView				centerCompass = null;
	private ImageView				rightCompass = null;
	private ImageView				rightHideCompass = null;
	private ViewFlipper 			leftFlipper = null;
	private ViewFlipper 			leftHideFlipper = null;
	private ViewFlipper 			centerFlipper = null;
	private ViewFlipper 			rightFlipper = null;
	private ViewFlipper 			rightHideFlipper = null;
	private ImageView				reverse_leftCompass = null;
	private ImageView				reverse_leftHideCompass = null;
	private ImageView				reverse_centerCompass = null;
	private ImageView				reverse_rightCompass = null;
	private ImageView				reverse_rightHideCompass = null;
	private ViewFlipper 			reverse_leftFlipper = null;
	private ViewFlipper 			reverse_leftHideFlipper = null;
	private ViewFlipper 			reverse_centerFlipper = null;
	private ViewFlipper 			reverse_rightFlipper = null;
	private ViewFlipper 			reverse_rightHideFlipper = null;
	private BluetoothAdapter blueAdapt = null;
	private boolean					isCompassMove = false;
	/**
	 * Slide steps still to run; c_Thread sets it from UICompass, and each animation end decrements
	 * it and posts another step until it reaches 0.
	 */
	private int 					compassCnt = 0;
	// UI Touch이벤트
	private int						isMoveTouch = 0;
	/**
	 * Start Y of a one-finger press and the latest move Y; their difference sets isMoveTouch to 0
	 * for no motion or 1 and 2 for opposite directions, with the mapping swapped when the simple
	 * flipper is not on its first page, so on the reverse page an upward drag counts where a
	 * downward one does on the original.
	 */
	private float 					startMoveTouchY = 0;
	private float 					moveTouchY = 0;
	// Music Player show system
	private int						playerShowingCnt = 0;
	// Progress Wheel
	private UIProgressWheel m_ProgressWheel = null;
	//로딩시 Splash video
	private MediaPlayer 			mediaPlayer = null;
	private SurfaceView 			surfaceView = null;
	private SurfaceHolder 			holder = null;
	/**
	 * Static, so it survives activity recreation within the process: the intro surface is wired
	 * only while it is false, and it stays true until the exit popup is confirmed.
	 */
	private static boolean 			isShowBanner = false;
	// 현재 미디어 볼륨값
	private int						firstMediaVolume = 0;
	// Phone Manager
	private DevicePhoneStateListener phoneListener = null;
	// Map에 보여지는 지도
	private MapView					map = null;
	private MapController			mapControl = null;
	// GeoPoint Tracking Data를 위한 Class
	private CPaint 					m_Paint = CPaint.createPaint();
	private CGeoPoint 				m_GeoPoint = new CGeoPoint();
	private CDefaultOverlay			m_COverlay = null;
	// 현재값 및 발생한값에 부여하기 위한 변수들
	private double 					geoLat = 0.0;
	/**
	 * geoLat and geoLng hold the last position in millionths of a degree, for example 37.5 becomes
	 * 37500000.0; they change only while speed is not 0, so a stopped car keeps feeding the same
	 * point.
	 */
	private double 					geoLng = 0.0;
	/**
	 * DRAW_TRACKING messages seen since the map button showed the progress wheel; the wheel closes
	 * on the tenth, about 10 s, since p_Thread posts one per second while the map is visible.
	 */
	private int						progressWheelOnMapCnt = 0;
	// Music UI Touch가 일어낫을경우
	private View.OnTouchListener musicListImgClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				musicListFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				musicListFlipper.setDisplayedChild(0);
				RelativeLayoutListView.setVisibility(View.VISIBLE);
				RelativeLayoutFlipper.setVisibility(View.GONE);
			}
			return true;
		}
	};
	private View.OnTouchListener blueToothImgClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				blueToothFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				blueToothFlipper.setDisplayedChild(0);
				intent.setClassName("dalmelio.hudlite", "dalmelio.hudlite.BlueToothAct");
				// BlueToothAct is started with the extra Bluetooth set to 2; no result is
				// requested.
				intent.putExtra("Bluetooth" , 2);
				startActivity(intent);
			}
			return true;
		}
	};
	private View.OnTouchListener eventImgClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				eventFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				eventFlipper.setDisplayedChild(0);
				intent.setClassName("dalmelio.hudlite", "dalmelio.hudlite.EventAct");
				// The result comes back to onActivityResult under EVENT_ACTIVITY_END.
				startActivityForResult(intent, Define.EVENT_ACTIVITY_END);
			}
			return true;
		}
	};
	private View.OnTouchListener eventIconImgViewClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				eventIconFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				eventIconFlipper.setDisplayedChild(0);
				intent.setClassName("dalmelio.hudlite", "dalmelio.hudlite.EventAct");
				startActivityForResult(intent, Define.EVENT_ACTIVITY_END);
			}
			return true;
		}
	};
	/**
	 * Reverse-layout buy icon: opens the same event screen, showing its pressed state on
	 * eventIconFlipper.
	 */
	private View.OnTouchListener iconBuyReverseViewClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				eventIconFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				eventIconFlipper.setDisplayedChild(0);
				intent.setClassName("dalmelio.hudlite", "dalmelio.hudlite.EventAct");
				startActivityForResult(intent, Define.EVENT_ACTIVITY_END);
			}
			return true;
		}
	};
	/**
	 * Acts on release only, with no pressed look; the effect matches back while the list is open.
	 */
	private View.OnTouchListener backPlayerClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP){
				RelativeLayoutListView.setVisibility(View.GONE);
				RelativeLayoutFlipper.setVisibility(View.VISIBLE);
			}
			return true;
		}
	};
	/**
	 * Switches to the map page. The map is made visible before COMPASS_FIRST is posted because the
	 * handler picks the on-map compass flippers by map visibility. The progress wheel shown here
	 * is closed by the DRAW_TRACKING handler after ten updates.
	 */
	private View.OnTouchListener mapBtnClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				mapBtnFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				m_ProgressWheel = UIProgressWheel.show(m_Context, "", "", true, true, null);
				mapBtnFlipper.setDisplayedChild(0);
				RelativeLayoutSimpleFlipper.setDisplayedChild(1);
				map.setVisibility(View.VISIBLE);
				canvas.setVisibility(View.GONE);
				imvCompassDecoOnMap.setImageBitmap(compassDecoImgOnMap);
				// Speed digits now go to the on-map image views until the return button swaps them
				// back.
				uiSpeed = new UISpeed(speedFirstImgViewOnMap, speedSecondImgViewOnMap, speedTirdImgViewOnMap, false);
				// The compass restarts only once an animation has been built: the pending slides
				// are cancelled and COMPASS_FIRST places the strip afresh for the page now shown.
				if(slideLeftIn != null){
					slideLeftIn.cancel();
					slideRightIn.cancel();
					isCompassStartComplete = false;
					m_Handle.sendEmptyMessage(Define.COMPASS_FIRST);
				}
			}
			return true;
		}
	};
	/**
	 * Back to the drive page: the reverse of the map button, plus setClearOverlay so the next map
	 * visit starts a new track.
	 */
	private View.OnTouchListener returnDriveClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				returnDriveFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				returnDriveFlipper.setDisplayedChild(0);
				RelativeLayoutSimpleFlipper.setDisplayedChild(0);
				map.setVisibility(View.GONE);
				canvas.setVisibility(View.VISIBLE);
				imvCompassDeco.setImageBitmap(compassDecoImg);
				uiSpeed = new UISpeed(speedFirstImgView, speedSecondImgView, speedTirdImgView, false);
				setClearOverlay();
				if(slideLeftIn != null){
					slideLeftIn.cancel();
					slideRightIn.cancel();
					isCompassStartComplete = false;
					m_Handle.sendEmptyMessage(Define.COMPASS_FIRST);
				}
			}
			return true;
		}
	};
	/* Music 재생 */
	private View.OnTouchListener selectedPlayClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				selectedPlayFlipper.setDisplayedChild(1);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				selectedPlayFlipper.setDisplayedChild(0);
				RelativeLayoutListView.setVisibility(View.GONE);
				RelativeLayoutFlipper.setVisibility(View.VISIBLE);
				// Runs only when a media entity exists and at least one list row is checked.
				// DRAW_ALBUM_IMG is queued on the same main-thread handler, so it is handled after
				// selectedPlay below has returned and sees the new selected-play state.
				if((share.getLoadMediaEntity() != null) && (m_ListAdapter.getSelectedMusicCnt() > 0)){
					// 기존 재생음원 및 재생 정보 초기화
					share.getLoadMediaEntity().resetMedia();
					// Selected List정보 제스쳐로 보여줌
					m_Handle.sendEmptyMessage(Define.DRAW_ALBUM_IMG);
					share.getLoadMediaEntity().selectedPlay(m_ListAdapter.getSelectedMusicData(), m_ListAdapter.getSelectedMusicCnt());
				}
			}
			return true;
		}
	};
	/**
	 * Hides the list already on press; on release it switches playback from the checked selection
	 * back to the full list and resumes.
	 */
	private View.OnTouchListener allPlayClickListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				allPlayFlipper.setDisplayedChild(1);
				RelativeLayoutListView.setVisibility(View.GONE);
				RelativeLayoutFlipper.setVisibility(View.VISIBLE);
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				allPlayFlipper.setDisplayedChild(0);
				RelativeLayoutListView.setVisibility(View.GONE);
				RelativeLayoutFlipper.setVisibility(View.VISIBLE);
				if(share.getLoadMediaEntity() != null){
					share.getLoadMediaEntity().resetMedia();
					// AllList정보로 초기화
					share.getLoadMediaEntity().setSelectedPlayDestroy();
					share.getLoadMediaEntity().resumeMusic();
				}
			}
			return true;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		m_AudioPlayer = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// The music volume is read before any vibrate-mode mute, so the intro video's end or skip
		// can restore the user's level; in vibrate mode the music stream is set to 0 and the video
		// plays silent.
		firstMediaVolume = m_AudioPlayer.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(m_AudioPlayer.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE){
			m_AudioPlayer.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_VIBRATE);
		}
		// Only the first creation in a process wires the surface callback; surfaceCreated then
		// builds and starts the intro player.
		if(isShowBanner == false){
			isShowBanner = true;
			surfaceView = (SurfaceView) findViewById(R.id.surface_view);
			holder = surfaceView.getHolder();
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Street map at zoom 19, kept hidden until the map button shows it.
		map = (MapView) findViewById(R.id.map);
		mapControl = map.getController();
		map.setSatellite(false);
		map.setBuiltInZoomControls(true);
		mapControl.setZoom(19);
		map.setVisibility(View.GONE);
		RelativeLayoutFlipper = (ViewFlipper)findViewById(R.id.RelativeLayoutFlipper);
		RelativeLayoutDrive = (RelativeLayout)findViewById(R.id.RelativeLayoutDrive);
		RelativeLayoutPlayer = (RelativeLayout)findViewById(R.id.RelativeLayoutPlayer);
		// The intro surface covers the screen and the main flipper stays hidden until the video
		// completes or back is pressed.
		surfaceView.setVisibility(View.VISIBLE);
		RelativeLayoutFlipper.setVisibility(View.GONE);
		// GestureDetector 선언
		mGestureDetector = new GestureDetector(this, new LearnGestureListener());
		// ShareApplication 선언
		share = (ShareApplication)this.getApplication();
		// 나침반 클래스 선언
		uiCompass = new UICompass();
		canvas = (HudCanvas)findViewById(R.id.hudCanvas);
		// Canvas gestures: the start Y is taken on a one-finger press, each move classifies the
		// drag into isMoveTouch, and release acts on it. Example on the original page: press at y
		// 400 and drag to 550 gives +150, so 2, which toggles drive and player pages; dragging to
		// 250 gives 1, which does nothing; a tap with no move leaves 0, which toggles the reverse
		// layout.
		canvas.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				final float iPointX = event.getX(0);
				final float iPointY = event.getY(0);
				final int cnt = event.getPointerCount();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if(cnt == 1){
							startMoveTouchY = iPointY;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						moveTouchY = iPointY;
						if(cnt == 1){
							if(RelativeLayoutSimpleFlipper.getDisplayedChild() == 0){
								if(moveTouchY - startMoveTouchY > 0){
									isMoveTouch = 2;
								}
								else if(moveTouchY - startMoveTouchY < 0){
									isMoveTouch = 1;
								}
								else{
									isMoveTouch = 0;
								}
							}
							else{
								if(moveTouchY - startMoveTouchY > 0){
									isMoveTouch = 1;
								}
								else if (moveTouchY - startMoveTouchY < 0){
									isMoveTouch = 2;
								}
								else{
									isMoveTouch = 0;
								}
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						
						if(cnt == 1){
							if(isMoveTouch == 2){
								isMoveTouch = 0;
								if(RelativeLayoutFlipper.getDisplayedChild() == 0){
									DEBUG.d("debug", "Compass::Music Player Start");
									RelativeLayoutFlipper.showNext();
								}
								else if(RelativeLayoutFlipper.getDisplayedChild() == 1){
									RelativeLayoutFlipper.showPrevious();
								}
							}
							else if(isMoveTouch == 1){
								isMoveTouch = 0;
							}
							else{
								// 터치만 했을 경우 화면 반전 전환
								if(isMoveTouch == 0){
									// A plain tap flips layouts only after a compass animation
									// exists. COMPASS_FIRST is posted before isReverse changes,
									// yet the handler runs later on the main thread, sees the new
									// value and builds the animations for the new layout.
									if(isReverse == false){
										if(slideLeftIn != null){
											slideLeftIn.cancel();
											slideRightIn.cancel();
											isCompassStartComplete = false;
											m_Handle.sendEmptyMessage(Define.COMPASS_FIRST);
											canvas.reverseOntouch(true);
											// The reverse page uses the decoration bitmap flipped
											// top to bottom, built further down with a y scale of
											// -1.
											imvReverseCompassDeco.setImageBitmap(reverseCompassDecoImg);
											RelativeLayoutSimpleFlipper.setDisplayedChild(2);
											isReverse = true;
										}
									}
									else{
										if(slideLeftReverseIn != null){
											slideLeftReverseIn.cancel();
											slideRightReverseIn.cancel();
											isCompassStartComplete = false;
											m_Handle.sendEmptyMessage(Define.COMPASS_FIRST);
											canvas.reverseOntouch(false);
											imvCompassDeco.setImageBitmap(compassDecoImg);
											RelativeLayoutSimpleFlipper.setDisplayedChild(0);
											isReverse = false;
										}
									}
								}
							}
						}
						break;
					default:
						break;
				}
				// Returning false leaves the event to the canvas's own touch handling as well.
				return false;
			}
		});
		// GPS Permission
		m_LocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// When the GPS provider is off, a broadcast action asks for it to be switched on; the flag
		// lets finishApp undo only what was done here.
		if(m_LocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false){
			sendBroadcast(new Intent("com.skt.intent.action.GPS_TURN_ON"));
			m_bGpsTurnOn = true;
		}
		// The player page is shown first; p_Thread hides it after about six seconds of driving.
		RelativeLayoutFlipper.setDisplayedChild(1);
		m_ListView = (ListView)findViewById(R.id.listView);
		backPlayer = (ImageView)findViewById(R.id.backPlayer);
		RelativeLayoutListView = (RelativeLayout)findViewById(R.id.RelativeLayoutListView);
		backPlayer.setOnTouchListener(backPlayerClickListener);
		selectedPlay = (ImageView)findViewById(R.id.selectedPlay1);
		allPlay = (ImageView)findViewById(R.id.allPlay1);
		selectedPlayFlipper = (ViewFlipper)findViewById(R.id.selectedPlayFlipper);
		allPlayFlipper = (ViewFlipper)findViewById(R.id.allPlayFlipper);
		selectedPlay.setOnTouchListener(selectedPlayClickListener);
		allPlay.setOnTouchListener(allPlayClickListener);
		RelativeLayoutListView.setVisibility(View.GONE);
		RelativeLayoutSimpleFlipper = (ViewFlipper)findViewById(R.id.RelativeSimpleFlipper);
		RelativeLayoutOriginal = (RelativeLayout)findViewById(R.id.RelativeLayoutOriginal);
		RelativeLayoutReverse = (RelativeLayout)findViewById(R.id.RelativeLayoutReverse);
		mainBackImg = (ImageView)findViewById(R.id.mainMusicBack);
		preMusic = (ImageView)findViewById(R.id.preMusic1);
		playMusic = (ImageView)findViewById(R.id.playMusic1);
		stopMusic = (ImageView)findViewById(R.id.playMusic3);
		nextMusic = (ImageView)findViewById(R.id.nextMusic1);
		preMusicFlipper = (ViewFlipper)findViewById(R.id.preMusicFlipper);
		playMusicFlipper = (ViewFlipper)findViewById(R.id.playMusicFlipper);
		nextMusicFlipper = (ViewFlipper)findViewById(R.id.nextMusicFlipper);
		// The simple players get the shared application so their buttons act on the same media
		// entity; m_Handle tells whichever one matches isReverse when to show play or pause.
		uiSimPlayer = new UISimplePlayer(share, preMusic, playMusic, stopMusic, nextMusic,
										 preMusicFlipper, playMusicFlipper, nextMusicFlipper);
		amPmImgView = (ImageView) findViewById(R.id.amPm);
		hourFirstImgView = (ImageView) findViewById(R.id.hourFirst);
		hourSecondImgView = (ImageView) findViewById(R.id.hourSecond);
		colonyImgView = (ImageView) findViewById(R.id.colony);
		minuteFirstImgView = (ImageView) findViewById(R.id.minuteFirst);
		minuteSecondImgView = (ImageView) findViewById(R.id.minuteSecond);
		uiTime = new UITime(amPmImgView, hourFirstImgView, hourSecondImgView, colonyImgView, minuteFirstImgView, minuteSecondImgView);
		mapBtnFlipper = (ViewFlipper)findViewById(R.id.mapButtonFlipper);
		mapBtnImg = (ImageView)findViewById(R.id.mapButton1);
		mapBtnImg.setOnTouchListener(mapBtnClickListener);
		gpsImgView = (ImageView)findViewById(R.id.gps1);
		gpsFlipper = (ViewFlipper)findViewById(R.id.gpsFlipper);
		uiGps = new UIGps(gpsFlipper);
		eventIconImgView = (ImageView)findViewById(R.id.icon_buy_original1);
		eventIconFlipper = (ViewFlipper)findViewById(R.id.icon_buy_fliiper);
		eventIconImgView.setOnTouchListener(eventIconImgViewClickListener);
		uiEventIcon = new UIEventIcon(eventIconFlipper, eventIconImgView);
		speedFirstImgView = (ImageView)findViewById(R.id.speedFisrt);
		speedSecondImgView = (ImageView)findViewById(R.id.speedSecond);
		speedTirdImgView = (ImageView)findViewById(R.id.speedTird);
		uiSpeed = new UISpeed(speedFirstImgView, speedSecondImgView, speedTirdImgView, false);
		speedFirstImgViewOnMap = (ImageView)findViewById(R.id.speedFisrtOnMap);
		speedSecondImgViewOnMap = (ImageView)findViewById(R.id.speedSecondOnMap);
		speedTirdImgViewOnMap = (ImageView)findViewById(R.id.speedTirdOnMap);
		reverse_mainBackImg = (ImageView)findViewById(R.id.reverse_mainMusicBack);
		reverse_preMusic = (ImageView)findViewById(R.id.reverse_preMusic1);
		reverse_playMusic = (ImageView)findViewById(R.id.reverse_playMusic1);
		reverse_stopMusic = (ImageView)findViewById(R.id.reverse_playMusic3);
		reverse_nextMusic = (ImageView)findViewById(R.id.reverse_nextMusic1);
		reverse_preMusicFlipper = (ViewFlipper)findViewById(R.id.reverse_preMusicFlipper);
		reverse_playMusicFlipper = (ViewFlipper)findViewById(R.id.reverse_playMusicFlipper);
		reverse_nextMusicFlipper = (ViewFlipper)findViewById(R.id.reverse_nextMusicFlipper);
		uiSimPlayerReverse = new UISimplePlayerReverse(share, reverse_preMusic, reverse_playMusic, reverse_stopMusic, reverse_nextMusic,
													   reverse_preMusicFlipper, reverse_playMusicFlipper, reverse_nextMusicFlipper);
		reverse_amPmImgView = (ImageView) findViewById(R.id.reverse_amPm);
		reverse_hourFirstImgView = (ImageView) findViewById(R.id.reverse_hourFirst);
		reverse_hourSecondImgView = (ImageView) findViewById(R.id.reverse_hourSecond);
		reverse_colonyImgView = (ImageView) findViewById(R.id.reverse_colony);
		reverse_minuteFirstImgView = (ImageView) findViewById(R.id.reverse_minuteFirst);
		reverse_minuteSecondImgView = (ImageView) findViewById(R.id.reverse_minuteSecond);
		uiTimeReverse = new UITimeReverse(reverse_amPmImgView, reverse_hourFirstImgView, reverse_hourSecondImgView, reverse_colonyImgView, reverse_minuteFirstImgView, reverse_minuteSecondImgView);
		reverse_gpsImgView = (ImageView)findViewById(R.id.reverse_gps1);
		reverse_gpsFlipper = (ViewFlipper)findViewById(R.id.reverse_gpsFlipper);
		uiGpsReverse = new UIGpsReverse(reverse_gpsFlipper);
		icon_buy = (ImageView)findViewById(R.id.icon_buy1);
		reverse_icon_buy = (ViewFlipper)findViewById(R.id.reverse_icon_buy);
		icon_buy.setOnTouchListener(iconBuyReverseViewClickListener);
		uiEventIconReverse = new UIEventIconReverse(reverse_icon_buy, icon_buy);
		reverse_speedFirstImgView = (ImageView)findViewById(R.id.reverse_speedFisrt);
		reverse_speedSecondImgView = (ImageView)findViewById(R.id.reverse_speedSecond);
		reverse_speedTirdImgView = (ImageView)findViewById(R.id.reverse_speedTird);
		uiSpeedReverse = new UISpeedReverse(reverse_speedFirstImgView, reverse_speedSecondImgView, reverse_speedTirdImgView);
		imvCompassDeco = (ImageView)findViewById(R.id.compassDeco);
		imvReverseCompassDeco = (ImageView)findViewById(R.id.reverseCompassDeco);
		leftCompass = (ImageView)findViewById(R.id.leftCompass1);
		leftHideCompass = (ImageView)findViewById(R.id.leftHideCompass1);
		centerCompass = (ImageView)findViewById(R.id.centerCompass1);
		rightCompass = (ImageView)findViewById(R.id.rightCompass1);
		rightHideCompass = (ImageView)findViewById(R.id.rightHideCompass1);
		leftFlipper = (ViewFlipper)findViewById(R.id.leftCompassFlipper);
		leftHideFlipper = (ViewFlipper)findViewById(R.id.leftHideFlipper);
		centerFlipper = (ViewFlipper)findViewById(R.id.centerCompassFlipper);
		rightFlipper = (ViewFlipper)findViewById(R.id.rightCompassFlipper);
		rightHideFlipper = (ViewFlipper)findViewById(R.id.rightHideFlipper);
		imvCompassDecoOnMap = (ImageView)findViewById(R.id.compassDecoOnMap);
		leftCompassOnMap = (ImageView)findViewById(R.id.leftCompassOnMap1);
		leftHideCompassOnMap = (ImageView)findViewById(R.id.leftHideCompassOnMap1);
		centerCompassOnMap = (ImageView)findViewById(R.id.centerCompassOnMap1);
		rightCompassOnMap = (ImageView)findViewById(R.id.rightCompassOnMap1);
		rightHideCompassOnMap = (ImageView)findViewById(R.id.rightHideCompassOnMap1);
		leftFlipperOnMap = (ViewFlipper)findViewById(R.id.leftCompassFlipperOnMap);
		leftHideFlipperOnMap = (ViewFlipper)findViewById(R.id.leftHideFlipperOnMap);
		centerFlipperOnMap = (ViewFlipper)findViewById(R.id.centerCompassFlipperOnMap);
		rightFlipperOnMap = (ViewFlipper)findViewById(R.id.rightCompassFlipperOnMap);
		rightHideFlipperOnMap = (ViewFlipper)findViewById(R.id.rightHideFlipperOnMap);
		returnDriveFlipper = (ViewFlipper)findViewById(R.id.returnDriveFlipper);
		returnDrive = (ImageView)findViewById(R.id.returnDrive1);
		returnDrive.setOnTouchListener(returnDriveClickListener);
		reverse_leftCompass = (ImageView)findViewById(R.id.reverse_leftCompass1);
		reverse_leftHideCompass = (ImageView)findViewById(R.id.reverse_leftHideCompass1);
		reverse_centerCompass = (ImageView)findViewById(R.id.reverse_centerCompass1);
		reverse_rightCompass = (ImageView)findViewById(R.id.reverse_rightCompass1);
		reverse_rightHideCompass = (ImageView)findViewById(R.id.reverse_rightHideCompass1);
		reverse_leftFlipper = (ViewFlipper)findViewById(R.id.reverse_leftCompassFlipper);
		reverse_leftHideFlipper = (ViewFlipper)findViewById(R.id.reverse_leftHideFlipper);
		reverse_centerFlipper = (ViewFlipper)findViewById(R.id.reverse_centerCompassFlipper);
		reverse_rightFlipper = (ViewFlipper)findViewById(R.id.reverse_rightCompassFlipper);
		reverse_rightHideFlipper = (ViewFlipper)findViewById(R.id.reverse_rightHideFlipper);
		leftSkip = (ImageView)findViewById(R.id.leftSkip1);
		rightSkip = (ImageView)findViewById(R.id.rightSkip1);
		musicNum = (TextView)findViewById(R.id.textNum);
		musicTitle = (TextView)findViewById(R.id.textTitle);
		musicSinger = (TextView)findViewById(R.id.textSinger);
		playtImg = (ImageView)findViewById(R.id.play1);
		stoptImg = (ImageView)findViewById(R.id.stop1);
		nextImg = (ImageView)findViewById(R.id.next1);
		preImg = (ImageView)findViewById(R.id.pre1);
		ranStartImg = (ImageView)findViewById(R.id.ran1);
		ranEndImg = (ImageView)findViewById(R.id.ran3);
		allReapeatImg = (ImageView)findViewById(R.id.allReapeat1);
		oneReapeatImg = (ImageView)findViewById(R.id.oneReapeat1);
		allOneImg = (ImageView)findViewById(R.id.allOne1);
		speakerImg = (ImageView)findViewById(R.id.speakerImg);
		volumeImg = (ImageView)findViewById(R.id.volumeImg);
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		fullTime = (TextView)findViewById(R.id.fullTime);
		currentTime = (TextView)findViewById(R.id.currentTime);
		leftSkipFlipper = (ViewFlipper)findViewById(R.id.leftSkipFlipper);
		rightSkipFlipper = (ViewFlipper)findViewById(R.id.rightSkipFlipper);
		playFlipper = (ViewFlipper)findViewById(R.id.playFlipper);
		nextFlipper = (ViewFlipper)findViewById(R.id.nextFlipper);
		preFlipper = (ViewFlipper)findViewById(R.id.preFlipper);
		ranFlipper = (ViewFlipper)findViewById(R.id.ranFlipper);
		reapeatFlipper = (ViewFlipper)findViewById(R.id.reapeatFlipper);
		fullSpeedFirstImg = (ImageView)findViewById(R.id.fullSpeedFisrt);
		fullSecondImg = (ImageView)findViewById(R.id.fullSpeedSecond);
		fullTirdImg = (ImageView)findViewById(R.id.fullSpeedTird);
		// compass_deco is shown on the drive page, its top-to-bottom flipped copy on the reverse
		// page, and compass_bg on the map page.
		compassDecoImg = BitmapFactory.decodeResource(getResources(), R.drawable.compass_deco);
		Matrix sideInversion = new Matrix();
		sideInversion.setScale(1.0f,-1.0f);
		reverseCompassDecoImg = Bitmap.createBitmap(compassDecoImg, 0, 0, 
												compassDecoImg.getWidth(), compassDecoImg.getHeight(), sideInversion, false);
		imvCompassDeco.setImageBitmap(compassDecoImg);
		compassDecoImgOnMap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_bg);
		musicListImg = (ImageView)findViewById(R.id.musicList1);
		blueToothImg = (ImageView)findViewById(R.id.blueTooth1);
		eventImg = (ImageView)findViewById(R.id.event1);
		musicListImg.setOnTouchListener(musicListImgClickListener);
		blueToothImg.setOnTouchListener(blueToothImgClickListener);
		eventImg.setOnTouchListener(eventImgClickListener);
		musicListFlipper = (ViewFlipper)findViewById(R.id.musicListFlipper);
		blueToothFlipper = (ViewFlipper)findViewById(R.id.blueToothFlipper);
		eventFlipper = (ViewFlipper)findViewById(R.id.eventFlipper);
		albumImgCenter = (ImageView)findViewById(R.id.albumImgCenter);
		albumImgNext = (ImageView)findViewById(R.id.albumImgRight);
		albumImgPre = (ImageView)findViewById(R.id.albumImgLeft);
		// UIMusicPlayer receives the full player views, the audio manager, the list layout and the
		// main flipper; m_Handle and p_Thread call it for song info, album art, play state, seek
		// bar, volume and speed.
		playerUI = new UIMusicPlayer(this, share, musicNum, musicTitle, musicSinger,
				 stoptImg, playtImg, playFlipper,
				 nextImg, nextFlipper,
				 preImg, preFlipper,
				 ranStartImg, ranEndImg, ranFlipper, allReapeatImg, oneReapeatImg, allOneImg, reapeatFlipper,
				 speakerImg, volumeImg, m_AudioPlayer,
				 seekBar, fullTime, currentTime, p_bThreadStatus,
				 fullSpeedFirstImg, fullSecondImg, fullTirdImg,
				 leftSkip, rightSkip, leftSkipFlipper, rightSkipFlipper, albumImgCenter, albumImgNext, albumImgPre,
				 musicListImg, eventImg, musicListFlipper, eventFlipper, RelativeLayoutListView, RelativeLayoutFlipper);
		// m_ListItem must be filled before the adapter is built on it; multiple choice lets
		// several rows be checked for the selected play button.
		setMusicList();
		m_ListAdapter = new MusicListAdapter(this, R.layout.musiclistview, m_ListItem);
		m_ListView.setAdapter(m_ListAdapter);
		m_ListView.setItemsCanFocus(false);
		m_ListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		phoneListener = new DevicePhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Call state changes mute music and switch the speakerphone; see DevicePhoneStateListener.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		// Handler Main Thread
		m_Handle = new Handler(){
			// Message loop on the main thread: the background loops and listeners post Define
			// codes here, most cases pick views by isReverse and map visibility, and codes not
			// listed are ignored.
			@Override
			public void handleMessage (Message msg){
				switch(msg.what){
					// Rebuilds the slide animations for the active layout and jumps the compass
					// flippers straight to UICompass's child index without sliding; the left
					// hidden strip is not set here. Marking the start complete moves c_Thread to
					// step mode.
					case Define.COMPASS_FIRST: // 나침반 다시 그리기
						if(isReverse == false){
							// Duration Listener
							compassAniListener();
							if(map.getVisibility() != View.VISIBLE){
								centerFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
								leftFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
								rightFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
								rightHideFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
							}
							else{
								centerFlipperOnMap.setDisplayedChild(uiCompass.getBearingDrawCnt());
								leftFlipperOnMap.setDisplayedChild(uiCompass.getBearingDrawCnt());
								rightFlipperOnMap.setDisplayedChild(uiCompass.getBearingDrawCnt());
								rightHideFlipperOnMap.setDisplayedChild(uiCompass.getBearingDrawCnt());
							}
						}
						else{
							// Reverse Duration Listner
							compassReverseAniListener();
							reverse_centerFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
							reverse_leftFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
							reverse_rightFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
							reverse_rightHideFlipper.setDisplayedChild(uiCompass.getBearingDrawCnt());
						}
						if(isCompassStartComplete == false){
							isCompassStartComplete = true;
						}
						break;
					// Sent when UICompass reports COMPASS_LEFT: the slide-left animation is
					// attached, and its end listener shows the next child and posts this code
					// again until compassCnt reaches 0. Example: compassCnt 3 gives three slides
					// and three showNext steps.
					case Define.COMPASS_RIGHT_TO_STRAIGHT:
						DEBUG.d("debug", "currentBearing===============================");
						DEBUG.d("debug", "currentBearing::COMPASS_RIGHT_TO_STRAIGHT");
						DEBUG.d("debug", "currentBearing===============================");
						if(isReverse == false){
							compassAniListener();
							if(map.getVisibility() != View.VISIBLE){
								centerFlipper.setAnimation(slideLeftIn);
								leftFlipper.setAnimation(slideLeftIn);
								rightFlipper.setAnimation(slideLeftIn);
								rightHideFlipper.setAnimation(slideLeftIn);
							}
							else{
								centerFlipperOnMap.setAnimation(slideLeftIn);
								leftFlipperOnMap.setAnimation(slideLeftIn);
								rightFlipperOnMap.setAnimation(slideLeftIn);
								rightHideFlipperOnMap.setAnimation(slideLeftIn);
							}
						}
						else{
							compassReverseAniListener();
							reverse_centerFlipper.setAnimation(slideLeftReverseIn);
							reverse_leftFlipper.setAnimation(slideLeftReverseIn);
							reverse_rightFlipper.setAnimation(slideLeftReverseIn);
							reverse_rightHideFlipper.setAnimation(slideLeftReverseIn);
						}
						if(isCompassStartComplete == false){
							isCompassStartComplete = true;
						}
						break;
					// Mirror of the case above for COMPASS_RIGHT, sliding right and stepping with
					// showPrevious; here the left hidden strip moves instead of the right one.
					case Define.COMPASS_LEFT_TO_STRAIGHT:
						DEBUG.d("debug", "currentBearing===============================");
						DEBUG.d("debug", "currentBearing::COMPASS_LEFT_TO_STRAIGHT");
						DEBUG.d("debug", "currentBearing===============================");
						if(isReverse == false){
							compassAniListener();
							if(map.getVisibility() != View.VISIBLE){
								centerFlipper.setAnimation(slideRightIn);
								leftFlipper.setAnimation(slideRightIn);
								leftHideFlipper.setAnimation(slideRightIn);
								rightFlipper.setAnimation(slideRightIn);
							}
							else{
								centerFlipperOnMap.setAnimation(slideRightIn);
								leftFlipperOnMap.setAnimation(slideRightIn);
								leftHideFlipperOnMap.setAnimation(slideRightIn);
								rightFlipperOnMap.setAnimation(slideRightIn);
							}
						}
						else{
							compassReverseAniListener();
							reverse_centerFlipper.setAnimation(slideRightReverseIn);
							reverse_leftFlipper.setAnimation(slideRightReverseIn);
							reverse_leftHideFlipper.setAnimation(slideRightReverseIn);
							reverse_rightFlipper.setAnimation(slideRightReverseIn);
						}
						if(isCompassStartComplete == false){
							isCompassStartComplete = true;
						}
						break;
					case Define.DRAW_TIME: // 시간 그리기
						if(isReverse == false){
							uiTime.drawTime();
						}
						else{
							uiTimeReverse.drawTime();
						}
						break;
					case Define.DRAW_GPS: // GPS 아이콘 그리기
						if(isReverse == false){
							uiGps.drawGps();
						}
						else{
							uiGpsReverse.drawGps();
						}
						break;
					// playerUI's speed digits update in both layouts, from the values m_Thread
					// stored.
					case Define.DRAW_SPEED: // 속도 그리기
						if(isReverse == false){
							uiSpeed.drawSpeed();
							playerUI.drawSpeed();
						}
						else{
							uiSpeedReverse.drawSpeed();
							playerUI.drawSpeed();
						}
						break;
					// Low battery: after the toast, finishApp stops the loops, media, GPS service
					// and canvas before the activity finishes.
					case Define.BATTERY_SOLD_OUT: // 배터리 부족으로 앱 종료
						Toast.makeText(MainAct.this, Define.BATTERY_END_MENT, 2000).show();
						finishApp();
						finish();
						break;
					case Define.SET_CURRENT_MUSIC_INFO: // 미디어 정보 그리기
						// 미디어 리스트에 곡이 있는경우만 처리
						if(share.getLoadMediaEntity().isSelectPlay()){
							// In selected play, info comes from the checked rows and is shown only
							// while at least one row is checked; otherwise playerUI reads the
							// current track itself.
							if(m_ListAdapter.getSelectedMusicCnt() > 0){
								// 현재 곡정보 보여줌
								playerUI.selectedCurrentMusicInfo(m_ListAdapter.getSelectedMusicTitle(), m_ListAdapter.getSelectedMusicSinger());
								// Seek Bar 및 ImageView 배터리 값 보여줌
								playerUI.selectedControlTime(m_ListAdapter.getSelectedMusicTime());
							}
						}
						else{
							// 현재 곡정보 보여줌
							playerUI.currentMusicInfo();
							// SeekBar 및 ImageView 배터리 보여줌
							playerUI.controlTime();
						}
						break;
					// p_Thread posts MUSIC_PLAY while media plays and MUSIC_STOP otherwise, every
					// second; the boolean passed is false for playing and true for idle.
					case Define.MUSIC_PLAY:
						// Pause Player
						playerUI.controlPlayBtn(false);
						if((isReverse == false)){
							uiSimPlayer.controlPlayBtn(false);
						}
						else{
							uiSimPlayerReverse.controlPlayBtn(false);
						}
						break;
					case Define.MUSIC_STOP:
						// Play Player
						playerUI.controlPlayBtn(true);
						if((isReverse == false)){
							uiSimPlayer.controlPlayBtn(true);
						}
						else{
							uiSimPlayerReverse.controlPlayBtn(true);
						}
						break;
					case Define.DRAW_ALBUM_IMG: // 앨범 이미지 그리기
						// Checked된 앨범 아트 Url저장
						// 음악 재생할 경우
						if(share.getLoadMediaEntity().isSelectPlay()){
							// 현재 선택된 노래 앨범 아트를 가져옴
							playerUI.selectAlbumArt(m_ListAdapter.getSelectedMusicArt(), m_ListAdapter.getSelectedMusicCnt());
							// Circle Gesturer적용
							playerUI.drawAlbumImg(share.getLoadMediaEntity().getCurrentIndex());
							// Clearing the flag that p_Thread polls stops it reposting this code
							// until the flag is raised again, giving one redraw per raise.
							share.isMusicEndListner = false;
						}
						else{
							// 앨범 아트 처음 로딩
							playerUI.setAlbumImg();
							// Circle Gesturer적용
							playerUI.drawAlbumImg(share.getLoadMediaEntity().getCurrentIndex());
							share.isMusicEndListner = false;
						}
						break;
					case Define.INVISIBLE_MUSIC_PLAYER: // Music Player 자동 닫기
						DEBUG.d("debug", "Compass::Music Player Auto Stop");
						RelativeLayoutFlipper.setDisplayedChild(0);
						break;
					case Define.DRAW_EVENTICON: // 이벤트 아이콘 그리기
						if(isReverse == false){
							uiEventIcon.drawEventIcon();
						}
						else{
							uiEventIconReverse.drawEventIcon();
						}
						break;
					// The progress wheel from the map button closes on the tenth tracking update,
					// and the counter resets for the next map visit.
					case Define.DRAW_TRACKING:
						// 사용자 위치가 지도에 찍혀진다.
						addTrackingAllow();
						if(m_ProgressWheel != null){
							progressWheelOnMapCnt++;
							if(progressWheelOnMapCnt == 10){
								m_ProgressWheel.dismiss();
								m_ProgressWheel = null;
								progressWheelOnMapCnt = 0;
							}
						}
						break;
					default:
						break;
				}
			}
		};
		// GPS Service Start
		m_GpsService = new Intent(this, GpsService.class);
		startService(m_GpsService);
		// GPS Preparing Start
		m_bThreadStatus = true;
		// Main polling loop, about every 500 ms: battery check, clock, GPS icon, speed digits,
		// then the bearing window and turn state for the road curve, ending with a canvas redraw.
		// Values are stored on the UI helpers here and drawn when the posted code is handled. Any
		// exception clears m_bThreadStatus and the loop ends.
		m_Thread = new Thread(new Runnable(){
			public void run(){
				while(m_bThreadStatus){
					Thread.yield();
					try{
						// Check Battery
						if(share.getSystemManagerEntity().getBatteryValue() < Define.PROGRAM_BATTERY_LOW_MIN){
							// Below the minimum, battery watching starts and the shutdown code is
							// posted; the loop keeps running until finishApp clears the flag.
							share.getSystemManagerEntity().onStartWatchingBattery();
							m_Handle.sendEmptyMessage(Define.BATTERY_SOLD_OUT);
						}
						// setCurrentTime refreshes the module's clock fields that setTimeData
						// reads next.
						share.getGpsModuleEntity().setCurrentTime();
						if(isReverse == false){
							uiTime.setTimeData(share.getGpsModuleEntity().getCurHour(),
									   share.getGpsModuleEntity().getCurMinute(), share.getGpsModuleEntity().getIsAmOrPm(),
									   timeColonIndex);
						}
						else{
							uiTimeReverse.setTimeData(share.getGpsModuleEntity().getCurHour(),
																	   share.getGpsModuleEntity().getCurMinute(), share.getGpsModuleEntity().getIsAmOrPm(),
																	   timeColonIndex);
						}
						// Map에서 보고 있을경우 시간이 안나오게 하기 위함
						if(map.getVisibility() != View.VISIBLE){
								
								m_Handle.sendEmptyMessage(Define.DRAW_TIME);
								// The colon index advances only when the time is drawn: 0, 1, 2,
								// then back to 0.
								timeColonIndex++;
								if(timeColonIndex > 2){
									timeColonIndex = 0;
								}
						}
						// GPS Draw
						if(isReverse == false){
							// A good fix steps the icon through its frames, wrapping after
							// GOOD_GPS_ANI_STATE_THREE; a starting fix holds the first frame and
							// anything else shows the stop frame.
							if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_GOOD){
								uiGps.setGpsStatus(iGpsIconAniIndex);
								iGpsIconAniIndex++;
								if(iGpsIconAniIndex > Define.GOOD_GPS_ANI_STATE_THREE){
									iGpsIconAniIndex = Define.GOOD_GPS_ANI_STATE_ONE;
								}
							}
							else{
								if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_START){
									uiGps.setGpsStatus(Define.GOOD_GPS_ANI_STATE_ONE);
								}
								else{
									uiGps.setGpsStatus(Define.STOP_GPS_ANI_STATE);
								}
							}
						}
						else{
							if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_GOOD){
								uiGpsReverse.setGpsStatus(iGpsIconAniIndex);
								iGpsIconAniIndex++;
								if(iGpsIconAniIndex > Define.GOOD_GPS_ANI_STATE_THREE){
									iGpsIconAniIndex = Define.GOOD_GPS_ANI_STATE_ONE;
								}
							}
							else{
								if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_START){
									uiGpsReverse.setGpsStatus(Define.GOOD_GPS_ANI_STATE_ONE);
								}
								else{
									uiGpsReverse.setGpsStatus(Define.STOP_GPS_ANI_STATE);
								}
							}
						}
						// Map에서 보고 있을경우 GPS와 EventIcon이 안나오게 하기 위함
						if(map.getVisibility() != View.VISIBLE){
							m_Handle.sendEmptyMessage(Define.DRAW_GPS);
							// 이벤트 발생여부
							m_Handle.sendEmptyMessage(Define.DRAW_EVENTICON);
						}
						// Speed digits are stored only with a good fix, though DRAW_SPEED is still
						// posted on every tick. The speed is truncated to an int and turned into a
						// string, for example 87.6 becomes "87", which convertGpsSpeedData splits
						// into the hundred, ten and one values.
						if(isReverse == false){
							if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_GOOD){
								String sGpsSpeed = "" + (int)share.getGpsModuleEntity().getGpsSpeed();
								share.getGpsModuleEntity().convertGpsSpeedData(sGpsSpeed);
								uiSpeed.setSpeedData(share.getGpsModuleEntity().getHundredSpeed(),
										             share.getGpsModuleEntity().getTenSpeed(),
										             share.getGpsModuleEntity().getOneSpeed());
								playerUI.setSpeedData(share.getGpsModuleEntity().getHundredSpeed(),
										             share.getGpsModuleEntity().getTenSpeed(),
										             share.getGpsModuleEntity().getOneSpeed());
							}
						}
						else{
							if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_GOOD){
								String sGpsSpeed = "" + (int)share.getGpsModuleEntity().getGpsSpeed();
								share.getGpsModuleEntity().convertGpsSpeedData(sGpsSpeed);
								uiSpeedReverse.setSpeedData(share.getGpsModuleEntity().getHundredSpeed(),
										             share.getGpsModuleEntity().getTenSpeed(),
										             share.getGpsModuleEntity().getOneSpeed());
								playerUI.setSpeedData(share.getGpsModuleEntity().getHundredSpeed(),
							             share.getGpsModuleEntity().getTenSpeed(),
							             share.getGpsModuleEntity().getOneSpeed());
							}
						}
						m_Handle.sendEmptyMessage(Define.DRAW_SPEED);
						// Bearing work runs only while the player page is not visible.
						if(RelativeLayoutPlayer.getVisibility() != View.VISIBLE){
							// The bearing is truncated to whole degrees before it enters the
							// window.
							currentBearing = (int)share.getGpsModuleEntity().getGpsBearing();
							// checkCnt never exceeds 4, so the window shifts on every tick: the
							// oldest sample drops and the new bearing enters at index 4. Example:
							// {90,90,91,92,93} with 94 becomes {90,91,92,93,94}.
							if(checkCnt <= 4){
								checkStraight[0] = checkStraight[1];
								checkStraight[1] = checkStraight[2];
								checkStraight[2] = checkStraight[3];
								checkStraight[3] = checkStraight[4];
								checkStraight[4] = currentBearing;
							}
							// Start-up: checkCnt counts good-fix ticks up to 4; from then on each
							// good tick asks checkStraightSpec, and the first steady window fixes
							// firstBearing to the current bearing.
							if(isStartComplete == false){
								if(share.getGpsModuleEntity().getGpsFilterStatus() == Define.NV_GPS_STATE_GOOD){
									if(checkCnt == 4){
										// Compass Value in Straight Check
										if(checkStraightSpec(checkStraight) == true){
											isStartComplete = true;
											firstBearing = currentBearing;
										}
										else{
											isStartComplete = false;
										}
									}
									else{
										checkCnt++;
									}
								}
							}
							if(isStartComplete == true){
								DEBUG.d("debug",  "CONFIRM::checkStraight[0]=" + checkStraight[0]);
								DEBUG.d("debug",  "CONFIRM::checkStraight[1]=" + checkStraight[1]);
								DEBUG.d("debug",  "CONFIRM::checkStraight[2]=" + checkStraight[2]);
								DEBUG.d("debug",  "CONFIRM::checkStraight[3]=" + checkStraight[3]);
								DEBUG.d("debug",  "CONFIRM::checkStraight[4]=" + checkStraight[4]);
								DEBUG.d("debug",  "CONFIRM::===============================================");
								// First Speed Stop Check
								int speedOne = (int)share.getGpsModuleEntity().getGpsSpeed();
								// The canvas is told whether the car moves, from the speed
								// truncated to an int.
								if(speedOne > 0){
									canvas.setGpsStatus(true);
								}
								else{
									canvas.setGpsStatus(false);
								}
								// 나침반 가로줄 GPS움직임에대한 변환값
								moveBearing = Math.abs(firstBearing - currentBearing);
								// Across north (359 to 1) the drift is the short way round.
								if(moveBearing > 180) moveBearing = 360 - moveBearing;
								// 0: 직진, 1: 우회전, 2: 좌회전, 3: 우회전 복귀, 4: 좌회전 복귀
								switch(whereMove){
									// 첫번째 비교값 판단이 안됫을때(초기 상태)
									case Define.STRIGHT_BEARING:
										// Straight state: the drift must first exceed 5
										// (checkChangeDirect), then every window sample must sit
										// at least 5 from firstBearing (checkDirectDrive) before
										// checkRightDrive's vote chooses a turn; until a change is
										// latched the road is drawn at angle 0.
										if(changeDirect == false){
											changeDirect = checkChangeDirect(moveBearing);
										}
										if(changeDirect == true){
											if(checkCnt == 4){
												if(checkDirectDrive(checkStraight) == true){
													int direct = checkRightDrive(checkStraight);
													if(direct == Define.MOVING_LEFT){
														isRight = false;
														changeDirect = false;
														whereMove = Define.MOVEING_LEFT_BEARING;
														DEBUG.d("debug", "currentBearing===============================");
														DEBUG.d("debug", "currentBearing::LEFT DRIVE");
														DEBUG.d("debug", "currentBearing===============================");
													}
													else if(direct == Define.MOVING_STRIGHT){
														// A straight vote leaves the state and changeDirect
														// unchanged, so the same test runs again on the next
														// tick.
														whereMove = Define.STRIGHT_BEARING;
														DEBUG.d("debug", "currentBearing===============================");
														DEBUG.d("debug", "currentBearing::STRIGHT DRIVE");
														DEBUG.d("debug", "currentBearing===============================");
													}
													else {
														// Any vote that is neither MOVING_LEFT nor
														// MOVING_STRIGHT enters the right turn.
														isRight = true;
														changeDirect = false;
														whereMove = Define.MOVEING_RIGHT_BEARING;
														DEBUG.d("debug", "currentBearing===============================");
														DEBUG.d("debug", "currentBearing::RIGHT DRIVE");
														DEBUG.d("debug", "currentBearing===============================");
													}
													checkCnt = 4;
												}
											}
										}
										else{
											canvas.drawRoadDirect(0, true);
										}
										break;
									// Right turn: the turn ends, with firstBearing reset to the
									// current bearing, when the window's four oldest samples
									// agree, the car stops, or the vote returns 2. Otherwise the
									// curve grows 6 degrees per tick up to the drift, or up to 45
									// when the drift is 45 or more.
									case Define.MOVEING_RIGHT_BEARING:
										if(checkCnt == 4){
											if(checkStraightSpec(checkStraight) == true){
												rightDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_RIGHT_END_BEARING;
												break;
											}
											// First Speed Stop Check
											if((int)share.getGpsModuleEntity().getGpsSpeed() == 0){
												rightDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_RIGHT_END_BEARING;
												break;
											}
											/* 우회전시 방향이 틀렷을경우 */
											if(checkRightDrive(checkStraight) == 2){
												rightDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_RIGHT_END_BEARING;
												break;
											}
											// Example: drift 20 draws 0, 6, 12, 18, then the
											// counter is 24 and no new angle is drawn. Drift 60
											// draws 0 to 42 in steps of 6, then the counter is 48
											// and 45 is drawn on every tick.
											if(moveBearing < 45){
												if(rightDrawCnt <= moveBearing){
													canvas.drawRoadDirect(rightDrawCnt, true);
													rightDrawCnt = rightDrawCnt + 6;
												}
											}
											else{
												if(rightDrawCnt >= 46){
													canvas.drawRoadDirect(45, true);
												}
												else{
													canvas.drawRoadDirect(rightDrawCnt, true);
													rightDrawCnt = rightDrawCnt + 6;
												}
											}
									    	// Kept so the END state can unwind from the last
									    	// drift.
									    	lastMoveBearing = moveBearing;
										}
										break;
									// Left turn: same rules as the right turn with left-hand
									// drawing; here a MOVING_RIGHT vote ends the turn, and the
									// vote is taken before the steady-window test.
									case Define.MOVEING_LEFT_BEARING:
										if(checkCnt == 4){
												int direct = checkRightDrive(checkStraight);
											if(checkStraightSpec(checkStraight) == true){
												leftDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_LEFT_END_BEARING;
												break;
											}
											/* 좌회전시 방향이 틀렷을경우 */
											if(direct == Define.MOVING_RIGHT){
												leftDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_LEFT_END_BEARING;
												break;
											}
											// First Speed Stop Check
											if((int)share.getGpsModuleEntity().getGpsSpeed() == 0){
												leftDrawCnt = 0;
												firstBearing = currentBearing;
												whereMove = Define.MOVEING_LEFT_END_BEARING;
												break;
											}
											if(moveBearing < 45){
												if(leftDrawCnt <= moveBearing){
													canvas.drawRoadDirect(leftDrawCnt, false);
													leftDrawCnt = leftDrawCnt + 6;
												}
											}
											else{
												if(leftDrawCnt >= 46){
													canvas.drawRoadDirect(45, false);
												}
												else{
													canvas.drawRoadDirect(leftDrawCnt, false);
													leftDrawCnt = leftDrawCnt + 6;
												}
											}
									    	lastMoveBearing = moveBearing;
										}
										break;
									// Easing back: the angle, capped at 45, is drawn and reduced
									// by 6 each tick until it reaches 0 or below, when 0 is drawn
									// and the state returns to straight. Example: 20 draws 20, 14,
									// 8, 2, then -4 ends with 0.
									case Define.MOVEING_RIGHT_END_BEARING:
										if(lastMoveBearing > 45){
											lastMoveBearing = 45;
										}
										canvas.drawRoadDirect(lastMoveBearing, true);
										lastMoveBearing = lastMoveBearing - 6;
										if(lastMoveBearing <= 0){
											canvas.drawRoadDirect(0, true);
											whereMove = Define.STRIGHT_BEARING;
											isCompassMove = false;
										}
										break;
									// Same unwinding for a left turn, drawn to the left.
									case Define.MOVEING_LEFT_END_BEARING:
										if(lastMoveBearing > 45){
											lastMoveBearing = 45;
										}
										canvas.drawRoadDirect(lastMoveBearing, false);
										lastMoveBearing = lastMoveBearing - 6;
										if(lastMoveBearing <= 0){
											canvas.drawRoadDirect(0, false);
											whereMove = Define.STRIGHT_BEARING;
											isCompassMove = false;
										}
										break;
									default:
										break;
								}
							}
						}
						// postInvalidate lets this thread request the canvas redraw on the main
						// thread.
						canvas.postInvalidate();
						Thread.sleep(500);
					}catch(Exception e){
						// An exception stops only this loop; the compass and media loops keep
						// running.
						DEBUG.i("=DEBUG=", "StartUp m_bThreadStatus Error=" + e);
						m_bThreadStatus = false;
					}
				}
			}
		});
		m_Thread.start();
		// Compass  Thread Start
		c_bThreadStatus = true;
		// Compass loop, every 2 s while the player page is hidden: before start-up completes it
		// asks UICompass for a first placement and posts COMPASS_FIRST when one is available;
		// afterwards it asks for a direction and posts one slide sequence of compassCnt steps, a
		// left result with RIGHT_TO_STRAIGHT and a right result with LEFT_TO_STRAIGHT.
		c_Thread = new Thread(new Runnable(){
			public void run(){
				while(c_bThreadStatus){
					Thread.yield();
					try{
						if(RelativeLayoutPlayer.getVisibility() != View.VISIBLE){
							// Compass Value Setup
							compassBearing = (int)share.getGpsModuleEntity().getGpsBearing();
							DEBUG.d("debug", "getSensorBearing::compassBearing=" + compassBearing);
							// 처음 실행시 방향감각 작동여부
							if(isCompassStartComplete == false){
								boolean isGetBearing = uiCompass.drawFirstCompassDirect(compassBearing);
								if(isGetBearing == true){
									// Default값으로부터 움직여야함(아주 미세하게)
									m_Handle.sendEmptyMessage(Define.COMPASS_FIRST);
								}
							}
							if(isCompassStartComplete == true){
								// 나침반 로직
								compass = uiCompass.drawCompassDirect(compassBearing);
							
								switch(compass){
									case Define.COMPASS_LEFT:
										compassCnt = uiCompass.getCompassDrawCnt();
										m_Handle.sendEmptyMessage(Define.COMPASS_RIGHT_TO_STRAIGHT);
										compass = Define.COMPASS_STRAIGHT;
										break;
									case Define.COMPASS_RIGHT:
										compassCnt = uiCompass.getCompassDrawCnt();
										m_Handle.sendEmptyMessage(Define.COMPASS_LEFT_TO_STRAIGHT);
										compass = Define.COMPASS_STRAIGHT;
										break;
									default:
										break;
								}
							}
						}
						Thread.sleep(2000);
					}catch(Exception e){
						DEBUG.i("=DEBUG=", "StartUp c_Thread Error=" + e);
						c_bThreadStatus = false;
					}
				}
			}
		});
		c_Thread.start();
		// Music Preparing Start
		p_bThreadStatus = true;
		// Media loop, about every second: auto-hides the player while moving, posts song info,
		// album art, play state and map tracking codes, and moves the seek bar while media plays.
		p_Thread = new Thread(new Runnable(){
			public void run(){
				while(p_bThreadStatus){
					Thread.yield();
					try{
						int speedOne = (int)share.getGpsModuleEntity().getGpsSpeed();
						// Any stop resets the auto-hide count, so the player hides only after
						// enough moving ticks with it shown since the last stop.
						if(speedOne > 0){
							// 현재 보고 있는 화면이 Music Player일때
							if(RelativeLayoutFlipper.getDisplayedChild() == 1){
								// The count runs 0 to 5 on five ticks and the sixth posts the
								// hide, roughly six seconds at one tick per second.
								if(playerShowingCnt == 5){
									m_Handle.sendEmptyMessage(Define.INVISIBLE_MUSIC_PLAYER);
									playerShowingCnt = 0;
								}
								else{
									playerShowingCnt++;
								}
							}
						}
						else{
							playerShowingCnt = 0;
						}
						// 미디어 상태 보여줌
						// 음악 정보 및 버튼 변경 상태, Bettary, SpeedData
						m_Handle.sendEmptyMessage(Define.SET_CURRENT_MUSIC_INFO);
						// Album Art Setup
						if(share.isMusicEndListner == true){
							DEBUG.d("debug", "AlbumArt::m_Handle.sendEmptyMessage(Define.DRAW_ALBUM_IMG)_2");
							m_Handle.sendEmptyMessage(Define.DRAW_ALBUM_IMG);
						}
						// 미디어 재생중일경우
						if(share.getLoadMediaEntity().isPlaying()){
							m_Handle.sendEmptyMessage(Define.MUSIC_PLAY);
						}
						// 미디어 대기중일경우
						else{
							m_Handle.sendEmptyMessage(Define.MUSIC_STOP);
						}
						// SeekBar Setup
						if(share.getLoadMediaEntity().isPlaying()){
							playerUI.controlSeekBar();
						}
						// Tracking updates are posted only while the map is visible, which also
						// drives the progress-wheel count.
						if(map.getVisibility() == View.VISIBLE){
							// 사용자 위치 업데이트
							m_Handle.sendEmptyMessage(Define.DRAW_TRACKING);
						}
						Thread.sleep(1000);
					}catch(Exception e){
						p_bThreadStatus = false;
						DEBUG.i("=DEBUG=", "StartUp p_bThreadStatus Error=" + e);
					}
				}
			}
		});
		p_Thread.start();
		// Popup Start Setup
		m_Popup = new UIPopup(this, this);
		// Popup codes go through m_PopupHandler so onPopupStatus runs on the main thread;
		// POPUP_STYLE_NONE is dropped.
		m_PopupHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				if(msg.what != Define.POPUP_STYLE_NONE){
					onPopupStatus(msg.what);
				}
			}
		};
	}
	
	/**
	 * Adds the current position to the track and redraws the map overlays. Until CGeoPoint reports
	 * its start coordinates set, points are only added; once set, a new track overlay from the
	 * stored points and a heading arrow are added, and the map pans to the overlay's second point.
	 */
	private void addTrackingAllow(){
    	// 현재 속도가 0이 아닐경우 좌표값을 가져온다.
    	if(share.getGpsModuleEntity().getGpsSpeed() != 0){
    		// Coordinates are scaled to millionths of a degree; while speed is 0 the previous
    		// values are reused.
    		geoLat = share.getGpsModuleEntity().getLatitude() * 1E6;
        	geoLng = share.getGpsModuleEntity().getLongtitude() * 1E6;
    	}
    	// 좌표값을 저장한다.
    	if(m_GeoPoint.isCheckInitCoord() == false){
    		// While the start coordinates are unset, each point is added and setChangePoint runs
    		// if that add did not complete them.
    		m_GeoPoint.add(geoLat, geoLng);
    		if(m_GeoPoint.isCheckInitCoord() == false){
    			m_GeoPoint.setChangePoint();
    		}
    	}
    	if(m_GeoPoint.isCheckInitCoord() == true){
    		m_COverlay = CDefaultOverlay.Create(m_GeoPoint, m_Paint.getPaint());
    		// Only the last overlay, the arrow from the previous pass, is removed; earlier track
    		// overlays stay, so the drawn path builds up until setClearOverlay.
    		int nIndex = map.getOverlays().size();
    		if(nIndex > 0){
    			map.getOverlays().remove(nIndex-1);
    		}
    		// The camera follows the overlay's second point before the overlays are added.
    		map.getController().animateTo(m_COverlay.getGeoPointgP2());
    		map.getOverlays().add(m_COverlay);
    		map.getOverlays().add(CAllowOverlay.Create(this, m_GeoPoint, (int)share.getGpsModuleEntity().getGpsBearing(), m_Paint.getPaint()));
    		map.invalidate();
    		m_GeoPoint.setChangePoint();
    	}
    }
	/**
	 * Drops all stored points and overlays; called when leaving the map page.
	 */
	private void setClearOverlay(){
		m_GeoPoint.reset();
		map.getOverlays().clear();
		map.invalidate();
	}
	/**
	 * True when the four oldest samples, indexes 0 to 3, are equal; the four clauses test the same
	 * thing and the newest sample is ignored. Example: {90,90,90,90,97} is steady,
	 * {90,90,91,90,90} is not.
	 */
	private boolean checkStraightSpec(int[] bearing){
		boolean isStraight = false;
		// 나침반값이 연달아 모두 같을 경우
		if(((bearing[0] == bearing[1]) && (bearing[0] == bearing[2]) && (bearing[0] == bearing[3])) ||
		   ((bearing[1] == bearing[0]) && (bearing[1] == bearing[2]) && (bearing[1] == bearing[3])) ||
		   ((bearing[2] == bearing[0]) && (bearing[2] == bearing[1]) && (bearing[2] == bearing[3])) ||
		   ((bearing[3] == bearing[0]) && (bearing[3] == bearing[1]) && (bearing[3] == bearing[2]))){
			DEBUG.d("debug", "current::StraightSpec TRUE");
			isStraight = true;
		}
		else{
			DEBUG.d("debug", "current::StraightSpec FALSE");
			isStraight = false;
		}
		return isStraight;
	}
	/**
	 * Strictly above 5: a drift of 5 stays straight, 6 counts as a change.
	 */
	private boolean checkChangeDirect(int bearing){
		boolean isChangeDirect = false;
		// 나침값에 5 넘게 차이가 나있을 때
		if(bearing > 5) {
			isChangeDirect = true;
		}
		else{
			isChangeDirect = false;
		}
		return isChangeDirect;
	}
	/**
	 * Every one of the five window samples must sit at least 5 away from firstBearing, the short
	 * way round (359 and 1 are 2 apart). The bound is inclusive here, while checkChangeDirect
	 * needs strictly more than 5. Example: with firstBearing 90, {95,97,100,102,104} passes, but a
	 * single 93 fails it.
	 */
	private boolean checkDirectDrive(int[] bearing){
		boolean isDirectDrive = false;
		// 같은방향으로 직진 및 코너링이 생길 경우
		if((Math.abs(firstBearing - bearing[0]) >= 5) && (Math.abs(firstBearing - bearing[0]) <= 355) &&
		   (Math.abs(firstBearing - bearing[1]) >= 5) && (Math.abs(firstBearing - bearing[1]) <= 355) &&
		   (Math.abs(firstBearing - bearing[2]) >= 5) && (Math.abs(firstBearing - bearing[2]) <= 355) &&
		   (Math.abs(firstBearing - bearing[3]) >= 5) && (Math.abs(firstBearing - bearing[3]) <= 355) &&
		   (Math.abs(firstBearing - bearing[4]) >= 5) && (Math.abs(firstBearing - bearing[4]) <= 355)){
			isDirectDrive = true;
		}
		return isDirectDrive;
	}
	/**
	 * Votes on the four neighbouring pairs of the window: a fall from one sample to the next
	 * counts left, a rise right, no change straight. A direction is returned only with fewer than
	 * three straight pairs, at least two votes on one side and unequal sides, else 0. Example:
	 * {90,92,95,95,99} gives right 3, straight 1, so MOVING_RIGHT; {90,92,92,90,88} gives right 1,
	 * straight 1, left 2, so MOVING_LEFT; a 2 to 2 split gives 0.
	 */
	private int checkRightDrive(int[] bearing){
		// 직진판단(0), 우측판단(1), 좌측판단(2)
		int direction = 0;
		int rightCnt = 0;
		int leftCnt = 0;
		int straightCnt = 0;
		// 각도 차이가 +일때는 좌회전 체크
		if((bearing[0] - bearing[1]) > 0){
			leftCnt++;
		}
		// 각도 차이가 0일때는 직진 체크
		else if ((bearing[0] - bearing[1]) == 0){
			straightCnt++;
		}
		// 각도 차이가 -일때는 우회전 체크
		else{
			rightCnt++;
		}
		// 각도 차이가 +일때는 좌회전 체크
		if((bearing[1] - bearing[2]) > 0){
			leftCnt++;
		}
		// 각도 차이가 0일때는 직진 체크
		else if ((bearing[1] - bearing[2]) == 0){
			straightCnt++;
		}
		// 각도 차이가 -일때는 우회전 체크
		else{
			rightCnt++;
		}
		// 각도 차이가 +일때는 좌회전 체크
		if((bearing[2] - bearing[3]) > 0){
			leftCnt++;
		}
		// 각도 차이가 0일때는 직진 체크
		else if ((bearing[2] - bearing[3]) == 0){
			straightCnt++;
		}
		// 각도 차이가 -일때는 우회전 체크
		else{
			rightCnt++;
		}
		// 각도 차이가 +일때는 좌회전 체크
		if((bearing[3] - bearing[4]) > 0){
			leftCnt++;
		}
		// 각도 차이가 0일때는 직진 체크
		else if ((bearing[3] - bearing[4]) == 0){
			straightCnt++;
		}
		// 각도 차이가 -일때는 우회전 체크
		else{
			rightCnt++;
		}
		if((straightCnt < 3)){
			if((leftCnt >= 2) || (rightCnt >= 2)){
				if(leftCnt != rightCnt){
					if(leftCnt > rightCnt){
						direction = Define.MOVING_LEFT;
					}
					else{
						direction = Define.MOVING_RIGHT;
					}
				}
			}
		}
		return direction;
	}
	/**
	 * Rebuilds the list rows from the shared music entity, one per track up to getAllMusicCnt,
	 * with the index as row number; each returned array must hold at least that many entries. A
	 * count of 0 leaves an empty list. The arrays are fetched again on every pass.
	 */
	private void setMusicList(){
		if(m_ListItem != null){
			m_ListItem.removeAll(m_ListItem);
		}
		m_ListItem = new ArrayList<MusicList>();
		for(int index =0 ; index < share.getLoadMusicEntity().getAllMusicCnt() ; index++){
			String[] getTitle = share.getLoadMusicEntity().getTitle();
			String[] getArtist = share.getLoadMusicEntity().getArtist();
			String[] getMusicTime = share.getLoadMusicEntity().getMusicTime();
			String[] getMusicData = share.getLoadMusicEntity().getFileName();
			int[] getMusicId = share.getLoadMusicEntity().getAlbumArt();
			DEBUG.d("debug", "setMusicList::getTitle=" + getTitle[index]);
			DEBUG.d("debug", "setMusicList::getArtist=" + getArtist[index]);
			DEBUG.d("debug", "setMusicList::getMusicTime=" + getMusicTime[index]);
			MusicList musicList = new MusicList(index, getTitle[index], getArtist[index], getMusicTime[index], getMusicData[index], getMusicId[index]);
			m_ListItem.add(musicList);
		}
	}
	// Music View 하단에서 위로 올라오는건
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not claimed by a child view go to the fling detector.
		return mGestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Switches between the drive and player pages on an upward fling.
	 */
	class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = true;
			//Swipe 히 사용하여 Compass Layout으로 넘어가는 부분
			final int nFingercnt = 120;
			final float nVelocityY = 200.0f;
			// Needs upward travel of more than 120 px and a vertical speed above 200 px/s; for
			// example y 600 to 450 is 150 px and qualifies at 300 px/s, while a downward fling
			// never does.
			if(e1.getY() - e2.getY() > nFingercnt && Math.abs(velocityY) > nVelocityY){
				// 컴패스 화면으로 넘어갔다왔다 하기 위함
				if(RelativeLayoutFlipper.getDisplayedChild() == 0){
					RelativeLayoutFlipper.showNext();
					
				}
				// Music Player 화면일때
				else if(RelativeLayoutFlipper.getDisplayedChild() == 1){
					DEBUG.d("debug", "Compass::Music Player Stop");
					RelativeLayoutFlipper.showPrevious();
				}
			}
			return result;
		}
	}
	
	/**
	 * Builds fresh slide animations for the original-layout strip on each call, so earlier objects
	 * keep their own listeners. On end, each step moves the on-map or drive flippers, chosen by
	 * the current map visibility, one child and posts the next step until compassCnt reaches 0.
	 */
	public void compassAniListener(){
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.from_right_to_left_in);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.from_left_to_right_in);
		slideLeftIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationEnd");
				if(map.getVisibility() != View.VISIBLE){
					centerFlipper.showNext();
					leftFlipper.showNext();
					rightFlipper.showNext();
					rightHideFlipper.showNext();
				}
				else{
					centerFlipperOnMap.showNext();
					leftFlipperOnMap.showNext();
					rightFlipperOnMap.showNext();
					rightHideFlipperOnMap.showNext();
				}
				// One counter serves both directions; a sequence runs as many steps as c_Thread
				// stored.
				compassCnt--;
				if(compassCnt !=  0){
					m_Handle.sendEmptyMessage(Define.COMPASS_RIGHT_TO_STRAIGHT);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationRepeat");
			}

			@Override
			public void onAnimationStart(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationStart");
			}
		});
		slideRightIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				if(map.getVisibility() != View.VISIBLE){
					centerFlipper.showPrevious();
					leftFlipper.showPrevious();
					leftHideFlipper.showPrevious();
					rightFlipper.showPrevious();
				}
				else{
					centerFlipperOnMap.showPrevious();
					leftFlipperOnMap.showPrevious();
					leftHideFlipperOnMap.showPrevious();
					rightFlipperOnMap.showPrevious();
				}
				compassCnt--;
				if(compassCnt !=  0){
					m_Handle.sendEmptyMessage(Define.COMPASS_LEFT_TO_STRAIGHT);
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
		});
	}
	
	/**
	 * Same as compassAniListener for the reverse strip, which has no on-map variant.
	 */
	public void compassReverseAniListener(){
		slideLeftReverseIn = AnimationUtils.loadAnimation(this, R.anim.from_right_to_left_in);
		slideRightReverseIn = AnimationUtils.loadAnimation(this, R.anim.from_left_to_right_in);
		slideLeftReverseIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationEnd");
				reverse_centerFlipper.showNext();
				reverse_leftFlipper.showNext();
				reverse_rightFlipper.showNext();
				reverse_rightHideFlipper.showNext();
				compassCnt--;
				if(compassCnt !=  0){
					m_Handle.sendEmptyMessage(Define.COMPASS_RIGHT_TO_STRAIGHT);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationRepeat");
			}

			@Override
			public void onAnimationStart(Animation animation) {
				DEBUG.d("debug", "current::slideLeftIn::onAnimationStart");
			}
		});
		slideRightReverseIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				reverse_centerFlipper.showPrevious();
				reverse_leftFlipper.showPrevious();
				reverse_leftHideFlipper.showPrevious();
				reverse_rightFlipper.showPrevious();
				compassCnt--;
				if(compassCnt !=  0){
					m_Handle.sendEmptyMessage(Define.COMPASS_LEFT_TO_STRAIGHT);
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
		});
	}
	
	/**
	 * Remembers the style for onPopupClick; only the exit style opens a popup, an OK/Cancel dialog
	 * asking whether to quit.
	 */
	public void onPopupStatus(int nPopupStyle){
		if(nPopupStyle != Define.POPUP_STYLE_NONE){
			m_nPopupType = nPopupStyle;
			switch(nPopupStyle){
				case Define.POPUP_STYLE_EXIT: // 앱 종료 팝업
					m_Popup.onCreatePopup(UIPopup.POPUP_STYLE_OKCANCEL, "안내".trim(), "프로그램을\n종료 하시겠습니까?\n".trim());
					break;
				default:
					break;
			}
		}
	}

	private void compassDecoTranseXY(int x, int y){
		imvCompassDeco.setImageBitmap(compassDecoImg);
	}
	/**
	 * Volume keys change the music stream one step within 0 to 15 and mirror it in the player UI;
	 * returning true keeps them from super.onKeyDown. Example: at 15, volume up stays 15. Other
	 * keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			int vol = m_AudioPlayer.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(vol < 15){
				vol++;
			}
			m_AudioPlayer.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_VIBRATE);
			playerUI.controlMusicVolume(vol);
			result = true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			int vol = m_AudioPlayer.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(vol > 0){
				vol--;
			}
			m_AudioPlayer.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_VIBRATE);
			playerUI.controlMusicVolume(vol);
			result = true;
		}
		else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Back first closes the music list, then skips the intro video and restores the saved volume,
	 * and otherwise asks to quit through the exit popup.
	 */
	@Override
	public void onBackPressed(){
		if(RelativeLayoutListView.getVisibility() == View.VISIBLE){
			RelativeLayoutListView.setVisibility(View.GONE);
			RelativeLayoutFlipper.setVisibility(View.VISIBLE);
		}
		else if(surfaceView.getVisibility() == View.VISIBLE){
			if(mediaPlayer != null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
			surfaceView.setVisibility(View.GONE);
			RelativeLayoutFlipper.setVisibility(View.VISIBLE);
			m_AudioPlayer.setStreamVolume(AudioManager.STREAM_MUSIC, firstMediaVolume, AudioManager.FLAG_VIBRATE);
			playerUI.controlMusicVolume(firstMediaVolume);
		}
		else{
			setOnBackPressed();
		}
	}
	/**
	 * Routes through m_PopupHandler, so the popup opens on a later main-thread pass.
	 */
	public void setOnBackPressed(){
		m_PopupHandler.sendEmptyMessage(Define.POPUP_STYLE_EXIT);
	}
	/**
	 * Request 0 and EVENT_ACTIVITY_END set isShowBanner true whatever the result, so a recreated
	 * activity does not replay the intro. MAP_ACTIVITY_END sets the loop flags true for either
	 * result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				if(resultCode == RESULT_OK){
					isShowBanner = true;
				}
				else if(resultCode == RESULT_CANCELED){
					isShowBanner = true;
				}
				break;
			case Define.EVENT_ACTIVITY_END:
				if(resultCode == RESULT_OK){
					isShowBanner = true;
				}
				else if(resultCode == RESULT_CANCELED){
					isShowBanner = true;
				}
				break;
			case Define.MAP_ACTIVITY_END:
				if(resultCode == RESULT_OK){
					c_bThreadStatus = true;
					s_bThreadStatus = true;
					m_bThreadStatus = true;
				}
				else if(resultCode == RESULT_CANCELED){
					c_bThreadStatus = true;
					s_bThreadStatus = true;
					m_bThreadStatus = true;
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Shutdown shared by the low-battery path and the exit popup: clears every loop flag so each
	 * loop ends at its next check, up to a 2 s sleep later for the compass loop, drops the thread
	 * references, stops and releases media, stops GpsService and ends the canvas.
	 */
	public void finishApp(){
		if(s_bThreadStatus){
			s_bThreadStatus = false;
		}
		if(m_bThreadStatus){
			m_bThreadStatus = false;
		}
		if(c_bThreadStatus){
			c_bThreadStatus = false;
		}
		if(p_bThreadStatus){
			p_bThreadStatus = false;
		}
		if(s_Thread != null){
			s_Thread = null;
		}
		if(m_Thread != null){
			m_Thread = null;
		}
		if(c_Thread != null){
			c_Thread = null;
		}
		if(p_Thread != null){
			p_Thread = null;
		}
		/* Service Load Media*/
		if(share.getLoadMediaEntity() != null){
			share.getLoadMediaEntity().stopMedia();
			share.getLoadMediaEntity().releaseMedia();
		}
		if(m_GpsService != null){
			stopService(m_GpsService);
		}
		// A turn-off broadcast is sent only when the app turned GPS on and it is still enabled.
		if(m_bGpsTurnOn && m_LocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == true){
			sendBroadcast(new Intent("com.skt.intent.action.GPS_TURN_OFF"));
		}
		// End Canvas
		canvas.endCanvas();
	}
	/**
	 * Acts on the stored popup type. Confirming exit resets isShowBanner so the next start plays
	 * the intro again.
	 */
	@Override
	public void onPopupClick(int nStyle, int nButtonType) {
		switch(m_nPopupType){
			case Define.POPUP_STYLE_EXIT: // 앱 종료 팝업
				if(nButtonType == UIPopup.POPUP_SELECT_OK){
					isShowBanner = false;
					finishApp();
					finish();
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onPopupDismiss() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause(){
		super.onPause();
		
	}
	/**
	 * Clears the loop flags as finishApp does, turns Bluetooth off when the default adapter is
	 * enabled, and releases the intro player before ending the process.
	 */
	@Override
	protected void onDestroy(){
		DEBUG.d("debug", "TEST::onDestroy");
		if(s_bThreadStatus){
			s_bThreadStatus = false;
		}
		if(m_bThreadStatus){
			m_bThreadStatus = false;
		}
		if(c_bThreadStatus){
			c_bThreadStatus = false;
		}
		if(p_bThreadStatus){
			p_bThreadStatus = false;
		}
		if(s_Thread != null){
			s_Thread = null;
		}
		if(m_Thread != null){
			m_Thread = null;
		}
		if(c_Thread != null){
			c_Thread = null;
		}
		if(p_Thread != null){
			p_Thread = null;
		}
		if(blueAdapt != null){
			blueAdapt.cancelDiscovery();
		}
		blueAdapt = BluetoothAdapter.getDefaultAdapter();
		if(blueAdapt != null && blueAdapt.isEnabled() == true){
			blueAdapt.disable();
		}
		phoneListener = null;
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// System.exit ends the process here, so static state such as isShowBanner starts over at
		// the next launch.
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * MapActivity asks this; false reports that no route is shown.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	/**
	 * Builds the intro player once the surface exists: the bundled resource is prepared
	 * synchronously, exceptions are only printed, the surface is sized to the standard resolution
	 * and playback starts; onCompletion or back tears it down.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mediaPlayer = new MediaPlayer();
        try {
				Uri uri = Uri.parse("android.resource://dalmelio.hudlite/2131034112");
                mediaPlayer.setDataSource(getApplicationContext(),uri);
                mediaPlayer.setDisplay(holder);
				mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
                e.printStackTrace();
        } catch (IllegalStateException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = Define.STD_RESOLUTION_WIDTH;
        lp.height = Define.STD_RESOLUTION_HEIGHT;
        surfaceView.setLayoutParams(lp);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surfaceCreated makes a new player when the surface comes back, so this one is released.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	/**
	 * Intro video end: restores the saved volume, swaps the surface for the main flipper and
	 * releases the player.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		m_AudioPlayer.setStreamVolume(AudioManager.STREAM_MUSIC, firstMediaVolume, AudioManager.FLAG_VIBRATE);
		playerUI.controlMusicVolume(firstMediaVolume);
		surfaceView.setVisibility(View.GONE);
		RelativeLayoutFlipper.setVisibility(View.VISIBLE);
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	/**
	 * Off-hook mutes music and turns the speakerphone on; idle undoes both; ringing changes
	 * nothing.
	 */
	public class DevicePhoneStateListener extends PhoneStateListener {
		public void onCallStateChanged(int state, String incomingNumber) {
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				audioManager.setSpeakerphoneOn(false);
			}
			else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				audioManager.setSpeakerphoneOn(true);
			}
		}
    }
}
