/*
 * Plays two feeds and clicks view 13 of the playing page on each, then once more on the second. It
 * then checks that the Favorites tab lists each title once, newest first, that a tap plays the
 * chosen row, and that the long-press choice "delect" removes a row.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class FavoritesTest extends AppTest {
	@Test
	public void savedStationsAreListedPlayedAndRemoved() throws Exception {
		playFeed(1, 1, 0).findViewById(13).performClick();
		playFeed(0, 0, 0).findViewById(13).performClick();
		playing().findViewById(13).performClick();
		ScannerRadioTab.changeTab(1);
		idle();
		FavoriteActivity favorites = (FavoriteActivity) current(app);
		assertEquals(Arrays.asList("Columbus Police and Fire|Franklin, Ohio|",
				"Austin Amateur Repeaters|Travis, Texas|"), rows(favorites.myListView));

		// Index 1 is the older entry, Austin, as the list asserted above shows.
		tapWhileTheListRedraws(favorites.myListView, 1, favorites.mHandler);
		assertEquals("Austin Amateur Repeaters", waitForPlaying().tit.getText().toString());

		ScannerRadioTab.changeTab(1);
		idle();
		// Row 0, Columbus, is removed through the long-press menu, so only Austin must remain.
		longPressAndPick(favorites.myListView, 0, "delect");
		assertEquals(Arrays.asList("Austin Amateur Repeaters|Travis, Texas|"),
				rows(favorites.myListView));
	}
}
