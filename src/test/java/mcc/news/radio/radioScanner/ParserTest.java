/*
 * Drives H_ScannerParser, playlistParser and H_noaaparser against the HTTP directory that
 * AppTest.startDirectory brings up, at the address in the app's directory_server string. It checks
 * that state and genre rows are typed apart from feed rows and that feed fields come through as
 * strings. It checks that finalize empties a parser and that an unknown id or the text "null"
 * leaves the detail fields empty. It also checks that each weather kind lists its own level.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

/** The directory parsers' rules, against the stand-in directory. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {
	String server;

	@Before
	public void directory() throws Exception {
		AppTest.startDirectory();
		server = RuntimeEnvironment.getApplication().getString(R.string.directory_server);
		// Set before any parser is built, so every parser in these tests uses the same address as
		// the app string.
		H_ScannerParser.server = server;
	}

	@Test
	public void directoryRowsAreNotFeedRowsAndFeedRowsAre() {
		H_ScannerParser states = new H_ScannerParser();
		states.parse_Location_root();
		assertEquals(3, states.getCount());
		// A state row must not carry the feed item type, and its id is the directory's id, here 1
		// for the first state.
		assertNotEquals(H_ScannerParser.TYPE_ITEM_SC + "", states.getItemType(0));
		assertEquals("1", states.getID(0));

		H_ScannerParser genre = new H_ScannerParser();
		genre.parse_Genre_root();
		H_ScannerParser feeds = new H_ScannerParser();
		// Genre row 6 is fetched by both its id and its URL, and the first feed in it must be
		// typed as a feed item with a "county, state" location.
		feeds.parse_Genre_GenreId(Integer.parseInt(genre.getID(6)), genre.getURL(6));
		assertEquals(H_ScannerParser.TYPE_ITEM_SC + "", feeds.getItemType(0));
		assertEquals("Houston Approach", feeds.getTitle(0));
		assertEquals("140", feeds.getFeedListeners(0));
		assertEquals("Online", feeds.getFeedStatus(0));
		assertEquals("Harris, Texas", feeds.getFeedLocation(0));
		// finalize is called directly and must leave the parser with no rows.
		feeds.finalize();
		assertEquals(0, feeds.getCount());
	}

	@Test
	public void aCountyWithNoFeedsHasNoRows() {
		H_ScannerParser county = new H_ScannerParser();
		county.parse_Location_ctid(31);
		assertEquals(0, county.getCount());
	}

	@Test
	public void aFeedsDetailResolvesItsStreamAndAnUnknownFeedStaysEmpty() {
		H_ScannerParser detail = new H_ScannerParser();
		detail.parse_FeedId_detail("202", server + "feed/202.m3u");
		assertEquals("Houston Ship Channel", detail.getFeedIdDetailTitle());
		assertEquals("22", detail.getFeedIdDetailListeners());
		assertEquals(server + "stream/202", detail.getFeedIdDetailStreamURL());
		assertEquals(server + "feed/202.m3u", detail.getFeedIdDetailURL());

		// A missing feed id and the literal text "null" must both give empty strings rather than
		// fail.
		for (String unknown : new String[] { "999", "null" }) {
			H_ScannerParser none = new H_ScannerParser();
			none.parse_FeedId_detail(unknown, unknown);
			assertEquals("", none.getFeedIdDetailListeners());
			assertEquals("", none.getFeedIdDetailStreamURL());
		}
	}

	@Test
	public void aPlaylistWithPlainLineFeedsGivesItsStream() throws Exception {
		// Port 0 lets the system pick a free port. The body ends its lines with a bare \n, and
		// parsePlaylist must still return the stream line.
		HttpServer lf = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		lf.createContext("/", exchange -> {
			byte[] body = ("#EXTM3U\n" + server + "stream/202\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		lf.start();
		try {
			assertEquals(server + "stream/202", new playlistParser().parsePlaylist(
					"http://127.0.0.1:" + lf.getAddress().getPort() + "/feed.m3u"));
		} finally {
			// stop(0) closes the server at once, even when the assertion failed.
			lf.stop(0);
		}
	}

	@Test
	public void weatherKindsListStatesCitiesStationsOrAll() {
		// Kind 0 lists states, kind 1 the cities of a state, kind 2 the stations of a city and
		// Home_item.INTWEAALL every station. Index 1 is the second row.
		assertEquals("Texas", new H_noaaparser(0, "", "").getTitle(1));
		assertEquals("Austin", new H_noaaparser(1, "Texas", "").getTitle(1));
		H_noaaparser austin = new H_noaaparser(2, "Texas", "Austin");
		assertEquals(2, austin.getCount());
		assertEquals("16 kbps", austin.getBandWidth(1));
		assertEquals(5, new H_noaaparser(Home_item.INTWEAALL, "", "").getCount());
	}
}
