/*
 * Builds the five-tab main screen and fills the shared statics (screen size, vibrator, directory
 * server, started flag). It then starts Z_TService and, for a launch from an alert, forwards to
 * Z_startActiviyt. Other pages switch tabs and start playback only through its static methods,
 * which stage the station in PlayingT1's statics and then select tab 4.
 */
package mcc.news.radio.radioScanner;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TabHost;

/**
 * The launcher: a tab host for Home, Favorites, Alarm, Settings and Playing, in that order. Its
 * statics hold the state that the pages share.
 */
public class ScannerRadioTab extends TabActivity {
	static Boolean isStart = false, exit = false, sleep = false;
	static Vibrator vibrator;
	static int windW, windH, recLen;
	static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isStart = true;
		// AdaptScreen scales every page from these, so they are set before any tab is built.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		windW = dm.widthPixels;
		windH = dm.heightPixels;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Set before any page is built, since the parsers prepend it to every relative directory
		// path.
		H_ScannerParser.server = getString(R.string.directory_server);

		tabHost = addPages(this, true, Home_FirstGroupTab.class, FavoriteActivity.class,
				AlarmActivity.class, SettingsActivity.class, PlayingActivity.class);
		// Started on every launch, before any alert extra is handled.
		startService(new Intent(this, Z_TService.class));
		// Started from an alert while the app was not running: Z_startActiviyt plays that alarm
		// now that the tabs exist.
		if (getIntent().hasExtra("s3")) {
			startActivity(new Intent(getIntent()).setClass(this, Z_startActiviyt.class));
		}
	}

	/** Adds one tab per page, named after its class; a host without a tab bar hides it. */
	static TabHost addPages(TabActivity host, boolean tabBar, Class<?>... pages) {
		TabHost th = host.getTabHost();
		for (Class<?> page : pages) {
			// The tab tag is the class name shortened: Home_FirstGroupTab gives "Home",
			// FavoriteActivity gives "Favorite", and PlayingT1 stays "PlayingT1".
			String name = page.getSimpleName().replace("Home_FirstGroupTab", "Home")
					.replace("Activity", "");
			// Tabs are indexed in the order given, which is what every changeTab index refers to;
			// in the main host that is 0 Home through 4 Playing.
			th.addTab(th.newTabSpec(name).setIndicator(name)
					.setContent(new Intent(host, page)));
		}
		if (!tabBar) {
			th.getTabWidget().setVisibility(View.GONE);
		}
		return th;
	}

	static void changeTab(int tab) {
		tabHost.setCurrentTab(tab);
	}

	static void toHome() {
		changeTab(0);
	}

	/** Shows the Intent inside the Home tab's group. No advert is shown. */
	static void execAdsActionIn(Intent intent) {
		Home_FirstGroupTab.group.addView(intent);
	}

	/** Hands a station to PlayingT1, which plays it when it next resumes. */
	static void Tab4Play(int tab, Boolean isWeather, String audioUri, String title,
			String listener, String W_W, String S_City, String S_Id, String S_Uri,
			String S_Genre, String S_info) {
		PlayingT1.isWeather = isWeather;
		PlayingT1.audioUri = audioUri;
		PlayingT1.title = title;
		PlayingT1.listener = listener;
		PlayingT1.W_W = W_W;
		PlayingT1.S_City = S_City;
		PlayingT1.S_Id = S_Id;
		PlayingT1.S_Uri = S_Uri;
		PlayingT1.S_Genre = S_Genre;
		PlayingT1.S_info = S_info;
		// Every field is written before the flag is raised, so the resume that reads them sees the
		// whole station.
		Home_FirstGroupTab.playOnResume = true;
	}

	/** Shows the Playing tab on PlayingT1, creating it if need be. */
	static void toTab4() {
		// Selecting tab 4 first makes the main host start PlayingActivity, whose onCreate sets the
		// tabHost that the next line uses.
		changeTab(4);
		PlayingActivity.changeTab(0);
	}

	static void toTab4Play(int tab, Boolean isWeather, String audioUri, String title,
			String listener, String W_W, String S_City, String S_Id, String S_Uri,
			String S_Genre, String S_info) {
		Tab4Play(tab, isWeather, audioUri, title, listener, W_W, S_City, S_Id, S_Uri, S_Genre,
				S_info);
		// Staging comes before the tab switch, so the PlayingT1 resume that the switch causes
		// finds the new station.
		toTab4();
	}
}
