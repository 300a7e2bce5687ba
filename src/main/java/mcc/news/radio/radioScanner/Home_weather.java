/*
 * Shows a fixed menu of two weather choices, Location and All, each below a blank separator row. A
 * tap opens a spinner, and timeout builds a fresh Timer, handler and task; after 1000 ms the task
 * posts the position to the handler, which runs openCategory on the UI thread. openCategory starts
 * Home_item through ScannerRadioTab.execAdsActionIn, with WEAFLAG "0" for Location or "1" for All
 * and category "3", then closes the spinner. The back button hands control to the activity group's
 * onBackPressed.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

public class Home_weather extends Activity {

	AutoScrollTextView CurrentTitle;
	Animation mAnimation;
	MyCustomAdapterStart mAdapter = null;
	private ProgressDialog dialog;
	LinearLayout ll;

		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);                              

		setContentView(R.layout.tab_home);


		CurrentTitle = (AutoScrollTextView)findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();


		TextView title = (TextView)findViewById(R.id.textViewCurrentTitle);
		title.setText(getIntent().getExtras().getString("tit"));

		ll = (LinearLayout)findViewById(R.id.linearLayoutListView);
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);


		// The list is built in code and added into linearLayoutListView, filling its width and
		// wrapping its height.
		ListView list1 = new ListView(Home_weather.this);
		mAdapter = new MyCustomAdapterStart();                                 
		// Fills mData before the adapter is set, so the first layout already sees all four rows.
		mAdapter.setDefaultItem();                                           
		list1.setAdapter(mAdapter);

		ll.addView(list1, llParamsList);
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The spinner stays open until openCategory calls LoadCancel, including for taps
				// on separator rows.
				LoadIs();
				// The task runs once, 1000 ms after the tap, on the Timer thread. It only posts
				// the position to handler, so openCategory runs on the UI thread.
				timeout(position);
				time.schedule(task, 1000);      
			}

		});


		Button bk = (Button) findViewById(R.id.back);
		bk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences mPref = getSharedPreferences("setting", MODE_PRIVATE);
				Boolean check = mPref.getBoolean("Vibrated", false);
				if (check) {
					ScannerRadioTab.vibrator.vibrate(100);
				}
				Home_FirstGroupTab.group.onBackPressed();
			}
		});
	}

	/**
	 * Replaced on each tap by timeout before schedule uses them.
	 */
	Timer time;            
	TimerTask task;

	/**
	 * Builds the objects for one tap; the handler is created on the calling UI thread, so its
	 * handleMessage runs there.
	 */
	private void timeout(final long position)
	{                 
		time = new Timer();
		// The task cancels this local timer, so it stops its own Timer even if a later tap has
		// already replaced the time field.
		final Timer timer = time;

		handler = new Handler(){                                  

			@Override
			public void handleMessage(Message msg) {

				openCategory(msg.what);

				super.handleMessage(msg);
			}
		};





		task = new TimerTask() {                        


			public void run() {

				Message message = new Message();
				// The position travels in msg.what as an int, which openCategory takes as its
				// argument.
				message.what = (int) position;
				handler.sendMessage(message);
				// The one task is done, so the timer's thread ends.
				timer.cancel();
			}
		};

	}

	Handler handler;          

	void openCategory(int position){ 

		SharedPreferences mPref = getSharedPreferences("setting", MODE_PRIVATE);        
		Boolean check = mPref.getBoolean("Vibrated", false);
		if (check) {
			ScannerRadioTab.vibrator.vibrate(100);
		}


		String tmpTitleStr = "", tmpDesStr = "", tmpWeaFlag = "";


		HashMap<?, ?> tmpItemMap = mAdapter.getMapItem(position);

		// Separator rows (type 0) start nothing. For example, after setDefaultItem positions 0 and
		// 2 are separators, 1 opens Location and 3 opens All.
		if (mAdapter.getItemViewType(position) != 0) {                       

			if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_loc)
			{
				tmpTitleStr = this.getString(R.string.weather_item_title1);
				tmpDesStr   = this.getString(R.string.home_item_des1);
				tmpWeaFlag = "0";
			}
			else if (tmpItemMap.get(mAdapter.lab_title).toString() == mAdapter.flag_all)
			{
				tmpTitleStr = this.getString(R.string.weather_item_title2);
				tmpDesStr = this.getString(R.string.home_item_des2);
				tmpWeaFlag = "1";
			}
			// Home_item receives the weather flag, category "3" and the title through these
			// extras.
			Intent intent = new Intent(this, Home_item.class);
			Bundle data = new Bundle();                                                      
			data.putString("WEAFLAG", tmpWeaFlag);
			data.putString("STRCATEGORYFLAG", "3");
			data.putString("tit", tmpTitleStr);
			intent.putExtras(data);

			ScannerRadioTab.execAdsActionIn(intent);        

		}                                                    

		LoadCancel();
	}                                                               

	public void LoadIs() 
	{

		if(dialog == null) 
		{
			// The dialog uses the parent activity, since this activity runs inside an activity
			// group; the null check keeps it to one dialog at a time.
			dialog = new ProgressDialog(this.getParent());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading...");
			dialog.setIcon(android.R.drawable.ic_dialog_map);
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();  
		}
	}

	public void LoadCancel() 
	{
		if(dialog !=null) {
			dialog.cancel();
			dialog = null;
		}
	}

	protected void onResume() {
		if (PlayingT1.Play) {
			CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		} else {
			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
		}
		// The title keeps its old text while nothing has set PlayingT1.title.
		if(PlayingT1.title != null)
			CurrentTitle.setText(PlayingT1.title);
		super.onResume();
	}

	/**
	 * Reports every key as unhandled and skips Activity's default key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {                       

		return false;

	}



	public void DisplayDialog(String msg) {   
		showDialog(msg);
	}

	/**
	 * Not cancelable, so only the OK button, whose handler does nothing more, closes the message.
	 */
	private void showDialog(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public static class ViewHolder {
		public TextView textView;
	}

	/**
	 * Two view types: separator rows are the positions in mSeparatorsSet, and every other position
	 * is a menu item.
	 */
	private class MyCustomAdapterStart extends BaseAdapter  
	{
		private static final int TYPE_MAX_COUNT = 2;

		private static final int TYPE_SEPARATOR = 0;
		private static final int TYPE_ITEM = 1;

		//define different keywords
		public String lab_title = "title";
		public String flag_loc = "Location";
		public String flag_all = "All";

		/**
		 * Positions of separator rows; after setDefaultItem these are 0 and 2.
		 */
		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		private LayoutInflater mInflater;
		private ArrayList<Map<String, String>> mData = new ArrayList<Map<String, String>>();

		public MyCustomAdapterStart()
		{
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Appends blank, Location, blank, All, adding the same blank map twice, and records each
		 * blank's index from mData.size() - 1 as it is added.
		 */
		public void setDefaultItem(){ 

			Map<String, String> tmpRowMapLocation = new HashMap<String, String>();
			tmpRowMapLocation.put(lab_title, flag_loc);

			Map<String, String> tmpRowMapGenre = new HashMap<String, String>();
			tmpRowMapGenre.put(lab_title, flag_all);

			Map<String, String> tmpRowMapText = new HashMap<String, String>();
			tmpRowMapText.put(lab_title, "  ");

			mData.add(tmpRowMapText);
			mSeparatorsSet.add(mData.size() - 1);

			mData.add(tmpRowMapLocation);
			mData.add(tmpRowMapText);
			mSeparatorsSet.add(mData.size() - 1);
			mData.add(tmpRowMapGenre);


		}

		public HashMap<String, String> getMapItem(int position) {         
			return (HashMap<String, String>) mData.get(position); 
		}

		@Override
		public int getItemViewType(int position) {

			// A position in mSeparatorsSet is a separator; all others are items.
			return mSeparatorsSet.contains(position)? TYPE_SEPARATOR : TYPE_ITEM;
		}                                                                  

		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public String getItem(int position) {
			return position+"";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			final Map<String, String> tmpRowMap = mData.get(position);
			int type = getItemViewType(position);

			System.out.println("getView " + position + " " + convertView + " type = " + type);

			// A recycled view is reused as is, since ListView hands back only views of the same
			// type when getViewTypeCount reports two types.
			if (convertView == null)                                         
			{
				switch (type) {
				case TYPE_SEPARATOR:
					convertView = mInflater.inflate(R.layout.home_item_sepa, null);
					break;
				case TYPE_ITEM:
					convertView = mInflater.inflate(R.layout.home_item_dir, null);
					break;
				}
			}                                                           

			switch (type) {

			case TYPE_SEPARATOR:

				// Separator rows show only their inflated layout, so there is nothing to fill.
				break;

			case TYPE_ITEM:
				// An identity test, as in openCategory; it matches only the flag objects that
				// setDefaultItem put into mData.
				if(tmpRowMap.get(lab_title).toString() == flag_loc)
				{

					TextView labHomeDir = (TextView)convertView.findViewById(R.id.labHomeDir);
					labHomeDir.setText("  " + getResources().getString(R.string.weather_item_title1));
					TextView textDes = (TextView)convertView.findViewById(R.id.textDes);
					textDes.setText("     " + getResources().getString(R.string.weather_item_des1));
				}
				else if(tmpRowMap.get(lab_title).toString() == flag_all)
				{
					TextView labHomeDir = (TextView)convertView.findViewById(R.id.labHomeDir);
					labHomeDir.setText("  " + getResources().getString(R.string.weather_item_title2));
					TextView textDes = (TextView)convertView.findViewById(R.id.textDes);
					textDes.setText("     " + getResources().getString(R.string.weather_item_des2));
				}

				// Both menu items show ">>" as their count label.
				TextView lc = (TextView)convertView.findViewById(R.id.labCount);
				lc.setText(">>");


				break;

			}        


			return convertView;
		}

	}

}
