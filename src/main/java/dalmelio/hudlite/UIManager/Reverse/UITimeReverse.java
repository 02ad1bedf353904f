/*
 * Renders a clock on six image views: an AM/PM marker, two hour digits, a colon and two minute
 * digits. setTimeData only stores the hour, minute, AM/PM flag and colon index. drawTime splits
 * the hour and minute into tens and units digits through parseTime and parseMinute, then sets each
 * view's background from them. Every value persists between calls, so drawTime must follow
 * setTimeData to show new values, and before any set all stored values are zero.
 */
package dalmelio.hudlite.UIManager.Reverse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.R;

public class UITimeReverse
{
	//////////////////////////////////////////////////Variables Of GPS Time//////////////////////////////////////////////////
	private Context context = null;
	
	/**
	 * Raw clock values stored by setTimeData and read only by drawTime, which converts them to
	 * text before splitting.
	 */
	private int iHour = 0;  
	private int iMinute = 0;
	private int iAmPm = 0;
	/**
	 * Zero shows the colon view; any other value hides it.
	 */
	private int colonIndex = 0;
	
	/**
	 * Tens and units digits written by parseTime and parseMinute. They keep their previous values
	 * when the text to split has a length other than 1 or 2.
	 */
	private int firstTime = 0;
	private int secondTime = 0;
	private int firstMinute = 0;
	private int secondMinute = 0;
	
	private ImageView reverse_amPmImgView = null;
	private ImageView reverse_hourFirstImgView = null;
	private ImageView reverse_hourSecondImgView = null;
	private ImageView reverse_colonyImgView = null;
	private ImageView reverse_minuteFirstImgView = null;
	private ImageView reverse_minuteSecondImgView = null;
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public UITimeReverse(ImageView amPmImgView, ImageView hourFirstImgView, ImageView hourSecondImgView, ImageView colonyImgView, ImageView minuteFirstImgView, ImageView minuteSecondImgView)
	{
		reverse_amPmImgView = amPmImgView;
		reverse_hourFirstImgView = hourFirstImgView;
		reverse_hourSecondImgView = hourSecondImgView;
		reverse_colonyImgView = colonyImgView;
		reverse_minuteFirstImgView = minuteFirstImgView;
		reverse_minuteSecondImgView = minuteSecondImgView;
		
		// The colon drawable is set once here; drawTime only toggles the view's visibility and
		// never changes its image.
		reverse_colonyImgView.setBackgroundResource(R.drawable.reverse_gps_time_colon);
	}
	
	/**
	 * No range checks happen here; values are stored as given and reach the screen only at the
	 * next drawTime.
	 */
	public void setTimeData(int iHour, int iMinute, int iAmPm, int colonIndex)
	{
		this.iHour = iHour;
		this.iMinute = iMinute;
		this.iAmPm = iAmPm;
		this.colonIndex = colonIndex;
	}
	
	
	/**
	 * Splits the decimal text of the hour into two digits: "12" gives 1 and 2, and "7" gives 0 and
	 * 7, so single-digit hours are zero-padded. A three-digit value matches neither branch and
	 * leaves firstTime and secondTime unchanged. A negative hour such as -5 gives "-5", whose
	 * first character makes Integer.parseInt throw NumberFormatException.
	 */
	private void parseTime(String time)
	{
		if(time.length() == 2)
		{
			String firstSt = time.substring(0,1);
			String secondSt = time.substring(1,2);
			firstTime = Integer.parseInt(firstSt);
			secondTime = Integer.parseInt(secondSt);
		}
		else if(time.length() == 1)
		{
			String secondSt = time.substring(0,1);
			firstTime = 0;
			secondTime = Integer.parseInt(secondSt);
		}
	}
	
	/**
	 * Splits minutes the same way: 45 gives 4 and 5, and 5 gives 0 and 5. Other lengths keep the
	 * previous minute digits.
	 */
	private void parseMinute(String minute)
	{
		if(minute.length() == 2)
		{
			String firstSt = minute.substring(0,1);
			String secondSt = minute.substring(1,2);
			firstMinute = Integer.parseInt(firstSt);
			secondMinute = Integer.parseInt(secondSt);
		}
		else if(minute.length() == 1)
		{
			String secondSt = minute.substring(0,1);
			firstMinute = 0;
			secondMinute = Integer.parseInt(secondSt);
		}
	}
	
	public void drawTime()
	{
		// Concatenating with "" gives the decimal text without padding, so parseTime must handle
		// both one and two characters.
		String time = iHour + "";
		parseTime(time);
		
		String minute = iMinute + "";
		parseMinute(minute);
		
		// Only Define.TIME_AM selects the AM image; every other value, not just a PM constant,
		// shows PM.
		if(iAmPm == Define.TIME_AM)
			reverse_amPmImgView.setBackgroundResource(R.drawable.reverse_gps_time_am);
		else
			reverse_amPmImgView.setBackgroundResource(R.drawable.reverse_gps_time_pm);
		
		// GONE removes the colon from the layout, not just from sight. Alternating colonIndex
		// between zero and non-zero across draws toggles it on and off.
		if(colonIndex != 0)
			reverse_colonyImgView.setVisibility(View.GONE);
		else
			reverse_colonyImgView.setVisibility(View.VISIBLE);
		
		DEBUG.d("debug", "m_Thread 001_2::drawTime 004");
		
		// Indices 0 to 3 select the hour tens, hour units, minute tens and minute units views; for
		// example 9:05 draws 0, 9, 0, 5.
		drawTimeAndMinute(firstTime, 0);
		drawTimeAndMinute(secondTime, 1);
		drawTimeAndMinute(firstMinute, 2);
		drawTimeAndMinute(secondMinute, 3);
	}
	
	/**
	 * Picks the reverse_gps_time drawable for a digit 0 to 9 and applies it to the view chosen by
	 * HMView. A digit outside 0 to 9 or an index outside 0 to 3 changes nothing. Unlike the speed
	 * display there is no case 10, because parseTime and parseMinute each produce a single digit.
	 */
	private void drawTimeAndMinute(int timeData, int HMView)
	{
		switch (timeData)
        {
	        case 0:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_00);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_00);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_00);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_00);
	            break;
	        case 1:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_01);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_01);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_01);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_01);
	        	break;

	        case 2:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_02);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_02);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_02);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_02);
	        	break;
	        case 3:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_03);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_03);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_03);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_03);
	        	break;
	        case 4:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_04);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_04);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_04);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_04);
	        	break;
	        case 5:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_05);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_05);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_05);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_05);
	        	break;
	        case 6:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_06);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_06);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_06);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_06);
	        	break;
	        case 7:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_07);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_07);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_07);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_07);
	        	break;
	        case 8:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_08);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_08);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_08);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_08);
	        	break;
	        case 9:
	        	if(HMView == 0)
	        		reverse_hourFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_09);
	        	else if(HMView == 1)
	        		reverse_hourSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_09);
	        	else if(HMView == 2)
	        		reverse_minuteFirstImgView.setBackgroundResource(R.drawable.reverse_gps_time_09);
	        	else if(HMView == 3)
	        		reverse_minuteSecondImgView.setBackgroundResource(R.drawable.reverse_gps_time_09);
	        	break; 
	        default:
	        	break;
        }		
	}
}
