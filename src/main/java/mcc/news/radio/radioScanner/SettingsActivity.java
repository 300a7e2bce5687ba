/*
 * Hosts the Settings pages, SettingsT1 at index 0 to SettingsT6 at 5, with the tab bar hidden; the
 * pages move among each other only through changeTab.
 */
package mcc.news.radio.radioScanner;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The Settings tab: SettingsT1, then the menu SettingsT2, whose rows open SettingsT3 to T6.
 * Each page has its own back button, so no tab bar shows.
 */
public class SettingsActivity extends TabActivity {
	/**
	 * Set in onCreate, so changeTab fails until the Settings tab has been created.
	 */
	static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = ScannerRadioTab.addPages(this, false, SettingsT1.class,
				SettingsT2.class, SettingsT3.class, SettingsT4.class,
				SettingsT5.class, SettingsT6.class);
	}

	/** The pages switch only through this. */
	static void changeTab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}
