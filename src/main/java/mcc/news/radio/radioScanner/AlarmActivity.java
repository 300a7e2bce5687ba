/*
 * Hosts the Alarm tab's pages, AlarmT1 at index 0, AlarmT2 at 1 and AlarmT3 at 2, in a host with
 * its tab bar hidden; the pages move among each other only by calling changeTab.
 */
package mcc.news.radio.radioScanner;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The Alarm tab: the alarm list, the editable list and the threshold editor.
 * Each page has its own back button, so no tab bar shows.
 */
public class AlarmActivity extends TabActivity {
	/**
	 * Set in onCreate, so changeTab fails until the Alarm tab has been created.
	 */
	static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost = ScannerRadioTab.addPages(this, false, AlarmT1.class,
				AlarmT2.class, AlarmT3.class);
	}

	/** The pages switch only through this. */
	static void changeTab(int tab) {
		tabHost.setCurrentTab(tab);
	}
}
