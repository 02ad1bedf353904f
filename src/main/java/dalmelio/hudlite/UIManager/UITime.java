/*
 * Draws a clock reading as an AM/PM mark, two hour digits, a colon and two minute digits, each one
 * an ImageView background. setTimeData only stores the raw hour, minute, AM/PM value and colon
 * index. drawTime later splits the hour and the minute into decimal digits through their string
 * forms and sends each digit to its view, so new values show only after the next drawTime. The
 * digit fields are scratch state shared between the parse helpers and the draw step. The
 * constructor sets the colon image once, and drawTime only toggles whether it is visible.
 */
package dalmelio.hudlite.UIManager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.R;

public class UITime {

	private Context context = null;
	
	//Time Data
	private int iHour = 0;
	private int iMinute = 0;
	private int iAmPm = 0;
	/**
	 * 0 shows the colon, and any other value hides it.
	 */
	private int colonIndex = 0;
	/**
	 * Filled by parseTime and parseMinute during each drawTime; they hold 0–9 when the hour and
	 * minute have one or two digits.
	 */
	private int firstTime = 0;
	private int secondTime = 0;
	private int firstMinute = 0;
	private int secondMinute = 0;
	
	// UI 변수 선언
	private ImageView amPmImgView = null;
	private ImageView hourFirstImgView = null;
	private ImageView hourSecondImgView = null;
	private ImageView colonyImgView = null;
	private ImageView minuteFirstImgView = null;
	private ImageView minuteSecondImgView = null;
	
	/**
	 * Sets the colon drawable right away, so colonyImgView must not be null; the other views are
	 * first touched in drawTime.
	 */
	public UITime(ImageView amPmImgView,ImageView hourFirstImgView,ImageView hourSecondImgView,ImageView colonyImgView,ImageView minuteFirstImgView,ImageView minuteSecondImgView)
	{
	  this.amPmImgView = amPmImgView;	
	  this.hourFirstImgView = hourFirstImgView;	
	  this.hourSecondImgView = hourSecondImgView;	
	  this.colonyImgView = colonyImgView;	
	  this.minuteFirstImgView = minuteFirstImgView;	
	  this.minuteSecondImgView = minuteSecondImgView;	
	  
	  //초기화 
	  colonyImgView.setBackgroundResource(R.drawable.gps_time_colon);
		
	}
	
	/**
	 * Stores the values without checking their range and redraws nothing.
	 */
	public void setTimeData(int iHour, int iMinute, int iAmPm, int colonIndex)
	{
		this.iHour = iHour;
		this.iMinute = iMinute;
		this.iAmPm = iAmPm;
		this.colonIndex = colonIndex;
	}
	
	// Time Function
	private void parseTime(String strTime){
		// A two-character string splits into tens and ones, for example "12" gives 1 and 2. A
		// single character gets a leading 0, so "9" gives 0 and 9. Longer strings leave the
		// previous digits in place, and a negative value such as "-5" makes parseInt throw on "-".
		if(strTime.length() == 2){
			String strFirstInt = strTime.substring(0,1);
			String strSecondInt = strTime.substring(1,2);
					
			firstTime = Integer.parseInt(strFirstInt);
			secondTime = Integer.parseInt(strSecondInt);
		}else if(strTime.length() == 1){
			String strSecondInt = strTime.substring(0,1);
					
			firstTime = 0;
			secondTime = Integer.parseInt(strSecondInt);
		}
	}
	// Minute Function
	private void parseMinute(String strMinute){
		// Same splitting as for hours, for example "45" gives 4 and 5, and "7" gives 0 and 7.
		if(strMinute.length() == 2){
			String strFirstInt = strMinute.substring(0,1);
			String strSecondInt = strMinute.substring(1,2);
					
			firstMinute = Integer.parseInt(strFirstInt);
			secondMinute = Integer.parseInt(strSecondInt);
		}else if(strMinute.length() == 1){
			String strSecondInt = strMinute.substring(0,1);
					
			firstMinute = 0;
			secondMinute = Integer.parseInt(strSecondInt);
		}
	}
	
	public void drawTime(){
		// Concatenating with "" gives the plain decimal form with no padding, so 5 becomes "5" and
		// parseTime supplies the leading zero.
		String strTime = "" + this.iHour;
		parseTime(strTime);
		
		String strMinute = "" + this.iMinute;
		parseMinute(strMinute);
		
		//iAmPm = 0 : am , iAmPm = 1 : pm
		if(this.iAmPm == Define.TIME_AM){
			this.amPmImgView.setBackgroundResource(R.drawable.gps_time_am);
		}else{
			this.amPmImgView.setBackgroundResource(R.drawable.gps_time_pm);
		}
		
		// GONE also removes the colon's space from the layout, unlike INVISIBLE.
		if(this.colonIndex == 0)
			this.colonyImgView.setVisibility(View.VISIBLE);
		else
			this.colonyImgView.setVisibility(View.GONE);
		DEBUG.d("debug", "m_Thread 001_2::drawTime 004");
		// Positions 0–3 are the hour tens, hour ones, minute tens and minute ones, in that order.
		drawTimeAndMinute(this.firstTime,0);
		drawTimeAndMinute(this.secondTime,1);
		drawTimeAndMinute(this.firstMinute,2);
		drawTimeAndMinute(this.secondMinute,3);
		
	}
	
	/**
	 * Maps a digit from 0 to 9 to its gps_time_0N drawable. Unlike the speed display there is no
	 * empty-place value, so a digit outside 0–9 or a position outside 0–3 changes nothing and the
	 * view keeps its old image.
	 */
	private void drawTimeAndMinute(int iData, int HMView)
	{
		switch(iData)
		{
		case 0:
			if(HMView==0)//시 십의 자리
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_00);
			else if(HMView==1)//시 일의 자리
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_00);
			else if(HMView ==2)//분 십의 자리
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_00);
			else if(HMView == 3)//분 일의 자리
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_00);
			break;

		case 1:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_01);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_01);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_01);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_01);
			break;
		case 2:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_02);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_02);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_02);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_02);
			break;
		case 3:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_03);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_03);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_03);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_03);
			break;
		case 4:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_04);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_04);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_04);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_04);
			break;
		case 5:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_05);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_05);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_05);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_05);
			break;
		case 6:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_06);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_06);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_06);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_06);
			break;
		case 7:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_07);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_07);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_07);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_07);
			break;
		case 8:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_08);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_08);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_08);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_08);
			break;
		case 9:
			if(HMView==0)
				this.hourFirstImgView.setBackgroundResource(R.drawable.gps_time_09);
			else if(HMView==1)
				this.hourSecondImgView.setBackgroundResource(R.drawable.gps_time_09);
			else if(HMView ==2)
				this.minuteFirstImgView.setBackgroundResource(R.drawable.gps_time_09);
			else if(HMView == 3)
				this.minuteSecondImgView.setBackgroundResource(R.drawable.gps_time_09);
			break;
		}
	}

}
