/*
 * Holds one entry of the music list: an id, title, artist name, play time text, file path and an
 * int album value, all set once in the constructor and only read back through getters, since the
 * class has no setters, so a changed track needs a new object.
 */
package dalmelio.hudlite.List;

// 음악리스트 class
public class MusicList {

	private int listId = 0 ; // Index Id
	private String musicData = null ; // Music Data공간
	private String musicName = null ; // Music Name 공간
	private String musicSingerName = null ; // Music 가수명의 공간
	private String musicTime = null ; // Music 시간의 공간
	private int musicArt = 0 ; // albumArt 공간

	public MusicList(int sNewId,String sMusicName,String sMusicSingerName,
			String sMusicTime , String sMusicData , int iMusicArt){
		this.listId = sNewId ;
		this.musicName = sMusicName ;
		this.musicSingerName = sMusicSingerName ;
		this.musicTime = sMusicTime ;
		this.musicData = sMusicData ;
		this.musicArt = iMusicArt ;
	}
	
	public int getListMusicId() { return this.listId ; }
	
	public String getMusicName(){ return this.musicName ; }
	
	public String getMusicSingerName(){ return this.musicSingerName ; }
	
	public String getMusicTime() { return this.musicTime ; }
	
	public String getMusicData() { return this.musicData ; }
	
	public int getMusicArt() { return this.musicArt ; }
	
}
