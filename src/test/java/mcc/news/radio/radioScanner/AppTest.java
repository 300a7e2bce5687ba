/*
 * Base for the app's Robolectric tests: each test gets a fresh ScannerRadioTab with the app's
 * statics reset, and FeedDirectoryServer listening on the port in the app's directory_server
 * resource. The helpers drive the app through taps, keys and list clicks, and they walk its nested
 * tab hosts: current(current(app)) goes from the main host to a tab's activity and then to the
 * page that tab shows. Results from the app's worker threads are awaited with waitFor, which keeps
 * the main looper running.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.BindException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.FeedDirectoryServer;

/**
 * Starts the app as its launcher does, with the stand-in directory running, and drives it as a
 * user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * The launched activity; its tab host decides which tab current() looks into.
	 */
	ScannerRadioTab app;
	ActivityController<ScannerRadioTab> started;

	@Before
	public void startApp() throws Exception {
		// Gives every data source empty media info, so any stream URL can be set on a shadowed
		// MediaPlayer and playback can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		startDirectory();
		// The app's statics outlive an activity, as in one process; each test is a new install.
		getAlarm.instance = null;
		PlayingT1.am = null;
		PlayingT1.Play = false;
		PlayingT1.title = null;
		Home_FirstGroupTab.playOnResume = false;
		ScannerRadioTab.sleep = false;
		ScannerRadioTab.recLen = 0;
		// The package's launcher intent, so the activity starts as it does from the home screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		started = Robolectric.buildActivity(ScannerRadioTab.class, launch).setup();
		app = started.get();
		idle();
	}

	static void startDirectory() throws Exception {
		int port = URI.create(RuntimeEnvironment.getApplication()
				.getString(R.string.directory_server)).getPort();
		try {
			// The data file is resolved from the working directory.
			FeedDirectoryServer.start(port, Paths.get("stubs", "directory.tsv"));
		} catch (BindException alreadyRunning) {
			// started by an earlier test in this JVM
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, while the app's worker threads do their part. */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		// A 20-second wall-clock limit. Each round runs queued main-thread work, tests done, then
		// sleeps 20 ms so worker threads can post their results.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The activity that a tab host shows now. */
	static Activity current(Activity host) {
		// Works for any TabActivity or other ActivityGroup; any other activity fails the cast.
		return ((android.app.ActivityGroup) host).getLocalActivityManager().getCurrentActivity();
	}

	/** The activity that the Home tab's group shows on top. */
	Activity homeTop() {
		// Valid only while Home is the selected tab, since current(app) must then be the Home
		// group.
		return current(current(app));
	}

	/** The screen that the Playing tab shows. */
	PlayingT1 playing() {
		// Likewise valid only while the Playing tab is selected and shows PlayingT1.
		return (PlayingT1) current(current(app));
	}

	static ListView list(Activity activity) {
		return findFirst(activity.getWindow().getDecorView(), ListView.class);
	}

	/**
	 * Depth-first in child order, so the first match in layout order wins; null when there is
	 * none.
	 */
	static <T extends View> T findFirst(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findFirst(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the list's rows, each row's TextViews joined by "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row, even for positions off screen.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(texts(row).trim());
		}
		return rows;
	}

	static String texts(View view) {
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Each non-blank text is trimmed and followed by "|", and blank ones add nothing;
			// Buttons count as TextViews. Children "Ohio" and " " give "Ohio|".
			return text.toString().trim().isEmpty() ? "" : text.toString().trim() + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(texts(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Taps a row of the Home tab's top screen and waits for the Home_item that it opens. */
	Home_item open(int position) throws InterruptedException {
		return open(list(homeTop()), position);
	}

	/** Taps a row of list and waits for the new Home_item on top of the Home tab's group. */
	Home_item open(ListView list, int position) throws InterruptedException {
		// Compared with the page shown before the tap, so the wait ends only on a new page whose
		// list the worker has filled.
		Activity before = homeTop();
		tap(list, position);
		waitFor("a new list", () -> homeTop() != before && homeTop() instanceof Home_item
				&& ((Home_item) homeTop()).list != null);
		return (Home_item) homeTop();
	}

	/** Plays a feed of a county through Home > Location, and waits until it plays. */
	PlayingT1 playFeed(int state, int county, int feed) throws InterruptedException {
		// toHome selects the Home tab and backToHome pops its group to HomeActivity, so the row
		// indexes below always start from Home; row 1 is Location.
		ScannerRadioTab.toHome();
		backToHome();
		open(1);
		open(state);
		tap(open(county).list, feed);
		return waitForPlaying();
	}

	PlayingT1 waitForPlaying() throws InterruptedException {
		// All three must hold: main tab 4, PlayingT1 shown, and its status reading "Playing...".
		waitFor("playing", () -> app.getTabHost().getCurrentTab() == 4
				&& current(current(app)) instanceof PlayingT1
				&& "Playing...".equals(playing().IsPlay.getText().toString()));
		return playing();
	}

	/** Opens a screen in the Home tab's group, as Home's rows do, and waits for its list. */
	Activity openInHome(Intent intent) throws InterruptedException {
		ScannerRadioTab.execAdsActionIn(intent);
		// Pages other than Home_item are returned at once.
		waitFor("the list", () -> !(homeTop() instanceof Home_item)
				|| ((Home_item) homeTop()).list != null);
		return homeTop();
	}

	void backToHome() {
		while (!(homeTop() instanceof HomeActivity)) {
			// press idles the looper, so the group has updated before the next check.
			press(KeyEvent.KEYCODE_BACK);
		}
	}

	/** Touches a view and lets go, as a finger does. */
	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events land at (1, 1) inside the view, 50 ms apart, with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Long-presses a row of a list on the screen. */
	static void longPress(ListView list, int position) {
		// Lets the list lay out its children first; getChildAt counts visible rows only, hence the
		// offset from the first visible position.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		idle();
	}

	/** Long-presses a row and picks title from the context menu that it opens. */
	static void longPressAndPick(ListView list, int position, String title) {
		longPress(list, position);
		ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Items are compared trimmed; when none matches, the test fails.
			if (menu.getAdapter().getItem(i).toString().trim().equals(title)) {
				tap(menu, i);
				return;
			}
		}
		throw new AssertionError("no " + title + " in the menu");
	}

	/** Playing > options > Alert Setup. */
	PlayingT3 alertSetup() {
		// View 23 on PlayingT1 opens the options page, where view 21 opens PlayingT3.
		playing().findViewById(23).performClick();
		idle();
		current(current(app)).findViewById(21).performClick();
		idle();
		return (PlayingT3) current(current(app));
	}

	/** Types threshold and taps OK. */
	static void enter(PlayingT3 setup, String threshold) {
		setup.timeInput.setText(threshold);
		setup.findViewById(21).performClick();
		idle();
	}

	/** Sends a key press to the app's window, as the device does. */
	void press(int keyCode) {
		// Both down and up go to the activity, since a page may act on either.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	/** The resource that a view's background was made from. */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Taps row position, and once the tap's worker has sent its message, draws row 0 before the
	 * message is handled, as a list that redraws or scrolls meanwhile does.
	 */
	static void tapWhileTheListRedraws(ListView list, int position, android.os.Handler handler)
			throws InterruptedException {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		long end = System.currentTimeMillis() + 20000;
		// Message 1 is queued but not yet handled, because the main looper is not idled during
		// this wait.
		while (!handler.hasMessages(1)) {
			assertTrue("waited for the tap's worker", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
		// Builds row 0 before idle() delivers the message, so the handler runs after the adapter
		// has rebuilt a row.
		list.getAdapter().getView(0, null, list);
		idle();
	}

	/** Taps row position of the list, as ListView does for a click. */
	static void tap(ListView list, int position) {
		// The row view is built fresh rather than taken from the screen, so positions off screen
		// can be tapped too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		idle();
	}
}
