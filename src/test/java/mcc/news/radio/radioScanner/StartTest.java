/*
 * Checks the first screen: five tabs with Home current, the home list's rows with empty
 * separators, window size and vibrator set, and Z_TService started. It then checks that the back
 * controls reached from the playing page and tabs 1 and 2 return to Home. Back on Home must finish
 * the app, null the static player and clear isStart.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTest {
	@Test
	public void startShowsFiveTabsAndTheHomeList() {
		assertEquals(5, app.getTabHost().getTabWidget().getTabCount());
		assertEquals(0, app.getTabHost().getCurrentTab());
		HomeActivity home = (HomeActivity) homeTop();
		// Every other row is an empty separator, so the six entries take rows 1, 3, 5 and so on up
		// to 11.
		assertEquals(Arrays.asList("", "Location|Feeds by state and county|", "",
				"Official Feeds|Feeds run by the agencies themselves|", "",
				"Top Feeds|The most listened feeds|", "", "Alert Feeds|Feeds with an alert on now|",
				"", "New Feeds|Feeds added lately|", "", "Recent|Your last plays|"), rows(list(home)));
		assertTrue(ScannerRadioTab.windW > 0 && ScannerRadioTab.windH > 0);
		assertNotNull(ScannerRadioTab.vibrator);
		Intent service = shadowOf(app.getApplication()).getNextStartedService();
		assertEquals(Z_TService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void backButtonsReturnHomeAndHomesBackKeyClosesTheApp() throws Exception {
		playFeed(0, 0, 0).findViewById(12).performClick();
		assertEquals(0, app.getTabHost().getCurrentTab());
		ScannerRadioTab.changeTab(1);
		idle();
		current(app).findViewById(R.id.back).performClick();
		assertEquals(0, app.getTabHost().getCurrentTab());
		ScannerRadioTab.changeTab(2);
		idle();
		// Tab 2's page sits one level deeper, so its back view is found through current twice.
		current(current(app)).findViewById(R.id.back).performClick();
		assertEquals(0, app.getTabHost().getCurrentTab());
		backToHome();
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(app.isFinishing());
		assertNull(PlayingT1.player);
		assertFalse(ScannerRadioTab.isStart);
	}
}
