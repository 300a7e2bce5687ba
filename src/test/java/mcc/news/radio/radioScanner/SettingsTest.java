/*
 * Walks the Settings tab by tapping rows and checks what each choice writes to the "setting"
 * preferences. Vibration sets Vibrated with a 100 ms buzz and swaps two backgrounds. The alert
 * mode is stored as ac and starts Z_TService, and the interval is stored as aci. The schedule's
 * end time comes from a time picker and shows on a twelve-hour clock. tapRow returns the page
 * showing after each tap, so each assignment below is the page that tap opened.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
	/** Taps a row of the Settings tab's current page and returns the page that shows then. */
	android.app.Activity tapRow(int id) {
		touch(current(current(app)).findViewById(id));
		return current(current(app));
	}

	@Test
	public void theMenuSetsVibrationAlertModeIntervalAndSchedule() {
		SharedPreferences settings = app.getSharedPreferences("setting", 0);
		ScannerRadioTab.changeTab(3);
		idle();
		assertTrue(tapRow(R.id.textView3) instanceof SettingsT2);

		SettingsT3 vibration = (SettingsT3) tapRow(R.id.textView7);
		tapRow(R.id.textView3);
		assertTrue(settings.getBoolean("Vibrated", false));
		assertEquals(100, shadowOf(ScannerRadioTab.vibrator).getMilliseconds());
		assertEquals(R.drawable.f2, background(vibration.tv4));
		assertEquals(R.drawable.f1, background(vibration.tv6));
		tapRow(R.id.back);

		tapRow(R.id.textView3);
		tapRow(R.id.textView5);
		assertEquals("Always", settings.getString("ac", ""));
		// Clearing the recorded services first means the next started service must come from
		// choosing Only.
		shadowOf(app.getApplication()).clearStartedServices();
		tapRow(R.id.textView7);
		assertEquals("Only", settings.getString("ac", ""));
		assertEquals(Z_TService.class.getName(), shadowOf(app.getApplication())
				.getNextStartedService().getComponent().getClassName());
		tapRow(R.id.back);

		tapRow(R.id.textView5);
		// On the interval page this row stores E60.
		tapRow(R.id.textView9);
		assertEquals("E60", settings.getString("aci", ""));
		tapRow(R.id.back);

		SettingsT6 schedule = (SettingsT6) tapRow(R.id.textView9);
		tapRow(R.id.t2);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 22:05 is stored unpadded as 22:5 but shown as 10:05 PM.
		picker.updateTime(22, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("22:5", settings.getString("end", ""));
		assertEquals("10:05 PM", ((TextView) schedule.findViewById(R.id.t2)).getText().toString());
	}
}
