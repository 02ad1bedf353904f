/*
 * Holds the app's shared constants in one static class, grouped by concern: screen size, a logging
 * switch, Bluetooth states and profile UUIDs, compass drawing positions and movement codes, popup
 * styles, touch gestures, music play modes, screen redraw codes, GPS reception states, album
 * layout, time of day, and battery and GPS popup texts. Nothing here changes at run time. A value
 * only has meaning to the code that compares against it. GpsModule reads the NV_GPS_STATE_* and
 * TIME_* values from here.
 */
package dalmelio.hudlite.Define;

import java.util.UUID;

/**
 * Every member is public static final, so the int and String members are compile-time constants
 * that get copied into the classes that use them. Changing a value therefore needs those classes
 * rebuilt as well.
 */
public class Define {

    /**
     * 현재 사용자의 단말의 해상도가 480*800일 때의 전체 화면 해상도
     */
    public static final int STD_RESOLUTION_WIDTH = 800;
    /**
     * The width is 800 and the height 480, a landscape frame, and the compass x positions below
     * (88 to 680) fall inside this 800-pixel width.
     */
    public static final int STD_RESOLUTION_HEIGHT = 480;

    /**
     * 0 이면 로그 안찍힘, 1이면 로그 찍힘
     */
    public static final int D_PRINTF_LOG = 0;

    /**
     *  HUD_LITE ViewControl의 Activity 호출 형식
     *  LOGGONE 에서 로그 확인을 위해서 생성된 객체를 설정에는 LOGVIEW 에서 생성하여 화면에 띄워준다.
     */
    public static final int LOGGONE = 0;
    public static final int LOGVIEW = 1;

    /**
     * 이벤트를 실행할 Activity 타입을 결정하기 위한 변수
     */
    public static final int EVENT_ACTIVITY_END   = 1;
    public static final int MAIN_ACTIVITY_END    = 2;
    public static final int MAP_ACTIVITY_END     = 3;
    // 기기 연동을 위한 variable 정의

    public static final int REQUEST_ENABLE_BT     = 0;
    /**
     * Several Bluetooth codes reuse one int: REQUEST_ENABLE_BT, BLUETOOTH_ON_COMPLETE and
     * BLUETOOTH_WAIT are all 0, and BLUETOOTH_CONNECT equals BLUETOOTH_ON at 1. A value can only
     * be read against the one group its receiver expects.
     */
    public static final int BLUETOOTH_ON_COMPLETE = 0;
    public static final int BLUETOOTH_CONNECT     = 1;
    public static final int BLUETOOTH_DISCONNECT  = 2;
    public static final int BLUETOOTH_WAIT        = 0;
    public static final int BLUETOOTH_ON          = 1;
    public static final int BLUETOOTH_OFF         = 2;
    public static final int BLUETOOTH_DERAY       = 6;

    /**
     * The four profile UUIDs are parsed once when the class loads. UUID.fromString throws
     * IllegalArgumentException on a malformed string, and that would make the whole class fail to
     * initialise.
     */
    public static final UUID HEADSET_MY_UUID = UUID.fromString("00001108-0000-1000-8000-00805F9B34FB");
    public static final UUID SPP_MY_UUID     = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final UUID HANDS_FREE_UUID_1     = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    public static final UUID HANDS_FREE_UUID_2     = UUID.fromString("0000111F-0000-1000-8000-00805F9B34FB");
    public static final int AUDIO_VIDEO_HANDSFREE = 1032;
    public static final int AUDIO_VIDEO_WEARABLE_HEADSET = 1028;
    public static final int COMPUTER_LAPTOP = 268;

    /**
     *  compass 좌표 데이터
     */
    public static final int COMPASS_MOVE_VALUE     = 35;
    /**
     * These are compass x bounds in the 800-wide frame: left 88, centre 368 and right 680. The
     * centre therefore lies 280 px from the left bound and 312 px from the right one.
     */
    public static final int COMPASS_MAX_LEFT_DRAW_X = 88;
    public static final int COMPASS_MAX_RIGHT_DRAW_X = 680;
    public static final int COMPASS_MAX_CENTER_DRAW_X = 368;

    /**
     * Some values in this group coincide: COMPASS_FIRST and COMPASS_CENTER are 0, COMPASS_LEFT and
     * COMPASS_RIGHT_TO_STRAIGHT are 1, and COMPASS_RIGHT and COMPASS_LEFT_TO_STRAIGHT are 2. A
     * single switch can carry each number as a case label only once.
     */
    public static final int COMPASS_FIRST          = 0;
    public static final int COMPASS_LEFT           = 1;
    public static final int COMPASS_RIGHT          = 2;
    public static final int COMPASS_LEFT_TO_STRAIGHT = 2;
    public static final int COMPASS_RIGHT_TO_STRAIGHT = 1;
    public static final int COMPASS_STRAIGHT       = 3;
    public static final int COMPASS_CENTER         = 0;

    /**
     * Popup styles run 0 to 2 here and continue with the Bluetooth styles 3 to 5 further down. A
     * new style needs 6 or above to stay distinct from all of them.
     */
    public static final int POPUP_STYLE_NONE       = 0;
    public static final int POPUP_STYLE_EXIT       = 1;
    public static final int POPUP_STYLE_GPS_ONOFF  = 2;
    public static final int LIST_TOUCH             = 8;

    /**
     *  방향 정의
     */
    public static final int BEARING_N = 0;
    public static final int BEARING_NE = 1;
    public static final int BEARING_E = 2;
    public static final int BEARING_SE = 3;
    public static final int BEARING_S = 4;
    public static final int BEARING_SW = 5;
    public static final int BEARING_W = 6;
    public static final int BEARING_NW = 7;
    public static final int BEARING_NN = 8;

    public static final int STRIGHT_BEARING = 0;

    public static final int MAXIUM_BEARING = 45;
    /**
     * The MOVEING_* codes 1 to 6 all differ from each other. DRIVE_MOVE_BEARING shares 6 with
     * MOVEING_LEFT_AND_RIGHT, and DRIVE_MOVE_MAX_BEARING shares 45 with MAXIUM_BEARING.
     */
    public static final int MOVEING_LEFT_BEARING = 2;
    public static final int MOVEING_RIGHT_BEARING = 1;
    public static final int MOVEING_LEFT_END_BEARING = 4;
    public static final int MOVEING_RIGHT_END_BEARING = 3;
    public static final int MOVEING_RIGHT_AND_LEFT = 5;
    public static final int MOVEING_LEFT_AND_RIGHT = 6;
    public static final int DRIVE_MOVE_BEARING = 6;
    public static final int DRIVE_MOVE_MAX_BEARING = 45;

    public static final int STRIGHT_CONFIRM_CNT = 4;

    /**************************두 손가락 터치***********************************/
    public static final int TOUCH_DOWN      = 0;
    public static final int TOUCH_BOTTOM_TOP= 1;
    public static final int TOUCH_TOP_BOTTOM= 2;
    /**************************Popup Touch Define*********************************/
    public static final int ON_TOUCH_YES    = 0;
    public static final int ON_TOUCH_NO     = 1;

    public static final int ALPHA_SPEED_VALUE = 10;

    /**
     *  Music Play Define
     */
    public static final int ALL_PLAY = 0;
    public static final int RANDOM_PLAY = 1;
    public static final int ONE_PLAY = 2;
    public static final int ONE_ROUND_PLAY = 3;
    public static final int PLAY_END = 2;

    /**
     *  Compass Data Move Define
     */

    public static final int MOVING_STRIGHT = 0;
    public static final int MOVING_RIGHT = 1;
    public static final int MOVING_LEFT = 2;

    /**
     * MUSIC_PLAY, MUSIC_STOP, SET_CURRENT_MUSIC_INFO, DRAW_ALBUM_IMG, INVISIBLE_MUSIC_PLAYER and
     * the DRAW_* values (4 to 6, 14 and 15) are all distinct, so one switch can take them
     * together. SPEED_VALUE at 0 lies outside that set.
     */
    public static final int MUSIC_PLAY = 10;
    public static final int MUSIC_STOP = 11;
    public static final int SET_CURRENT_MUSIC_INFO = 9;

    public static final int SPEED_VALUE = 0;

    public static final int DRAW_ALBUM_IMG = 12;
    public static final int INVISIBLE_MUSIC_PLAYER = 13;
    public static final int DRAW_TIME = 4;
    public static final int DRAW_GPS = 5;
    public static final int DRAW_SPEED = 6;
    public static final int DRAW_EVENTICON = 14;
    public static final int DRAW_TRACKING = 15;


    /**
     * gps 수신상태를 구분하기 위한 변수
     */
    public static final int NV_GPS_STATE_DISCONNECTED = 0;
    /**
     * GpsModule sets its filter state to DISCONNECTED when a fix is reported lost, to START while
     * it counts its first good reports, and to GOOD after that.
     */
    public static final int NV_GPS_STATE_GOOD = 1;
    public static final int NV_GPS_STATE_START = 2;
    public static final int STOP_GPS_ANI_STATE = 0;
    public static final int GOOD_GPS_ANI_STATE_ONE = 1;
    public static final int GOOD_GPS_ANI_STATE_TWO = 2;
    public static final int GOOD_GPS_ANI_STATE_THREE = 3;

    /**
     *  앨범이미지를 그릴 때 위치에 따라서 이미지 그리는 크기를 다르게 하기 위해서
     */
    public static final int ALBUM_LEFT = 0;
    public static final int ALBUM_CENTER = 1;
    public static final int ALBUM_RIGHT = 2;

    /**
     *  시간을 그리기 위한 변수들
     */
    public static final int TIME_AM = 0;
    /**
     * GpsModule.setCurrentTime stores TIME_PM for hours 12 to 23 and TIME_AM for hours 0 to 11.
     */
    public static final int TIME_PM = 1;

    /**
     * The \n breaks split the battery text into three lines and the GPS text into two.
     * PROGRAM_BATTERY_LOW_MIN at 10 is the same figure that the battery text states as a
     * percentage.
     */
    public static final String BATTERY_END_MENT = "배터리가 10%미만 입니다.\n배터리 부족으로\n프로그램을 종료합니다.";
    public static final String GPS_OFF_MENT = "GPS가 OFF 입니다.\n프로그램을 종료합니다.";
    public static final int BATTERY_SOLD_OUT = 7;
    public static final int POPUP_STYLE_BLUETOOTH_OFF = 3;
    public static final int POPUP_STYLE_BLUETOOTH_ON = 4;
    public static final int POPUP_STYLE_GO_BLUETOOTH_SETTING = 5;
    public static final int BLUETOOTH_ENABLE_CONFIRM = 7;
    public static final int BLUETOOTH_SETTTING = 8;
    public static final int BLUETOOTH_SERCH_PARED_DEVICE =9;
    public static final int PROGRAM_BATTERY_LOW_MIN = 10;
    public static final String HUD_VIEW_URL = "http://m.11st.co.kr/MW/Product/productBasicInfo.tmall?prdNo=228892843&appType=appmw&appVCA=130";
    /**
     * This is a compile-time false constant, so any branch guarded only by it is dropped by the
     * compiler rather than just skipped at run time.
     */
    public static final boolean FILE_GPS_TEST = false;

    public static final int RET_SUCCESS = 0;
    public static final int RET_EXCEPTION = 1;


}
