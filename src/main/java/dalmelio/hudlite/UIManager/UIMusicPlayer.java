/*
 * Runs the music-player screen: it keeps the views the caller passes in, attaches touch and
 * seek-bar listeners to them, and turns taps into calls on the media entity held by
 * ShareApplication (pause, resume, next, previous, play mode, seek). Album art for the current,
 * next and previous tracks is looked up by index from the music entity and shown in three image
 * views, wrapping at both ends of the list. Public refresh methods redraw track number, title,
 * times, seek-bar progress, the volume icon and a three-digit speed readout. The constructor reads
 * the music and media entities at once, so both must be loaded before it runs, and controlSeekBar
 * is meant to be called repeatedly because it advances progress by the change in position since
 * its previous call.
 */
package dalmelio.hudlite.UIManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.R;
import dalmelio.hudlite.ShareApp.ShareApplication;

public class UIMusicPlayer 
{
	Intent intent = new Intent(Intent.ACTION_MAIN);
		
	private Context context =null;
	private ShareApplication share =null;
	
	
	private ImageView leftSkip =null;
	private ImageView rightSkip =null;
	private TextView musicNum =null;
	private TextView musicTitle =null;
	private TextView musicSinger =null;
	private ImageView stoptImg =null;
	private ImageView playtImg =null;
	private ImageView nextImg =null;
	private ImageView preImg =null;
	private ImageView ranStartImg =null;
	private ImageView ranEndImg =null;
	private ImageView allReapeatImg =null;
	private ImageView allOneImg =null;
	private ImageView oneReapeatImg =null;
	private ImageView volumeImg =null;
	private ImageView speakerImg =null;
	private TextView fullTime =null;
	private TextView currentTime =null;
	private SeekBar seekBar =null;
	private ViewFlipper leftSkipFlipper =null;
	private ViewFlipper rightSkipFlipper =null;
	private ViewFlipper playFlipper =null;
	private ViewFlipper nextFlipper =null;
	private ViewFlipper preFlipper =null;
	private ViewFlipper ranFlipper =null;
	private ViewFlipper reapeatFlipper =null;
	
	private ImageView fullSpeedFirstImg =null;
	private ImageView fullSecondImg =null;
	private ImageView fullTirdImg =null;
	
	private ImageView albumImgCenter =null;
	private ImageView albumImgNext =null;
	private ImageView albumImgPre =null;
	/**
	 * Rebuilt on every drawAlbumImg call; only the current, next and previous slots are ever
	 * filled, the rest stay null.
	 */
	private Bitmap[] b_AlbumArt =null;
	/**
	 * Album-art identifiers indexed by track position and passed to GetAlbumBitmap; must hold at
	 * least albumAllCnt entries.
	 */
	private int[] i_AlbumArt =null;
	
	private Bitmap noAlbumImg =null;
	/**
	 * 200x200 placeholder shown in any album slot whose bitmap lookup returns null.
	 */
	private Bitmap resizeNoAlbumImg =null;
	
	/**
	 * Number of tracks the album views cycle through; while it is 0, drawAlbumImg does nothing.
	 */
	private int albumAllCnt =0;
	
	
	private ImageView musicListImg =null;
	private ImageView blueToothImg =null;
	private ImageView eventImg =null;
	
	private ViewFlipper musicListFlipper =null;
	private ViewFlipper blueToothFlipper =null;
	private ViewFlipper eventFlipper =null;
 
	
	private AudioManager m_AudioPlayer =null;
	/**
	 * Counts controlSeekBar calls; only the first call (count 0) takes the absolute position,
	 * later calls take a difference.
	 */
	private int increaseCnt =0;
	/**
	 * Playback position seen on the previous controlSeekBar call, used as the baseline for the
	 * next increment.
	 */
	private int increaseFirstTime =0;
	private int increaseSecondTime =0;
	
	private int seekValue =0;
	/**
	 * Set when the user lets go of the seek bar so the next controlSeekBar call skips its
	 * increment once.
	 */
	private boolean endTouch =false;
	private int endTouchValue =0;
	private boolean p_bThreadStatus =false;
	
	/**
	 * Speed digits for the three readout images; 10 marks a blank leading digit and is drawn with
	 * the same image as 0.
	 */
	private int speedHundred =0;
	private int speedTen =0;
	private int speedOne =0;
		
	private RelativeLayout RelativeLayoutListView =null;	
	private RelativeLayout RelativeLayoutBlueListView =null;	
	
	private ViewFlipper RelativeLayoutFlipper =null;
	
	/**
	 * Index of the art in the center view; the skip buttons step from it and tapping the center
	 * art plays it.
	 */
	private int currentAlbumIndex =0;
	
	private UIProgressWheel m_ProgressWheel =null;
	
	public UIMusicPlayer(
			Context p_context,
			ShareApplication p_share,
			TextView p_musicNum,
			TextView p_musicTitle,
			TextView p_musicSinger,
			ImageView p_stoptImg,
			ImageView p_playtImg,
			ViewFlipper p_playFlipper,
			ImageView p_nextImg,
			ViewFlipper p_nextFlipper,
			ImageView p_preImg,
			ViewFlipper p_preFlipper,
			ImageView p_ranStartImg,
			ImageView p_ranEndImg,
			ViewFlipper p_ranFlipper,
			ImageView p_allReapeatImg,
			ImageView p_oneReapeatImg,
			ImageView p_allOneImg,
			ViewFlipper p_reapeatFlipper,
			ImageView p_speakerImg,
			ImageView p_volumeImg,
			AudioManager p_m_AudioInit,
			SeekBar p_seekBar,
			TextView p_fullTime,
			TextView p_currentTime,
			boolean p_bThreadStatus,
			ImageView p_fullSpeedFirstImg,
			ImageView p_fullSecondImg,
			ImageView p_fullTirdImg,
			ImageView p_leftSkip,
			ImageView p_rightSkip,
			ViewFlipper p_leftSkipFlipper,
			ViewFlipper p_rightSkipFlipper,
			ImageView p_albumImgCenter,
			ImageView p_albumImgNext,
			ImageView p_albumImgPre,
			ImageView p_musicListImg,
			ImageView p_eventImg,
			ViewFlipper p_musicListFlipper,
			ViewFlipper p_eventFlipper,
			RelativeLayout p_RelativeLayoutListView,
			ViewFlipper p_RelativeLayoutFlipper)
	{
		context =p_context;
		share =p_share;
		
		
		leftSkip =p_leftSkip;
		rightSkip =p_rightSkip;
		musicNum =p_musicNum;
		musicTitle =p_musicTitle;
		musicSinger =p_musicSinger;
		stoptImg =p_stoptImg;
		playtImg =p_playtImg;
		nextImg =p_nextImg;
		preImg =p_preImg;
		seekBar =p_seekBar;
		ranStartImg =p_ranStartImg;
		ranEndImg =p_ranEndImg;
		allReapeatImg =p_allReapeatImg;
		oneReapeatImg =p_oneReapeatImg;
		allOneImg =p_allOneImg;
		speakerImg =p_speakerImg;
		volumeImg =p_volumeImg;
		fullTime =p_fullTime;
		currentTime =p_currentTime;
		m_AudioPlayer =p_m_AudioInit;
		leftSkipFlipper =p_leftSkipFlipper;
		rightSkipFlipper =p_rightSkipFlipper;
		playFlipper =p_playFlipper;
		nextFlipper =p_nextFlipper;
		preFlipper =p_preFlipper;
		ranFlipper =p_ranFlipper;
		reapeatFlipper =p_reapeatFlipper;
		this.p_bThreadStatus =p_bThreadStatus;
		
		fullSpeedFirstImg =p_fullSpeedFirstImg;
		fullSecondImg =p_fullSecondImg;
		fullTirdImg =p_fullTirdImg;
		
		
		albumImgCenter =p_albumImgCenter;
		albumImgNext =p_albumImgNext;
		albumImgPre =p_albumImgPre;
		
		musicListImg =p_musicListImg;
		eventImg =p_eventImg;
		
		
		musicListFlipper =p_musicListFlipper;
		eventFlipper =p_eventFlipper;
		
		
		RelativeLayoutListView =p_RelativeLayoutListView;
		RelativeLayoutFlipper =p_RelativeLayoutFlipper;
		// Placeholder is decoded once here and reused for every missing album image.
		noAlbumImg =BitmapFactory.decodeResource(p_context.getResources(), R.drawable.no_image);
		
		resizeNoAlbumImg =Bitmap.createScaledBitmap(noAlbumImg, 200, 200, true);
		
		
		// Count and art identifiers must be loaded before drawAlbumImg, which reads both.
		setAlbumImg();
	    drawAlbumImg(0);
		
	    
		// First call sets the seek bar's maximum and moves progress to the current position.
		controlSeekBar();
		controlTouchEvent();
		// Starts the speaker and volume icons at the music stream's current volume.
		controlMusicVolume(m_AudioPlayer.getStreamVolume(AudioManager.STREAM_MUSIC));
		
	}
	
	/**
	 * Copies the media entity's current index into currentAlbumIndex and returns it, without
	 * redrawing the album views.
	 */
	public int setCurrentAlbumIndex()
	{
		currentAlbumIndex = share.getLoadMediaEntity().getCurrentIndex();
		return currentAlbumIndex;
	}
	
	/**
	 * Reloads the full track count and art identifiers from the music entity, undoing any
	 * selectAlbumArt subset.
	 */
	public void setAlbumImg()
	{
		albumAllCnt =share.getLoadMusicEntity().getAllMusicCnt();	
		
		i_AlbumArt = share.getLoadMusicEntity().getAlbumArt();
		
	}

	/**
	 * Replaces the art list with a caller-chosen subset; the array must have at least selectedCnt
	 * entries, since drawAlbumImg indexes it up to selectedCnt-1. Nothing is redrawn until
	 * drawAlbumImg is called.
	 */
	public void selectAlbumArt(int[] p_setAlumArt, int selectedCnt)
	{
		albumAllCnt= selectedCnt;
		i_AlbumArt  =p_setAlumArt;		
	}

	
		
	/**
	 * Shows the art at an index in the center view with its neighbours on either side. Any index
	 * at or past the end becomes 0 and any negative index becomes the last, so with 5 tracks 5 and
	 * 7 both give 0 and -1 gives 4; this lets callers simply pass currentAlbumIndex+1 or -1.
	 */
	public void drawAlbumImg(int p_currentIndex)
	{
		if(albumAllCnt!=0)
		{		
			// wrap around at both ends of the album list
			if(p_currentIndex>=albumAllCnt)
				p_currentIndex=0;
			
			if(p_currentIndex<0)	
				p_currentIndex= albumAllCnt-1;
		
			
			// A fresh array each call, so bitmaps from earlier calls are no longer held here, only
			// by the views showing them.
			b_AlbumArt =new Bitmap[albumAllCnt];				
			
			b_AlbumArt[p_currentIndex] = share.getLoadMusicEntity().GetAlbumBitmap(i_AlbumArt[p_currentIndex]);
			
			
			
			albumImgCenter.setPadding(4,4,4,4);
			
			// A null bitmap from the music entity means the track has no art, so the placeholder
			// is shown.
			if(b_AlbumArt[p_currentIndex]==null)
			{			
				
				albumImgCenter.setImageBitmap(resizeNoAlbumImg);	
			}
			else
			{
				albumImgCenter.setImageBitmap(b_AlbumArt[p_currentIndex]);
						
			}			
					
					
			// On the last track the next slot wraps to track 0; with a single track the center,
			// next and previous slots all show index 0.
			if(p_currentIndex == albumAllCnt-1)	
			{
				b_AlbumArt[0] = share.getLoadMusicEntity().GetAlbumBitmap(i_AlbumArt[0]);
				
				albumImgNext.setPadding(4,4,4,4);
				if(b_AlbumArt[0]==null)
				{				
					albumImgNext.setImageBitmap(resizeNoAlbumImg);
				}			
				else
				{
					albumImgNext.setImageBitmap(b_AlbumArt[0]);
				}
			}											
			else
			{
				b_AlbumArt[p_currentIndex+1] = share.getLoadMusicEntity().GetAlbumBitmap(i_AlbumArt[p_currentIndex+1]);			
			
				albumImgNext.setPadding(4,4,4,4);
				if(b_AlbumArt[p_currentIndex+1]==null)
				{				
					albumImgNext.setImageBitmap(resizeNoAlbumImg);
				}			
				else
				{
					albumImgNext.setImageBitmap(b_AlbumArt[p_currentIndex+1]);			
				}
			}	
							
			
			// On track 0 the previous slot wraps to the last track, e.g. index 4 of 5.
			if(p_currentIndex==0)		
			{
				b_AlbumArt[albumAllCnt-1] = share.getLoadMusicEntity().GetAlbumBitmap(i_AlbumArt[albumAllCnt-1]);
				
				albumImgPre.setPadding(4,4,4,4);
				if(b_AlbumArt[albumAllCnt-1]==null)
				{
					albumImgPre.setImageBitmap(resizeNoAlbumImg);
				}			
				else
				{
					albumImgPre.setImageBitmap(b_AlbumArt[albumAllCnt-1]);			
		
				}
			}
			else
			{			
				b_AlbumArt[p_currentIndex-1] = share.getLoadMusicEntity().GetAlbumBitmap(i_AlbumArt[p_currentIndex-1]);
				
				albumImgPre.setPadding(4,4,4,4);
				if(b_AlbumArt[p_currentIndex-1]==null)
				{
					albumImgPre.setImageBitmap(resizeNoAlbumImg);
				}			
				else
				{
					albumImgPre.setImageBitmap(b_AlbumArt[p_currentIndex-1]);			
					
				}
			}	
			
			
		
			
			// Stored after wrapping, so repeated skips keep stepping within 0..albumAllCnt-1.
			currentAlbumIndex =p_currentIndex;			
		}
		
	}
	
	/**
	 * Full length comes from the preformatted time list at the media entity's current index;
	 * elapsed time is the current position converted by changeToMinutes.
	 */
	public void controlTime()
	{
		String[] getFullTime =share.getLoadMusicEntity().getMusicTime();
		fullTime.setText(getFullTime[share.getLoadMediaEntity().getCurrentIndex()]);
		String sConverMusicTime =share.getLoadMusicEntity().changeToMinutes(share.getLoadMediaEntity().getMusicCurPosition());		
		currentTime.setText(sConverMusicTime);
	}
	
	/**
	 * Pads the current index to three digits with a trailing dot, e.g. 7 gives "007.", 42 gives
	 * "042.", 123 gives "123."; the index is shown unchanged, so track 0 reads "000.".
	 */
	public void currentMusicInfo()
	{
		if(share.getLoadMediaEntity().getCurrentIndex()<10)
		{
			musicNum.setText("00"+share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		else if(share.getLoadMediaEntity().getCurrentIndex()<100)
		{
			musicNum.setText("0"+share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		else 
		{
			musicNum.setText(share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		String [] getTitle =share.getLoadMusicEntity().getTitle();
	
		String [] getArtist =share.getLoadMusicEntity().getArtist();
			
			
		// Title and artist share one label, joined by " - ", both taken at the same current index.
		musicTitle.setText(getTitle[share.getLoadMediaEntity().getCurrentIndex()]+" - "+ getArtist[share.getLoadMediaEntity().getCurrentIndex()]);
		
		
	}

	/**
	 * Same as controlTime but reads lengths from the caller's array, which must be indexable by
	 * the media entity's current index.
	 */
	public void selectedControlTime(String[] setFullTime)
	{
		fullTime.setText(setFullTime[share.getLoadMediaEntity().getCurrentIndex()]);
		String sConverMusicTime =share.getLoadMusicEntity().changeToMinutes(share.getLoadMediaEntity().getMusicCurPosition());		
		currentTime.setText(sConverMusicTime);
	}
	/**
	 * Same as currentMusicInfo but takes title and artist from the caller's arrays, indexed by the
	 * media entity's current index.
	 */
	public void selectedCurrentMusicInfo(String[] setTitle, String[] setArtist)
	{
		
		if(share.getLoadMediaEntity().getCurrentIndex()<10)
		{
			musicNum.setText("00"+share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		else if(share.getLoadMediaEntity().getCurrentIndex()<100)
		{
			musicNum.setText("0"+share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		else 
		{
			musicNum.setText(share.getLoadMediaEntity().getCurrentIndex()+".");
		}
		DEBUG.d("debug" ,"share.getLoadMediaEntity().getCurrentIndex()="+share.getLoadMediaEntity().getCurrentIndex());
		musicTitle.setText(setTitle[share.getLoadMediaEntity().getCurrentIndex()]+" - "+ setArtist[share.getLoadMediaEntity().getCurrentIndex()]);
		
	}
	
	/**
	 * Keeps the seek bar in step with playback. The maximum is reset to the track's full time on
	 * every call, then progress grows by how far the position moved since the last call: positions
	 * 0, 1000, 2500 give increments of 0, 1000 and 1500.
	 */
	public void controlSeekBar()
	{
		
		seekBar.setMax(share.getLoadMediaEntity().getMusicFullTime());
		
		if(increaseCnt==0)
		{
			increaseFirstTime =share.getLoadMediaEntity().getMusicPosition();
			// First call adds the absolute position, so progress is assumed to start at 0.
			seekBar.incrementProgressBy(increaseFirstTime);
		}
		else
		{			
			increaseSecondTime =share.getLoadMediaEntity().getMusicPosition();
			DEBUG.d("debug","onStopTrackingTouch::getValue="+increaseSecondTime);
			// After a user seek, progress already sits where the user dropped the thumb; adding
			// the jump as well would count it twice. Example: baseline 2000, user drops at 30000,
			// next reading 30100 skips the increment and makes 30100 the new baseline.
			if(!endTouch)
			{
				seekBar.incrementProgressBy(increaseSecondTime-increaseFirstTime);
			}
			else
			{				
				endTouch=false;				
			}
			increaseFirstTime =increaseSecondTime;
		}
		increaseCnt++;
	}
		
		
	/**
	 * Field initializers run before the constructor body, so every listener object already exists
	 * when it is attached here.
	 */
	public void controlTouchEvent()
	{
		leftSkip.setOnTouchListener(leftSkipClickListener);
		rightSkip.setOnTouchListener(rightSkipClickListener);
		
		stoptImg.setOnTouchListener(stopImgClickListener);
		playtImg.setOnTouchListener(playImgClickListener);
		nextImg.setOnTouchListener(nextImgClickListener);
		preImg.setOnTouchListener(preImgClickListener);
		ranStartImg.setOnTouchListener(ranStartImgClickListener);
		ranEndImg.setOnTouchListener(ranEndImgClickListener);
		allReapeatImg.setOnTouchListener(allReapeatClickListener);
		oneReapeatImg.setOnTouchListener(oneReapeatClickListener);
		allOneImg.setOnTouchListener(allOneClickListener);
		seekBar.setOnSeekBarChangeListener(listenGenerator);
		
		speakerImg.setOnTouchListener(speakerImgClickListener);
		volumeImg.setOnTouchListener(volumeClickListener);
		
		albumImgCenter.setOnTouchListener(albumImgCenterClickListener);
		
	}
	
	/**
	 * Tracks the seek bar. Every progress change is recorded, including those made by
	 * incrementProgressBy, so seekValue always holds the latest position.
	 */
	private SeekBar.OnSeekBarChangeListener listenGenerator = new SeekBar.OnSeekBarChangeListener(){
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) 
		{
			
			DEBUG.d("debug","listenGenerator::progress="+progress);
			seekValue =progress;			
		}
		
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) 
		{
			
			// Playback pauses while the thumb is being dragged.
			share.getLoadMediaEntity().pauseMusic();			
			
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) 
		{
			// Seeks to the last recorded progress and sets endTouch so controlSeekBar does not add
			// the jump on top.
			endTouch =true;
			endTouchValue = seekValue;
			
			share.getLoadMediaEntity().setSeekto(endTouchValue);						
		}
	};
	
	

	/**
	 * Press shows playFlipper child 3; release shows child 0 and pauses. Returning true claims the
	 * gesture, which is what lets ACTION_UP reach this listener after ACTION_DOWN.
	 */
	private View.OnTouchListener stopImgClickListener = new View.OnTouchListener()
	{
	
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				playFlipper.setDisplayedChild(3);				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				playFlipper.setDisplayedChild(0);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().pauseMusic();
				}
			}
			return true;
		
		
		}
		
	};
	
	/**
	 * Press shows child 1; release shows child 2 and resumes. Children 0 and 2 are the same
	 * resting states controlPlayBtn chooses.
	 */
	private View.OnTouchListener playImgClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				playFlipper.setDisplayedChild(1);				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				playFlipper.setDisplayedChild(2);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().resumeMusic();
				}
			}
			return true;
			
			
		}
	};
	
	
	/**
	 * On release moves playback back one track, then redraws album art only if something is
	 * playing.
	 */
	private View.OnTouchListener preImgClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				preFlipper.setDisplayedChild(1);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				preFlipper.setDisplayedChild(0);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().preMusic();
										
					if(share.getLoadMediaEntity().isPlaying())
					{
							
						// In select-play mode the media entity's own index is used; otherwise the
						// view just steps back from currentAlbumIndex and drawAlbumImg wraps -1 to
						// the last track.
						if(share.getLoadMediaEntity().isSelectPlay()==true)
						{
							drawAlbumImg(share.getLoadMediaEntity().getCurrentIndex());	
						}
						else
						{
							drawAlbumImg(currentAlbumIndex-1);
						}
						
					}					
				}
				
			}
			
			return  true;
			
			
		}
	};
	
	/**
	 * Mirror of the previous-track listener: advances playback and redraws art only while playing.
	 */
	private View.OnTouchListener nextImgClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				nextFlipper.setDisplayedChild(1);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				nextFlipper.setDisplayedChild(0);			
				
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().nextMusic();
										
					if(share.getLoadMediaEntity().isPlaying())
					{						
						if(share.getLoadMediaEntity().isSelectPlay()==true)
						{
									
							drawAlbumImg(share.getLoadMediaEntity().getCurrentIndex());						
						}
						else
						{
							// Stepping past the end is handled by drawAlbumImg, which wraps
							// albumAllCnt to 0.
							drawAlbumImg(currentAlbumIndex+1);
						}
					}						
				}
				
				
			}
			return  true;
		}		
	};
	
	/**
	 * Moves only the album carousel back one slot; playback is untouched until the center art is
	 * tapped.
	 */
	private View.OnTouchListener leftSkipClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
					
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
			
				leftSkipFlipper.setDisplayedChild(1);		
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
	
				leftSkipFlipper.setDisplayedChild(0);
				drawAlbumImg(currentAlbumIndex-1);
			}
			return  true;
		}		
	
	};
	
	/**
	 * Moves only the album carousel forward one slot, wrapping from the last track to 0.
	 */
	private View.OnTouchListener rightSkipClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
					
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
			
				rightSkipFlipper.setDisplayedChild(1);		
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
	
				rightSkipFlipper.setDisplayedChild(0);
				drawAlbumImg(currentAlbumIndex+1);
			}
			return  true;
		}		
		
	};
	
	/**
	 * Switches to random mode and starts random playback; ranFlipper rests on child 2 afterwards.
	 */
	private View.OnTouchListener ranStartImgClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				ranFlipper.setDisplayedChild(1);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				ranFlipper.setDisplayedChild(2);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().setPlayMode(Define.RANDOM_PLAY);
					share.getLoadMediaEntity().randomPlay();
				}
			}
			return  true;
			
		}
	};
	
	/**
	 * Leaves random mode by setting ALL_PLAY; ranFlipper returns to child 0.
	 */
	private View.OnTouchListener ranEndImgClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				ranFlipper.setDisplayedChild(1);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				ranFlipper.setDisplayedChild(0);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().setPlayMode(Define.ALL_PLAY);
				}
			}
			return  true;
			
		}
	};
	/**
	 * The three repeat listeners share reapeatFlipper: this one leaves it on child 2 with
	 * ONE_ROUND_PLAY, allOne leaves child 4 with ONE_PLAY, oneReapeat returns to child 0 with
	 * ALL_PLAY; children 1, 3 and 5 are the pressed states.
	 */
	private View.OnTouchListener allReapeatClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				reapeatFlipper.setDisplayedChild(1);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				reapeatFlipper.setDisplayedChild(2);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().setPlayMode(Define.ONE_ROUND_PLAY);
				}
			}
			return  true;
			
		}
	};
	
	/**
	 * Press shows child 5; release resets to child 0 and ALL_PLAY.
	 */
	private View.OnTouchListener oneReapeatClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				reapeatFlipper.setDisplayedChild(5);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				reapeatFlipper.setDisplayedChild(0);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().setPlayMode(Define.ALL_PLAY);
				}
			}
			return  true;
			
		}
	};
	
	/**
	 * Press shows child 3; release shows child 4 and ONE_PLAY.
	 */
	private View.OnTouchListener allOneClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				reapeatFlipper.setDisplayedChild(3);
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				reapeatFlipper.setDisplayedChild(4);
				if(share.getLoadMediaEntity()!=null)
				{
					share.getLoadMediaEntity().setPlayMode(Define.ONE_PLAY);
				}
			}
			return  true;
			
		}
	};
	
	
	/**
	 * Claims touches on the speaker icon but changes nothing for either action.
	 */
	private View.OnTouchListener speakerImgClickListener = new View.OnTouchListener()
	{
		
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{		
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				
			}
			
			return  true;
		}		
		
	};
	
	
	/**
	 * Claims touches on the volume bar but changes nothing for either action.
	 */
	private View.OnTouchListener volumeClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{		
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				
			}
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				
			}
			
			return  true;
		}			
	};
	
	
	/**
	 * On release flags an image-triggered play and plays the track whose art is centered, so
	 * skipping the carousel and then tapping starts that track.
	 */
	private View.OnTouchListener albumImgCenterClickListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				
			}
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				share.getLoadMediaEntity().setImgEventState(true);				
				share.getLoadMediaEntity().imgEventplayMusic(currentAlbumIndex);
			}
			
			return true;
			
		}
	};
	
	
	/**
	 * true shows the same child 0 as after a stop press; false shows child 2 as after a play
	 * press.
	 */
	public void controlPlayBtn(boolean p_isEnd)
	{
		if(p_isEnd)
		{
			playFlipper.setDisplayedChild(0);
		}else
		{
			playFlipper.setDisplayedChild(2);
		}
	}
	
	/**
	 * Picks the speaker and level icons for a volume step from 0 to 15.
	 */
	public void controlMusicVolume(int currentVolume)
	{
		DEBUG.d("debug","controlMusicVolume::currentVolume="+currentVolume);
		// Reset to sound-on first so any nonzero volume clears a mute icon left by an earlier 0.
		speakerImg.setBackgroundResource(R.drawable.icon_soundon_n);
		switch(currentVolume)
		{
			case 0:				
				speakerImg.setBackgroundResource(R.drawable.icon_soundoff_n);
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_00);
				break;
			case 1:
				speakerImg.setBackgroundResource(R.drawable.icon_soundon_n);
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_01);
				break;
			case 2:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_02);
				break;
			case 3:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_03);
				break;
			case 4:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_04);
				break;
			case 5:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_05);
				break;
			case 6:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_06);
				break;
			case 7:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_07);
				break;
			case 8:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_08);
				break;
			case 9:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_09);
				break;
			case 10:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_10);
				break;
			case 11:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_11);
				break;
			case 12:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_12);
				break;
			case 13:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_13);
				break;
			case 14:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_14);
				break;
			case 15:
				volumeImg.setBackgroundResource(R.drawable.icon_soundon_15);
				break;			
			// Values above 15 or below 0 leave the level icon unchanged, with the speaker showing
			// sound-on.
			default:
				break;
				
		
		}
	}



	/**
	 * Empty strings mark blank leading digits and become 10: ("", "", "7") gives 10,10,7; ("",
	 * "4", "2") gives 10,4,2; ("1", "2", "0") gives 1,2,0.
	 */
	public void setSpeedData(String sHundred, String sTen, String sOne)
	{
		
		
		if("".equals(sHundred) && !"".equals(sTen) && !"".equals(sOne))
		{
			speedHundred =10;		
			speedTen =Integer.parseInt(sTen);
			speedOne =Integer.parseInt(sOne);
		}
		
		// sOne is not checked here, so if all three strings are empty parseInt("") throws
		// NumberFormatException; other combinations, such as a hundreds digit with an empty tens,
		// match no branch and keep the previous values.
		if("".equals(sHundred) && "".equals(sTen))
		{
			speedHundred =10;
			speedTen =10;		
			speedOne =Integer.parseInt(sOne);
		}
		
		if(!"".equals(sHundred) && !"".equals(sTen) && !"".equals(sOne))
		{
			speedHundred =Integer.parseInt(sHundred);	
			speedTen =Integer.parseInt(sTen);	
			speedOne =Integer.parseInt(sOne);	
		}	
		
	}
	
	
	/**
	 * Draws hundreds, tens and ones into the three readout images in left-to-right order.
	 */
	public void drawSpeed()
	{
		DEBUG.d("debug","drawSpeed::speedHundred="+speedHundred);
		DEBUG.d("debug","drawSpeed::speedTen="+speedTen);
		DEBUG.d("debug","drawSpeed::speedOne="+speedOne);	
	
		drawSpeed(speedHundred,0);
		drawSpeed(speedTen,1);
		drawSpeed(speedOne,2);
	}
	
	/**
	 * SView 0, 1 and 2 pick the hundreds, tens and ones image. Digits 0 to 9 pick the matching
	 * speed image and 10 reuses the zero image; other digits, or an SView outside 0..2, leave
	 * every image unchanged.
	 */
	private void drawSpeed(int speedData, int SView)
	{
		switch (speedData)
		{		
			case 0:		
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_00);			
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_00);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_00);
				}
				
				break;
			case 1:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_01);
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_01);									
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_01);
				}			
				break;
			case 2:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_02);
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_02);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_02);
				}		
				break;
			case 3:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_03);			
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_03);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_03);
				}	
				break;
			case 4:	
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_04);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_04);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_04);
				}	
				break;
			case 5:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_05);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_05);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_05);
				}	
				break;
			case 6:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_06);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_06);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_06);
				}	
				break;
			case 7:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_07);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_07);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_07);
				}	
				break;
			case 8:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_08);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_08);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_08);
				}	
				break;
			case 9:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_09);									
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_09);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_09);
				}	
				break;
			case 10:
				if(SView == 0)
				{
					fullSpeedFirstImg.setBackgroundResource(R.drawable.speed_00);			
				}
				else if(SView == 1)
				{
					fullSecondImg.setBackgroundResource(R.drawable.speed_00);
				}
				else if(SView == 2)
				{
					fullTirdImg.setBackgroundResource(R.drawable.speed_00);
				}
				break;
				
		}					
	}
		
	
}
