/*
 * Plays audio files by path with one MediaPlayer, switching between the full list from
 * setMediaData and a selected list from selectedPlay. playMusic and imgEventplayMusic release the
 * previous player, start a new one and register a completion listener that posts DRAW_ALBUM_IMG to
 * the handler and picks the next track by play mode: wrap-around repeat, shuffle, single repeat or
 * one pass. currentIndex, endIndex and the shuffle table randomIndex are shared by all navigation
 * methods, and endIndex holds the last valid index, not a count. setMediaData must run before any
 * playback.
 */
package dalmelio.hudlite.Music;

import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;
import java.util.Random;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.Define.Define;

public class MediaPlay {

	private MediaPlayer mPlayer = null ; // MediaPlayer 생성변수 
	private String[] musicName = null ; // Java로부터 넘겨받는 음악데이터의 위치 데이터 값
	private String[] selectedMusicName = null ; // Java로부터 넘겨받는 음악데이터의 위치 데이터 값
	private boolean isSelectedPlay = false ; // Java로부터 선택플레이가 되고 있는지를 확인해주는 변수 
	public int playRetValue = -1 ; // 플레이 상태의 값 저장변수
	
	private int currentIndex = 0 ; // 현재플레이 음악정보를 저장해주는 변수
	private int copyIndex = 0 ; // 일시정지를 해서 음악의 값을 변화시켜주어 pause 버튼을 사용할 때 쓰이는 변수
	private int oneRoundCnt = 0 ; // 1회 순차재생을 유지하기 위해 필요한 변수
	/**
	 * Last valid index of the active list, switched between the full list and a selection; both
	 * this and allMusicCnt hold count minus one.
	 */
	private int endIndex = 0 ; // 불러들어온 음악의 총값
	private int allMusicCnt = 0 ; // 불러들어온 음악의 총값 카피
	private int playMode = 0 ; // 플레이 타입 값
	private int selectedAllMusicCnt = 0 ; // 문자열로 받아온 음악의 총값
	private int fullTime = 0 ; // 음악 전체시간 
	private int currentTime = 0 ; // 음악 현재시간 
	private Handler a_Handle = null ; // a_Handle값 필요할때 사용할 변수
	private int[] randomIndex = null ; // 랜덤배열을 만들어줄 랜덤순차배열
	private Random random = new Random() ; // 랜덤테이블 생성해줄 랜덤변수
	private int tmp = 0 ; // 랜덤 난수 값을 임시적으로 저장해줄 변수
	/**
	 * Position in randomIndex; reaching endIndex+1 means the shuffle is used up and forces a new
	 * one.
	 */
	private int randomPlayCnt = 0 ;
	/**
	 * While true, the next imgEventplayMusic plays the index it is given even in shuffle mode.
	 */
	private boolean imgEventFirst = true ;
	/**
	 * The handler gets DRAW_ALBUM_IMG from the player's completion callback each time a track
	 * finishes.
	 */
	public MediaPlay(Handler a_Handle){
		this.a_Handle = a_Handle; // a_Handle값 필요할때 사용할 변수
	}
	
	// 초기 값 설정
	// Java로부터 SetUp을 받는 메소드
	public void setMediaData(int setEndIndex , String[] musicName){
		this.musicName = musicName ;
		// Stores count minus one: 10 tracks give allMusicCnt and endIndex 9, the last valid index.
		this.allMusicCnt = setEndIndex - 1 ;
		this.endIndex = allMusicCnt ;
		DEBUG.d("debug", "setOnCompletionListener::setMediaData::endIndex="+endIndex) ; 
	}
	
	// 음악플레이를 관리하는 메소드
	public void playMusic(final int musicIndex){
		// In shuffle mode musicIndex is ignored; the track comes from randomIndex at position
		// randomPlayCnt.
		if( getPlayMode() == Define.RANDOM_PLAY ){ 
			// After positions 0 to endIndex are used the counter equals endIndex+1, so it returns
			// to 0 and randomPlay builds a new order; with endIndex 9 that happens once the
			// counter reaches 10.
			if(randomPlayCnt == endIndex+1){
				randomPlayCnt = 0 ;
				randomPlay() ;
			}
			currentIndex = randomIndex[randomPlayCnt] ;
		}else{
			currentIndex = musicIndex ;
		}
		// A previous success is cleared to -1 so it is not reported for this attempt; an earlier
		// failure value is kept.
		if(playRetValue == Define.RET_SUCCESS){
			playRetValue = -1 ;
		}
		
		// The previous player is reset and released so it stops before a new instance takes its place.
		if (mPlayer != null){
			mPlayer.reset();
			mPlayer.release();
		}
		
		mPlayer = new MediaPlayer() ;
		
		try {
			// isSelectedPlay decides which array currentIndex points into, so the index must lie
			// within 0 to endIndex of that array.
			if(!isSelectedPlay){
				mPlayer.setDataSource(musicName[currentIndex]);
			}else{
				DEBUG.d("debug", "currentIndexcccc="+currentIndex) ;
				mPlayer.setDataSource(selectedMusicName[currentIndex]) ;
			}
			// Each failure below only records 1 in playRetValue, and the track is not started.
			mPlayer.prepare();
			mPlayer.start();
						
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}

		catch (IllegalStateException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}

		catch (IOException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}
		
		// The listener is attached even when prepare or start failed, and each mode's follow-up
		// ends in playMusic, so playback goes on track by track.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener( ) {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				a_Handle.sendEmptyMessage(Define.DRAW_ALBUM_IMG); // 재생 완료를 알려주는 핸들러 메시지

				DEBUG.d("debug","setOnCompletionListener="+getPlayMode()) ; 
				switch(getPlayMode()){
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 전체 반복 재생                ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ALL_PLAY : allReapetPlay() ; break ;
				////////////////////////////////////////////////////////////////////////////
			    ////////////////////////// 랜덤 재생                	   ////////////////////////
			    ////////////////////////////////////////////////////////////////////////////
				case Define.RANDOM_PLAY : randomPlayCnt++ ;
						 // The argument is not used in shuffle mode; the incremented randomPlayCnt
						 // picks the next shuffled track.
						 playMusic(randomPlayCnt) ;
						 break ;
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 한곡 반복 재생	   		   ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ONE_PLAY : oneReapeatPlay() ; break ;
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 1회 순차 재생		   		   ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ONE_ROUND_PLAY : oneRoundPlay() ; break ;
				///////////////////////////////////////////////////////////////////////////
				} // 스위치 문끝
			} // void onCompletion() 끝
		});// OnCompletionListener() 끝
	} // playMusic() 끝
	
	public void imgEventplayMusic(final int musicIndex){
		// The first call after setImgEventState(true) plays the given index even in shuffle mode
		// and leaves randomPlayCnt alone; later calls behave like playMusic.
		if(imgEventFirst){
			currentIndex = musicIndex ;
			imgEventFirst = false ;
		}else{
			if( getPlayMode() == Define.RANDOM_PLAY ){ 
				if(randomPlayCnt == endIndex+1){
					randomPlayCnt = 0 ;
					randomPlay() ;
				}
				currentIndex = randomIndex[randomPlayCnt] ;
			}else{
				currentIndex = musicIndex ;
			}
		}
		if(playRetValue == Define.RET_SUCCESS){
			playRetValue = -1 ;
		}
		
		if (mPlayer != null){
			mPlayer.reset();
			mPlayer.release();
		}
		
		mPlayer = new MediaPlayer() ;
		
		try {
			if(!isSelectedPlay){
				mPlayer.setDataSource(musicName[currentIndex]);
			}else{
				DEBUG.d("debug", "currentIndexcccc="+currentIndex) ;
				mPlayer.setDataSource(selectedMusicName[currentIndex]) ;
			}
			mPlayer.prepare();
			mPlayer.start();
						
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}

		catch (IllegalStateException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}

		catch (IOException e) {
			e.printStackTrace();
			playRetValue = Define.RET_EXCEPTION;
		}
		
		// On completion the chain continues through playMusic, not this method, so imgEventFirst
		// only affects the direct call.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener( ) {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				
				a_Handle.sendEmptyMessage(Define.DRAW_ALBUM_IMG); // 재생 완료를 알려주는 핸들러 메시지

				switch(getPlayMode()){
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 전체 반복 재생                ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ALL_PLAY : allReapetPlay() ; break ;
				////////////////////////////////////////////////////////////////////////////
			    ////////////////////////// 랜덤 재생                  ////////////////////////
			    ////////////////////////////////////////////////////////////////////////////
				case Define.RANDOM_PLAY : randomPlayCnt++ ;
						 playMusic(randomPlayCnt) ;
						 break ;
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 한곡 반복 재생 		   		   ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ONE_PLAY : oneReapeatPlay() ; break ;
				////////////////////////////////////////////////////////////////////////////
				////////////////////////// 1회 순차 재생 		   		   ////////////////////////
				////////////////////////////////////////////////////////////////////////////
				case Define.ONE_ROUND_PLAY : oneRoundPlay() ; break ;
				///////////////////////////////////////////////////////////////////////////
				} // 스위치 문끝
			} // void onCompletion() 끝
		});// OnCompletionListener() 끝
	} // imgEventplayMusic() 끝
	
	
	public void setImgEventState(boolean isTrue){
		this.imgEventFirst = isTrue ;
	}
	
	public int getCurrentIndex(){
		return currentIndex ;
	}
	/**
	 * Returns 0 whenever nothing is playing, including while paused, unlike getMusicCurPosition.
	 */
	public int getMusicPosition(){
		int iPosition = 0 ;
		if( isPlaying() ){
			currentTime = mPlayer.getCurrentPosition() ;
			iPosition = currentTime ;
		}
		return iPosition ;
	}
	public int getMusicCurPosition(){
		int iCurTime = 0 ;
		// While paused it returns the position cached by the last call made during playback, so a
		// progress display keeps its place.
		if( isPlaying() ){
			currentTime = mPlayer.getCurrentPosition() ;
			iCurTime = currentTime ;
		}else{
			iCurTime = currentTime ;
		}
		return iCurTime ;
	}
	public int getMusicFullTime(){
		int iFullTime = 0 ;
		// Duration is read only while playing; otherwise 0 is returned even though fullTime still
		// holds the last value.
		if( isPlaying() ){
			fullTime = mPlayer.getDuration() ;
			iFullTime = fullTime ;
		}
		return iFullTime ;
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이 모드 설정과 관리            //////////////////
	////////////////////////////////////////////////////////////////////////////
	public void setPlayMode(int iType){
		this.playMode = iType ;
		// Entering shuffle only rewinds the counter; randomIndex is built by randomPlay, which
		// playMusic calls only when the counter reaches endIndex+1.
		if(iType == Define.RANDOM_PLAY){
			randomPlayCnt = 0 ;
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이 모드 값을 불러옴                ////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public int getPlayMode(){
		return this.playMode ;
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이 상태의 값을 불러옴               ////////////////////////
	////////////////////////////////////////////////////////////////////////////
	public int getPlayRetValue(){
		return this.playRetValue ;
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 음악 일시정지            	   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void pauseMusic(){
		if (mPlayer != null){
			// copyIndex marks the paused track so resumeMusic can tell whether currentIndex moved
			// meanwhile.
			copyIndex = currentIndex ;
			mPlayer.pause();
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 음악 재시작           	   		   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void resumeMusic(){
		if (mPlayer != null){
			// preMusic and nextMusic move currentIndex without playing while paused, so a mismatch
			// starts the new track from its beginning instead of continuing the old one.
			if(copyIndex != currentIndex){
				copyIndex = currentIndex ;
				playMusic(currentIndex);
			}else{
				mPlayer.start();
			}
		}else{
			// With no player, as after releaseMedia or resetMedia, a fresh player starts at
			// currentIndex.
			playMusic(currentIndex);
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 음악 이전 곡            	   		   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void preMusic(){
		if (mPlayer != null){
			// In shuffle mode this steps forward in the shuffled order, the same as nextMusic.
			if( getPlayMode() == Define.RANDOM_PLAY ){
				randomPlayCnt++ ;
				playMusic(randomPlayCnt) ;
			}else{
				// Wraps backwards: with endIndex 9, index 0 goes to 9.
				if(currentIndex == 0){
					currentIndex = endIndex;
				}else if(currentIndex != 0){
					currentIndex--;
				}
				// When paused or stopped only the index moves; resumeMusic plays it later.
				if(isPlaying()){
					playMusic(currentIndex);
				}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 음악 다음 곡            	           	   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void nextMusic(){
		DEBUG.d("debug", "endIndex="+endIndex) ;
		if ((mPlayer != null) ){
			if( getPlayMode() == Define.RANDOM_PLAY ){
				randomPlayCnt++ ;
				playMusic(randomPlayCnt) ;
			}else{
				// Wraps forwards: with endIndex 9, index 9 goes to 0.
				if(currentIndex == endIndex){
					currentIndex = 0;
				}else if(currentIndex != endIndex){
					currentIndex++;
				}
				if( isPlaying() ){
					playMusic(currentIndex);
				}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 음악 재생중 일때              	   		   ////////////
	////////////////////////////////////////////////////////////////////////////
	public boolean isPlaying(){
		boolean isPlay = false ;
		if (mPlayer != null)
		{
			isPlay = mPlayer.isPlaying();
		}
		return isPlay ;
	}

	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 전체 반복 재생                 	   		   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void allReapetPlay(){

		/**
		 * 자동으로 다음곡을 플레이 하기 위해 설정 해둔 값..
		 */
		DEBUG.d("debug","setOnCompletionListener::allReapetPlay::currentIndex="+currentIndex) ;
		DEBUG.d("debug","setOnCompletionListener::allReapetPlay::endIndex="+endIndex) ;
		// Same wrap as nextMusic but plays without checking isPlaying, since it runs right after a
		// track has ended.
		if (mPlayer != null ){
			if(currentIndex == endIndex){
				currentIndex = 0 ;
			}else{
				currentIndex++ ;
			}
			playMusic(currentIndex);
		}
	}
////////////////////////////////////////////////////////////////////////////
////////////////////////// 한곡 반복 재생                 	   		   ////////////
////////////////////////////////////////////////////////////////////////////
	public void oneReapeatPlay(){
		// Replays currentIndex from its start with a new player.
		if (mPlayer != null){
			playMusic(currentIndex);
		}
	}
////////////////////////////////////////////////////////////////////////////
////////////////////////// 1회 순차 재생  			   				   ////////////
////////////////////////////////////////////////////////////////////////////
	public void oneRoundPlay(){

		// oneRoundCnt counts finished tracks and is reset only here. With endIndex 2, the first
		// two completions advance and play; the third makes it 3, stops the player and sets it
		// back to 0, so the check below plays nothing.
		oneRoundCnt++ ;
		if( oneRoundCnt == endIndex+1 ){
			stopMedia() ;
			oneRoundCnt = 0 ;
		}
		if(oneRoundCnt != 0){
			if (mPlayer != null ){
				if(currentIndex == endIndex){
					currentIndex = 0 ;
				}else{
					currentIndex++ ;
				}
				playMusic(currentIndex);
			}
		}
	}
////////////////////////////////////////////////////////////////////////////
////////////////////////// 랜덤 재생   								   ////////////
////////////////////////////////////////////////////////////////////////////
	public void randomPlay(){

		// A table is built only when the counter is 0, so an order is never reshuffled partway
		// through.
		if(randomPlayCnt == 0){
			randomIndex = new int[endIndex+1] ;
			// Starts from 0..endIndex in order, then swaps each position with a random one in
			// 0..endIndex, so every index appears exactly once.
			for( int i = 0 ; i < endIndex + 1; i++ ){
				randomIndex[i] = i ;
			}
			for( int i = 0; i < endIndex + 1; i++ ){
				DEBUG.d("debug", "randomPlay::endIndex="+endIndex) ;
				int dest = random.nextInt(endIndex+1) ;
				tmp = randomIndex[i] ;
				randomIndex[i] = randomIndex[dest] ;
				randomIndex[dest] = tmp ;
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 선택 재생   								   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void selectedPlay(String[] selectedMusicName,int selectedAllMusicCnt){
		this.selectedMusicName = selectedMusicName ;
		this.selectedAllMusicCnt = selectedAllMusicCnt ;
		this.isSelectedPlay = true ;
		// Indexes now refer to selectedMusicName; 4 selected tracks give endIndex 3.
		endIndex = selectedAllMusicCnt - 1 ;
		// Selected play starts at the first selected track.
		currentIndex = 0 ;
		// Setting the counter to endIndex+1 makes the next playMusic reset it to 0 and reshuffle
		// over the selection's range.
		if( getPlayMode() == Define.RANDOM_PLAY )
			randomPlayCnt = endIndex + 1 ;
		// resumeMusic plays index 0 of the selection through playMusic, or in shuffle mode the
		// first shuffled track, except when a player exists and copyIndex is already 0, where the
		// existing player just starts again.
		resumeMusic() ;
	}
	public void setSelectedPlayDestroy(){
		this.isSelectedPlay = false ;
		// allMusicCnt already holds the full list's last index, so this restores the range set by
		// setMediaData.
		this.endIndex = allMusicCnt ;
		// As in selectedPlay, the shuffle table is rebuilt for the full list.
		if( getPlayMode() == Define.RANDOM_PLAY )
			randomPlayCnt = endIndex + 1 ;
	}
	public boolean isSelectPlay(){
		return isSelectedPlay ;
	}
	
	public void setSeekto(int value) {

		if (mPlayer != null)
		{
			// start follows the seek, so seeking a paused track also resumes it.
			mPlayer.seekTo(value);
			mPlayer.start();
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이어 리소스를 해제함   					   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void releaseMedia(){
		if ( mPlayer != null ){
			// playRetValue 2 records the release; with mPlayer null, the next play call creates a
			// new player.
			playRetValue = 2 ;
			mPlayer.release();
			mPlayer = null ;
		}
	}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이어 리셋 시킴                     	   ////////////
	////////////////////////////////////////////////////////////////////////////
		public void resetMedia(){
			if ( mPlayer != null ){
				// Same as releaseMedia except that playRetValue is left unchanged.
				mPlayer.reset();
				mPlayer.release();
				mPlayer = null ;
			}
		}
	////////////////////////////////////////////////////////////////////////////
	////////////////////////// 플레이어 스탑   		               	   ////////////
	////////////////////////////////////////////////////////////////////////////
	public void stopMedia(){

		if (mPlayer != null){
			// mPlayer stays non-null after stop. The next playMusic resets it and creates a new
			// player. A stopped player cannot start again, so copyIndex -1 makes resumeMusic
			// play the track anew.
			mPlayer.stop();
			copyIndex = -1 ;
		}
	}
}
