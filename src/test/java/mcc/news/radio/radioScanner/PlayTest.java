/*
 * Plays feeds and weather stations through the app's tabs under Robolectric and checks what the
 * playing page shows, which data source MediaPlayer gets, and what the Recent list records. Other
 * tests cover stopping and restarting with the play button, the volume seek bar and the share
 * chooser. They also cover a stop tapped while the stream is still preparing, release of the
 * player on close, and muting for calls and for lost audio focus. Playing state is read from
 * PlayingT1's static player and am fields and through Robolectric shadows.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Playing feeds and weather stations, the Recent list, sharing and calls. */
public class PlayTest extends AppTest {
	/**
	 * Streams are expected under this address, at stream/<id>.
	 */
	String server() {
		return app.getString(R.string.directory_server);
	}

	@Test
	public void aTappedFeedPlaysOnThePlayingTabAndIsRecorded() throws Exception {
		PlayingT1 player = playFeed(0, 0, 0);
		assertEquals("Columbus Police and Fire", player.tit.getText().toString());
		assertEquals("57", player.lis.getText().toString());
		assertEquals("Audio from RadioReference.com", player.uri.getText().toString());
		assertEquals("Dispatch for the Columbus police and fire departments.",
				player.info.getText().toString());
		assertTrue(PlayingT1.player.isPlaying());
		// Feed 0,0,0 must start stream/101 on the directory.
		assertEquals(DataSource.toDataSource(server() + "stream/101"),
				shadowOf(PlayingT1.player).getDataSource());
		// Column 3 of the record table holds the title, and the play above must already have
		// written its row.
		Cursor recent = new ToDoDB_Record(app).select();
		assertTrue(recent.moveToFirst());
		assertEquals("Columbus Police and Fire", recent.getString(3));

		// The first touch stops playback and the second starts it again. The restart is polled
		// with waitFor rather than asserted straight after the touch.
		touch(player.play);
		assertEquals("Stopped...", player.IsPlay.getText().toString());
		assertFalse(PlayingT1.player.isPlaying());
		touch(player.play);
		waitFor("the restart", () -> PlayingT1.player.isPlaying());
		assertEquals("Playing...", player.IsPlay.getText().toString());

		AudioManager audio = PlayingT1.am;
		int volume = player.seekbar.getProgress();
		// One right-key step on the seek bar must raise the music stream by exactly one.
		player.seekbar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void weatherStationsPlayByLocationOrFromTheWholeList() throws Exception {
		Home_weather weather = (Home_weather) openInHome(new Intent(app, Home_weather.class)
				.putExtra("tit", "Weather"));
		// Row 1 of the weather list opens the states. The next open(1) picks Texas and the one
		// after picks Austin, whose two stations are listed with their bandwidth.
		Home_item states = open(list(weather), 1);
		assertEquals(Arrays.asList("Ohio|", "Texas|"), rows(states.list));
		open(1);
		Home_item stations = open(1);
		assertEquals(Arrays.asList("WXK27 Austin|24 kbps|162.400 MHz weather radio|",
				"KXI56 Austin North|16 kbps|162.475 MHz weather radio|"), rows(stations.list));
		tap(stations.list, 1);
		PlayingT1 player = waitForPlaying();
		assertEquals("KXI56 Austin North", player.tit.getText().toString());
		assertEquals("Audio from WunderGround.com", player.uri.getText().toString());

		// Back on Home, row 3 of the weather list opens the All kind, which holds all five
		// stations.
		ScannerRadioTab.toHome();
		idle();
		Home_item all = open(list(weather), 3);
		assertEquals("All", all.mTxtTitle.getText().toString());
		assertEquals(5, all.list.getAdapter().getCount());
	}

	@Test
	public void recentListsTheLastPlaysNewestFirstAndATapPlays() throws Exception {
		// EMS (0,0,1) plays first and Columbus (0,0,0) second, so Recent must show Columbus on
		// top. Home row 11 is Recent, since every other home row is a separator.
		playFeed(0, 0, 1);
		playFeed(0, 0, 0);
		ScannerRadioTab.toHome();
		backToHome();
		tap(list(homeTop()), 11);
		Home_Recent recent = (Home_Recent) homeTop();
		assertEquals(Arrays.asList("Columbus Police and Fire|Franklin, Ohio|",
				"Franklin County EMS|Franklin, Ohio|"), rows(recent.myListView));
		// Row 1 is the older play, EMS, which must start stream/102.
		tapWhileTheListRedraws(recent.myListView, 1, recent.mHandler);
		PlayingT1 player = waitForPlaying();
		assertEquals("Franklin County EMS", player.tit.getText().toString());
		assertEquals(DataSource.toDataSource(server() + "stream/102"),
				shadowOf(PlayingT1.player).getDataSource());
	}

	@Test
	public void shareOpensAnEmailChooser() throws Exception {
		PlayingT1 player = playFeed(0, 0, 0);
		// A click of view 22 must start a chooser that wraps a mailto SENDTO intent with the fixed
		// subject and a text beginning "Be aware".
		player.findViewById(22).performClick();
		Intent chooser = shadowOf(player.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("Check out \"Scanner Radio\"", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Be aware"));
	}

	@Test
	public void aStopTappedWhileTheStreamPreparesWinsAndClosingReleasesThePlayer()
			throws Exception {
		PlayingT1 player = playFeed(0, 0, 0);
		touch(player.play);
		// preparing opens once the media info provider is entered on the preparing thread. tapped
		// holds that thread until the stop tap has been made, so the stop lands in the middle of
		// the prepare.
		CountDownLatch preparing = new CountDownLatch(1), tapped = new CountDownLatch(1);
		Thread[] worker = new Thread[1];
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			worker[0] = Thread.currentThread();
			preparing.countDown();
			try {
				tapped.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return new ShadowMediaPlayer.MediaInfo();
		});
		// This touch starts playback again, and the provider then blocks.
		touch(player.play);
		assertTrue(preparing.await(10, TimeUnit.SECONDS));
		// The stop tap, made while the provider is still blocked.
		touch(player.play);
		tapped.countDown();
		// Waits up to ten seconds for the preparing thread to end, then idle runs what it posted.
		// The stop must still hold afterwards.
		worker[0].join(10000);
		idle();
		assertEquals("Stopped...", player.IsPlay.getText().toString());
		assertFalse(PlayingT1.player.isPlaying());

		MediaPlayer released = PlayingT1.player;
		// Driving started through pause, stop and destroy must leave the last player in the END
		// state.
		started.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
	}

	@Test
	public void callsAndOtherAppsMuteThePlayerAndItsVolumeComesBack() throws Exception {
		playFeed(0, 0, 0);
		AudioManager audio = PlayingT1.am;
		// Volume 5 is the level that must come back once the call ends.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		TelephonyManager phone = (TelephonyManager) playing().getSystemService(
				Context.TELEPHONY_SERVICE);
		// Ringing and off-hook both drop the music stream to 0. Idle restores 5, and the seek bar
		// follows it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(5, playing().seekbar.getProgress());

		// Another app's music mutes this player alone, and the next play unmutes it.
		shadowOf(audio).getLastAudioFocusRequest().listener
				.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		// The stream keeps 5 while the player's own left volume is 0.
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0f, shadowOf(PlayingT1.player).getLeftVolume(), 0f);
		// Stop, then play. The restart must set the player's volume back to 1.
		touch(playing().play);
		touch(playing().play);
		waitFor("the restart", () -> PlayingT1.player.isPlaying());
		assertEquals(1f, shadowOf(PlayingT1.player).getLeftVolume(), 0f);
	}
}
