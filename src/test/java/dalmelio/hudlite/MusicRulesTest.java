/*
 * Tests MediaPlay's play modes without the activity by running the main looper past each track's
 * length, and checks the library loader and the list adapter's tick bookkeeping. The tests use
 * these mode numbers: 1 shuffle, 2 repeat one, 3 play the list once; the default mode wraps to the
 * first track. MediaPlayer shadows are set to fail on calls made in a wrong state, so a call out
 * of order shows up as a failure.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import dalmelio.hudlite.Adapter.MusicListAdapter;
import dalmelio.hudlite.List.MusicList;
import dalmelio.hudlite.Music.LoadMusicTag;
import dalmelio.hudlite.Music.MediaPlay;

@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {
	/**
	 * finishTrack looks up a track's length by index, so DURATIONS[i] must be the length the
	 * player reports for FILES[i].
	 */
	private static final String[] FILES = { "/sdcard/Music/first.mp3", "/sdcard/Music/second.mp3", "/sdcard/Music/third.mp3" };
	private static final int[] DURATIONS = { 185500, 200000, 150000 };
	private MediaPlay media;

	@Before
	public void setUp() {
		// a call in a state the player does not allow fails as on a phone, instead of going through
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// The handler is built on the main looper, the same one finishTrack advances.
		media = new MediaPlay(new Handler(Looper.getMainLooper()));
		media.setMediaData(3, FILES);
	}

	private void finishTrack() {
		// Advances the clock 10 ms past the current track's end, e.g. 185510 ms for index 0, so
		// its completion has fired. The index is read before idling, so one call finishes one
		// track.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATIONS[media.getCurrentIndex()] + 10));
	}

	@Test
	public void libraryKeepsOnlyMp3RowsPackedFromZero() {
		LoadMusicTag tags = new LoadMusicTag(RuntimeEnvironment.getApplication());
		tags.loadMusicData();
		assertEquals(3, tags.getAllMusicCnt());
		assertArrayEquals(new String[] { "First Song", "Second Song", "Third Song" },
				java.util.Arrays.copyOf(tags.getTitle(), 3));
		assertEquals(FILES[1], tags.getFileName()[1]);
		// 185500 ms is 3 min 5.5 s; the half second is dropped, giving 03:05.
		assertEquals("03:05", tags.getMusicTime()[0]);
		// 6000000 ms is 100 minutes, and minutes are not folded into hours.
		assertEquals("100:00", tags.changeToMinutes(6000000));
	}

	@Test
	public void repeatAllWrapsAfterTheLastTrack() {
		media.playMusic(2);
		MediaPlayer last = Host.get(media, "mPlayer");
		finishTrack();
		// Index 2 is the last of three, so the default mode wraps to 0 and plays on with a new
		// player.
		assertEquals(0, media.getCurrentIndex());
		assertTrue(media.isPlaying());
		assertEquals("the finished track's player is released", ShadowMediaPlayer.State.END, shadowOf(last).getState());
	}

	@Test
	public void aTrackThatCannotBePreparedIsNotStarted() {
		media.setMediaData(1, new String[] { "/sdcard/Music/gone.mp3" });
		media.playMusic(0);
		// A file the player cannot prepare makes playMusic return 1 and leaves the player IDLE,
		// not started.
		assertEquals(1, media.getPlayRetValue());
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(Host.<MediaPlayer>get(media, "mPlayer")).getState());
	}

	@Test
	public void repeatOneReplaysTheTrack() {
		media.setPlayMode(2);
		media.playMusic(1);
		finishTrack();
		assertEquals(1, media.getCurrentIndex());
		assertTrue(media.isPlaying());
	}

	@Test
	public void listOnceStopsAfterOnePass() {
		media.setPlayMode(3);
		media.playMusic(1);
		finishTrack();
		finishTrack();
		// Starting at 1, one pass plays 1, 2, then 0; the third finish ends the pass and playing
		// stops.
		assertEquals("wraps to the first", 0, media.getCurrentIndex());
		assertTrue(media.isPlaying());
		finishTrack();
		assertFalse(media.isPlaying());
		media.resumeMusic();
		assertTrue("play after the round starts the last track again", media.isPlaying());
		assertEquals(0, media.getCurrentIndex());
	}

	@Test
	public void shufflePlaysEachTrackOnceAPass() {
		media.setPlayMode(1);
		media.randomPlay();
		media.playMusic(0);
		// A set of size 3 means three consecutive tracks played with no repeat.
		assertEquals(3, tracksOfAPass().size());
		// a shuffled list of one selected track, then the full list again, as MainAct switches them
		media.resetMedia();
		media.selectedPlay(new String[] { FILES[1] }, 1);
		media.resetMedia();
		media.setSelectedPlayDestroy();
		media.resumeMusic();
		assertEquals(3, tracksOfAPass().size());
	}

	/** The track playing now and the two that follow it. */
	private Set<Integer> tracksOfAPass() {
		Set<Integer> played = new HashSet<Integer>();
		played.add(media.getCurrentIndex());
		finishTrack();
		played.add(media.getCurrentIndex());
		finishTrack();
		played.add(media.getCurrentIndex());
		return played;
	}

	@Test
	public void ticksAreKeptInTickOrderAndUntickRemovesTheirFields() {
		ArrayList<MusicList> rows = new ArrayList<MusicList>();
		for (int i = 0; i < 3; i++) {
			// Art is i + 1, so the ticked rows 2 and 0 give art 3 and 1.
			rows.add(new MusicList(i, "T" + i, "A" + i, "0" + i + ":00", FILES[i], i + 1));
		}
		MusicListAdapter adapter = new MusicListAdapter(RuntimeEnvironment.getApplication(), R.layout.musiclistview, rows);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View[] views = new View[3];
		for (int i = 0; i < 3; i++) {
			views[i] = adapter.getView(i, null, parent);
		}
		check(views[2], true);
		check(views[0], true);
		check(views[1], true);
		// Rows are ticked in the order 2, 0, 1 and then 1 is unticked, so the selection keeps tick
		// order, 2 before 0, not row order.
		check(views[1], false);
		assertEquals(2, adapter.getSelectedMusicCnt());
		assertArrayEquals(new String[] { FILES[2], FILES[0] }, adapter.getSelectedMusicData());
		assertArrayEquals(new String[] { "T2", "T0" }, adapter.getSelectedMusicTitle());
		assertArrayEquals(new String[] { "A2", "A0" }, adapter.getSelectedMusicSinger());
		assertArrayEquals(new String[] { "02:00", "00:00" }, adapter.getSelectedMusicTime());
		assertArrayEquals(new int[] { 3, 1 }, adapter.getSelectedMusicArt());
		// a row view recycled for another position shows that position's tick and changes no list
		View recycled = adapter.getView(1, views[2], parent);
		assertFalse(((CheckBox) recycled.findViewById(R.id.musicCheck)).isChecked());
		assertEquals(2, adapter.getSelectedMusicCnt());
		assertTrue(((CheckBox) adapter.getView(0, views[1], parent).findViewById(R.id.musicCheck)).isChecked());
		assertEquals(2, adapter.getSelectedMusicCnt());
	}

	private static void check(View row, boolean on) {
		((CheckBox) row.findViewById(R.id.musicCheck)).setChecked(on);
	}
}
