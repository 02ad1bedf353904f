/*
 * Tracks the compass heading as one of eight 45-degree sectors and tells the caller which way to
 * turn the compass image, and by how many sectors. drawFirstCompassDirect must run first to seed
 * the reference sector in firstBearingCnt, which holds -1 until then. Each drawCompassDirect call
 * maps the new bearing to a sector and compares it with the reference. It then stores the step
 * count in compassDrawCnt for getCompassDrawCnt and makes the new sector the reference.
 */
package dalmelio.hudlite.UIManager;

import dalmelio.hudlite.Define.Define;

public class UICompass {

	private int firstBearing = 0;					// 처음에 읽어 들여진 (0~360 안에 있는)각도
	/**
	 * Reference sector, 0 to 7, that each turn is measured from; it stays -1 until a bearing in 0
	 * to 359 has been seen.
	 */
	private int firstBearingCnt = -1;				// 각도가 일치할 때의 카운트 값
	private int currentBearingDrawCnt = -1;
	/**
	 * Number of sectors to rotate for the last change, always 0 to 4 after wrap-around; it keeps
	 * its value when the sector does not change.
	 */
	private int compassDrawCnt = 0;					// 실제 이미지가 돌아가는 카운트
	public boolean isOverComplete = false;
	
	public UICompass()
	{
	}
	
	// 각도를 매치시키기 위해 만든 함수
	public int getBearingDrawCnt()
	{
		return firstBearingCnt;
	}
	
	public int getCompassDrawCnt()
	{
		return compassDrawCnt;
	}
	
	// 나침판이 처음 그려질때에만 그리기 위해 사용 되었던 함수
	public boolean drawFirstCompassDirect(int currentbearing) {
	
		boolean isDraw = true;
		
		firstBearing = currentbearing;
		
		// Sectors are centred on the eight compass points: 0 to 21 and 337 to 359 both give 0, 22
		// to 66 gives 1, and so on in steps of 45. A bearing outside 0 to 359 matches no branch
		// and leaves the previous sector in place.
		if(currentbearing >= 0 && currentbearing < 22){
			firstBearingCnt = 0;
		} else if (currentbearing >= 22 && currentbearing  < 67){
			firstBearingCnt = 1;
		} else if (currentbearing >= 67 && currentbearing  < 112){
			firstBearingCnt = 2;
		}  else if (currentbearing >= 112 && currentbearing  < 157){
			firstBearingCnt = 3;
		}  else if (currentbearing >= 157 && currentbearing  < 202){
			firstBearingCnt = 4;
		}  else if (currentbearing >= 202 && currentbearing  < 247){
			firstBearingCnt = 5;
		}  else if (currentbearing >= 247 && currentbearing  < 292){
			firstBearingCnt = 6;
		}  else if (currentbearing >= 292 && currentbearing  < 337){
			firstBearingCnt = 7;
		} else if (currentbearing >= 337 && currentbearing  < 360){
			firstBearingCnt = 0;
		}
				
		// False only when no in-range bearing has ever been given, so firstBearingCnt is still -1.
		isDraw = firstBearingCnt >= 0;
		
		return isDraw;
	}
	
	// 360도에서 받아들였을때 45도씩 쪼갠 갯수로 비교하여 어떤 방향에 가리키는지 알려고 하는 함수
	public int drawCompassDirect(int currentbearing){
		
		int drawState = Define.COMPASS_LEFT;
		
		if(currentbearing >= 0 && currentbearing < 22){
			currentBearingDrawCnt = 0;
		} else if (currentbearing >= 22 && currentbearing  < 67){
			currentBearingDrawCnt = 1;
		} else if (currentbearing >= 67 && currentbearing  < 112){
			currentBearingDrawCnt = 2;
		}  else if (currentbearing >= 112 && currentbearing  < 157){
			currentBearingDrawCnt = 3;
		}  else if (currentbearing >= 157 && currentbearing  < 202){
			currentBearingDrawCnt = 4;
		}  else if (currentbearing >= 202 && currentbearing  < 247){
			currentBearingDrawCnt = 5;
		}  else if (currentbearing >= 247 && currentbearing  < 292){
			currentBearingDrawCnt = 6;
		}  else if (currentbearing >= 292 && currentbearing  < 337){
			currentBearingDrawCnt = 7;
		} else if (currentbearing >= 337 && currentbearing  < 360){
			currentBearingDrawCnt = 0;
		}
		
		// 기존 방향과 새로운 방향의 차이를 구하는 부분
		int increaseBearing = Math.abs(currentBearingDrawCnt - firstBearingCnt);
		
		// 돌아가는 방향을 정해주는 부분
		int realIncreaseBearing = currentBearingDrawCnt - firstBearingCnt;
				
		// A gap of more than half the circle is taken the short way round: going from sector 7 to
		// 1 gives a raw difference of -6, so the image turns 8-6 = 2 sectors and LEFT is returned,
		// the same as a forward step of 2 such as 2 to 4.
		if(increaseBearing > 4)
		{
			if(realIncreaseBearing < 0)					
			{
				compassDrawCnt = 8-increaseBearing;
				firstBearingCnt = currentBearingDrawCnt;
				drawState = Define.COMPASS_LEFT;
			}
			else
			{
				compassDrawCnt = 8-increaseBearing;
				firstBearingCnt = currentBearingDrawCnt;
				drawState = Define.COMPASS_RIGHT;
			}
		}else if(increaseBearing > 0 && increaseBearing <= 4) {
			if(realIncreaseBearing < 0)					
			{
				compassDrawCnt = increaseBearing;
				
				firstBearingCnt = currentBearingDrawCnt;
				drawState = Define.COMPASS_RIGHT;
			}
			else
			{
				compassDrawCnt = increaseBearing;
				
				firstBearingCnt = currentBearingDrawCnt;
				drawState = Define.COMPASS_LEFT;
			}
		}
		else {
			// Same sector, so the reference and compassDrawCnt keep their values.
			drawState = Define.COMPASS_STRAIGHT;
		}
		
		return drawState;
	}
}
