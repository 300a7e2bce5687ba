/*
 * Each parse_ method calls load, which records whether the rows are directory entries or feeds and
 * replaces rows with what loadRows returns. The getters then read fields by row index from
 * whichever list was loaded last. loadRows and fetch are shared with H_noaaparser. Feed detail is
 * kept apart in detail, detailURL and streamURL, so a loaded list survives a detail lookup.
 */
package mcc.news.radio.radioScanner;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the feed directory. Each parse_ method fetches one list of rows (JSON objects with id,
 * title, url and, for feeds, genre, listeners, status and location); parse_FeedId_detail fetches
 * one feed and resolves its stream from the feed's M3U playlist.
 */
public class H_ScannerParser {
	/** The directory's address, from the directory_server string resource. */
	static String server;

	/**
	 * getItemType reports these kinds as the text "1" or "2".
	 */
	private static final int TYPE_DIR = 1;
	public static final int TYPE_ITEM_SC = 2;

	private ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
	private int itemType = TYPE_DIR;
	private JSONObject detail = new JSONObject();
	private String detailURL = "", streamURL = "";

	public void parse_Location_root() {
		load("states", TYPE_DIR);
	}

	public void parse_Location_stid(int id) {
		load("state/" + id, TYPE_DIR);
	}

	public void parse_Location_ctid(int id) {
		load("county/" + id, TYPE_ITEM_SC);
	}

	public void parse_Genre_root() {
		load("genres", TYPE_DIR);
	}

	public void parse_Genre_GenreId(int id, String url) {
		// The url comes from a genre row; when it begins with "http", fetch uses it unchanged.
		load(url, TYPE_ITEM_SC);
	}

	public void parse_Official_Feed_Root() {
		load("list/official", TYPE_ITEM_SC);
	}

	public void parse_Top_Feed_Root() {
		load("list/top", TYPE_ITEM_SC);
	}

	public void parse_Alert_Feed_Root() {
		load("list/alert", TYPE_ITEM_SC);
	}

	public void parse_New_Feed_Root() {
		load("list/new", TYPE_ITEM_SC);
	}

	private void load(String address, int type) {
		// The kind is set before fetching, so after a failed fetch the kind is the new one and the
		// rows are empty.
		itemType = type;
		rows = loadRows(address);
	}

	/** The rows of a JSON array at address; none when it can't be had. */
	static ArrayList<JSONObject> loadRows(String address) {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		try {
			// A failed fetch yields "", which JSONArray rejects with JSONException, so the list
			// stays empty; a body that is not an array ends the same way.
			JSONArray array = new JSONArray(fetch(address));
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws on an element that is not an object; the rows added before
				// it are still returned.
				list.add(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			Log.e("H_ScannerParser", address + ": " + e.getMessage());
		}
		return list;
	}

	/** A path is taken relative to server; the body, or an error text, comes back. */
	static String fetch(String address) {
		try {
			// Other addresses are appended to server, so "state/3" becomes server + "state/3" and
			// server must supply any separating slash.
			return new playlistParser().getHtml(address.startsWith("http") ? address : server
					+ address);
		} catch (Exception e) {
			// Any exception becomes "", which loadRows and parse_FeedId_detail treat as unreadable
			// JSON.
			return "";
		}
	}

	public int getCount() {
		return rows.size();
	}

	public String getItemType(int i) {
		return itemType + "";
	}

	public String getID(int i) {
		// optString gives "" for a missing key, so absent fields read as empty strings; an index
		// outside rows still throws.
		return rows.get(i).optString("id");
	}

	public String getTitle(int i) {
		return rows.get(i).optString("title");
	}

	public String getURL(int i) {
		return rows.get(i).optString("url");
	}

	public String getFeedGenre(int i) {
		return rows.get(i).optString("genre");
	}

	public String getFeedListeners(int i) {
		return rows.get(i).optString("listeners", "0");
	}

	public String getFeedStatus(int i) {
		return rows.get(i).optString("status");
	}

	/** The literal "" when the feed has no location, so that callers may compare with it. */
	public String getFeedLocation(int i) {
		String location = rows.get(i).optString("location");
		return location.length() == 0 ? "" : location;
	}

	/** Loads feed id's detail; url, its playlist, gives the stream. Unknown feeds stay empty. */
	public void parse_FeedId_detail(String id, String url) {
		// Stored even when the lookup fails, so getFeedIdDetailURL reports the last requested
		// playlist.
		detailURL = url;
		try {
			detail = new JSONObject(fetch("feed/" + id));
			// Reached only when the feed's JSON parses; otherwise streamURL keeps the value from
			// the previous lookup.
			streamURL = new playlistParser().parsePlaylist(url);
		} catch (JSONException e) {
			detail = new JSONObject();
		}
	}

	public String getFeedIdDetailID() {
		return detail.optString("id");
	}

	public String getFeedIdDetailTitle() {
		return detail.optString("title");
	}

	public String getFeedIdDetailGenre() {
		return detail.optString("genre");
	}

	public String getFeedIdDetailDes() {
		return detail.optString("des");
	}

	public String getFeedIdDetailListeners() {
		return detail.optString("listeners");
	}

	public String getFeedIdDetailURL() {
		return detailURL;
	}

	public String getFeedIdDetailStreamURL() {
		return streamURL;
	}

	@Override
	public void finalize() {
		rows.clear();
	}
}
