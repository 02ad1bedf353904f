/*
 * Shows a speed as three digit images. setSpeedData turns three digit strings into numbers, and
 * drawSpeed sets each image view's background from them, hundreds first. An empty hundreds string,
 * or empty hundreds and tens, is stored as 10, which drawSpeed renders with the same drawable as
 * digit 0. The values live in three int fields, so drawSpeed repeats the last values set, or three
 * zeros before any set.
 */
package dalmelio.hudlite.UIManager.Reverse;

import android.widget.ImageView;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.R;

public class UISpeedReverse
{
	//////////////////////////////////////////////////Variables Of Speed//////////////////////////////////////////////////
	private  ImageView speedFirstImgView = null;
	private  ImageView speedSecondImgView = null;
	private  ImageView speedTirdImgView = null;
	
	/**
	 * Each holds a digit 0 to 9, or 10 as the marker for an empty leading position; all start at
	 * 0.
	 */
	private int speedHundred = 0;
	private int speedTen = 0;
	private int speedOne = 0;
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public UISpeedReverse(ImageView speedFirstImgView, ImageView speedSecondImgView, ImageView speedTirdImgView)
	{
		this.speedFirstImgView = speedFirstImgView;
		this.speedSecondImgView = speedSecondImgView;
		this.speedTirdImgView = speedTirdImgView;
	}
	
	/**
	 * The three if blocks are tested one after another, and which one applies depends on which
	 * strings are empty. For example, ("", "4", "5") gives 10, 4, 5; ("", "", "7") gives 10, 10,
	 * 7; ("1", "2", "0") gives 1, 2, 0. Any other mix, such as a set hundreds with an empty tens,
	 * matches no block and keeps the previous digits. A non-numeric string reaching
	 * Integer.parseInt throws NumberFormatException.
	 */
	public void setSpeedData(String hundred, String ten, String one)
	{
		if("".equals(hundred) && !"".equals(ten) && !"".equals(one))
		{
			speedHundred = 10;
			speedTen = Integer.parseInt(ten);
			speedOne = Integer.parseInt(one);
		}
		
		// This block does not test one, so one must still hold a digit; an empty one makes
		// Integer.parseInt throw NumberFormatException.
		if("".equals(hundred) && "".equals(ten))
		{
			speedHundred = 10;
			speedTen = 10;
			speedOne = Integer.parseInt(one);
		}

		// This block needs all three strings non-empty. A multi-character string such as "12"
		// parses to 12, which drawSpeed has no case for.
		if(!"".equals(hundred) && !"".equals(ten) && !"".equals(one))
		{
			speedHundred = Integer.parseInt(hundred);
			speedTen = Integer.parseInt(ten);
			speedOne = Integer.parseInt(one);
		}
	}
	
	/**
	 * Positions 0, 1 and 2 select the first, second and third image views, so the hundreds, tens
	 * and units digits are drawn in that order.
	 */
	public void drawSpeed()
	{
		DEBUG.d("debug", "drawSpeed::speedHundred=" + speedHundred);
		DEBUG.d("debug", "drawSpeed::speedTen=" + speedTen);
		DEBUG.d("debug", "drawSpeed::speedOne=" + speedOne);
		drawSpeed(speedHundred, 0);
		drawSpeed(speedTen, 1);
		drawSpeed(speedOne, 2);
	}
	
	/**
	 * Maps a digit 0 to 9 to the matching reverse_speed drawable and a position 0 to 2 to one of
	 * the three image views. 10 uses the zero drawable, and any other digit or position changes no
	 * view.
	 */
	private void drawSpeed(int speedData, int SView)
	{
		switch (speedData)
        {
	        case 0:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
	        	
	            break;
	        case 1:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_01);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_01);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_01);
	        	
	        	break;
	        case 2:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_02);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_02);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_02);
	        	
	        	break;
	        case 3:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_03);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_03);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_03);
	        	
	        	break;
	        case 4:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_04);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_04);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_04);
	        	
	        	break;
	        case 5:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_05);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_05);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_05);
	        	
	        	break;
	        case 6:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_06);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_06);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_06);
	        	
	        	break;
	        case 7:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_07);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_07);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_07);
	        	
	        	break;
	        case 8:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_08);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_08);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_08);
	        	
	        	break;
	        case 9:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_09);
	        	else if(SView == 1)
	        		speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_09);
	        	else if(SView == 2)
	        		speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_09);
	        	
	        	break; 
	        // 10 comes from an empty leading string in setSpeedData and is drawn with the zero
	        // image, so ("", "", "7") shows 0, 0, 7.
	        case 10:
	        	if(SView == 0)
	        		speedFirstImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView == 1)
					speedSecondImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView == 2)
					speedTirdImgView	.setBackgroundResource(R.drawable.reverse_speed_00);
				
				break;
	        	
	        // Values below 0 or above 10, such as 12 parsed from a two-character string, leave the
	        // view's background as it was.
	        default:
	        	break;
        }
	}
}
