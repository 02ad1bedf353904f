/*
 * Drives MainAct's music controls by tapping views, then checks the shared MediaPlay, the
 * three-track test library and the flippers and texts that mirror them. Small helpers look views
 * up by id. Display checks come after a Host.step, so the screen catches up with the player only
 * after time passes. Each test starts past the splash and ends with Host.stop.
 */
package dalmelio.hudlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dalmelio.hudlite.Music.MediaPlay;
import dalmelio.hudlite.ShareApp.ShareApplication;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	private MainAct act;
	private MediaPlay media;

	@Before
	public void setUp() {
		act = Host.launch();
		act.onBackPressed(); // skip the splash
		// The application owns this MediaPlay, so the activity's buttons and these assertions act
		// on one player.
		media = ((ShareApplication) act.getApplication()).getLoadMediaEntity();
	}

	@After
	public void tearDown() {
		Host.stop(act);
	}

	private void tap(int id) {
		Host.tap(act.findViewById(id));
	}

	private String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private int child(int id) {
		return ((ViewFlipper) act.findViewById(id)).getDisplayedChild();
	}

	@Test
	public void playerPlaysPausesAndStepsThroughTheLibrary() {
		tap(R.id.play1);
		assertTrue(media.isPlaying());
		Host.step(1100);
		assertEquals(2, child(R.id.playFlipper));
		// The number is the zero-based index, shown with three digits and a dot; two nexts from 0
		// give 002.
		assertEquals("000.", text(R.id.textNum));
		assertEquals("First Song - Alpha", text(R.id.textTitle));
		assertEquals("03:05", text(R.id.fullTime));
		tap(R.id.next1);
		tap(R.id.next1);
		Host.step(1100);
		assertEquals("002.", text(R.id.textNum));
		assertEquals("Third Song - Gamma", text(R.id.textTitle));
		tap(R.id.next1);
		// Next from the last index, 2, wraps to 0, and previous from 0 wraps back to 2.
		assertEquals("next wraps to the first", 0, media.getCurrentIndex());
		tap(R.id.pre1);
		assertEquals("previous wraps to the last", 2, media.getCurrentIndex());
		tap(R.id.stop1);
		assertFalse(media.isPlaying());
		Host.step(1100);
		assertEquals(0, child(R.id.playFlipper));
	}

	@Test
	public void shuffleRepeatAndSeekBar() {
		tap(R.id.ran1);
		assertEquals(1, media.getPlayMode());
		// Shuffle on gives mode 1 and flipper child 2; ran3 turns it off again, back to mode 0 and
		// child 0.
		assertEquals(2, child(R.id.ranFlipper));
		tap(R.id.ran3);
		assertEquals(0, media.getPlayMode());
		assertEquals(0, child(R.id.ranFlipper));
		// The repeat button cycles the mode from 0 to 3 to 2 and back to 0: repeat all, play once,
		// repeat one.
		tap(R.id.allReapeat1);
		assertEquals("play list once", 3, media.getPlayMode());
		tap(R.id.allOne1);
		assertEquals("repeat one", 2, media.getPlayMode());
		assertEquals(4, child(R.id.reapeatFlipper));
		tap(R.id.oneReapeat1);
		assertEquals("repeat all", 0, media.getPlayMode());
		assertEquals(0, child(R.id.reapeatFlipper));
		tap(R.id.play1);
		Host.step(1100);
		SeekBar seekBar = (SeekBar) act.findViewById(R.id.seekBar);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
		// Holding the thumb pauses playback. Releasing it at progress 120000 moves playback to at
		// least that millisecond and resumes, so the clock reads two minutes and some seconds.
		drag.onStartTrackingTouch(seekBar);
		assertFalse("held thumb pauses", media.isPlaying());
		seekBar.setProgress(120000);
		drag.onStopTrackingTouch(seekBar);
		assertTrue(media.isPlaying());
		Host.step(1100);
		assertTrue(media.getMusicCurPosition() >= 120000);
		// Only four characters are compared because the last seconds digit depends on how far
		// playback has run past 02:00.
		assertEquals("02:0", text(R.id.currentTime).substring(0, 4));
	}

	@Test
	public void albumCarouselBrowsesAndPlaysTheCentre() {
		// Two right skips move the centre from index 0 to 2, and tapping the centre plays it.
		tap(R.id.rightSkip1);
		tap(R.id.rightSkip1);
		Host.tap(act.findViewById(R.id.albumImgCenter));
		assertTrue(media.isPlaying());
		assertEquals(2, media.getCurrentIndex());
		// Three left skips from 2 go to 1, then 0, then wrap to 2.
		tap(R.id.leftSkip1);
		tap(R.id.leftSkip1);
		tap(R.id.leftSkip1);
		Host.tap(act.findViewById(R.id.albumImgCenter));
		assertEquals("left from the first wraps to the last", 2, media.getCurrentIndex());
	}

	@Test
	public void simplePlayerAndItsReverseTwinDriveTheSameMedia() {
		tap(R.id.playMusic1);
		assertTrue(media.isPlaying());
		assertEquals(2, child(R.id.playMusicFlipper));
		// The forward and reverse twins step the same way: next and reverse next each add one, and
		// previous and reverse previous each take one away.
		tap(R.id.nextMusic1);
		assertEquals(1, media.getCurrentIndex());
		tap(R.id.reverse_nextMusic1);
		assertEquals(2, media.getCurrentIndex());
		tap(R.id.reverse_preMusic1);
		tap(R.id.preMusic1);
		assertEquals(0, media.getCurrentIndex());
		// reverse_playMusic3 stops playback begun by playMusic1, and playMusic3 stops playback
		// begun by reverse_playMusic1.
		tap(R.id.reverse_playMusic3);
		assertFalse(media.isPlaying());
		tap(R.id.reverse_playMusic1);
		assertTrue(media.isPlaying());
		tap(R.id.playMusic3);
		assertFalse(media.isPlaying());
	}

	/**
	 * getChildAt counts only rows the ListView has attached, so in the test tick comes after the
	 * list is shown and Host.step(100) has run.
	 */
	private void tick(int row) {
		ListView list = (ListView) act.findViewById(R.id.listView);
		((CheckBox) list.getChildAt(row).findViewById(R.id.musicCheck)).performClick();
	}

	@Test
	public void musicListPlaysTheTickedTracksThenTheWholeLibrary() {
		tap(R.id.play1);
		tap(R.id.next1);
		tap(R.id.next1); // the third track plays
		tap(R.id.musicList1);
		assertEquals(View.VISIBLE, act.findViewById(R.id.RelativeLayoutListView).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.RelativeLayoutFlipper).getVisibility());
		Host.step(100);
		// Row 1 is ticked before row 0, so the selected list plays Second Song first and next goes
		// to First Song.
		tick(1);
		tick(0);
		tap(R.id.selectedPlay1);
		assertEquals(View.GONE, act.findViewById(R.id.RelativeLayoutListView).getVisibility());
		assertTrue(media.isSelectPlay());
		assertTrue(media.isPlaying());
		Host.step(1100);
		assertEquals("the first ticked track", "Second Song - Beta", text(R.id.textTitle));
		// 200000 ms, the second track's length, is 03:20.
		assertEquals("03:20", text(R.id.fullTime));
		tap(R.id.next1);
		Host.step(1100);
		assertEquals("First Song - Alpha", text(R.id.textTitle));
		tap(R.id.musicList1);
		// allPlay1 leaves the ticked list for the whole library and keeps playing.
		tap(R.id.allPlay1);
		assertFalse(media.isSelectPlay());
		assertTrue(media.isPlaying());
		tap(R.id.musicList1);
		tap(R.id.backPlayer);
		assertEquals(View.GONE, act.findViewById(R.id.RelativeLayoutListView).getVisibility());
		tap(R.id.musicList1);
		// Back, like backPlayer, closes the list and brings the player flipper back.
		act.onBackPressed();
		assertEquals(View.GONE, act.findViewById(R.id.RelativeLayoutListView).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.RelativeLayoutFlipper).getVisibility());
	}

	@Test
	public void volumeKeysStepWithinZeroToFifteen() {
		AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
		act.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		act.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Two steps up from 14 stop at 15, the top of the range.
		assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.icon_soundon_15, Host.background(act.findViewById(R.id.volumeImg)));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		act.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		act.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// Two steps down from 1 stop at 0, and the speaker image switches to its off state.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.icon_soundoff_n, Host.background(act.findViewById(R.id.speakerImg)));
	}

	@Test
	public void callOffTheHookMutesMusicAndIdleUnmutes() {
		AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		TelephonyManager phone = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		Host.step(100);
		// Going off the hook mutes the music stream; a return to idle unmutes it.
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Host.step(100);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}
}
