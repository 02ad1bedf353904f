/*
 * Shows a three-digit speed on three ImageViews, for the hundreds, tens and ones places, by
 * setting a digit drawable as each view's background. Callers first store the digits with
 * setSpeedData and then call drawSpeed, which renders whatever the three int fields hold; if
 * drawSpeed runs before any set, all three views get the 0 image. The flag given to the
 * constructor picks either the reverse_speed_* or the speed_* image set for the object's whole
 * life. The value 10 marks an empty leading place and is drawn with the same image as 0.
 */
package dalmelio.hudlite.UIManager;

import android.widget.ImageView;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.R;

// UI 관련 매니저

public class UISpeed {

	/**
	 * The hundreds, tens and ones views, in that order; drawSpeed(int, int) addresses them as
	 * positions 0, 1 and 2.
	 */
	private ImageView speedFirstImgView = null;
	private ImageView speedSecondImgView = null;
	private ImageView speedTirdImgView = null;
	
	//SPEED 
	private int speedHundred = 0;
	/**
	 * Each digit field holds 0–9, or 10 when setSpeedData found that leading place empty.
	 */
	private int speedTen = 0;
	private int speedOne = 0;
	/**
	 * True selects the reverse_speed_* drawables and false selects speed_*; no method changes it
	 * after construction.
	 */
	private boolean isUpDown = false;
	
	/**
	 * The views are stored as given and used on every draw; the constructor itself draws nothing.
	 */
	public UISpeed(ImageView speedFirstImgView,ImageView speedSecondImgView,ImageView speedTirdImgView,boolean isUpDown )
	{
		this.speedFirstImgView = speedFirstImgView;
		this.speedSecondImgView = speedSecondImgView;
		this.speedTirdImgView = speedTirdImgView;
		this.isUpDown = isUpDown;
	}
	
	//speedHundred,speedTen,speedOne
	public void setSpeedData(String speedHundred, String speedTen, String speedOne)
	{
		// The three blocks are separate ifs, but their conditions never overlap: hundreds empty
		// with tens present, hundreds and tens both empty, or hundreds present with all present.
		// Any other mix, such as hundreds present but tens empty, matches none of them and leaves
		// the previous digits unchanged. Null counts as non-empty here, and Integer.parseInt
		// throws NumberFormatException on null or non-digit text. Example: ("", "4", "5") stores
		// 10, 4, 5.
		if("".equals(speedHundred)  && !"".equals(speedTen) && !"".equals(speedOne))
		{
			this.speedHundred = 10;
			this.speedTen = Integer.parseInt(speedTen);
			this.speedOne = Integer.parseInt(speedOne);		
		}
		// A one-digit speed, for example ("", "", "7"), stores 10, 10, 7; an empty ones string
		// here makes parseInt throw.
		if("".equals(speedHundred)  && "".equals(speedTen))
		{
			this.speedHundred = 10;
			this.speedTen = 10;
			this.speedOne = Integer.parseInt(speedOne);		
		}
		// A full three-digit speed, for example ("1", "2", "0"), stores 1, 2, 0 as given.
		if(!"".equals(speedHundred)  && !"".equals(speedTen) && !"".equals(speedOne))
		{
			this.speedHundred = Integer.parseInt(speedHundred);
			this.speedTen = Integer.parseInt(speedTen);
			this.speedOne = Integer.parseInt(speedOne);		
		}
	}
	
	/**
	 * Logs the stored digits, then draws the hundreds, tens and ones places in that order. Because
	 * it changes views, it has to run on the thread that owns them.
	 */
	public void drawSpeed()
	{
		DEBUG.d("debug", "drawSpeed::speedHundred="+this.speedHundred);
		DEBUG.d("debug", "drawSpeed::speedTen="+this.speedTen);
		DEBUG.d("debug", "drawSpeed::speedOne="+this.speedOne);
		drawSpeed(this.speedHundred, 0);
		drawSpeed(this.speedTen, 1);
		drawSpeed(this.speedOne, 2);
	}

	
	// 10 = 빈 자리 (0 이미지로 표시)
	private void drawSpeed(int speedData, int SView)
	{
		// The two switch blocks are identical except for the drawable prefix.
		if(this.isUpDown)
		{
			// A digit outside 0–10 matches no case, and a position outside 0–2 matches no branch;
			// in both cases the view keeps its previous image.
			switch(speedData)
			{
			case 0:
				if(SView==0)//백의 자리
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView==1)//십의 자리
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView ==2)//일의 자리
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				break;

			case 1:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_01);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_01);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_01);
				break;
			case 2:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_02);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_02);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_02);
				break;
			case 3:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_03);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_03);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_03);
				break;
			case 4:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_04);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_04);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_04);
				break;
			case 5:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_05);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_05);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_05);
				break;
			case 6:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_06);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_06);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_06);
				break;
			case 7:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_07);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_07);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_07);
				break;
			case 8:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_08);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_08);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_08);
				break;
			case 9:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_09);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_09);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_09);
				break;
			// The empty-place marker 10 uses the same image as 0. For example, ("", "4", "5") is
			// drawn as 0 4 5, not as a blank followed by 45.
			case 10:
				if(SView==0)
					this.speedFirstImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView==1)
					this.speedSecondImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				else if(SView ==2)
					this.speedTirdImgView.setBackgroundResource(R.drawable.reverse_speed_00);
				break;
		}
		}else{
		// Normal orientation: the same digit-to-image mapping as above, but with the speed_*
		// drawables.
		switch(speedData)
		{
		case 0:
			if(SView==0)//백의 자리
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_00);
			else if(SView==1)//십의 자리
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_00);
			else if(SView ==2)//일의 자리
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_00);
			break;

		case 1:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_01);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_01);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_01);
			break;
		case 2:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_02);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_02);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_02);
			break;
		case 3:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_03);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_03);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_03);
			break;
		case 4:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_04);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_04);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_04);
			break;
		case 5:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_05);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_05);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_05);
			break;
		case 6:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_06);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_06);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_06);
			break;
		case 7:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_07);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_07);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_07);
			break;
		case 8:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_08);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_08);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_08);
			break;
		case 9:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_09);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_09);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_09);
			break;
		// As in the reverse set, an empty place shows the 0 image.
		case 10:
			if(SView==0)
				this.speedFirstImgView.setBackgroundResource(R.drawable.speed_00);
			else if(SView==1)
				this.speedSecondImgView.setBackgroundResource(R.drawable.speed_00);
			else if(SView ==2)
				this.speedTirdImgView.setBackgroundResource(R.drawable.speed_00);
			break;
		}}
	}

}
