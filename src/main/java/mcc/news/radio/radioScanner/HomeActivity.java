/*
 * Shows the radio scanner's home menu as a list that alternates blank separator rows with category
 * rows. A tap builds an Intent for the chosen category and, through a Handler message, hands it to
 * ScannerRadioTab.execAdsActionIn. The inner adapter owns the row maps and the separator
 * positions. openCategory reads those maps back by position and compares their title value against
 * the adapter's flag fields. Back stops the shared PlayingT1 player and finishes the activity.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class HomeActivity extends Activity {
	/**
	 * Target of the last tap: openCategory writes it before sending a message, and
	 * MyHandler.handleMessage reads it later.
	 */
	Intent intent;
	MyCustomAdapterStart mAdapter = null;
	LinearLayout ll;
	LocalActivityManager lam;
	MyHandler mHandler;
	View view1;
	/**
	 * Static, so other classes can reach the scrolling title view without an instance of this
	 * activity.
	 */
	static AutoScrollTextView CurrentTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_home1);
		Looper looper = Looper.myLooper();
		// The handler is bound to the looper of the thread running onCreate; this class sends only
		// what values 1, 2 and 3, so removing what 0 drops none of them.
		mHandler = new HomeActivity.MyHandler(looper);
		mHandler.removeMessages(0);
		CurrentTitle = (AutoScrollTextView) findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();

		/** Set layout to contain a list */
		ll = (LinearLayout) findViewById(R.id.linearLayoutListView);
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView listView = new ListView(this);

		mAdapter = new MyCustomAdapterStart();
		// Create the Default Items Start
		mAdapter.setDefaultItem();
		listView.setAdapter(mAdapter);

		ll.addView(listView, llParamsList);

		// Rows start with a separator at 0 and then alternate, so category rows sit at odd
		// positions; position 3, for example, is the official feeds row.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// even positions are separators
				if (position % 2 != 0) {
					openCategory(position);
				}
			}

		});

	}

	protected void onResume() {

		super.onResume();
	}

	void openCategory(int position) {
		/* Start Vibrating when Click */
		SharedPreferences sharedPreferences = getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		// Vibration is opt-in: a missing "Vibrated" preference reads as false.
		boolean vbrt = sharedPreferences.getBoolean("Vibrated", false);
		if (vbrt == true) {
			ScannerRadioTab.vibrator.vibrate(100);
		}
		String tmpTitleStr = "";
		String tmpDesStr = "";
		String tmpCategory = "";

		// The map holds a single entry, lab_title mapped to one of the flag strings that
		// setDefaultItem put there.
		HashMap<String, String> tmpItemMap = mAdapter.getMapItem(position);

		if (mAdapter.getItemViewType(position) != 0) {

			// Comparison is by reference: the stored value is the same flag field object that
			// setDefaultItem put into the map, so it matches that field here.
			if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_loc) {
				tmpTitleStr = getString(R.string.home_item_title1);
				tmpDesStr = getString(R.string.home_item_des1);
				tmpCategory = "0";
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_gen) {
				tmpTitleStr = getString(R.string.home_item_title2);
				tmpDesStr = getString(R.string.home_item_des2);
				tmpCategory = "1";
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_top_feeds) {
				tmpTitleStr = getString(R.string.home_item_title3);
				tmpDesStr = getString(R.string.home_item_des3);
				tmpCategory = "2";
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_weather) {
				tmpTitleStr = getString(R.string.home_item_title4);
				// Weather opens Home_weather with only a title and returns early, skipping the
				// shared Home_item path below.
				intent = new Intent(HomeActivity.this, Home_weather.class);
				Bundle data1 = new Bundle();
				data1.putString("tit", tmpTitleStr);
				intent.putExtras(data1);

				lam = Home_FirstGroupTab.group.getLocalActivityManager();
				// The what value 1 tags the weather target, but handleMessage ignores it and
				// forwards whatever the intent field holds.
				Message msg1 = mHandler.obtainMessage(1, 1, 1, "null");
				mHandler.sendMessage(msg1);
				return;
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_alert) {
				tmpTitleStr = getString(R.string.home_item_title6);
				tmpDesStr = getString(R.string.home_item_des6);
				tmpCategory = "5";
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_new) {
				tmpTitleStr = getString(R.string.home_item_title7);
				tmpDesStr = getString(R.string.home_item_des7);
				tmpCategory = "6";
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_recent) {
				tmpTitleStr = getString(R.string.home_item_title5);
				// Recent opens Home_Recent with only a title, sends what 2 and returns early.
				intent = new Intent(HomeActivity.this, Home_Recent.class);
				Bundle data1 = new Bundle();
				data1.putString("tit", tmpTitleStr);
				intent.putExtras(data1);

				lam = Home_FirstGroupTab.group.getLocalActivityManager();
				Message msg1 = mHandler.obtainMessage(2, 1, 1, "null");
				mHandler.sendMessage(msg1);
				return;
			} else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_official_feeds) {
				tmpTitleStr = getString(R.string.home_item_title8);
				tmpDesStr = getString(R.string.home_item_des8);
				tmpCategory = "7";
			}

			// Location, official, top, alert and new rows fall through to here. For example,
			// position 3 (official) yields home_item_title8 and category "7". A title matching no
			// branch sends empty title and category strings.
			intent = new Intent(HomeActivity.this, Home_item.class);
			Bundle data1 = new Bundle();
			data1.putString("tit", tmpTitleStr);
			data1.putString("STRCATEGORYFLAG", tmpCategory);
			intent.putExtras(data1);

			lam = Home_FirstGroupTab.group.getLocalActivityManager();
			Message msg1 = mHandler.obtainMessage(3, 1, 1, "null");
			mHandler.sendMessage(msg1);
		}
	}

	public static class ViewHolder {

		public TextView textView;

	}

	/** MyAdapter for list view */
	private class MyCustomAdapterStart extends BaseAdapter {

		/**
		 * One map per row, in display order; all separator rows share a single map instance.
		 */
		private ArrayList<Map<String, String>> mData;
		/**
		 * Separator is 0, the value openCategory tests against when it rejects separator rows.
		 */
		final int TYPE_SEPARATOR = 0;
		final int TYPE_ITEM = 1;
		/**
		 * Two view types let ListView keep separate recycle pools for separator and item views.
		 */
		final int TYPE_MAX_COUNT = TYPE_ITEM + 1;

		public String lab_title = "title";
		public String flag_loc = "Location";
		public String flag_gen = "Genre";
		public String flag_top_feeds = "TopFeeds";
		public String flag_weather = "Weather";
		public String flag_recent = "Recent";
		public String flag_alert = "AlertFeeds";
		public String flag_new = "NewFeeds";
		public String flag_official_feeds = "OFFICIAL";

		/**
		 * Holds the separator indexes 0, 2, 4, 6, 8 and 10, which getItemViewType tests by
		 * membership.
		 */
		private TreeSet mSeparatorsSet = new TreeSet();

		private LayoutInflater mInflater;

		{
			// Runs before the constructor body and uses the enclosing activity as the Context.
			mInflater = (LayoutInflater) HomeActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mData = new ArrayList<Map<String, String>>();
		}

		public MyCustomAdapterStart() {
		}

		/**
		 * Appends twelve rows: a leading separator, then Location, Official, TopFeeds, AlertFeeds
		 * and NewFeeds, each followed by a separator, and finally Recent at index 11.
		 */
		public void setDefaultItem() {

			Map<String, String> tmpRowMapLocation = new HashMap<String, String>();
			tmpRowMapLocation.put(lab_title, flag_loc);

			Map<String, String> tmpRowMapGenre = new HashMap<String, String>();
			tmpRowMapGenre.put(lab_title, flag_gen);

			Map<String, String> tmpRowMapTopFeeds = new HashMap<String, String>();
			tmpRowMapTopFeeds.put(lab_title, flag_top_feeds);

			Map<String, String> tmpRowMapWeather = new HashMap<String, String>();
			tmpRowMapWeather.put(lab_title, flag_weather);

			Map<String, String> tmpRowMapAlert = new HashMap<String, String>();
			tmpRowMapAlert.put(lab_title, flag_alert);

			Map<String, String> tmpRowMapNew = new HashMap<String, String>();
			tmpRowMapNew.put(lab_title, flag_new);

			Map<String, String> tmpRowMapRec = new HashMap<String, String>();
			tmpRowMapRec.put(lab_title, flag_recent);

			Map<String, String> tmpRowMapOfficial = new HashMap<String, String>();
			tmpRowMapOfficial.put(lab_title, flag_official_feeds);

			Map<String, String> tmpRowMapSep = new HashMap<String, String>();
			tmpRowMapSep.put(lab_title, "  ");

			mData.add(tmpRowMapSep);
			// size() - 1 is the index just added, which is 0 for this first separator.
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapLocation);
			mData.add(tmpRowMapSep);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapOfficial);
			mData.add(tmpRowMapSep);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapTopFeeds);
			mData.add(tmpRowMapSep);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapAlert);
			mData.add(tmpRowMapSep);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapNew);
			mData.add(tmpRowMapSep);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapRec);

		}

		public HashMap<String, String> getMapItem(int position) {
			// The cast holds because every row in mData is created as a HashMap.
			return (HashMap<String, String>) mData.get(position);
		}

		public int getItemViewType(int position) {
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR
					: TYPE_ITEM;
		}

		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the position as text rather than the row map; callers that need the map use
			// getMapItem.
			return "" + position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> tmpRowMap = mData.get(position);

			int type = getItemViewType(position);
			System.out.println("getView " + position + " " + convertView
					+ " type = " + type);

			// With per-type pools, a recycled view already matches this row's type, so a layout is
			// inflated only when no view is offered.
			if (convertView == null) {
				switch (type) {
				case TYPE_ITEM:
					convertView = mInflater.inflate(R.layout.home_item_dir,
							null);
					break;
				case TYPE_SEPARATOR:
					convertView = mInflater.inflate(R.layout.home_item_sepa,
							null);
					break;
				}
			}

			// Separator rows keep their inflated layout as is; only item rows get title,
			// description and dot.
			switch (type) {
			case TYPE_ITEM:
				String tmpTitleStr = "";
				String tmpDesStr = "";

				// Same reference comparison as openCategory; a title that matches no branch leaves
				// both strings empty.
				if (tmpRowMap.get(lab_title).toString() == flag_loc) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title1);
					tmpDesStr = getResources().getString(R.string.home_item_des1);
				} else if (tmpRowMap.get(lab_title).toString() == flag_gen) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title2);
					tmpDesStr = getResources().getString(R.string.home_item_des2);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_official_feeds) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title8);
					tmpDesStr = getResources().getString(R.string.home_item_des8);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_top_feeds) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title3);
					tmpDesStr = getResources().getString(R.string.home_item_des3);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_weather) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title4);
					tmpDesStr = getResources().getString(R.string.home_item_des4);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_recent) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title5);
					tmpDesStr = getResources().getString(R.string.home_item_des5);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_alert) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title6);
					tmpDesStr = getResources().getString(R.string.home_item_des6);
				}

				else if (tmpRowMap.get(lab_title).toString() == flag_new) {
					tmpTitleStr = getResources().getString(
							R.string.home_item_title7);
					tmpDesStr = getResources().getString(R.string.home_item_des7);
				}
				((TextView) convertView.findViewById(R.id.labHomeDir))
						.setText("  " + tmpTitleStr);
				((TextView) convertView.findViewById(R.id.textDes))
						.setText("     " + tmpDesStr);

				((TextView) convertView.findViewById(R.id.labCount))
						.setBackgroundResource(R.drawable.dot2);

				break;

			}
			return convertView;
		}

	}

	/**
	 * Every message, whatever its what value, forwards the intent field, so it uses the intent
	 * most recently set before the message is handled.
	 */
	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			ScannerRadioTab.execAdsActionIn(intent);
		}

	}

	/**
	 * Back resets the static ScannerRadioTab and PlayingT1 state, stops and clears player, then
	 * finishes; returning true consumes the key. Other keys get default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScannerRadioTab.exit = true;

			ScannerRadioTab.isStart = false;
			if (PlayingT1.title != null)
				PlayingT1.title = null;
			ScannerRadioTab.sleep = false;
			// The player is stopped before the shared reference is cleared, so playback ends
			// instead of continuing with no reference left.
			if (PlayingT1.player != null) {
				PlayingT1.player.stop();
				PlayingT1.player = null;
			}
			finish();

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
