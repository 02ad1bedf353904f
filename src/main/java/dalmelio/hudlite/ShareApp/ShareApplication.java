/*
 * Builds the app-wide objects that other code reaches through the getters: system, GPS, music-tag
 * loader and media player. onCreate starts power and battery watching, loads the music data and
 * hands its count and file names to the player, which reports back through a message handler.
 */
package dalmelio.hudlite.ShareApp;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import dalmelio.hudlite.Define.Define;
import dalmelio.hudlite.GpsManager.GpsModule;
import dalmelio.hudlite.Music.LoadMusicTag;
import dalmelio.hudlite.Music.MediaPlay;
import dalmelio.hudlite.System.SystemManager;
import dalmelio.hudlite.UIManager.UIProgressWheel;

public class ShareApplication extends Application {

    private Handler a_Handle = null;

    private SystemManager systemMng = null;
    private GpsModule gpsModule = null;
    private LoadMusicTag loadMusic = null;
    private MediaPlay media = null;

    public boolean isMusicEndListner = false;

    private UIProgressWheel m_ProgressWheel = null;


    @Override
    public void onCreate() {

        // Created in onCreate, so it is tied to the main thread's looper. A DRAW_ALBUM_IMG message
        // sets the public flag isMusicEndListner.
        a_Handle = new Handler(){
            public void handleMessage(Message msg){

                switch(msg.what){
                    case Define.DRAW_ALBUM_IMG:
                        isMusicEndListner = true;
                        break;
                }

            }
        };

        systemMng = new SystemManager(this);
        gpsModule = new GpsModule();
        loadMusic = new LoadMusicTag(this);
        // The player needs the handler, so it must be built after a_Handle.
        media = new MediaPlay(a_Handle);

        systemMng.onInitPowerManager();
        systemMng.onStartPowerManager();
        systemMng.onStartWatchingBattery();

        loadMusic.loadMusicData();
        // The music data must be loaded before its count and names are read.
        media.setMediaData(loadMusic.getAllMusicCnt(), loadMusic.getFileName());

        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices.
        systemMng.onDestroyPowerManager();

        super.onTerminate();
    }

    public SystemManager getSystemManagerEntity(){
        return this.systemMng;
    }

    public GpsModule getGpsModuleEntity(){
        return this.gpsModule;
    }

    public LoadMusicTag getLoadMusicEntity(){
        return this.loadMusic;
    }

    public MediaPlay getLoadMediaEntity(){
        return this.media;
    }
}
