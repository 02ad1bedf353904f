/*
 * Turns accelerometer and magnetometer readings into an integer heading from 0 to 359 and uses it
 * to animate a turn arrow on the HUD canvas. The listener returned by getSensorListener keeps the
 * latest vector from each sensor, derives sensorBearing once both exist, and calls drawRoadDrive
 * on every fifth such event while the player layout is hidden. drawRoadDrive keeps a five-reading
 * window and waits for a steady start to fix a reference heading. It then moves through the
 * straight, turning and easing-back states held in whereMove, drawing one arrow step per call and
 * asking the canvas to redraw.
 */
package dalmelio.hudlite.Sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.RelativeLayout;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.HudCanvas;
import dalmelio.hudlite.ShareApp.ShareApplication;

public class CompassSensor {

    private HudCanvas canvas = null;
    private ShareApplication share = null;

    /**
     * Each stays null until its sensor first reports, and no heading is computed until both are
     * set.
     */
    private float mGravity[] = null;
    private float mGeoMagnetic[] = null;

    private int sensorBearing = 0;

    //주행상태 관련 값.
    private boolean isStartComplete = false;
    /**
     * Current drive state, matched against the Define state constants in drawRoadDrive's switch.
     */
    private int whereMove = 0;
    /**
     * Short-way distance from firstBearing to the current heading, 0 to 180.
     */
    private int moveBearing = 0;
    /**
     * Arrow angle that the easing-back states count down by 2 per call.
     */
    private int lastMoveBearing = 0;
    /**
     * Direction of the last classified turn, used when drawing the final straight arrow.
     */
    private boolean isRight = true;
    /**
     * Reference heading: the heading at the first steady window, and again when each turn ends.
     */
    private int firstBearing = 0;
    /**
     * Sliding window of headings, index 0 oldest and index 4 newest; only indices 0 to 4 are read.
     */
    private int[] checkStraight = new int[6];
    /**
     * Counts the first calls until the window is full, then stays at 4; it never goes higher, so
     * the window shifts on every call.
     */
    private int checkCnt = 0;
    /**
     * Arrow angles for the turn animations, each raised by 2 per call and reset to 0 when its turn
     * ends.
     */
    private int rightDrawCnt = 0;
    private int leftDrawCnt = 0;
    /**
     * Latched true once the heading drifts more than 5 degrees from the reference, and cleared
     * only when a left or right turn is chosen.
     */
    private boolean changeDirect = false;
    private boolean isCompassMove = false;

    private RelativeLayout RelativeLayoutPlayer = null;

    /**
     * Skips sensor events so that drawRoadDrive runs on one event in five.
     */
    private int sensorCnt = 0;

    public CompassSensor(HudCanvas canvas, ShareApplication share, RelativeLayout RelativeLayoutPlayer){
        this.canvas = canvas;
        this.share = share;

        this.RelativeLayoutPlayer = RelativeLayoutPlayer;

        this.sensorBearing = 0;
    }

    SensorEventListener mSensorListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        public void onSensorChanged(SensorEvent event) {
            switch(event.sensor.getType()){
                case Sensor.TYPE_ACCELEROMETER:
                    // 가속도 값
                    mGravity = event.values.clone();
                    break;

                case Sensor.TYPE_MAGNETIC_FIELD:
                    // 지자기 값
                    mGeoMagnetic = event.values.clone();
                    break;
            }

            if(mGravity != null && mGeoMagnetic != null){
                // A 16-element matrix is accepted by both getRotationMatrix and getOrientation;
                // the inclination matrix is not needed, so null is passed.
                float R[] = new float[16];
                SensorManager.getRotationMatrix(R, null, mGravity, mGeoMagnetic);

                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);

                // Azimuth in degrees, -180 to 180; the int cast truncates toward zero, so -0.7
                // becomes 0.
                int bearing = (int) Radian2Degree(orientation[0]);

                // Shifts the azimuth by 90 degrees and wraps it into 0 to 359, e.g. -30 gives 420
                // and then 60, while 100 gives 190.
                if(bearing < 0) {
                    bearing = bearing + 360 + 90;
                } else {
                    bearing = bearing + 90;
                }

                // Here bearing is at least 360, so this equals bearing minus 360.
                if(bearing >= 360){
                    bearing = Math.abs(360 - bearing);
                }

                sensorBearing = bearing;


                // The counter only advances while the player layout is hidden. It runs 0 to 4, and
                // the call that finds 4 draws and resets it, so one event in five draws.
                if(RelativeLayoutPlayer.getVisibility() != View.VISIBLE){
                    if(sensorCnt == 4){
                        drawRoadDrive();
                        sensorCnt = 0;
                    } else {
                        sensorCnt++;
                    }
                }
            }
        }
    };

    public SensorEventListener getSensorListener(){
        return mSensorListener;
    }

    public int getSensorBearing(){
        return sensorBearing;
    }

    private float Radian2Degree(float radian){
        return (180.0f * radian) / (float) Math.PI;
    }

    private void drawRoadDrive(){

        // Snapshot of the heading from the last sensor event.
        int currentBearing = sensorBearing;

        if(checkCnt <= 4){
            checkStraight[0] = checkStraight[1];
            checkStraight[1] = checkStraight[2];
            checkStraight[2] = checkStraight[3];
            checkStraight[3] = checkStraight[4];
            checkStraight[4] = currentBearing;
        }


        if(!isStartComplete){
            // On the fifth call the window is full, and the reference is fixed only once the four
            // oldest entries match.
            if(checkCnt == 4){
                if(checkStraightSpec(checkStraight)){
                    isStartComplete = true;
                    firstBearing = currentBearing;
                }
                else{
                    isStartComplete = false;
                }
            } else{
                checkCnt++;
            }
        }



        if(isStartComplete){
            DEBUG.d("debug", "CONFIRM::checkStraight[0]="+checkStraight[0]);
            DEBUG.d("debug", "CONFIRM::checkStraight[1]="+checkStraight[1]);
            DEBUG.d("debug", "CONFIRM::checkStraight[2]="+checkStraight[2]);
            DEBUG.d("debug", "CONFIRM::checkStraight[3]="+checkStraight[3]);
            DEBUG.d("debug", "CONFIRM::checkStraight[4]="+checkStraight[4]);
            DEBUG.d("debug", "CONFIRM::===============================================");

            // The GPS speed is truncated to an int, so speeds below 1 report a false status.
            int speedOne = (int) share.getGpsModuleEntity().getGpsSpeed();
            if (speedOne > 0) {
                canvas.setGpsStatus(true);
            } else {
                canvas.setGpsStatus(false);
            }

            // Distance from the reference heading, the short way round across 0/360.
            moveBearing = Math.abs(firstBearing - currentBearing);
            if(moveBearing > 180) moveBearing = 360 - moveBearing;

            switch (whereMove) {
                case Define.STRIGHT_BEARING: //직진

                    // Once set, the drift check is skipped until a turn is classified.
                    if(!changeDirect){
                        changeDirect = checkChangeDirect(moveBearing);
                    }

                    if(changeDirect){
                        if(checkCnt == 4){
                            // A turn is classified only when all five windowed headings are at
                            // least 5 degrees off the reference.
                            if(checkDirectDrive(checkStraight)){
                                if(checkRightDrive(checkStraight) == Define.MOVING_LEFT) {
                                    isRight = false;
                                    changeDirect = false;
                                    whereMove = Define.MOVEING_LEFT_BEARING;

                                    DEBUG.d("debug", "currentBearing===============================");
                                    DEBUG.d("debug", "currentBearing::LEFT DRIVE");
                                    DEBUG.d("debug", "currentBearing===============================");
                                } else if(checkRightDrive(checkStraight) == Define.MOVING_STRIGHT){
                                    whereMove = Define.STRIGHT_BEARING;

                                    DEBUG.d("debug", "currentBearing===============================");
                                    DEBUG.d("debug", "currentBearing::STRIGHT DRIVE");
                                    DEBUG.d("debug", "currentBearing===============================");
                                } else {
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
                    } else{
                        // Until drift is detected, a straight arrow is drawn each call.
                        canvas.drawRoadDirect(0, true);
                    }

                    break;
                case Define.MOVEING_RIGHT_BEARING: //우회전
                    if(checkCnt == 4) {
                        // A steady window or a reversal ends the turn. The new reference takes
                        // effect from the next call, but this call still draws using moveBearing
                        // measured from the old reference.
                        if (checkStraightSpec(checkStraight) || checkRightDrive(checkStraight) == Define.MOVING_LEFT) {
                            rightDrawCnt = 0;
                            firstBearing = currentBearing;
                            whereMove = Define.MOVEING_RIGHT_END_BEARING;
                        }
                        // Below 45 degrees the arrow grows in steps of 2 until it passes
                        // moveBearing, then stops being redrawn. With moveBearing 10 it draws 0,
                        // 2, 4, 6, 8 and 10.
                        if (moveBearing < 45) {
                            if (rightDrawCnt <= moveBearing) {
                                canvas.drawRoadDirect(rightDrawCnt, true);
                                rightDrawCnt += 2;
                            }
                        } else {
                            // At 45 or more the steps run 0, 2, ... 44; the next call finds 46 and
                            // holds the arrow at 45.
                            if (rightDrawCnt >= 46) {
                                canvas.drawRoadDirect(45, true);

                            } else {
                                canvas.drawRoadDirect(rightDrawCnt, true);
                                rightDrawCnt += 2;
                            }
                        }

                        // Stores the turn size capped at 45, the most the arrow shows, so easing
                        // starts from the drawn angle.
                        lastMoveBearing = Math.min(moveBearing, 45);
                    }
                    break;
                case Define.MOVEING_LEFT_BEARING: //좌회전
                    if(checkCnt == 4){
                        // Mirrors the right-turn state, ending on a steady window or a rightward
                        // pattern.
                        if(checkStraightSpec(checkStraight) || checkRightDrive(checkStraight) == Define.MOVING_RIGHT){
                            leftDrawCnt = 0;
                            firstBearing = currentBearing;
                            whereMove = Define.MOVEING_LEFT_END_BEARING;
                        }

                        if(moveBearing < 45){
                            if (leftDrawCnt <= moveBearing) {
                                canvas.drawRoadDirect(leftDrawCnt, false);
                                leftDrawCnt += 2;
                            }
                        } else{
                            if(leftDrawCnt >= 46){
                                canvas.drawRoadDirect(45, false);

                            } else{
                                canvas.drawRoadDirect(leftDrawCnt, false);
                                leftDrawCnt += 2;
                            }
                        }

                        lastMoveBearing = Math.min(moveBearing, 45);
                    }
                    break;
                case Define.MOVEING_RIGHT_END_BEARING:
                    // Eases the arrow back by 2 per call. From 45 it draws 45, 43, ... 1, then
                    // drops to -1 and draws 0, returning to straight.
                    canvas.drawRoadDirect(lastMoveBearing, true);
                    lastMoveBearing = lastMoveBearing-2;

                    if(lastMoveBearing <= 0){
                        canvas.drawRoadDirect(0, isRight);
                        whereMove = Define.STRIGHT_BEARING;
                        isCompassMove = false;
                    }
                    break;
                case Define.MOVEING_LEFT_END_BEARING:
                    // Same easing as the right end state, drawn to the left.
                    canvas.drawRoadDirect(lastMoveBearing, false);
                    lastMoveBearing = lastMoveBearing-2;
                    if(lastMoveBearing <= 0){
                        canvas.drawRoadDirect(0, isRight);
                        whereMove = Define.STRIGHT_BEARING;
                        isCompassMove = false;
                    }
                    break;
            }

            canvas.postInvalidate();
        }
    }

    /**
     * Every branch tests the same thing: all four oldest entries equal. The newest entry,
     * straight[4], is not compared.
     */
    private boolean checkStraightSpec(int[] straight){
        boolean check = false;

        if(straight[0] == straight[1] && (straight[0] == straight[2]) && (straight[0] == straight[3])){
            check = true;
            DEBUG.d("debug", "current::StraightSpec TRUE");
        } else if(straight[1] == straight[0] && (straight[1] == straight[2]) && (straight[1] == straight[3])){
            check = true;
            DEBUG.d("debug", "current::StraightSpec TRUE");
        } else if(straight[2] == straight[0] && (straight[2] == straight[1]) && (straight[2] == straight[3])){
            check = true;
            DEBUG.d("debug", "current::StraightSpec TRUE");
        } else if(straight[3] == straight[0] && (straight[3] == straight[1]) && (straight[3] == straight[2])){
            check = true;
            DEBUG.d("debug", "current::StraightSpec TRUE");
        } else{
            check = false;
            DEBUG.d("debug", "current::StraightSpec FALSE");
        }



        return check;
    }

    /**
     * True only when the drift from the reference exceeds 5 degrees.
     */
    private boolean checkChangeDirect(int moveBearing){
        boolean check = false;

        if(moveBearing > 5){
            check = true;
        } else{
            check = false;
        }

        return check;
    }

    /**
     * True only if every window entry is at least 5 degrees from firstBearing, the short way round.
     */
    private boolean checkDirectDrive(int[] straight){
        boolean check = true;

        // A raw difference from 5 to 355 means a short-way gap of at least 5. For example,
        // reference 2 and entry 358 give 356, which fails.
        if(Math.abs(firstBearing - straight[0]) >= 5 && (Math.abs(firstBearing - straight[1]) >= 5) &&
                (Math.abs(firstBearing - straight[2]) >= 5) && (Math.abs(firstBearing - straight[3]) >= 5) &&
                (Math.abs(firstBearing - straight[4]) >= 5) &&
                Math.abs(firstBearing - straight[0]) <= 355 && (Math.abs(firstBearing - straight[1]) <= 355) &&
                (Math.abs(firstBearing - straight[2]) <= 355) && (Math.abs(firstBearing - straight[3]) <= 355) &&
                (Math.abs(firstBearing - straight[4]) <= 355)){
            check = true;
        } else{
            check = false;
        }


        return check;
    }

    /**
     * Classifies the window's trend from its four consecutive steps, returning MOVING_LEFT,
     * MOVING_RIGHT or 0.
     */
    private int checkRightDrive(int[] straight){
        int check = 0;

        int straightCnt = 0;
        int leftCnt = 0;
        int rightCnt = 0;

        // A drop from an older entry to a newer one counts toward left, a rise toward right, and
        // no change toward straight.
        if((straight[0] - straight[1]) > 0){
            leftCnt++;
        } else if((straight[0] - straight[1]) == 0){
            straightCnt++;
        } else{
            rightCnt++;
        }

        if((straight[1] - straight[2]) > 0){
            leftCnt++;
        } else if((straight[1] - straight[2]) == 0){
            straightCnt++;
        } else{
            rightCnt++;
        }

        if((straight[2] - straight[3]) > 0){
            leftCnt++;
        } else if((straight[2] - straight[3]) == 0){
            straightCnt++;
        } else{
            rightCnt++;
        }

        if((straight[3] - straight[4]) > 0){
            leftCnt++;
        } else if((straight[3] - straight[4]) == 0){
            straightCnt++;
        } else{
            rightCnt++;
        }

        // Needs fewer than three flat steps, at least two steps one way, and unequal counts. For
        // example, 10, 12, 14, 14, 16 gives three rises and one flat step, which is right.
        if(straightCnt < 3 && (leftCnt >= 2 || rightCnt >= 2) && (leftCnt != rightCnt)){
            if(leftCnt > rightCnt){
                check = Define.MOVING_LEFT;
            } else{
                check = Define.MOVING_RIGHT;
            }
        }

        return check;
    }
}
