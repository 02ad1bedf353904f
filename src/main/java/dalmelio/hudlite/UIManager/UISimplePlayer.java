/*
 * Wires four image views to touch listeners that act as previous, play, pause and next buttons for
 * the shared media entity. Each listener shows a pressed flipper child on touch down and restores
 * a resting child on lift. Only then does it call the entity from ShareApplication, and only if
 * one is loaded. Play and stop share playMusicFlipper, which shows child 0 after a stop press, 1
 * while play is pressed, 2 after play and 3 while stop is pressed.
 */
package dalmelio.hudlite.UIManager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.ShareApp.ShareApplication;

public class UISimplePlayer {
	private ShareApplication share	= null;

	private ImageView preMusic		= null;
	private ImageView playMusic		= null;
	private ImageView stopMusic		= null;
	private ImageView nextMusic		= null;
	
	private ViewFlipper preMusicFlipper = null;
	private ViewFlipper playMusicFlipper = null;
	private ViewFlipper nextMusicFlipper = null;
	
	public UISimplePlayer(ShareApplication share, ImageView preMusic, ImageView playMusic,
			ImageView stopMusic, ImageView nextMusic, ViewFlipper preMusicFlipper, ViewFlipper playMusicFlipper,
			ViewFlipper nextMusicFlipper)
	{
		this.share = share;
		this.preMusic = preMusic;
		this.stopMusic = stopMusic;
		this.playMusic = playMusic;
		this.nextMusic = nextMusic;
		this.preMusicFlipper = preMusicFlipper;
		this.playMusicFlipper = playMusicFlipper;
		this.nextMusicFlipper = nextMusicFlipper;
		
		// The listener fields are instance initializers, which run before this constructor body,
		// so they already exist here.
		controlTouchEvent();
	}
	
	/**
	 * Sets the play/stop display from outside touch handling: true shows child 0, as after a stop
	 * press, and false shows child 2, as after play.
	 */
	public void controlPlayBtn(boolean stop)
	{
		if(stop) playMusicFlipper.setDisplayedChild(0);
		else playMusicFlipper.setDisplayedChild(2);
	}
	
	public void controlTouchEvent()
	{
		
		// 터치 이벤트 선언
		preMusic.setOnTouchListener(preMusicClickListener);
		stopMusic.setOnTouchListener(stopMusicClickListener);
		playMusic.setOnTouchListener(playMusicClickListener);
		nextMusic.setOnTouchListener(nextMusicClickListener);
	}
	
	private View.OnTouchListener preMusicClickListener = new View.OnTouchListener() 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				preMusicFlipper.setDisplayedChild(1);
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				preMusicFlipper.setDisplayedChild(0);
				
				if(share.getLoadMediaEntity() != null) {
					share.getLoadMediaEntity().preMusic();
				}
				
			}
			// Returning true consumes the gesture, which keeps later events such as ACTION_UP
			// coming to this listener; the same holds for the other three listeners.
			return true;
		}
	};
	
	private View.OnTouchListener stopMusicClickListener = new View.OnTouchListener() 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Stop uses the play button's flipper, so its pressed image replaces the play
				// image.
				playMusicFlipper.setDisplayedChild(3);
							// 중지
			}
			
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				playMusicFlipper.setDisplayedChild(0);
				
				if(share.getLoadMediaEntity() != null) {
					share.getLoadMediaEntity().pauseMusic();
				}
				
			}
			

			return true;
		}
	};
	
	private View.OnTouchListener playMusicClickListener = new View.OnTouchListener() 
	{
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				playMusicFlipper.setDisplayedChild(1);
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				DEBUG.d("debug", "playMusicClickListener::ACTION_UP");
				// Child 2 marks playing, and controlPlayBtn(false) shows the same child.
				playMusicFlipper.setDisplayedChild(2);
				// 시작 
				if(share.getLoadMediaEntity() != null) {
					share.getLoadMediaEntity().resumeMusic();
				}
			}
			return true;
		}
	};
	
	private View.OnTouchListener nextMusicClickListener = new View.OnTouchListener() 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				nextMusicFlipper.setDisplayedChild(1);
				
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				nextMusicFlipper.setDisplayedChild(0);
				
				if(share.getLoadMediaEntity() != null) {
					share.getLoadMediaEntity().nextMusic();
				}				
				
			}				
			return true;
		}
	};	
}
