/*
 * Filters raw location fixes and formats speed and clock values for drawing. Gps_InputgpsData
 * copies each fix into a five-slot array and derives a filter state from a run of consecutive good
 * reports; the getters read that array and the stored flags. convertGpsSpeedData splits a speed
 * string into digit strings, and setCurrentTime turns the clock into a 12-hour value plus an AM/PM
 * code. Every field is static, so all instances share one set of values.
 */
package dalmelio.hudlite.GpsManager;

import java.util.Calendar;

import dalmelio.hudlite.Define.Define;

public class GpsModule {
   private static String sHundredSpeed  = null;
   private static String sTenSpeed      = null;
   private static String sOneSpeed      = null;
   
   private static int iCurHour          = 0;
   private static int iCurMinute        = 0;
   private static int iIsAmOrPm         = 0;
   
   private static int statusCnt         = 0;
   private static final int GPS_FILTER_CNT = 5;
   private static double preBearing = 0;
   private static double[] getGpsData = null;
   private static boolean getGpsStatus = false;
   private static int gpsFilterStatus = 0;
   
   /**
    * Resets the shared static state, so constructing a new instance also clears whatever an
    * existing instance reports.
    */
   public GpsModule() {
      statusCnt = 0;
      getGpsData = new double[GPS_FILTER_CNT];
      getGpsStatus = false;
      gpsFilterStatus = 0;
      statusCnt = 0;
      preBearing = 0.0;

      iCurHour             = 0;
      iCurMinute           = 0;
      iIsAmOrPm            = 0;
   }

   
   /**
    * gpsData must hold at least four values, and a fifth once the run count has reached 5. GOOD
    * needs six consecutive true reports: calls 1 to 5 return START and raise statusCnt from 0 to
    * 5, and the sixth call finds 5. Any false report gives DISCONNECTED and restarts the count.
    */
   public void Gps_InputgpsData(double[] gpsData, boolean gpsStatus) {
      
      getGpsData[0] = gpsData[0]; // latitude
      getGpsData[1] = gpsData[1]; // longtitude
      getGpsData[2] = gpsData[2]; // speed
      getGpsData[3] = gpsData[3];
      
      getGpsStatus = gpsStatus;
      if (getGpsStatus) {
         if (statusCnt == 5) {
            gpsFilterStatus = Define.NV_GPS_STATE_GOOD;
            // Bearing is taken only while moving. When stopped, the slot keeps its last value; for
            // example, a fix at 90 degrees followed by a stop leaves 90. The slot is refilled from
            // preBearing if the new bearing reads 0.
            if (gpsData[2] > 0.0) { // speed
               getGpsData[4] = gpsData[4];
               preBearing = getGpsData[4];
            } else {
               if ((gpsData[4] == 0.0) && (preBearing > 0.0))
                  getGpsData[4] = preBearing;
            }
         } else {
            gpsFilterStatus = Define.NV_GPS_STATE_START;
            statusCnt++;
         }
      } else {
         gpsFilterStatus = Define.NV_GPS_STATE_DISCONNECTED;
         statusCnt = 0;
      }
   }
   
   
   public double getLatitude() {
      return getGpsData[0];
   }
   
   public double getLongtitude() {
      return getGpsData[1];
   }
   
   public float getGpsSpeed() {
      return (float) getGpsData[2];
   }
   
   public float getGpsBearing() {
      return (float) getGpsData[4];
   }
   
   public boolean getGpsStatus() {
      return getGpsStatus;
   }
   
   public int getGpsFilterStatus() {
      return gpsFilterStatus;
   }
   public String getHundredSpeed() { return sHundredSpeed; }
   public String getTenSpeed() { return sTenSpeed; }
   public String getOneSpeed() { return sOneSpeed; }
   public int getCurHour() { return iCurHour; }
   public int getCurMinute() { return iCurMinute; }
   public int getIsAmOrPm() { return iIsAmOrPm; }

   public void setCurrentTime() {
      Calendar calendar = Calendar.getInstance();
      iCurMinute = calendar.get(Calendar.MINUTE);
      
      // Converts to a 12-hour clock with noon and midnight as 0: hour 0 gives 0 AM, hour 12 gives
      // 0 PM and hour 23 gives 11 PM.
      if(calendar.get(Calendar.HOUR_OF_DAY) > 11) {
         iCurHour = calendar.get(Calendar.HOUR_OF_DAY)-12;
         iIsAmOrPm = Define.TIME_PM;
      } else {
         iCurHour = calendar.get(Calendar.HOUR_OF_DAY);
         iIsAmOrPm = Define.TIME_AM;
      }
   }
   
   public void convertGpsSpeedData(String gpsData) {
      
      // Splits a 1- to 3-character string into per-digit strings and blanks the unused places; for
      // example, "57" gives "", "5", "7". Any other length leaves the previous digits in place,
      // and those are null until the first valid call.
      switch(gpsData.length()) {
      case 1:
         sHundredSpeed = "";
         sTenSpeed = "";
         sOneSpeed = gpsData.substring(0, 1);
         break;
      case 2:
         sHundredSpeed = "";
         sTenSpeed = gpsData.substring(0, 1);
         sOneSpeed = gpsData.substring(1, 2);
         break;
      case 3:
         sHundredSpeed = gpsData.substring(0, 1);
         sTenSpeed = gpsData.substring(1, 2);
         sOneSpeed = gpsData.substring(2, 3);
         break;
      }
   }
}
