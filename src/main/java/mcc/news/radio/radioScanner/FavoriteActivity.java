package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoriteActivity extends Activity {
	
	AutoScrollTextView CurrentTitle;
    protected static final int maximum = 20;

	String listener,info;
	private ToDoDB_Favorite myToDoDB;
	private Cursor myCursor;
	private int _id;
	/**
	 * onResume refreshes alarmList from this object, and the adapter uses that list to show an
	 * alert mark on rows whose title it contains.
	 */
	getAlarm GA ;
	ArrayList<String> alarmList ;
	/**
	 * GenreString and GenreImage are parallel by index. GenreImage has one extra last entry that
	 * getImageGenre uses when no genre matches. Vid holds the slots filled in match order.
	 */
	String[] GenreString= {"Police","Fire","EMS" ,"Public Safety","Rail","Marine","Aircraft","Amateur Radio"};
	int[] GenreImage={R.drawable.police21w,R.drawable.fire21w,R.drawable.rescue21w
			,R.drawable.public_safety21w,R.drawable.train21w,R.drawable.marine21w,R.drawable.aircraft21w,R.drawable.amateur_radio21w,
			R.drawable.other21w };
	int[] Vid={R.id.textViewGenre1,R.id.textViewGenre2,R.id.textViewGenre3,R.id.textViewGenre4,R.id.textViewGenre5};
	
	
	TextView mTxtTitle;
	ListView myListView;
	MyHandler mHandler;
	LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		
		 LinearLayout layout_ad = (LinearLayout) this.findViewById(R.id.advertLayout);
		 CurrentTitle  = (AutoScrollTextView) findViewById(R.id.CurrentRadio);
		   CurrentTitle.init(getWindowManager());   
		   CurrentTitle.startScroll();
		   
		GA = getAlarm.getAlar(this);
	
		mTxtTitle = (TextView) findViewById(R.id.textViewCurrentTitle);
		mTxtTitle.setText("Favorite");
		Button bk = (Button) findViewById(R.id.back);
		bk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ScannerRadioTab.toHome();
			}
		});
		
		myToDoDB = new ToDoDB_Favorite(this);	
		myCursor = myToDoDB.select();
		
		LinearLayout.LayoutParams llParamsList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		ll = (LinearLayout) findViewById(R.id.linearLayoutListView);

		myListView = new ListView(getBaseContext());
		myListView.setLongClickable(true);
		myListView.setDividerHeight(4);
		// The adapter reads myCursor directly, so the cursor must be opened before the list is
		// drawn.
		ItemCustomAdapterStart adapter = new ItemCustomAdapterStart(0);
		myListView.setAdapter(adapter);
		
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner is shown before the worker starts, and MyHandler closes it when the
				// result arrives.
				LoadIs();
				new MyThread(position).start();
			}
		});
		myListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Item id 2 is the one that onContextItemSelected handles.
				menu.add(0, 2, 0, "         delect");
				
			}
		
          });
		ll.addView(myListView, llParamsList);
		
		// onCreate runs on the main thread, so handleMessage also runs there and can touch the
		// views and the shared cursor.
		Looper looper = Looper.myLooper();
		mHandler = new MyHandler(looper);
		mHandler.removeMessages(0);
	}
	
	   private ProgressDialog dialog;

		public void LoadIs() {
			// The null check keeps a second tap from opening a second spinner. The dialog uses the
			// hosting parent activity as its context.
			if (dialog == null) {
				dialog = new ProgressDialog(getParent());
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading...");
				dialog.setIcon(android.R.drawable.ic_dialog_map);
				dialog.setIndeterminate(false);
				dialog.setCancelable(true);
				dialog.show();
			}
		}

		public void LoadCancel() {
			if (dialog != null) {
				dialog.cancel();
				// Resetting to null lets the next tap create a fresh dialog.
				dialog = null;
			}
		}
	
	/**
	 * Runs on MyThread. It sets listener and info, which handleMessage reads after the message
	 * arrives.
	 */
	public void getRadioInfo(int position){
		
		if(getSharedPreferences("setting",MODE_PRIVATE).getBoolean("Vibrated", false))
		ScannerRadioTab.vibrator.vibrate(100);
		
		// The worker reads the row from a cursor of its own; the list's cursor is the UI thread's.
		Cursor myCursor = myToDoDB.select();
		// Column 1 ending in "1" means the listener text comes from column 4 and not from the
		// parsed detail of columns 7 and 8.
		myCursor.moveToPosition(position);
		_id=myCursor.getInt(0);
		H_ScannerParser tmpS = new H_ScannerParser();
		tmpS.parse_FeedId_detail(myCursor.getString(7),
				myCursor.getString(8));
		listener = tmpS.getFeedIdDetailListeners();
		if (myCursor.getString(1).endsWith("1")) {
			listener = myCursor.getString(4);
		}
		 info=tmpS.getFeedIdDetailDes();
		myCursor.close();
	}
	

	 @Override
    protected void onResume() {
	   
		   if(PlayingT1.Play)
		   {
			   CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		   }
		   else{
			   CurrentTitle.setTextColor(Color.parseColor("#FF666666"));  
		   }
		   
		// The cursor is requeried and alarmList refreshed on each resume, so rows and alert marks
		// follow changes made in other tabs.
		myCursor.requery();
		myListView.invalidateViews();
		alarmList = GA.getAlarmItem();
        super.onResume();
    }
	 
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				 ScannerRadioTab.toHome();
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		
		private class MyHandler extends Handler {

			public MyHandler(Looper looper) {
				super(looper);
			}

			@Override
			public void handleMessage(Message msg) {

				LoadCancel();
				

				// arg1 is the tapped row, whatever row the list last drew.
				myCursor.moveToPosition(msg.arg1);
				// Column 1 is passed as a flag (true when it ends in "1"). The other columns are
				// passed by number, together with the listener and info values the worker parsed.
				ScannerRadioTab.toTab4Play(4,myCursor.getString(1).endsWith("1"), myCursor.getString(2),
						myCursor.getString(3), listener,
						myCursor.getString(5), myCursor.getString(6),
						myCursor.getString(7), myCursor.getString(8), myCursor.getString(9),info);
			}
		}
		
		class MyThread extends Thread {
			int position;

			public MyThread(int position) {
				this.position = position;
			}

			@Override
			public void run() {
               
				getRadioInfo(position);
				
				// handleMessage reads the tapped row from arg1.
				Message m = mHandler.obtainMessage(1, position, 1, "null");
				mHandler.sendMessage(m);
				super.run();
			}
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case 2:
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo();
				// Adapter positions map straight onto cursor rows, so the list position selects
				// the row to delete.
				int witem = info.position;
				myCursor.moveToPosition(witem);
				_id=myCursor.getInt(0);
				deleteTodo();
				break;
			}

			return super.onContextItemSelected(item);
		}
		
		private void deleteTodo() {
			if (_id != 0) {
				myToDoDB.delete(_id);
				myCursor.requery();
				myListView.invalidateViews();
				_id = 0;
			}
		}
		

		private class ItemCustomAdapterStart extends BaseAdapter {

			public final int TYPE_ITEM_SC = 2;
			public final int TYPE_ITEM = 1;
			private final int TYPE_MAX_COUNT = TYPE_ITEM_SC + 1;

			private LayoutInflater mInflater;

			public ItemCustomAdapterStart(int curPlay) {
				mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			/**
			 * Every row reports TYPE_ITEM, and getViewTypeCount returns 3, so the reported type
			 * stays within the valid range 0 to 2.
			 */
			public int getItemViewType(int position) {
				
				return TYPE_ITEM;

			}

			@Override
			public int getViewTypeCount() {

				return TYPE_MAX_COUNT;
			}

			public int getCount() {

				// Requerying on every count call keeps the list in step with the table after
				// deletes and inserts.
				myCursor.requery();
				return myCursor.getCount();
			}

			public String getItem(int position) {
				return position + "";
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				
				
				
				myCursor.moveToFirst();
				myCursor.moveToPosition(position);
				// Column 1 must be an integer string. "0" selects the item_sc layout and any other
				// number selects item_lev.
				int type = Integer.parseInt(myCursor.getString(1));
				
				if(type==0)
					type=TYPE_ITEM_SC;
				else
					type=TYPE_ITEM;

				System.out.println("getView " + position + " " + convertView
						+ " type = " + type);

			

				switch (type) {
				case TYPE_ITEM:
					// A new view is inflated on every call and convertView is not reused, so a
					// recycled row never keeps another layout.
					convertView = mInflater.inflate(R.layout.item_lev, null);
					break;
				case TYPE_ITEM_SC:
					convertView = mInflater.inflate(R.layout.item_sc, null);
					break;
				}

		
				switch (type) {
				case TYPE_ITEM:

					// Plain rows show column 3 as the title, column 5 as the count and column 4 as
					// the description.
					System.out.println(myCursor.getString(3)+","+myCursor.getString(4)+","+myCursor.getString(5));
					((TextView) convertView.findViewById(R.id.text))
							.setText(myCursor.getString(3));
					((TextView) convertView
							.findViewById(R.id.labCount))
							.setText(myCursor.getString(5));
				((TextView) convertView
							.findViewById(R.id.textDes))
							.setText(myCursor.getString(4));
				
					break;
				case TYPE_ITEM_SC:
			
					// Invisible keeps the row layout the same size.
					if(alarmList.contains(myCursor.getString(3)))
					{
						((TextView) convertView.findViewById(R.id.imageViewAlertDisplay)).setVisibility(View.VISIBLE);
					}else
					{
						((TextView) convertView.findViewById(R.id.imageViewAlertDisplay)).setVisibility(View.INVISIBLE);
					}
					

					((TextView) convertView.findViewById(R.id.textOnLine))
					.setVisibility(View.INVISIBLE);
					
					
					

					((TextView) convertView.findViewById(R.id.textTitle))
							.setText(myCursor.getString(3));
					// Column 9 holds the genre text that getImageGenre turns into icons.
					getImageGenre(myCursor
							.getString(9),convertView);
					((TextView) convertView
							.findViewById(R.id.textViewlisteners))
							.setVisibility(View.INVISIBLE);
					((TextView) convertView
							.findViewById(R.id.textViewLocation))
							.setText(myCursor.getString(6));

					break;
				}

				return convertView;
			}
			/**
			 * Matching is a case-insensitive substring test in GenreString order. For example,
			 * "fire and police" puts the police icon in the first slot and the fire icon in the
			 * second, and text with no match gets the last GenreImage icon in the first slot. The
			 * method always returns true.
			 */
			public Boolean getImageGenre(String str,View convertView)
		{
			int i=0;
			String s=str.toLowerCase();
			for(int j=0;j<GenreString.length;j++)
			{
				if(s.contains(GenreString[j].toLowerCase()))
				{
					((TextView)convertView.findViewById(Vid[i])).setBackgroundResource(GenreImage[j]);
					i++;
				}	
			}
			if(i==0)
				((TextView)convertView.findViewById(Vid[i])).setBackgroundResource(GenreImage[GenreImage.length-1])
							;
		
			return true;
			
		}

		}

}
