/*
 * Plays a feed through Home and saves alarms from the Playing tab's alert setup. It then checks
 * the Alarm tab's rows, which read title|location|threshold, the bell icon in the Home feed list,
 * and editing and deleting through AlarmT2 and AlarmT3.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Alert setup on the Playing tab, and the Alarm tab's list and editor. */
public class AlarmTest extends AppTest {
	@Test
	public void alertSetupSavesAnAlarmShowsTheAlarmTabAndBellsTheStation() throws Exception {
		playFeed(0, 0, 0);
		PlayingT3 setup = alertSetup();
		// An empty field and an 11-digit number, beyond int range, both give the plain prompt and
		// zero gets its own message; in each case the main host stays on the Playing tab, index 4.
		enter(setup, "");
		assertEquals("Please input ", ShadowToast.getTextOfLatestToast());
		enter(setup, "0");
		assertEquals("Please input the number zero ", ShadowToast.getTextOfLatestToast());
		enter(setup, "99999999999");
		assertEquals("Please input ", ShadowToast.getTextOfLatestToast());
		assertEquals(4, app.getTabHost().getCurrentTab());

		enter(setup, "50");
		// A valid threshold switches the main host to the Alarm tab, index 2, which shows AlarmT1.
		assertEquals(2, app.getTabHost().getCurrentTab());
		AlarmT1 alarms = (AlarmT1) current(current(app));
		assertEquals(Arrays.asList("Columbus Police and Fire|Franklin, Ohio|50|"),
				rows(list(alarms)));

		ScannerRadioTab.toHome();
		idle();
		Home_item feeds = (Home_item) homeTop();
		// Row 0 is the alarmed feed and shows the bell; row 1, the other Franklin feed, keeps it
		// hidden.
		assertEquals(View.VISIBLE, feeds.list.getAdapter().getView(0, null, feeds.list)
				.findViewById(R.id.imageViewAlertDisplay).getVisibility());
		assertEquals(View.INVISIBLE, feeds.list.getAdapter().getView(1, null, feeds.list)
				.findViewById(R.id.imageViewAlertDisplay).getVisibility());
	}

	@Test
	public void alarmsAreEditedAndDeletedFromTheEditableList() throws Exception {
		playFeed(0, 0, 1);
		enter(alertSetup(), "5");
		playFeed(0, 0, 0);
		enter(alertSetup(), "50");
		AlarmT1 alarms = (AlarmT1) current(current(app));
		// Long-pressing AlarmT1 opens AlarmT2, which lists the newest alarm first.
		longPress(list(alarms), 1);
		AlarmT2 editable = (AlarmT2) current(current(app));
		android.widget.ListView list = list(editable);
		assertEquals(Arrays.asList("Columbus Police and Fire|Franklin, Ohio|50|",
				"Franklin County EMS|Franklin, Ohio|5|"), rows(list));

		// button2 opens the editor, and view 21 saves and returns to AlarmT1, where the edited
		// alarm moves to the top.
		list.getAdapter().getView(1, null, list).findViewById(R.id.button2).performClick();
		idle();
		AlarmT3 editor = (AlarmT3) current(current(app));
		editor.ed.setText("7");
		editor.findViewById(21).performClick();
		idle();
		assertTrue(current(current(app)) instanceof AlarmT1);
		assertEquals(Arrays.asList("Franklin County EMS|Franklin, Ohio|7|",
				"Columbus Police and Fire|Franklin, Ohio|50|"),
				rows(list(alarms)));

		longPress(list(alarms), 0);
		// list is still AlarmT2's list, shown again with the new order.
		assertEquals(Arrays.asList("Franklin County EMS|Franklin, Ohio|7|",
				"Columbus Police and Fire|Franklin, Ohio|50|"), rows(list));
		// button1 deletes the row; AlarmT1 is then reselected so that its list shows the remaining
		// alarm.
		list.getAdapter().getView(0, null, list).findViewById(R.id.button1).performClick();
		idle();
		AlarmActivity.changeTab(0);
		idle();
		assertEquals(Arrays.asList("Columbus Police and Fire|Franklin, Ohio|50|"),
				rows(list(alarms)));
	}
}
