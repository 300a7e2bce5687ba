package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

public class Home_Recent extends Activity {
	
	int i = 0;
	private ProgressDialog dialog;
	MyHandler mHandler;
	private ToDoDB_Record myToDoDB;
	private Cursor myCursor;
	/**
	 * Static, so every instance shares this field, and it holds the view of the instance created
	 * last.
	 */
	static AutoScrollTextView CurrentTitle;
	Animation mAnimation;
	TextView mTxtTitle;
	getAlarm GA;
	/**
	 * Titles that have an alarm; a station row shows its alert marker when its column 3 title is
	 * in this list. Filled in onResume.
	 */
	ArrayList<String> alarmList;
	/**
	 * Row id from column 0, set by onContextItemSelected and getRadioInfo; deleteTodo treats 0 as
	 * nothing to delete and resets it to 0 after deleting.
	 */
	private int _id;
	ListView myListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.tab_home_recent);
		GA = getAlarm.getAlar(Home_Recent.this);	
		// The looper of the thread running onCreate, the UI thread, so MyHandler's handleMessage
		// runs there and may touch views and myCursor.
		Looper looper = Looper.myLooper();
		mHandler = new MyHandler(looper);
	    mHandler.removeMessages(0);		
		LinearLayout layout = (LinearLayout)findViewById(R.id.advertLayout);
				
			
		CurrentTitle = (AutoScrollTextView)findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();

		mTxtTitle = (TextView)findViewById(R.id.textViewCurrentTitle);
		// getIntent().getExtras() must be non-null here, so the starting intent has to carry the
		// "tit" extra.
		mTxtTitle.setText(getIntent().getExtras().getString("tit"));

		// back button
		Button bk = (Button) findViewById(R.id.back);
		bk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences mPref = getSharedPreferences("setting", MODE_PRIVATE);
				Boolean check = mPref.getBoolean("Vibrated", false);
				if (check) {
					ScannerRadioTab.vibrator.vibrate(100);
				}
				// Drops this screen's intent from the group's stack and shows the one before it.
				Home_FirstGroupTab.group.pop();
			}
		});

		myToDoDB = new ToDoDB_Record(Home_Recent.this);
		// One cursor serves the adapter, the context menu delete and MyHandler, so list positions
		// map straight to cursor rows.
		myCursor = myToDoDB.select();
		
		myListView = (ListView)findViewById(R.id.listView1);
		myListView.setDividerHeight(10);

		ItemCustomAdapterStart adapter = new ItemCustomAdapterStart(0);                          

		myListView.setAdapter(adapter); 
		                               

		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The spinner opens before the worker starts and stays until MyHandler calls
				// LoadCancel.
				LoadIs();
				
				new MyThread2(position).start();
				
			}

		});

		myListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			}
		});                                                       
	}

	/**
	 * Runs getRadioInfo off the UI thread, then signals MyHandler, which reads this position's
	 * row from the message.
	 */
	class MyThread2 extends Thread
	{
		int position;
		public MyThread2(int ps)
		{
			position = ps;
			
		}
		public void run()
		{
			getRadioInfo(position);
			// what, arg1 and arg2 are all 1; the position is boxed into obj as an Integer, which
			// handleMessage casts back.
			Message m = mHandler.obtainMessage(1, 1, 1, position);    

			mHandler.sendMessage(m);  

			super.run();

		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info;
		switch (item.getItemId()) {
		// Menu item 2 deletes the long-pressed row: its list position selects the cursor row,
		// whose column 0 becomes _id.
		case 2:
			info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int witem = info.position;
			myCursor.moveToPosition(witem);
			_id = myCursor.getInt(0);
			deleteTodo();
			break;
		}
		return super.onContextItemSelected(item);
	}

	private void deleteTodo() {
		if (_id != 0) {
			myToDoDB.delete(_id);
			// requery reloads the cursor without the deleted row, and invalidateViews redraws the
			// rows from it.
			myCursor.requery();
			myListView.invalidateViews();
			_id = 0;
		}
	}

	/**
	 * getItemViewType always reports one type, while getView picks the real layout from column 1
	 * and inflates a new view on every call.
	 */
	private class ItemCustomAdapterStart extends BaseAdapter
	{
		public final int TYPE_ITEM_SC  = 2;
		public final int TYPE_ITEM = 1;
		
		public ItemCustomAdapterStart(int flag)
		{
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			return TYPE_ITEM;
		}

		@Override
		public int getCount() {
			// Requerying on each count keeps the list in step with the database after deletes or
			// outside changes.
			myCursor.requery(); 
	
			return myCursor.getCount();
		}

		@Override
		public String getItem(int position) {
			return position+"";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater mInflater;
		private final int TYPE_MAX_COUNT = 3;
    	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			
			String value1 = null ;
			int st  = 0;
			myCursor.moveToFirst();
			myCursor.moveToPosition(position);
			value1 = myCursor.getString(1);
			// Column 1 must hold an integer or parseInt throws NumberFormatException; "0" gives
			// TYPE_ITEM_SC (2), while "1" or "5" give TYPE_ITEM (1).
			st = Integer.parseInt(value1);
			if (st == 0 ){

				st = TYPE_ITEM_SC;
			}
			else{
				st = TYPE_ITEM;


			} 
			int type = st;             
			System.out.println("getView " + position + " " + convertView + " type = " + type);
			
			// a fresh view is always inflated, since the row layout depends on the record type
			switch (type) {
			case TYPE_ITEM:
				convertView = mInflater.inflate(R.layout.item_lev, null);
				break;
			case TYPE_ITEM_SC:
				convertView = mInflater.inflate(R.layout.item_sc, null);
				break;
			}
			
			switch (type) {
			case TYPE_ITEM:
			{
				TextView textCategory = (TextView)convertView.findViewById(R.id.text);
				textCategory.setText(myCursor.getString(3));

				TextView lc = (TextView)convertView.findViewById(R.id.labCount);
				lc.setText(myCursor.getString(5));

				TextView textDes = (TextView)convertView.findViewById(R.id.textDes);
				textDes.setText(myCursor.getString(4));

			}
			break;
			
			case TYPE_ITEM_SC:
			{
				
				// alarmList is null until onResume sets it.
				if (alarmList.contains(myCursor.getString(3))) {
					TextView textViewAlertDisplay = (TextView) convertView.findViewById(R.id.imageViewAlertDisplay);
					textViewAlertDisplay.setVisibility(View.VISIBLE);
				} else {
					TextView textViewAlertDisplay = (TextView) convertView.findViewById(R.id.imageViewAlertDisplay);
					textViewAlertDisplay.setVisibility(View.INVISIBLE);
				}



				TextView textOnLine = (TextView)convertView.findViewById(R.id.textOnLine);
				textOnLine.setVisibility(View.INVISIBLE);

				TextView textTitle = (TextView)convertView.findViewById(R.id.textTitle);
				textTitle.setText(myCursor.getString(3));
				
				// Column 9 holds the genre text that getImageGenre matches against GenreString.
				String gen = myCursor.getString(9);
				getImageGenre(gen, convertView);

				TextView textListeners = (TextView)convertView.findViewById(R.id.textViewlisteners);
				textListeners.setVisibility(View.INVISIBLE);

				TextView textLocation = (TextView)convertView.findViewById(R.id.textViewLocation);
				textLocation.setText(myCursor.getString(6));

			}
			break;
			
		
			
			}
			
			return convertView;
		}

		/**
		 * Lowercases genre, then for each GenreString entry found in it as a substring puts the
		 * image of the same index into the next free Vid slot. For example "Police and Fire" fills
		 * slot 1 with the police image and slot 2 with the fire image; text matching nothing gets
		 * the last image in slot 1. genre must be non-null, and the method always returns true.
		 */
		public Boolean getImageGenre(String genre, View convertView)
		{

			String s = genre;                
			int p = 0;

			s = s.toLowerCase(); 
			for (int j = 0; j < GenreString.length; j ++)
			{
				if (s.contains(GenreString[j].toLowerCase())){

					TextView iv = (TextView)convertView.findViewById(Vid[p]);
					iv.setBackgroundResource(GenreImage[j]);
					p++;
				}
			}

			if (p == 0)
			{
				TextView iv = (TextView)convertView.findViewById(Vid[p]);
				iv.setBackgroundResource(GenreImage[GenreImage.length -1]);
			}
			return true;
		}
	}

	String[] GenreString = {"Police", 
			"Fire", 
			"EMS", 
			"Public Safety", 
			"Rail", 
			"Marine", 
			"Aircraft", 
			"Amateur Radio"
	};


	/**
	 * Runs in step with GenreString by index; the one extra, last entry is the image used when no
	 * genre matches.
	 */
	int[] GenreImage = { 
			R.drawable.police21w, 
			R.drawable.fire21w,  
			R.drawable.rescue21w, 
			R.drawable.public_safety21w, 
			R.drawable.train21w, 
			R.drawable.marine21w, 
			R.drawable.aircraft21w, 
			R.drawable.amateur_radio21w, 
			R.drawable.other21w};      

	/**
	 * Five genre icon slots in the row, filled in order by getImageGenre's counter p.
	 */
	int[] Vid = {R.id.textViewGenre1, 
			R.id.textViewGenre2, 
			R.id.textViewGenre3, 
			R.id.textViewGenre4, 
			R.id.textViewGenre5
	}; 

	/**
	 * listener and info are written on the worker thread in getRadioInfo and read by MyHandler
	 * after the message arrives.
	 */
	String listener;
	String info;
	/**
	 * Runs on the worker thread. Leaves the cursor on this row and sets _id, listener and info
	 * for MyHandler. When column 1 ends in "1", the listener text comes from column 4 instead of
	 * the parsed detail.
	 */
	void getRadioInfo(int position){
		
		SharedPreferences mPref = getSharedPreferences("setting", MODE_PRIVATE);            
		Boolean check = mPref.getBoolean("Vibrated", false);
		if (check) {
			ScannerRadioTab.vibrator.vibrate(100);
		}
		                                                   
		// The worker reads the row from a cursor of its own; the list's cursor is the UI thread's.
		Cursor myCursor = myToDoDB.select();
		myCursor.moveToPosition(position);  
		_id = myCursor.getInt(0);                              
		H_ScannerParser tmpS = new H_ScannerParser();
		// Columns 7 and 8 are the inputs to the parser; its results fill listener and info below.
		tmpS.parse_FeedId_detail(myCursor.getString(7), myCursor.getString(8));
		
		// A space is appended to the parsed listener count; the weather case below replaces the
		// whole value.
		listener = tmpS.getFeedIdDetailListeners()+" ";
		if (myCursor.getString(1).endsWith("1"))
		{
			listener = myCursor.getString(4);
		}
		info = tmpS.getFeedIdDetailDes();
		// Only this local cursor is closed; the list's myCursor stays open.
		myCursor.close();

	}

	private class MyHandler extends Handler 
	{
		public MyHandler(Looper looper){ super(looper);}

		@Override
		public void handleMessage(Message msg)
		{

			// obj is the tapped row, whatever row the list last drew.
			myCursor.moveToPosition((Integer) msg.obj);
			// The same column 1 test used in getRadioInfo marks a weather station.
			boolean isWeather = myCursor.getString(1).endsWith("1");
			
	
			// Columns 2 through 9 go out in order, except that column 4 is replaced by listener;
			// the parsed info goes last.
			ScannerRadioTab.toTab4Play(4, isWeather, myCursor.getString(2), myCursor.getString(3), listener, myCursor.getString(5), 
					myCursor.getString(6), myCursor.getString(7), myCursor.getString(8), myCursor.getString(9), info);
			                                                         

			LoadCancel();

		}


	}

	/**
	 * Builds the spinner on the parent activity, since this activity runs inside an activity
	 * group; the null check keeps it to one dialog until LoadCancel clears the field.
	 */
	public void LoadIs() 
	{

		if(dialog == null) 
		{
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

	/**
	 * Sets the title colour from the play state and its text from PlayingT1.title, then refreshes
	 * the list and alarmList so redrawn station rows reflect current alarms.
	 */
	protected void onResume() {
		
		if (PlayingT1.Play) {
			CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		} else {
			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
		}
		if (HomeActivity.CurrentTitle != null) {
			CurrentTitle.setText(PlayingT1.title);
			CurrentTitle.init(getWindowManager());
		}
		myCursor.requery();   
		myListView.invalidateViews();
		alarmList = GA.getAlarmItem();
		super.onResume();
	}
	
	/**
	 * Reports every key as unhandled and skips Activity's default key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {                       
		

		return false;

	}

	protected static final int maximum = 20;
}
