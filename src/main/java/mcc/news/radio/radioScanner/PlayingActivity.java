/*
 * Hosts the Playing tab's pages, PlayingT1 at index 0 through PlayingT4 at 3, with the tab bar
 * hidden; ScannerRadioTab.toTab4 selects page 0 through changeTab.
 */
package mcc.news.radio.radioScanner;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The Playing tab: the player, its options, alert setup and sleep timer.
 * Each page has its own back button, so no tab bar shows.
 */
public class PlayingActivity extends TabActivity {
	/**
	 * Set in onCreate, so changeTab fails until the Playing tab has been created.
	 */
	static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = ScannerRadioTab.addPages(this, false, PlayingT1.class,
				PlayingT2.class, PlayingT3.class, PlayingT4.class);
	}

	/** The pages switch only through this. */
	static void changeTab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}
