/*
 * Shows one level of a browsable tree of scanner feeds or weather stations inside a tab group, and
 * starts playback when a leaf row is picked. onCreate reads the category, level, id, URL and
 * weather state/city from the intent extras, shows a spinner and parses that level on a worker
 * thread. MyHandler runs on the creating thread's looper and receives negative codes for results
 * (build list, play weather item, play feed, empty area) or a row position for a directory tap. A
 * directory tap starts a new Home_item with extras for the next level, a feed tap fetches feed
 * detail on a second thread before playing, and a weather item plays at once.
 * ItemCustomAdapterStart reads rows from whichever parser, mScannerParser or mNOAA, the category
 * chose, and worker threads set the parser fields before posting the message that makes the
 * handler use them.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

public class Home_item extends Activity {
	ListView list;
	MyHandler mHandler;
	H_noaaparser mNOAA = null;
	H_ScannerParser mScannerParser = null;
	ItemCustomAdapterStart mAdapter = null;
	H_ScannerParser tmpS;

	/**
	 * Static, so it points at the view of the most recently created Home_item and is shared by
	 * every instance.
	 */
	static AutoScrollTextView CurrentTitle;

	getAlarm GA;
	ArrayList<String> alarmList;

	TextView mTxtTitle;

	private ProgressDialog dialog;
	/**
	 * Default 0 selects the location category and root level when the intent carries no extras.
	 */
	static Boolean f = false;

	public static final int INTWEAALL = 100;
	public static final int INTWEAALLFLAG = 1;
	public static final int INTWEATHERFLAG = 3;
	public static final int INTGENREFLAG = 1;
	public static final int INTLOCATIONFLAG = 0;
	public static final int INTRECENTFLAG = 4;
	public static final int INTTOPFEEDSFLAG = 2;
	public static final int INTALERTFEEDSFLAG = 5;
	public static final int INTNEWFEEDSFLAG = 6;
	public static final int INTOFFICIALFLAG = 7;

	public static final int INTWEALOCATIONFLAG = 0;
	public static final int INTWEALOCATIONSTATE = 10;
	public static final int INTWEALOCATIONCITY = 11;
	public static final int INTWEALOCATIONCITYDETAIL = 12;

	public static final String PARAMURL = "PARAMURL";
	public static final String PARAMID = "PARAMID";
	public static final String LEVELID = "LEVELID";
	public static final String LOCATIONDATA = "LOCATIONDATA";
	public static final String WEASTATE = "WEASTATE";
	public static final String WEACITY = "WEACITY";
	public static final String WEAFLAG = "WEAFLAG";
	public static final String STRCATEGORYFLAG = "STRCATEGORYFLAG";
	public static final int INTLOCSTDID = 1;
	public static final int INTLOCCTDID = 2;
	public static final int INTGENREID = 10;




			  String mParamUrl = "";
			  String mLocAddStr = "";
			  /**
			   * Default -1 marks that no parent id was passed.
			   */
			  int mCFlag = 0;
			  int mLevel = 0;
			  int mParamID = -1;
			  String mWeaState = "";
			  String mWeaCity = "";
			  int mWeaCFlag = 0;


	/**
	 * Matched case-insensitively against a feed's genre text, and index i here pairs with
	 * GenreImage[i].
	 */
	String[] GenreString = { "Police", "Fire", "EMS", "Public Safety", "Rail","Marine", "Aircraft", "Amateur Radio" };
	/**
	 * Holds one more entry than GenreString, and getImageGenre uses that last entry when no genre
	 * matches.
	 */
	int[] GenreImage = { R.drawable.police21w, R.drawable.fire21w,R.drawable.rescue21w, R.drawable.public_safety21w,
						R.drawable.train21w, R.drawable.marine21w,R.drawable.aircraft21w, R.drawable.amateur_radio21w,
						R.drawable.other21w };
	/**
	 * The row slots where matched genre icons are placed in order.
	 */
	int[] Vid = { R.id.textViewGenre1, R.id.textViewGenre2,
			R.id.textViewGenre3, R.id.textViewGenre4, R.id.textViewGenre5 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every extra arrives as a String, so the numeric ones are parsed with Integer.valueOf and
		// a non-numeric value would throw.
		setContentView(R.layout.tab_home);

		// The handler is bound to this thread's looper, so messages posted by MyThread and
		// MyThread2 run their UI work back on this thread.
		Looper looper = Looper.myLooper();
		mHandler = new MyHandler(looper);
		mHandler.removeMessages(0);

		LinearLayout ad = (LinearLayout) findViewById(R.id.advertLayout);

		CurrentTitle = (AutoScrollTextView) findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();
		GA = getAlarm.getAlar(this);

		mTxtTitle = (TextView) findViewById(R.id.textViewCurrentTitle);
		Intent it = getIntent();

		if (it != null) {
			Bundle b = it.getExtras();
			if (b != null) {
				String tmpString = b.getString(LOCATIONDATA);
				if (tmpString != null && tmpString != "") {
					mLocAddStr = tmpString;
				}
				tmpString = b.getString(STRCATEGORYFLAG);
				if (tmpString != null && tmpString != "") {
					mCFlag = Integer.valueOf(tmpString);
				}
				tmpString = b.getString(LEVELID);
				if (tmpString != null && tmpString != "") {
					mLevel = Integer.valueOf(tmpString);
				}
				tmpString = b.getString(PARAMID);
				if (tmpString != null && tmpString != "") {
					mParamID = Integer.valueOf(tmpString);
				}
				mParamUrl = b.getString(PARAMURL);
				if (mParamUrl == null || mParamUrl == "") {
					mParamUrl = "";
				}
				mWeaState = b.getString(WEASTATE);
				if (mWeaState == null || mWeaState == "") {
					mWeaState = "";
				}
				mWeaCity = b.getString(WEACITY);
				if (mWeaCity == null || mWeaCity == "") {
					mWeaCity = "";
				}
				tmpString = b.getString(WEAFLAG);
				if (tmpString != null && tmpString != "") {
					mWeaCFlag = Integer.valueOf(tmpString);
				}

				// The "tit" extra is the row title set by the parent screen in
				// execListViewDirClick.
				mTxtTitle.setText(b.getString("tit"));
			}
		}

		Log.e("mCFlag", 
				 "mCFlag:"
				+ mCFlag + "   mLevel:" + mLevel + "   mParamID:" + mParamID
				+ "     mLocAddStr:" + mLocAddStr + "     mParamUrl:"
				+ mParamUrl);

		Log.e("mCFlag", 
				"mCFlag:" + mCFlag + "   mWeaState:"
				+ mWeaState + "   mWeaCity:" + mWeaCity + "     mWeaCFlag:"
				+ mWeaCFlag);

		// The spinner is shown before parsing starts, and the -3 message from MyThread dismisses
		// it once the list is built.
		LoadIs();
		new MyThread().start();

		Button bk = (Button) findViewById(R.id.back);
		bk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Vibrates for 100 ms only when the "Vibrated" preference is true, then pops this
				// screen off the group stack.
				if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean(
						"Vibrated", false)) {
					ScannerRadioTab.vibrator.vibrate(100);
				}
				Home_FirstGroupTab.group.pop();
				
			}
		});

	}
	/**
	 * Dispatches a row tap by view type: directory rows post their position as the message code,
	 * feed rows fetch detail off the main thread, and weather items post -2 with the position in
	 * obj.
	 */
	void openRow(int position){
		if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false))
			ScannerRadioTab.vibrator.vibrate(100);

		int Kind = mAdapter.getItemViewType(position);
		if (Kind == mAdapter.TYPE_DIR) {
			Message m = mHandler.obtainMessage(position, 1, 1, "null");
			mHandler.sendMessage(m);
		}else if(Kind== mAdapter.TYPE_ITEM_SC){
			
			LoadIs();
			// getRadioInfo does network parsing, so it runs on MyThread2, and the -1 message it
			// posts closes the spinner.
			new MyThread2(position).start();
	
		}else if(Kind==mAdapter.TYPE_ITEM){
			
			Log.e("mNOAA.getTitle(position)", mNOAA.getTitle(position));
			Log.e("mNOAA.getDes(position)", mNOAA.getDes(position));
			Log.e("mNOAA.getBandWidth(position)", mNOAA.getBandWidth(position));
			Log.e("mNOAA.getURL(position)", mNOAA.getURL(position));
			
			Message m = mHandler.obtainMessage(-2, 1, 1, position);
			mHandler.sendMessage(m);
			
		}
	}
	/**
	 * Shows the spinner only if none is showing, so repeated calls do not stack dialogs, and it
	 * attaches it to the parent activity that hosts this one.
	 */
	public void LoadIs(){
	if (dialog == null) {

		dialog = new ProgressDialog(this.getParent());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading...");
		dialog.setIcon(android.R.drawable.ic_dialog_map);
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);

		dialog.show();
	}	
}
	public void LoadCancel(){
			if (dialog!=null) {

				dialog.cancel();
				
				// Clearing the reference lets the next LoadIs create a new dialog.
				dialog=null;
			}	
		}
	
	protected void onResume() {

		// Reloads the alarm titles before the rows are redrawn, because feed rows show an alert
		// marker when their title is in this list.
		alarmList = GA.getAlarmItem();

		if (list != null) {
			list.invalidateViews();
		}

		// Highlights the now-playing title when PlayingT1 reports playback, and greys it
		// otherwise.
		if (PlayingT1.Play) {

			CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		} else {

			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
		}

		if (HomeActivity.CurrentTitle != null) {
			CurrentTitle.setText(PlayingT1.title);
			CurrentTitle.init(getWindowManager());
		}

		super.onResume();
	}

	/**
	 * Reports every key as unhandled and skips Activity's own key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Derives the weather depth from which names were passed: an empty state gives 10, a state
	 * with no city gives 11, and both present step 10 to 12.
	 */
	private int getWeatherLev() {
		int lRet = 10;
		if ((mWeaState != null) && !(mWeaState.equals(""))) {
			lRet++;
		} else {
			return INTWEALOCATIONSTATE;
		}

		if ((mWeaCity != null) && !(mWeaCity.equals(""))) {
			lRet++;
		} else {
			return INTWEALOCATIONCITY;
		}

		return lRet;
	}

	/**
	 * Called on the main thread from the -3 message, after getContentsInfo has set mAdapter, and
	 * it adds a new ListView to the layout each time it runs.
	 */
	private void loadListView(int TypeFlag) {
		LinearLayout.LayoutParams LParamsList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout llListView = (LinearLayout) findViewById(R.id.linearLayoutListView);

		list = new ListView(this);

		list.setDividerHeight(10);

		list.setAdapter(mAdapter);

		llListView.addView(list, LParamsList);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapt, View view, int pos,
					long id) {
				openRow(pos);
				
			}

		});
	}

	/**
	 * Runs on MyThread, picking a parser and adapter kind by category and level and parsing that
	 * level. Official, top, alert and new feeds all use the genre adapter kind, so their rows are
	 * typed by the parser's item type.
	 */
	public void getContentsInfo(int CFlag) {
		if (CFlag == INTLOCATIONFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTLOCATIONFLAG);
			if (mLevel == 0) {
				mScannerParser.parse_Location_root();
			} else if (mLevel == 1) {
				mScannerParser.parse_Location_stid(mParamID);
			} else if (mLevel == 2) {
				mScannerParser.parse_Location_ctid(mParamID);
				// An empty result at the deepest location level posts -4, whose dialog pops this
				// screen when OK is tapped, and MyThread still posts -3 afterwards.
				if (mScannerParser.getCount()<=0) {
					Message m = mHandler.obtainMessage(-4, 1, 1, "null");
					mHandler.sendMessage(m);
				}
			}
		} else if (CFlag == INTGENREFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTGENREFLAG);
			if (mLevel == 0) {
				mScannerParser.parse_Genre_root();
			} else if (mLevel == INTGENREID) {
				mScannerParser.parse_Genre_GenreId(mParamID, mParamUrl);
			}
		} else if (CFlag == INTOFFICIALFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTGENREFLAG);
			if (mLevel == 0) {
				mScannerParser.parse_Official_Feed_Root();
			}
		} else if (CFlag == INTTOPFEEDSFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTGENREFLAG);
			if (mLevel == 0) {
				mScannerParser.parse_Top_Feed_Root();
			}
		} else if (CFlag == INTALERTFEEDSFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTGENREFLAG);
			if (mLevel == 0) {
				mScannerParser.parse_Alert_Feed_Root();
			}
		} else if (CFlag == INTNEWFEEDSFLAG) {
			mScannerParser = new H_ScannerParser();
			mAdapter = new ItemCustomAdapterStart(INTGENREFLAG);
			if (mLevel == 0) {

				mScannerParser.parse_New_Feed_Root();
			}
		} else if (CFlag == INTWEATHERFLAG) {

			Log.e("---------", "------flag == INTWEATHERFLAG------");

			// INTWEAALLFLAG has the value 1, so a passed WEAFLAG of "1" lists every station and
			// ignores state and city.
			if (mWeaCFlag == INTWEAALLFLAG) { 

				mNOAA = new H_noaaparser(INTWEAALL, "", "");
				Log.e("---------", "------INTWEAALLFLAG------");
				mAdapter = new ItemCustomAdapterStart(INTWEAALL);

			} else {

				// The level picks the parser mode and adapter kind, and any value not matched
				// below, such as 10, falls to the state list.
				switch (getWeatherLev()) {

				case INTWEALOCATIONCITY:
					Log.e("---------", "------INTWEALOCATIONCITY------");
					mNOAA = new H_noaaparser(1, mWeaState, "");
					mAdapter = new ItemCustomAdapterStart(INTWEALOCATIONCITY);
					break;

				case INTWEALOCATIONCITYDETAIL:
					Log.e("---------", "-----INTWEALOCATIONCITYDETAIL-------");
					mNOAA = new H_noaaparser(2,
							mWeaState, mWeaCity);
					mAdapter = new ItemCustomAdapterStart(
							INTWEALOCATIONCITYDETAIL);
					break;

				default:
					Log.e("---------", "------default------");
					mNOAA = new H_noaaparser(0, "", "");
					mAdapter = new ItemCustomAdapterStart(
							INTWEALOCATIONSTATE);

				}

			}
		}

	}

	/**
	 * Runs on MyThread2 and stores the feed's detail in tmpS, which the -1 message then reads for
	 * the stream URL, listeners, id, URL, genre and description.
	 */
	public void getRadioInfo(int tmpPos) {
		Log.e("mScannerParser.getID(position)",mScannerParser.getID(tmpPos));
		Log.e("mScannerParser.getTitle(position)",mScannerParser.getTitle(tmpPos));
		Log.e("mScannerParser.getURL(position)",mScannerParser.getURL(tmpPos));
		Log.e("mScannerParser.getFeedGenre(position)",mScannerParser.getFeedGenre(tmpPos));
		Log.e("mScannerParser.getFeedListeners(position)",
				mScannerParser.getFeedListeners(tmpPos));
		Log.e("mScannerParser.getFeedStatus(position)",
				mScannerParser.getFeedStatus(tmpPos));

		tmpS = new H_ScannerParser();
		tmpS.parse_FeedId_detail(mScannerParser.getID(tmpPos),
				mScannerParser.getURL(tmpPos));

		Log.e("tmpS.getFeedIdDetailDes())", tmpS.getFeedIdDetailDes());

		Log.e("tmpS.getFeedIdDetailListeners())",
				tmpS.getFeedIdDetailListeners());
		Log.e("tmpS.getFeedIdDetailStreamURL())", ""
				+ tmpS.getFeedIdDetailStreamURL().length());
		Log.e("tmpS.getFeedIdDetailGenre())", tmpS.getFeedIdDetailGenre());

		Log.e("tmpS.getFeedIdDetailURL())", tmpS.getFeedIdDetailURL());
		Log.e("tmpS.getFeedIdDetailTitle())", tmpS.getFeedIdDetailTitle());
		Log.e("tmpS.getFeedIdDetailID())", tmpS.getFeedIdDetailID());

	}

	@Override
	protected void onDestroy() {
		// Clears adapter and parser data, which is why the handler checks isDestroyed before
		// touching them.
		if (mAdapter != null) {
			mAdapter.finalize();
		}
		if (mScannerParser != null) {
			mScannerParser.finalize();
		}
		super.onDestroy();
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// A worker may finish after its screen was popped and destroyed, with its data cleared.
			if (isDestroyed()) return;
			// Codes -4 to -1 are fixed results, and any other code is a directory row position,
			// row 0 included.
			switch (msg.what) {
			case -4:
				finishMsg("No feeds available for this area.");
				break;
			case -3:
				loadListView(mCFlag);
				LoadCancel();
				break;
			case -2:
				
				 ScannerRadioTab.Tab4Play(4,true, mNOAA.getURL((Integer)msg.obj), mNOAA.getTitle((Integer)msg.obj), mNOAA.getDes((Integer)msg.obj),mNOAA.getBandWidth((Integer)msg.obj),"null","null","null","null","null");

				 ScannerRadioTab.toTab4();
				LoadCancel();
				break;
			case -1:
				 // Uses the feed's own location when it is non-empty, otherwise the title this
				 // screen was opened with.
				 ScannerRadioTab.Tab4Play(4,false, tmpS.getFeedIdDetailStreamURL(), mScannerParser.getTitle((Integer)msg.obj), tmpS.getFeedIdDetailListeners(),"null",mScannerParser.getFeedLocation((Integer)msg.obj).length()!=0?mScannerParser.getFeedLocation((Integer)msg.obj):getIntent().getExtras().getString("tit"),tmpS.getFeedIdDetailID(),tmpS.getFeedIdDetailURL(),tmpS.getFeedIdDetailGenre(),tmpS.getFeedIdDetailDes());

		         ScannerRadioTab.toTab4();
		        LoadCancel();
				break;
			default:
				execListViewDirClick(msg.what);
				
				break;
			}

			
		}
	}

	/**
	 * Builds extras for the child level and opens it through ScannerRadioTab.execAdsActionIn. For
	 * a location tap at level 0 the child gets level 1 and LOCATIONDATA grows as a breadcrumb, so
	 * title "County" with mLocAddStr "State" becomes "County,State".
	 */
	private void execListViewDirClick(int position) {
		Intent it = new Intent(this, Home_item.class);
		Bundle bData = new Bundle();
		bData.putString(STRCATEGORYFLAG, mCFlag+"");

		if (mCFlag == INTLOCATIONFLAG) {
			if (mLevel == 0) {
				bData.putString(LEVELID, INTLOCSTDID + "");
			} else if (mLevel == 1) {
				bData.putString(LEVELID, INTLOCCTDID + "");
			}
			bData.putString(PARAMID, mScannerParser.getID(position)+ "");
			bData.putString(LOCATIONDATA, mScannerParser.getTitle(position)+ (((mLocAddStr != null) && (mLocAddStr != "")) ? ","+ mLocAddStr : ""));
		} else if (mCFlag == INTGENREFLAG) {
			// Only the genre root passes extras down, and the child opens at level INTGENREID with
			// the tapped genre's id and URL.
			if (mLevel == 0) {
				bData.putString(LEVELID, INTGENREID + "");
				bData.putString(PARAMURL, mScannerParser.getURL(position));
				bData.putString(PARAMID, mScannerParser.getID(position) + "");
				bData.putString(LOCATIONDATA, mScannerParser.getTitle(position));

			}
		} else if (mCFlag == INTWEATHERFLAG) {
			bData.putString(WEAFLAG, mWeaCFlag + "");

			// The state list passes the tapped state, and the city list passes the kept state plus
			// the tapped city. At any other depth the method returns without opening anything.
			switch (getWeatherLev()) {
			case INTWEALOCATIONSTATE:
				bData.putString(WEASTATE, mNOAA.getTitle(position));
				Log.e("mNOAA.getTitle(position)", "mNOAA.getTitle(position)"+ mNOAA.getTitle(position));
				break;

			case INTWEALOCATIONCITY:
				bData.putString(WEASTATE, mWeaState);
				Log.e("mWeaState", "mWeaState" + mWeaState);
				bData.putString(WEACITY, mNOAA.getTitle(position));
				Log.e("mNOAA.getTitle(position)", "mNOAA.getTitle(position)"
						+ mNOAA.getTitle(position));
				break;

			default:
				return;

			}

		}

		// The child shows this title in its header, and the -1 case uses it as the location
		// fallback.
		bData.putString("tit", mAdapter.getTitle(position));
		it.putExtras(bData);
		ScannerRadioTab.execAdsActionIn(it);
	}

	private void finishMsg(String str) {
		// The dialog is attached to the parent activity, and it cannot be cancelled, so OK is the
		// only way out and it pops this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setMessage(str).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Home_FirstGroupTab.group.pop();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Parses the current level off the main thread and then posts -3 so the list is built on the
	 * handler's thread.
	 */
	class MyThread extends Thread {
		public void run() {
			getContentsInfo(mCFlag);
			
			Message m = mHandler.obtainMessage(-3, 1, 1, "null");
			mHandler.sendMessage(m);

			super.run();
		}
	}

	class MyThread2 extends Thread {
		int position;
		public MyThread2(int position) {

			this.position = position;
		}

		public void run() {

			getRadioInfo(position);
			
			Message m = mHandler.obtainMessage(-1, 1, 1,position);
			mHandler.sendMessage(m);
			super.run();
		}
	}

	/**
	 * Serves rows for one screen, with mKind fixed at construction to a category flag or a weather
	 * level that decides the data source and each row's view type.
	 */
	private class ItemCustomAdapterStart extends BaseAdapter {

		private int mKind = 0;

		private LayoutInflater mInflater;

		private ArrayList<HashMap<String, String>> mData;

		private String mTmpStr;

		/**
		 * Row view types, numbered 0 to 2 so that they stay below getViewTypeCount.
		 */
		public final int TYPE_ITEM_SC = 2;
		public final int TYPE_ITEM = 1;
		public final int TYPE_DIR = 0;

		private final int TYPE_MAX_COUNT = TYPE_ITEM_SC + 1;

		private TreeSet<Integer> mDirSet = new TreeSet<Integer>();

		private TreeSet<Integer> mItemScSet = new TreeSet<Integer>();

		public ItemCustomAdapterStart(int kind) {
			mInflater = (LayoutInflater) Home_item.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			mKind = kind;
			mData = new ArrayList<HashMap<String, String>>();
		}

		/**
		 * Scanner kinds default to directory and become a feed row only when the parser's item
		 * type equals its TYPE_ITEM_SC. Weather "all" and city-detail kinds are playable items,
		 * and state and city kinds are directories. Any other kind is looked up by position in
		 * mItemScSet and mDirSet.
		 */
		public int getItemViewType(int position) {
			int lRet = 0;

			if ((mKind == INTWEALOCATIONFLAG) || (mKind == INTGENREFLAG)
					|| (mKind == INTTOPFEEDSFLAG)) {
				lRet = TYPE_DIR;
				mTmpStr = mScannerParser.getItemType(position);
				if ((mTmpStr != null) && (mTmpStr.length() != 0)) {
					if (Integer.valueOf(mTmpStr)==mScannerParser.TYPE_ITEM_SC) {
						lRet = TYPE_ITEM_SC;
					}
				}
			} else if ((mKind == INTWEAALL) || (mKind == INTWEALOCATIONCITYDETAIL)) {
				lRet = TYPE_ITEM;
			} else if ((mKind == INTWEALOCATIONSTATE) || (mKind == INTWEALOCATIONCITY)) {
				lRet = TYPE_DIR;
			} else {
				if (mItemScSet.contains(position)) {
					lRet = TYPE_ITEM_SC;
				} else if (mDirSet.contains(position)) {
					lRet = TYPE_DIR;
				} else {
					lRet = TYPE_ITEM;
				}
			}

			return lRet;
		}

		/**
		 * Returns 3 because the types are 0, 1 and 2, and ListView recycles views only within a
		 * type.
		 */
		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		/**
		 * The count comes from mScannerParser or mNOAA according to mKind, or from mData for other
		 * kinds.
		 */
		public int getCount() {

			int lRet = 0;

			if ((mKind == INTLOCATIONFLAG) || (mKind == INTGENREFLAG)
					|| (mKind == INTTOPFEEDSFLAG)) {
				lRet = mScannerParser.getCount();
			} else if ((mKind == INTWEAALL) || (mKind == INTWEALOCATIONCITYDETAIL)
					|| (mKind == INTWEALOCATIONSTATE)
					|| (mKind == INTWEALOCATIONCITY)) {
				lRet = mNOAA.getCount();
			} else {
				lRet = mData.size();
			}

			return lRet;
		}

		public String getItem(int position) {
			return String.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Weather screens set mNOAA, so it takes precedence, and scanner screens fall back to
		 * mScannerParser.
		 */
		public String getTitle(int position) {
			if (mNOAA != null) {
				return mNOAA.getTitle(position);
			}

			return mScannerParser.getTitle(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int tmpType = getItemViewType(position);
			// A recycled convertView already has the layout for tmpType because ListView reuses
			// views only within one type, so inflation happens only for new rows.
			if (convertView == null) {
				switch (tmpType) {
				case TYPE_DIR:
					convertView = mInflater.inflate(R.layout.item_dir, null);
					break;
				case TYPE_ITEM:
					convertView = mInflater.inflate(R.layout.item_lev, null);
					break;
				case TYPE_ITEM_SC:
					convertView = mInflater.inflate(R.layout.item_sc, null);
					break;
				default:
					break;
				}
			}

			switch (tmpType) {
			case TYPE_DIR:
				if ((mKind == INTLOCATIONFLAG) || (mKind == INTGENREFLAG)) {

					((TextView) convertView.findViewById(R.id.textSeparator))
							.setText("  "
									+ mScannerParser.getTitle(position));
					((TextView) convertView.findViewById(R.id.labStaCount))
							.setBackgroundResource(R.drawable.dot2);
				} else if ((mKind == INTWEALOCATIONSTATE)
						|| (mKind == INTWEALOCATIONCITY)) {

					((TextView) convertView.findViewById(R.id.textSeparator))
							.setText("  " + mNOAA.getTitle(position));
					((TextView) convertView.findViewById(R.id.labStaCount))
							.setBackgroundResource(R.drawable.dot2);
				}
				break;
			case TYPE_ITEM:
				((TextView) convertView.findViewById(R.id.text))
						.setText(mNOAA.getTitle(position));

				((TextView) convertView.findViewById(R.id.labCount))
						.setText(mNOAA.getBandWidth(position));
				((TextView) convertView.findViewById(R.id.textDes))
						.setText(mNOAA.getDes(position));
				break;
			case TYPE_ITEM_SC:
				if (alarmList.contains(mScannerParser.getTitle(position))) {
					((TextView) convertView
							.findViewById(R.id.imageViewAlertDisplay))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) convertView
							.findViewById(R.id.imageViewAlertDisplay))
							.setVisibility(View.INVISIBLE);
				}
				
				// A trimmed status of exactly six characters shows the online icon, and any other
				// length shows the offline one.
				if (mScannerParser.getFeedStatus(position).trim().length()==6) {
					((TextView) convertView.findViewById(R.id.textOnLine))
					.setBackgroundResource(R.drawable.online);
				}else{
					((TextView) convertView.findViewById(R.id.textOnLine))
					.setBackgroundResource(R.drawable.offine);
				}
		
				((TextView) convertView.findViewById(R.id.textTitle))
						.setText(mScannerParser.getTitle(position));

				getImageGenre(mScannerParser.getFeedGenre(position), convertView);

				// Parses the listener count, which throws on non-numeric text, and shows "0" as
				// blank while "12" stays "12".
				int tmp = Integer.parseInt(mScannerParser.getFeedListeners(position));

				((TextView) convertView.findViewById(R.id.textViewlisteners))
						.setText(tmp == 0 ? "" : tmp + "");

				// Location screens show the breadcrumb passed from the parent, while genre and
				// top-feed screens show each feed's own location.
				if (mKind == INTLOCATIONFLAG) {
					((TextView) convertView.findViewById(R.id.textViewLocation))
							.setText(mLocAddStr);
				} else if ((mKind == INTGENREFLAG)
						|| (mKind == INTTOPFEEDSFLAG)) {
					((TextView) convertView.findViewById(R.id.textViewLocation))
							.setText(mScannerParser.getFeedLocation(position));
				}

				break;
			default:
				break;
			}
			return convertView;
		}

		/**
		 * Fills slots in order, so genre text "Police and Fire" puts the police icon in slot 0 and
		 * the fire icon in slot 1. Text with no match gets the last GenreImage entry in slot 0.
		 */
		public Boolean getImageGenre(String imageString, View convertView) {
			int vidIndex = 0; // number of genre icons set so far
			for (int vid : Vid) {
				// A recycled row keeps no icon of the feed that it showed before.
				((TextView) convertView.findViewById(vid)).setBackgroundResource(0);
			}
			// Both sides are lowercased, so "FIRE" matches "Fire", and since matching uses
			// contains, a genre name inside a longer word also counts.
			imageString = imageString.toLowerCase();
			for (int i = 0; i < GenreString.length; i++) {
				if (imageString.contains(GenreString[i].toLowerCase())) {
					((TextView) convertView.findViewById(Vid[vidIndex]))
							.setBackgroundResource(GenreImage[i]);
					vidIndex++;
				}
			}
			if (vidIndex == 0) {
				((TextView)convertView.findViewById(Vid[vidIndex]))
						.setBackgroundResource(GenreImage[GenreImage.length-1]);
				
			}
			return true;
		}

		/**
		 * Called from onDestroy to empty the adapter's own lists, and the parsers' data is left to
		 * their own finalize.
		 */
		@Override
		public void finalize() {
			mData.clear();
			mDirSet.clear();
			mItemScSet.clear();
		}
	}

}
