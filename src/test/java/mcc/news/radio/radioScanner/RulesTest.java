/*
 * Checks rules kept by the app's tables and pages. The record, favourite and alarm tables keep one
 * row per title and at most twenty. The alarm number editor refuses empty and zero. The alarm list
 * comes back after getAlarm.close, and the alert schedule's in-time test works across midnight.
 * Times show on a twelve-hour clock, and each feed row shows genre icons. Cursors are opened once
 * and requeried before each read.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules under the lists, the number entries, the alert schedule and the genre icons. */
public class RulesTest extends AppTest {
	/** Hands the player a station, as a list's tap does. */
	void station(String title) {
		// The title also goes into the URL, so each station differs in both. The other arguments
		// are the same for every call.
		ScannerRadioTab.Tab4Play(4, false, "http://127.0.0.1/" + title, title, "1", "null",
				"City", "1", "null", "Police", "info");
	}

	static int count(Cursor cursor) {
		// requery refreshes a cursor opened before the rows were written, so one cursor per table
		// serves a whole test.
		cursor.requery();
		return cursor.getCount();
	}

	/** The newest row's title; the cursor is left before its first row. */
	static String newest(Cursor cursor) {
		cursor.requery();
		cursor.moveToFirst();
		String title = cursor.getString(3);
		// Position -1 lets a following moveToNext loop start at the first row.
		cursor.moveToPosition(-1);
		return title;
	}

	@Test
	public void historyFavouritesAndAlarmsKeepOneRowPerTitleAndAtMostTwenty() {
		Cursor recent = new ToDoDB_Record(app).select();
		Cursor favourites = new ToDoDB_Favorite(app).select();
		Cursor alarms = new ToDoDB_Alarm(app).select();
		// 23 rounds over i % 22 write 22 distinct titles and then Station 0 again. Dropping the
		// older Station 0 row and the two oldest beyond twenty (Stations 1 and 2) leaves 20
		// distinct rows, with Station 0 newest.
		for (int i = 0; i < 23; i++) {
			station("Station " + i % 22);
			ScannerRadioTab.toHome();
			ScannerRadioTab.toTab4();
			idle();
			// The clicks in each round must reach all three tables: play, view 13 and an alert
			// setup entry of 3.
			playing().findViewById(13).performClick();
			enter(alertSetup(), "3");
			ScannerRadioTab.changeTab(4);
		}
		for (Cursor table : new Cursor[] { recent, favourites, alarms }) {
			assertEquals(20, count(table));
			assertEquals("Station 0", newest(table));
			java.util.Set<String> titles = new java.util.HashSet<>();
			while (table.moveToNext()) {
				titles.add(table.getString(3));
			}
			assertEquals(20, titles.size());
		}
	}

	@Test
	public void emptyAndZeroNumbersAreRefused() {
		station("Station");
		ScannerRadioTab.toTab4();
		idle();
		enter(alertSetup(), "4");
		AlarmT1 alarms = (AlarmT1) current(current(app));
		longPress(list(alarms), 0);
		android.widget.ListView list = list(current(current(app)));
		list.getAdapter().getView(0, null, list).findViewById(R.id.button2).performClick();
		idle();
		AlarmT3 editor = (AlarmT3) current(current(app));
		// Both the empty text and 0 must keep the editor on top. The stored number in column 5
		// must stay the 4 entered at setup.
		for (String refused : new String[] { "", "0" }) {
			editor.ed.setText(refused);
			editor.findViewById(21).performClick();
			assertTrue(current(current(app)) == editor);
		}
		assertEquals("Please input the number zero ", ShadowToast.getTextOfLatestToast());
		Cursor stored = new ToDoDB_Alarm(app).select();
		stored.moveToFirst();
		assertEquals("4", stored.getString(5));
	}

	@Test
	public void theAlarmTableReadsAsNotesAndItsListReopensAfterClose() {
		station("Station");
		ScannerRadioTab.toTab4();
		idle();
		enter(alertSetup(), "4");
		ToDoDB_Alarm table = new ToDoDB_Alarm(app);
		Cursor open = table.select();
		// Notes reads the same table, with the title in column 3.
		Cursor notes = table.Notes();
		assertTrue(notes.moveToFirst());
		assertEquals("Station", notes.getString(3));
		assertEquals(1, count(open));

		// After close, getAlar must still give the stored title.
		getAlarm.close(app);
		assertEquals(java.util.Arrays.asList("Station"), getAlarm.getAlar(app).getAlarmItem());
	}

	/** Moves the clock to hour:minute of a later day. */
	static void clock(int day, int hour, int minute) {
		Calendar at = Calendar.getInstance();
		// Only day, hour and minute vary, so day 2 is the day after day 1.
		at.set(2026, Calendar.JANUARY, day, hour, minute, 0);
		SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
	}

	boolean inSchedule(Z_TService service, String start, String end) {
		// commit writes synchronously, so getInTime sees the new start and end.
		service.settings.edit().putString("start", start).putString("end", end).commit();
		return service.getInTime();
	}

	@Test
	public void theAlertScheduleMayRunAcrossMidnight() {
		Z_TService service = new Z_TService();
		service.settings = app.getSharedPreferences("setting", 0);
		// At 23:30 the window 22:0–1:0 runs across midnight and holds, 1:0–22:0 does not, and
		// equal start and end (7:15) counts as in time. At 00:30 on the next day the first two
		// windows give the same answers, and 0:0–23:59 holds.
		clock(1, 23, 30);
		assertTrue(inSchedule(service, "22:0", "1:0"));
		assertFalse(inSchedule(service, "1:0", "22:0"));
		assertTrue(inSchedule(service, "7:15", "7:15"));
		clock(2, 0, 30);
		assertTrue(inSchedule(service, "22:0", "1:0"));
		assertFalse(inSchedule(service, "1:0", "22:0"));
		assertTrue(inSchedule(service, "0:0", "23:59"));
	}

	@Test
	public void scheduleTimesShowOnATwelveHourClock() {
		ScannerRadioTab.changeTab(3);
		SettingsActivity.changeTab(5);
		SettingsT6 schedule = (SettingsT6) current(current(app));
		// A text with no colon, "o", gives midnight, and minutes are padded, so 7:5 gives 07:05
		// AM. Hours from 12 up drop 12 and show PM, so 12:30 shows as 00:30 PM.
		assertEquals("00:00 AM", schedule.getTimeString("o"));
		assertEquals("07:05 AM", schedule.getTimeString("7:5"));
		assertEquals("00:30 PM", schedule.getTimeString("12:30"));
		assertEquals("11:59 PM", schedule.getTimeString("23:59"));
	}

	@Test
	public void genreIconsFollowTheGenreOrderAndFallBackToOther() throws Exception {
		// Home row 9 opens a feed list. Row 0's genre matches no icon and falls back to other21w.
		// Row 1's two genres get fire21w and rescue21w in the order they are listed.
		Home_item feeds = open(9);
		View business = feeds.list.getAdapter().getView(0, null, feeds.list);
		assertEquals(R.drawable.other21w, background(business.findViewById(R.id.textViewGenre1)));
		View fireAndEms = feeds.list.getAdapter().getView(1, null, feeds.list);
		assertEquals(R.drawable.fire21w, background(fireAndEms.findViewById(R.id.textViewGenre1)));
		assertEquals(R.drawable.rescue21w, background(fireAndEms.findViewById(R.id.textViewGenre2)));
	}
}
