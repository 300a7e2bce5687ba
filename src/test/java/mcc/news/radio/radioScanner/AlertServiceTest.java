/*
 * Saves alarms through the app, then runs Z_TService under each "ac" mode and reads what it posts
 * through its manager field. Each posted notification's saved Intent is fed to Z_startActiviyt to
 * follow a tap, both with the app running and with isStart cleared.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Z_TService's listener-count alerts and the screen that their tap opens. */
public class AlertServiceTest extends AppTest {
	/** Sets the alert mode, runs the service as Android runs a started one, a second long. */
	List<Notification> runService(String mode) {
		// Cleared first, so only this run's notifications are returned.
		app.getSystemService(NotificationManager.class).cancelAll();
		app.getSharedPreferences("setting", 0).edit().putString("ac", mode).commit();
		// startCommand(0, 1) passes no flags and start id 1.
		Z_TService service = Robolectric.buildService(Z_TService.class).create()
				.startCommand(0, 1).get();
		// Idling the main looper for one simulated second runs whatever the service scheduled
		// within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(service.manager).getAllNotifications();
	}

	@Test
	public void alwaysModePostsTheListenerCountAndItsTapPlaysTheFeed() throws Exception {
		playFeed(0, 0, 0);
		// Feed 0 lists 57 listeners in the directory data, above the threshold of 50, so one alert
		// is expected.
		enter(alertSetup(), "50");
		// The alert still names feed 0 after feed 1 starts playing.
		playFeed(0, 0, 1);
		List<Notification> alerts = runService("Always");
		assertEquals(1, alerts.size());
		assertEquals("57 people listening Columbus Police and Fire",
				shadowOf(alerts.get(0)).getContentText().toString());

		Intent tap = shadowOf(alerts.get(0).contentIntent).getSavedIntent();
		Z_startActiviyt opened = Robolectric.buildActivity(Z_startActiviyt.class, tap).setup().get();
		// Z_startActiviyt finishes itself once it has handed the feed to the Playing tab.
		waitFor("the alert's screen to hand over", opened::isFinishing);
		PlayingT1 player = waitForPlaying();
		assertEquals("Columbus Police and Fire", player.tit.getText().toString());
		// The listener count is shown with a trailing space.
		assertEquals("57 ", player.lis.getText().toString());
	}

	@Test
	public void neverModeOnlyModeWithoutTheAppAndTimesOutsideTheSchedulePostNothing()
			throws Exception {
		playFeed(0, 0, 0);
		enter(alertSetup(), "1");
		assertTrue(runService("Never").isEmpty());
		// With isStart false "Only" posts nothing; once it is true, the same threshold of 1 posts
		// one alert.
		ScannerRadioTab.isStart = false;
		assertTrue(runService("Only").isEmpty());
		ScannerRadioTab.isStart = true;
		assertEquals(1, runService("Only").size());

		Time now = new Time();
		now.setToNow();
		app.getSharedPreferences("setting", 0).edit()
				.putString("start", (now.hour + 1) % 24 + ":0")
				.putString("end", (now.hour + 2) % 24 + ":0").commit();
		assertTrue(runService("Always").isEmpty());
	}

	@Test
	public void anAlertTapStartsTheAppWhenItIsNotRunningAndPlaysTheFeed() throws Exception {
		playFeed(0, 0, 0);
		enter(alertSetup(), "50");
		Intent tap = shadowOf(runService("Always").get(0).contentIntent).getSavedIntent();
		// Cleared after the alert is posted, so the tap finds the app not running and starts it
		// instead.
		ScannerRadioTab.isStart = false;
		Z_startActiviyt opened = Robolectric.buildActivity(Z_startActiviyt.class, tap).setup().get();
		waitFor("the start", opened::isFinishing);
		Intent start = shadowOf(opened).getNextStartedActivity();
		assertEquals(ScannerRadioTab.class.getName(), start.getComponent().getClassName());
		// The feed title travels as the "s3" extra, which ScannerRadioTab.onCreate checks.
		assertEquals("Columbus Police and Fire", start.getStringExtra("s3"));

		app = Robolectric.buildActivity(ScannerRadioTab.class, start).setup().get();
		// The new ScannerRadioTab starts Z_startActiviyt again with the same extras, recorded on
		// the application's shadow.
		Intent handOver = shadowOf(app.getApplication()).getNextStartedActivity();
		Z_startActiviyt again = Robolectric.buildActivity(Z_startActiviyt.class, handOver).setup().get();
		waitFor("the hand-over", again::isFinishing);
		assertEquals("Columbus Police and Fire", waitForPlaying().tit.getText().toString());
	}
}
