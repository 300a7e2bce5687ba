package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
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

public class AlarmT2 extends Activity{
	
	static AutoScrollTextView CurrentTitle;
	static int flushRate;
	protected static final int maximum = 20;
	/**
	 * Row id of the alarm to delete, taken from column 0 of the cursor; 0 means no pending
	 * deletion, and deleteTodo resets it to 0 after deleting.
	 */
	private int _id;
	TextView back;
	private ToDoDB_Alarm myToDoDB;
	private ListView myListView;
	private Cursor myCursor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.advertLayout);
		CurrentTitle = (AutoScrollTextView)findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();
		
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
    			@Override
    			public void onClick(View v) {
    				if(AlarmT2.this.getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false))
					{
	    				ScannerRadioTab.vibrator.vibrate(100);
					}
    	        	AlarmActivity.changeTab(0);
    			}
			});
		
		myToDoDB = new ToDoDB_Alarm(this);
		myCursor=myToDoDB.select();
		myListView = (ListView)findViewById(R.id.listView1);
		myListView.setDividerHeight(10);
		myListView.setDivider(getResources().getDrawable(R.drawable.apa));
		}
	
	@Override
	protected void onResume() 
	{
		if(PlayingT1.Play)
		{
			CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		}
		else
		{
			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
		}
		// When a station title is known it replaces the scroller text, and init is called again
		// after the text changes.
		if(PlayingT1.title!=null)
		{
			CurrentTitle.setText(PlayingT1.title+" ");
        	CurrentTitle.init(getWindowManager());
		}
		// Rows saved or edited on the other alarm screens show, at the positions the buttons use.
		myCursor.requery();
		ArrayList<HashMap<String, Object>> alarmItems= new ArrayList<HashMap<String, Object>>();
		
		for(int i=0;i<myCursor.getCount();i++)
		{
			HashMap<String, Object> map=new HashMap<String, Object>();
			// These two keys give the map six entries so that from lines up with the six view ids;
			// getView reads only the four text keys.
			map.put("ItemImage", R.drawable.ic_launcher);
			map.put("ItemCloseWin", android.R.drawable.ic_menu_close_clear_cancel);
			myCursor.moveToFirst();
			myCursor.moveToPosition(i);
			map.put("tv1", myCursor.getString(3));
			map.put("tv2", myCursor.getString(9));
			map.put("tv3", myCursor.getString(6));
			map.put("tv4", myCursor.getString(5));
			
			alarmItems.add(map);
		}
		// Positions 0 and 1 of the id array are the delete and edit buttons, and 2 to 5 are the
		// text views; getView depends on exactly this order.
		lvButtonAdapter adapter= new lvButtonAdapter(AlarmT2.this, alarmItems, R.layout.alarm_item2,
	   		  new String[]{"ItemImage","ItemCloseWin", "tv1","tv2","tv3", "tv4"}, new int[]{R.id.button1, R.id.button2, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textAlarm});
		myListView.setAdapter(adapter);
		myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(AlarmT2.this.getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false))
				{

    				ScannerRadioTab.vibrator.vibrate(100);
				}
				// A long press on a list item here only vibrates; tab switching comes from the row
				// layout's own long-click listener set in getView.
				return false;
			}
		});
		myListView.invalidate();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		myCursor.close();
		myToDoDB.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
		   case KeyEvent.KEYCODE_BACK:
		    {
	        	AlarmActivity.changeTab(0);
		    }
		 }
		return false;
	}
	
	static protected class buttonViewHolder
	{
		TextView tv1,tv2,tv3,tv4;
		Button del,edi;
		LinearLayout l;
	}
	
	String[] GenreString = {"Police", "Fire", "EMS", "Public Safety",
	        "Rail", "Marine", "Aircraft", "Amateur Radio"};
	
	int[] GenreImage = {  
	        R.drawable.police21w, R.drawable.fire21w, R.drawable.rescue21w,
	        R.drawable.public_safety21w, R.drawable.train21w, R.drawable.marine21w,
	        R.drawable.aircraft21w, R.drawable.amateur_radio21w,
	        R.drawable.other21w };
	
	/** Returns the index of the first genre contained in str, or the "other" index if none matches. */
	public int getImageId(String str)
	 {
		String s = str.toLowerCase();
		int j;
	    for (j=0; j<GenreString.length; j++) 
	    {
	    	if(s.contains(GenreString[j].toLowerCase()))
	    	{
	    		return j;
	    	}
	    }
	    return GenreString.length;
	 }
	class lvButtonAdapter extends BaseAdapter
    {
        
    	private ArrayList<HashMap<String, Object>> mAppList;
        private LayoutInflater mInflater; 
        private Context mContext;  
        private String[] keyString;  
        private int[] valueViewID;  
        private buttonViewHolder holder; 
      
        public lvButtonAdapter(Context c,  ArrayList<HashMap<String, Object>> appList, int resource,      
                String[] from, int[] to) {  
            mAppList = appList;  
            mContext = c;  
            mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            keyString = new String[from.length];  
            valueViewID = new int[to.length];     
            System.arraycopy(from, 0, keyString, 0, from.length);
            System.arraycopy(to, 0, valueViewID, 0, to.length);
        } 
          
        @Override
        public int getCount()
        {
            return mAppList.size();
        }

        @Override
        public Object getItem(int position) 
        {
            return mAppList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void removeItem(int position)
        {
            mAppList.remove(position);
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {      
           
            if(convertView != null)
                holder = (buttonViewHolder)convertView.getTag();

            else{
                convertView = mInflater.inflate(R.layout.alarm_item2, null);
                holder = new buttonViewHolder();
                
                // valueViewID[0] and [1] must name Buttons in alarm_item2, or these casts throw
                // ClassCastException.
                holder.del = (Button)convertView.findViewById(valueViewID[0]);
                holder.edi = (Button)convertView.findViewById(valueViewID[1]);  
                holder.tv1 = (TextView)convertView.findViewById(valueViewID[2]);  
                holder.tv2 = (TextView)convertView.findViewById(valueViewID[3]);
                holder.tv3 = (TextView)convertView.findViewById(valueViewID[4]);
                holder.tv4 = (TextView)convertView.findViewById(valueViewID[5]);
                holder.l = (LinearLayout)convertView.findViewById(R.id.linearLayout2);
                
        		convertView.setTag(holder);  
            }
            
            HashMap<String, Object> appInfo = mAppList.get(position);
            
            if(appInfo != null )
            {

       		 // Keys 2 to 5 are tv1 to tv4, matching the text view ids at the same positions of
       		 // valueViewID.
       		 String tv1 = (String)appInfo.get(keyString[2]);
       		 String tv2 = (String)appInfo.get(keyString[3]);
       		 String tv3 = (String)appInfo.get(keyString[4]);
       		 String tv4 = (String)appInfo.get(keyString[5]);
            
                holder.tv1.setText(tv1);         
        		holder.tv2.setBackgroundResource(GenreImage[getImageId(tv2)]);
        		holder.tv3.setText(tv3);
                holder.tv4.setText(tv4);
                // New listeners are attached on every bind, so a recycled row's buttons act on the
                // position it now shows rather than the one it showed before.
                holder.del.setOnClickListener(new delButtonListener(position));  
                holder.edi.setOnClickListener(new edButtonListener(position));  
                holder.l.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
							AlarmActivity.changeTab(0);
						return false;
					}
				});
             }
            
				return convertView;  
        		
        }

        class delButtonListener implements View.OnClickListener{  
      	  
            private int position;  
          
            delButtonListener(int pos) {  
                position = pos;  
            }  
            @Override  
            public void onClick(View v) {
                int vid = v.getId();

                // holder is the adapter's shared field, so this compares against the last bound
                // row's delete button; every row inflates the same layout, so the ids match for
                // the delete button of any row.
                if (vid == holder.del.getId()) {  
                	removeItem(position);  
                }  
				// The cursor has not been requeried since the list was built, so position still
				// points at the clicked row even after removeItem shrank the list; clicking the
				// third row reads cursor row 2's id before anything is deleted.
				myCursor.moveToFirst();
				myCursor.moveToPosition(position);
				_id = myCursor.getInt(0);
				// The requery and invalidateViews after deleteTodo bring the cursor and the
				// visible rows back in step with the database.
				deleteTodo();
				myCursor.requery();
				myListView.invalidateViews();
            }
      
        }
        class edButtonListener implements View.OnClickListener{  
              
            private int position;  
           
            edButtonListener(int pos) {  
                position = pos;  
            }  
            @Override  
            public void onClick(View v) {
                int vid = v.getId();

                if (vid == holder.edi.getId()) {  
                	removeItem(position);  
                }
                
				myCursor.moveToFirst();
				myCursor.moveToPosition(position);
            	// isWeather is true when the column-1 string ends in "1"; a null in that column
            	// throws here. All of AlarmT3's fields are set before changeTab(2) runs.
            	AlarmT3.isWeather = myCursor.getString(1).endsWith("1");
				AlarmT3.audioUri = myCursor.getString(2);
				AlarmT3.title= myCursor.getString(3);
				AlarmT3.listener = myCursor.getString(4);
				AlarmT3.W_W = myCursor.getString(5);
				AlarmT3.S_City = myCursor.getString(6);
				AlarmT3.S_Id = myCursor.getString(7);
				AlarmT3.S_Uri = myCursor.getString(8);
				AlarmT3.S_Genre = myCursor.getString(9);
				AlarmActivity.changeTab(2);
            }
      
        }
    }
	
	
	/**
	 * Does nothing while _id is 0. After deleting, it requeries the shared cursor and resets _id,
	 * so the same id is not deleted twice.
	 */
	private void deleteTodo()
	{
		if(_id != 0)
		{
			myToDoDB.delete(_id);
			myCursor.requery();
			myListView.invalidate();
			_id = 0;
		}
	}
}
