/*
 * Queries the device's external audio media store and fills parallel arrays with title, artist,
 * file path, formatted and raw duration, and album id, one slot per accepted track. loadMusicData
 * must run before the getters, which hand out the arrays themselves and are null until then. Only
 * paths ending in mp3 advance the write index, so accepted tracks sit packed from slot 0 and
 * mp3MusicCnt, returned by getAllMusicCnt, says how many slots hold them. getMusicTime writes
 * through the shared iMusicOrder field set by the loop. GetAlbumBitmap separately loads album
 * artwork for an album id through the content resolver.
 */
package dalmelio.hudlite.Music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import dalmelio.hudlite.DEBUG;

public class LoadMusicTag {
	private Context context = null ; // Context변수
	private MediaPlayer mPlayer = null ; // MediaPlayer 생성변수
	/**
	 * Slot currently being written; getMusicTime reads it to know where to store the raw duration,
	 * so it must be set before that call.
	 */
	private int iMusicOrder = 0 ; // 음악을 List형식으로 넣어주는 변수
	private String[] sTitle = null; // 저장될 음악 제목의 배열
	private String[] sArtist = null; // 저장될 가수명의 배열
	private String[] sFileName = null ; // 저장될 파일의 위치 명의 배열
	private String[] sMusicTime = null; // 플레이시간이 저장 된 배열
	private String[] sAlbumId = null ; // 앨범 ID가 저장 된 배열
	private int[] sAlbumArt = null ; // 앨범 아트가 저장 된 배열
	private int[] notConverMusicTime = null ; // 변환 시키지 않고 순수 전체플레이 시간 저장 공간
	/**
	 * Row count from the cursor, raised to 1 when empty so every array has length at least 1; it
	 * sizes the arrays and is not the number of accepted tracks.
	 */
	public int allMusicCnt = 0 ;
	public int mp3MusicCnt = 0 ;
	
	public LoadMusicTag(Context context){
		this.context = context;
	}
	
	/**
	 * Returns mp3MusicCnt, the accepted mp3 count, not the raw row count held in allMusicCnt.
	 */
	public int getAllMusicCnt(){
		return mp3MusicCnt ;
	}
	
	public String[] getTitle(){
		return sTitle ;
	}
	
	public String[] getArtist(){
		return sArtist ;
	}
	
	public String[] getFileName(){
		return sFileName ;
	}
	
	public String[] getMusicTime(){
		return sMusicTime ;
	}
	
	public String[] getAlbumId(){
		return sAlbumId ;
	}
	
	public int[] getAlbumArt(){
		return sAlbumArt ;
	}
	
	public int[] getNotConverMusicTime(){
		return notConverMusicTime ;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////  load Musicd Metadata        ///////////////////////////// 
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public void loadMusicData( ){
		// Next free slot; it moves only after an mp3 row is stored, so rejected rows leave no
		// gaps.
		int order = 0 ;

		// db에서 정보를 읽어오기 위해 설정 해두기
		String[] mCursorCols = new String[] {		
				MediaStore.Audio.Media.ARTIST, 
				MediaStore.Audio.Media.TITLE, 
				MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM_ID,
		};

		ContentResolver musicResolver = context.getContentResolver();
		// Every audio row is read, with no selection and no sort order, and only the five listed
		// columns are fetched.
		Cursor musicCursor = musicResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,mCursorCols,null,null, null);

		// 불러온 갯수가 0이면 배열 크기를 최소 1로 맞춘다
		allMusicCnt = musicCursor.getCount();
		if( allMusicCnt == 0 )
			allMusicCnt += 1 ;

		// 디비를 불러오고서 불러온 갯수만큼 배열생성
		sTitle = new String[allMusicCnt];
		sArtist = new String[allMusicCnt];
		sFileName = new String[allMusicCnt];
		sMusicTime = new String[allMusicCnt];
		sAlbumId = new String[allMusicCnt];
		sAlbumArt = new int[allMusicCnt];
		notConverMusicTime = new int[allMusicCnt];

		// moveToFirst is false on an empty cursor, so the loop is skipped and all arrays keep
		// their default values.
		if (musicCursor.moveToFirst()) {
			int albumIdColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
			int titleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
			int artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
			int fileNameColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			int timeColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

			do  // db에서의 각각의 정보 값을 하나씩 배열에 넣어준다.
			{

				// Copied into the field so getMusicTime, called further down, stores the raw
				// duration in the same slot.
				iMusicOrder = order ;

				// The path is written before the mp3 check; when a row is rejected, order does not
				// move, so the next row overwrites this slot.
				sFileName[iMusicOrder] = musicCursor.getString(fileNameColumn);
				
				// 파일 불러오기중에 mp3만 파일만 불러오도록 체크하는 변수
				DEBUG.d("debug", "sFileName[iMusicOrder]=" + sFileName[iMusicOrder]);
				// Takes the last three characters and compares them case-sensitively: "song.mp3"
				// is accepted, "song.MP3" or "song.ogg" is not.
				String sLastOfMusicName = sFileName[iMusicOrder].substring((sFileName[iMusicOrder].length() - 3),sFileName[iMusicOrder].length());
				if( sLastOfMusicName.equals("mp3") ){
					// 앨범 이미지가 들어가야할 곳
					sAlbumArt[iMusicOrder] = musicCursor.getInt(albumIdColumn);

					sTitle[iMusicOrder] = musicCursor.getString(titleColumn);
					sArtist[iMusicOrder] = musicCursor.getString(artistColumn);
					// The album id is kept twice, as an int in sAlbumArt and as text in sAlbumId,
					// from the same column.
					sAlbumId[iMusicOrder] = musicCursor.getString(albumIdColumn);
					// Must come after iMusicOrder is set, since getMusicTime writes
					// notConverMusicTime at that index.
					sMusicTime[iMusicOrder] = getMusicTime(musicCursor.getString(timeColumn));

					order += 1 ;
				}
			} while (musicCursor.moveToNext()); // 다음 배열로 옮겨준다.
		}
		// With no rows, order is still 0, so an empty library counts no tracks.
		mp3MusicCnt = order ;
		// Closed only after the count is stored; the cursor is not used past this point.
		musicCursor.close();
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////   getMusicTime  값을		   ///////////////////////////// 
	//////////////////////////////   불러와서 판단2 	           ///////////////////////////// 
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////
	private String getMusicTime(String musicTime){
		// The duration column is parsed as milliseconds and kept unformatted at the slot
		// iMusicOrder names, then formatted by changeToMinutes.
		notConverMusicTime[iMusicOrder] = Integer.parseInt(musicTime);

		return changeToMinutes(notConverMusicTime[iMusicOrder]);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////   getMusicTime  값을		   ///////////////////////////// 
	//////////////////////////////   불러와서 판단3 	           ///////////////////////////// 
	//////////////////////////////                              //////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public String changeToMinutes(int timeInMiliseconds){
		// Integer division floors, so 185500 ms gives min 3 and sec 5, returned as
		// "03:05". Minutes are not capped: 6000000 ms gives "100:00".
		int min = timeInMiliseconds / (1000*60);
		int sec = (timeInMiliseconds - (min*60*1000))/1000;

		String strMin = (min < 10) ? ("0" + min) : "" + min;
		String strSec = (sec < 10) ? ("0" + sec) : "" + sec;

		return strMin + ":" + strSec;
	}

	public Bitmap GetAlbumBitmap( int pAlbumTableIndex ) 
	{ 
		final Uri artworkUri = Uri.parse("content://media/external/audio/albumart"); 

		// The album id is appended as the last path segment of the album art URI, so each album
		// maps to one artwork entry.
		Uri uri = ContentUris.withAppendedId(artworkUri, pAlbumTableIndex ); 
		ContentResolver res = context.getContentResolver( ); 
		InputStream in = null; 
		try { 
			in = res.openInputStream( uri ); 
		} catch (FileNotFoundException e1) { 
			DEBUG.d("debug",  "openInputStream::FileNotFoundException=" + e1) ;
			// An album with no stored artwork ends here with null, and nothing is decoded.
			return null; 
		} 

		// decodeStream returns null when the data cannot be decoded, so callers must handle null
		// from both this path and the missing-file path.
		Bitmap pBitmap = BitmapFactory.decodeStream( in ); 

		if( in != null ) { 
			try { 
				in.close(); 
			} catch (IOException e) { 
				DEBUG.d("debug", "Exception from GetAlbumBitmap: " + e.getMessage( )); 
			} 
		} 
		return pBitmap; 
	} 
}
