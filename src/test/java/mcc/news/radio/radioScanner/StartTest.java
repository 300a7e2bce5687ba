package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTest {
	@Test
	public void startShowsFiveTabsAndTheHomeList() {
		assertEquals(5, app.getTabHost().getTabWidget().getTabCount());
		assertEquals(0, app.getTabHost().getCurrentTab());
		HomeActivity home = (HomeActivity) homeTop();
		assertEquals(Arrays.asList("", "Location|Feeds by state and county|", "",
				"Official Feeds|Feeds run by the agencies themselves|", "",
				"Top Feeds|The most listened feeds|", "", "Alert Feeds|Feeds with an alert on now|",
				"", "New Feeds|Feeds added lately|", "", "Recent|Your last plays|"), rows(list(home)));
		assertTrue(ScannerRadioTab.windW > 0 && ScannerRadioTab.windH > 0);
		assertNotNull(ScannerRadioTab.vibrator);
		Intent service = shadowOf(app.getApplication()).getNextStartedService();
		assertEquals(Z_TService.class.getName(), service.getComponent().getClassName());
	}
}
