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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmT1 extends Activity{
	
	static AutoScrollTextView CurrentTitle;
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
    				// The preference is read on every click, so a change to the Vibrated setting
    				// takes effect without recreating the activity; ScannerRadioTab.vibrator must
    				// already be set whenever it is true.
    				if(AlarmT1.this.getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false))
					{
	    				ScannerRadioTab.vibrator.vibrate(100);
					}
    				ScannerRadioTab.toHome();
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
		// requery refreshes the cursor opened in onCreate, so rows added while this screen was in
		// the background show up in the rebuilt list.
		myCursor.requery();
		ArrayList<HashMap<String, Object>> alarmItems= new ArrayList<HashMap<String, Object>>();
		for(int i=0;i<myCursor.getCount();i++)
		{
			HashMap<String, Object> map=new HashMap<String, Object>();
			myCursor.moveToFirst();
			myCursor.moveToPosition(i);
			// Columns 3, 9, 6 and 5 are the ones AlarmT2's edit handler copies into AlarmT3.title,
			// S_Genre, S_City and W_W; tv2 carries the genre text.
			map.put("tv1", myCursor.getString(3));
			map.put("tv2", myCursor.getString(9));
			map.put("tv3", myCursor.getString(6));
			map.put("tv4", myCursor.getString(5));
			
			alarmItems.add(map);
		}
		lvButtonAdapter adapter= new lvButtonAdapter(AlarmT1.this, alarmItems, R.layout.alarm_item1,
	   		  new String[]{"tv1","tv2","tv3", "tv4"}, new int[]{R.id.textView1, R.id.textView2, R.id.textView3, R.id.textAlarm});
		myListView.setAdapter(adapter);
		myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(AlarmT1.this.getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false))
				{
    				ScannerRadioTab.vibrator.vibrate(100);
				}
				// Long-pressing any item switches to tab 1, whichever row was pressed.
				AlarmActivity.changeTab(1);
				return false;
			}
		});
		myListView.invalidate();
		super.onResume();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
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
		    	ScannerRadioTab.toHome();
		    }
		 }
		// Returning false leaves every key unconsumed, so after toHome runs the default Back handling
		// still follows.
		return false;
	}
	
	/**
	 * Holds one row's looked-up child views and is stored as that row view's tag, so a recycled
	 * row skips findViewById.
	 */
	static protected class buttonViewHolder
	{
		TextView tv1,tv2,tv3,tv4;
		LinearLayout l;
	}
	
	/**
	 * GenreImage has exactly one more entry than GenreString: index i is the icon for genre i, and
	 * the last entry is the fallback index that getImageId returns when nothing matches.
	 */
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
		// Matching is a case-insensitive substring search in array order, so the first listed
		// genre wins: "Fire / EMS Dispatch" gives 1 (fire21w) although it also contains EMS, and
		// "Weather" gives 8, the other21w fallback. A null str throws here.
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
      
        /**
         * from and to are copied, so later changes to the caller's arrays do not affect binding;
         * the nth key in from fills the view whose id is the nth entry of to.
         */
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
           
            // The holder field is overwritten on every call, so it always refers to the most
            // recently bound row, not to the row at position.
            if(convertView != null)
                holder = (buttonViewHolder)convertView.getTag();

            else{
                convertView = mInflater.inflate(R.layout.alarm_item1, null);
                holder = new buttonViewHolder();
             
                holder.tv1 = (TextView)convertView.findViewById(valueViewID[0]);  
                holder.tv2 = (TextView)convertView.findViewById(valueViewID[1]);
                holder.tv3 = (TextView)convertView.findViewById(valueViewID[2]);
                holder.tv4 = (TextView)convertView.findViewById(valueViewID[3]);
                holder.l = (LinearLayout)convertView.findViewById(R.id.linearLayout2);
                
        		convertView.setTag(holder);  
            }
            
            HashMap<String, Object> appInfo = mAppList.get(position);
            
            if(appInfo != null )
            {

       		 String tv1 = (String)appInfo.get(keyString[0]);
       		 String tv2 = (String)appInfo.get(keyString[1]);
       		 String tv3 = (String)appInfo.get(keyString[2]);
       		 String tv4 = (String)appInfo.get(keyString[3]);
            
                holder.tv1.setText(tv1);         
        		// The genre text is never shown; it only picks tv2's background icon.
        		holder.tv2.setBackgroundResource(GenreImage[getImageId(tv2)]);
        		holder.tv3.setText(tv3);
        		holder.tv4.setText(tv4);
                // This listener sits on the inner layout and goes to tab 0, whereas a long press
                // that reaches the list item goes to tab 1 through the listener set in onResume.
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

    }
}
