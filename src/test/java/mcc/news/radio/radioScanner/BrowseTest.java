/*
 * Walks Home's directory screens against the served directory data. It covers Location down to
 * feeds with their row badges, back navigation, a county without feeds, the four feed lists behind
 * Home's rows 3, 5, 7 and 9, and the genre list opened directly.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Home's directory lists, on the stand-in directory's data. */
public class BrowseTest extends AppTest {
	@Test
	public void locationGoesFromStatesToCountiesToFeedsAndBackOneLevel() throws Exception {
		Home_item states = open(1);
		// Home row 1 is Location; AppTest.rows joins each row's texts.
		assertEquals(Arrays.asList("Ohio|", "Texas|", "Maine|"), rows(states.list));
		Home_item counties = open(0);
		assertEquals(Arrays.asList("Franklin|", "Delaware|"), rows(counties.list));
		Home_item feeds = open(0);
		// Feed rows read title|listeners|location, with no space in the location here.
		assertEquals(Arrays.asList("Columbus Police and Fire|57|Franklin,Ohio|",
				"Franklin County EMS|12|Franklin,Ohio|"), rows(feeds.list));
		View online = feeds.list.getAdapter().getView(0, null, feeds.list);
		// The online row gets the online badge and its genre icons; the second feed is offline and
		// gets offine.
		assertEquals(R.drawable.online, background(online.findViewById(R.id.textOnLine)));
		assertEquals(R.drawable.police21w, background(online.findViewById(R.id.textViewGenre1)));
		assertEquals(R.drawable.fire21w, background(online.findViewById(R.id.textViewGenre2)));
		View offline = feeds.list.getAdapter().getView(1, null, feeds.list);
		assertEquals(R.drawable.offine, background(offline.findViewById(R.id.textOnLine)));

		press(KeyEvent.KEYCODE_BACK);
		// Back reshows the counties screen from its Intent, so the Intent object is compared
		// rather than the activity.
		assertSame(counties.getIntent(), homeTop().getIntent());
		// The screen left and the one shown again in a new instance are gone.
		assertTrue(feeds.isDestroyed() && counties.isDestroyed());
	}

	@Test
	public void aCountyWithNoFeedsSaysSoAndOkGoesBack() throws Exception {
		open(1);
		// State row 2, Maine, leads to a first county that has no feeds.
		Home_item counties = open(2);
		tap(counties.list, 0);
		// ProgressDialog is an AlertDialog too, so the wait skips it and ends only when the
		// message dialog shows.
		waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No feeds available for this area.",
				org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertSame(counties.getIntent(), homeTop().getIntent());
	}

	@Test
	public void officialTopAlertAndNewFeedsListTheirFeeds() throws Exception {
		// Each Home row opens one list. Titles are checked through the parser in directory order,
		// and BACK returns to Home before the next row.
		int[] rows = { 3, 5, 7, 9 };
		String[][] titles = { { "Columbus Police and Fire", "Delaware County Public Safety",
				"Austin Fire and EMS" }, { "Houston Approach", "Columbus Police and Fire",
				"Austin Fire and EMS", "Houston Ship Channel" }, { "Houston Ship Channel" },
				{ "Austin Business Band", "Austin Fire and EMS", "Austin Amateur Repeaters" } };
		for (int i = 0; i < rows.length; i++) {
			Home_item feeds = open(rows[i]);
			assertEquals(titles[i].length, feeds.list.getAdapter().getCount());
			for (int j = 0; j < titles[i].length; j++) {
				assertEquals(titles[i][j], feeds.mScannerParser.getTitle(j));
			}
			press(KeyEvent.KEYCODE_BACK);
		}
	}

	@Test
	public void genresListTheirFeeds() throws Exception {
		Home_item genres = openGenres();
		// Eight genres, with EMS in the third row.
		assertEquals(8, genres.list.getAdapter().getCount());
		assertEquals("EMS|", rows(genres.list).get(2));
		Home_item ems = open(2);
		// Genre lists show the location as "county, state" with a space, unlike the county list.
		assertEquals(Arrays.asList("Franklin County EMS|12|Franklin, Ohio|",
				"Austin Fire and EMS|45|Travis, Texas|"), rows(ems.list));
	}

	/** Home shows no Genre row; Home_item opened with STRCATEGORYFLAG "1" lists them. */
	Home_item openGenres() throws InterruptedException {
		return (Home_item) openInHome(new android.content.Intent(app, Home_item.class)
				.putExtra("STRCATEGORYFLAG", "1").putExtra("tit", "Genre"));
	}
}
