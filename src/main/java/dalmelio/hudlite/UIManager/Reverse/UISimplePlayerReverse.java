/*
 * Turns four image views into touch-driven media buttons. Each press switches a view flipper to a
 * pressed image, and each release resets or advances that image and sends a command to the media
 * entity fetched from the shared application object. Play and stop share one flipper: child 1
 * while play is held, 3 while stop is held, 2 after play is released and 0 after stop is released.
 * The constructor stores every view and then attaches the listeners, and controlPlayBtn lets other
 * code set the play flipper outside a touch.
 */
package dalmelio.hudlite.UIManager.Reverse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.ShareApp.ShareApplication;

//음악 플레이어 기능 
public class UISimplePlayerReverse
{
	//////////////////////////////////////////////////Variables Of MusicPlayer//////////////////////////////////////////////////
	private ShareApplication share = null;
	private ImageView preMusic = null;
	private ImageView playMusic = null;
	private ImageView stopMusic = null;
	private ImageView nextMusic = null;
	private ViewFlipper preMusicFlipper = null;
	private ViewFlipper playMusicFlipper = null;
	private ViewFlipper nextMusicFlipper = null;
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////Media Button Click Event
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	//Previous Music Btn Click Listener
	private View.OnTouchListener preMusicClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// The pressed image appears on ACTION_DOWN and the command waits for ACTION_UP, so one
			// tap sends exactly one command.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				preMusicFlipper.setDisplayedChild(1);
				
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				preMusicFlipper.setDisplayedChild(0);
				
				// The media entity is checked for null before every command, so a release with no
				// entity loaded only resets the button image.
				if(share.getLoadMediaEntity() != null)
					share.getLoadMediaEntity().preMusic();
			}
				
			// Returning true consumes the touch, so the view keeps receiving the rest of the
			// gesture, including the ACTION_UP that sends the command.
			return true; 
		}
	};

	
	//Stop Btn Click Listener
	private View.OnTouchListener stopMusicClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				playMusicFlipper.setDisplayedChild(3);
				
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				// Releasing stop returns the shared play flipper to child 0, the same child
				// controlPlayBtn(true) shows.
				playMusicFlipper.setDisplayedChild(0);
				
				if(share.getLoadMediaEntity() != null)
					share.getLoadMediaEntity().pauseMusic();
			}
			
			return true; 
		}
	};
	
	//Play Musice Btn Click Listener
	private View.OnTouchListener playMusicClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				playMusicFlipper.setDisplayedChild(1);
			
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				DEBUG.d("debug", "playMusicClickListener::ACTION_UP");

				// After play is released the flipper moves to child 2, the same child
				// controlPlayBtn(false) shows.
				playMusicFlipper.setDisplayedChild(2);

				if(share.getLoadMediaEntity() != null)
					share.getLoadMediaEntity().resumeMusic();
			}
				
			return true; 
		}
	};
	
	//Next Btn Click Listener
	private View.OnTouchListener nextMusicClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				nextMusicFlipper.setDisplayedChild(1);
				
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				nextMusicFlipper.setDisplayedChild(0);
				
				if(share.getLoadMediaEntity() != null)
					share.getLoadMediaEntity().nextMusic();
			}
			
			return true; 
		}
	};
	
	public UISimplePlayerReverse(ShareApplication share, ImageView preMusic, ImageView playMusic, ImageView stopMusic, ImageView nextMusic, ViewFlipper preMusicFlipper, ViewFlipper playMusicFlipper, ViewFlipper nextMusicFlipper)
	{
		this.share = share;
		
		this.preMusic = preMusic;
		this.stopMusic = stopMusic;
		this.playMusic = playMusic;
		this.nextMusic = nextMusic;
		
		this.preMusicFlipper = preMusicFlipper;
		this.playMusicFlipper = playMusicFlipper;
		this.nextMusicFlipper = nextMusicFlipper;
		
		// Listeners are attached only after every field is set, because they read the flippers and
		// share as soon as a touch arrives.
		controlTouchEvent();
	}
	
	/**
	 * true shows child 0 and false shows child 2, matching the images left by the stop and play
	 * releases.
	 */
	public void controlPlayBtn(boolean isEnd)
	{
		if(isEnd)
			playMusicFlipper.setDisplayedChild(0);
		else
			playMusicFlipper.setDisplayedChild(2);
	}
	
	public void controlTouchEvent()
	{		
		//on TouchEvent 정책 - all components 
		preMusic.setOnTouchListener(preMusicClickListener);
		stopMusic.setOnTouchListener(stopMusicClickListener);
		playMusic.setOnTouchListener(playMusicClickListener);
		nextMusic.setOnTouchListener(nextMusicClickListener);
	}
	
}
