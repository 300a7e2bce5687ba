/*
 * Builds one weather query from kind, state and city, and loads its rows at construction through
 * H_ScannerParser.loadRows; the getters then read fields by index, giving "" for missing ones.
 */
package mcc.news.radio.radioScanner;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Reads the weather-radio stations: kind 0 lists the states, 1 the cities of state, 2 the
 * stations of that city, and Home_item.INTWEAALL every station.
 */
public class H_noaaparser {
	private ArrayList<JSONObject> rows;

	public H_noaaparser(int kind, String state, String city) {
		String query = "weather";
		// INTWEAALL is tested first, so it wins even when positive. Kind 2 with state "New York"
		// and city "Albany" gives "weather?state=New+York&city=Albany"; kind 0 or below stays
		// plain "weather".
		if (kind == Home_item.INTWEAALL) {
			query += "?all=1";
		} else if (kind > 0) {
			query += "?state=" + URLEncoder.encode(state)
					+ (kind == 2 ? "&city=" + URLEncoder.encode(city) : "");
		}
		rows = H_ScannerParser.loadRows(query);
	}

	public int getCount() {
		return rows.size();
	}

	public String getTitle(int i) {
		return rows.get(i).optString("title");
	}

	public String getDes(int i) {
		return rows.get(i).optString("des");
	}

	public String getBandWidth(int i) {
		return rows.get(i).optString("bandwidth");
	}

	public String getURL(int i) {
		return rows.get(i).optString("url");
	}
}
