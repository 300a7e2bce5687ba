package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PlayingT3 extends Activity implements View.OnClickListener {
    static final int back_X = 0;
    static final int back_Y = 0;
    static final int back_W = 480;
    static final int back_H = 60;
    
    static final int alarm_X = 158;
    static final int alarm_Y = 106;
    static final int alarm_W = 163;
    static final int alarm_H = 163;
    
    /**
     * The form block is a 400 by 200 rounded background at y 286, with the prompt at 286, the
     * input at 356 and OK and Cancel at 426, so everything stacks within 286 to 486.
     */
    static final int bg_X = 40;
    static final int bg_Y = 286;
    static final int bg_W = 400;
    static final int bg_H = 200;
    
    static final int inf_X = 50;
    static final int inf_Y = 286;
    static final int inf_W = 380;
    static final int inf_H = 60;
    
    static final int ed_X = 90;
    static final int ed_Y = 356;
    static final int ed_W = 300;
    static final int ed_H = 60;
    
    static final int ok_X = 100;
    static final int ok_Y = 426;
    static final int ok_W = 100;
    static final int ok_H = 52;
    
    static final int can_X = 285;
    static final int can_Y = 426;
    static final int can_W = 100;
    static final int can_H = 52;
    
    Button back;
    Button unusedButton;
    LinearLayout layout;
    Button alarm;
    Button ok,cancel;
    
    EditText timeInput;

    /**
     * Static and reassigned by findView; onResume refreshes its text and colour.
     */
    static AutoScrollTextView  CurrentTitle;

  //to-do record the alarm
	private ToDoDB_Alarm myToDoDB;
	/**
	 * Cursor over the alarm rows, opened in onCreate and closed in onDestroy; addTodo walks it and
	 * requeries it after each change.
	 */
	private Cursor myCursor;
	/**
	 * Row id chosen for deletion, where 0 means none; deleteTodo resets it to 0 after deleting.
	 */
	private int _id;
	Boolean exist;

	/**
	 * Row limit: when the cursor already holds 20 or more rows, addTodo deletes its last row
	 * before inserting.
	 */
	protected static final int maximum = 20; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    	// The database and cursor have to exist before any click, because addTodo uses both.
    	myToDoDB = new ToDoDB_Alarm(this);
    	myCursor = myToDoDB.select();
    	
    	
    	
    	findView();
    }
    
    protected void onResume()
    {
    	if(PlayingT1.Play){
    		CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
    		}
    		else{
    			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
    		}
    		// The input is cleared on every resume, so a number typed on an earlier visit does not
    		// carry over.
    		timeInput.setText("");
    		CurrentTitle.setText(PlayingT1.title);
    			CurrentTitle.init(getWindowManager());
    	
        super.onResume();
    }

    @Override
    protected void onDestroy() {
    	// The cursor is closed before the database that produced it.
    	myCursor.close();
    	myToDoDB.close();
    	super.onDestroy();
    }
    
   
    
	 private void findView()
	    {
	    	setContentView(R.layout.adapte);
	    	
	    	this.layout = (LinearLayout) findViewById(R.id.set1);
	    	    
	    	RelativeLayout relativeLayout = new RelativeLayout(this); 
	  	    
	  	    AdaptScreen ads = new AdaptScreen(this);
	  	    
	  	    LinearLayout layout = (LinearLayout)findViewById(R.id.advertLayout);
			  
			CurrentTitle = (AutoScrollTextView)findViewById(R.id.CurrentRadio);    			
			CurrentTitle.init(getWindowManager());
			CurrentTitle.startScroll();
	    		
			LinearLayout ab = new LinearLayout(this);
	  		ads.addLinearLayout(ab, R.drawable.c2, back_W, back_H, back_X, back_Y, relativeLayout);
	  		
	  		back = new Button(this);
	  		ads.addButton(back, R.drawable.b7, 45, 45, 15, 7, relativeLayout);
	  		back.setId(12); 		
	  	    back.setOnClickListener(this);
	  	    back.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_back));
	  		
	  		// Display only: this button gets no id or click listener, so it never reaches onClick.
	  		alarm = new Button (this);
			ads.addButton(alarm, R.drawable.alert200, alarm_W, alarm_H, alarm_X, alarm_Y, relativeLayout);
			
			TextView bg = new TextView(this);
			ads.addTextView(bg, 0, bg_W,bg_H, bg_X, bg_Y, relativeLayout);
			bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuanjiao_edt));
			
			TextView info = new TextView(this);
			info.setText(getString(R.string.option1));
			info.setTextColor(getResources().getColor(R.color.item_font_color));
			info.setGravity(Gravity.CENTER);
			
			ads.addTextView(info, 0, inf_W, inf_H, inf_X, inf_Y, relativeLayout);
			
			timeInput = new EditText(this);
			timeInput.setGravity(Gravity.CENTER);
			// The number input type keeps the soft keyboard to digits, but the text still goes
			// through Integer.parseInt, which throws on values above 2147483647; onClick refuses them.
			timeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			ads.addEditText(timeInput, ed_W, ed_H, ed_X, ed_Y, relativeLayout);
			
			ok = new Button(this);
			ok.setOnClickListener(this);
			ok.setId(21);
			ads.addButton(ok, R.drawable.ok, ok_W, ok_H, ok_X, ok_Y, relativeLayout);
			
			cancel = new Button(this);
			cancel.setOnClickListener(this);
			cancel.setId(22);
			ads.addButton(cancel, R.drawable.cancel, can_W, can_H, can_X, can_Y, relativeLayout);
	    		

	  		this.layout.addView(relativeLayout);
	    	
	    }  
	    
	    @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			  
			  if (keyCode == KeyEvent.KEYCODE_BACK) {
				 // Back switches PlayingActivity to tab 1; returning false reports the key as
				 // unhandled.
				 PlayingActivity.changeTab(1);	
				 
			  }
			 return false;
		 }
   
   
	@Override
	public void onClick(View v) {
		// Back goes to tab 1, Cancel to tab 0, and OK validates the input and saves before
		// switching.
		switch (v.getId()) {
		case 12:
		case R.id.back: 
			
			PlayingActivity.changeTab(1);	
			break;
				
					
				
		
		case 21:	
		case R.id.button1:
			
			// Empty text, zero and a number beyond the int range show a toast and stay on this
			// page; any other number saves the alarm and switches tabs.
			String entered = timeInput.getText().toString().trim();
		try {
		if(entered.length()>0){
			// Worked cases: "0" toasts; "15" saves and switches; "3000000000" makes parseInt throw
			// and lands in the catch.
			if( Integer.parseInt(entered) == 0){
				Toast.makeText( getBaseContext(), "Please input the number zero ",
						Toast.LENGTH_LONG).show();
			
			}else{			
				
			    // The row is saved before PlayingActivity moves to tab 0 and ScannerRadioTab to
			    // tab 2.
			    addTodo();
		      
		      PlayingActivity.changeTab(0);
		      ScannerRadioTab.changeTab(2);
			}
		}else{
			Toast.makeText( getBaseContext(), "Please input ",
					Toast.LENGTH_LONG).show();
		}			
		} catch (NumberFormatException e) {
			Toast.makeText( getBaseContext(), "Please input ",
					Toast.LENGTH_LONG).show();
		}
	
			break;
				
			
		
		
		case 22:
		case R.id.button2:
			PlayingActivity.changeTab(0);
	            break;
	}
		
		
		
		// Runs after the switch for every click; the 100 ms pulse happens only when the Vibrated
		// setting is true, and it defaults to false.
		if(getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("Vibrated", false)) { 
			ScannerRadioTab.vibrator.vibrate(100);
		}
		
	}
	   
	
	//add alarm to db, replacing an entry with the same title and the last one when full
	private void  addTodo()
	{
		// Each row whose column 3 equals the current title is deleted, with column 0 supplying the
		// row id that deleteTodo removes.
		myCursor.moveToFirst();
		while(myCursor.isAfterLast() == false){
			String storedTitle = myCursor.getString(3);			
			if(PlayingT1.title.equals(storedTitle))
			{
				_id = myCursor.getInt(0);
				exist = true;
				deleteTodo();
			}
			myCursor.moveToNext();			
		}
		// getCount is read after the title deletions have requeried the cursor; for example, 20
		// rows with no title match still count 20, so the last row is deleted and the insert
		// brings the total back to 20.
		if(myCursor.getCount()>= maximum)
		{
			myCursor.moveToLast();
			_id = myCursor.getInt(0);
			 exist = true;
			 deleteTodo();
		}
		// Stores the current PlayingT1 station fields and the field's text as entered, built with
		// + "", not the trimmed copy that onClick parsed.
		myToDoDB.insert(PlayingT1.isWeather,PlayingT1.audioUri,PlayingT1.title, PlayingT1.listener,
				 timeInput.getText()+"",PlayingT1.S_City,PlayingT1.S_Id,PlayingT1.S_Uri,PlayingT1.S_Genre);
		// Requery so the next call sees the new row in both its walk and its count.
		myCursor.requery();
		_id = 0;
	}	
	
	//delete alarm from db
	private void deleteTodo()
	{
		// Does nothing while _id is 0, so callers set _id before calling.
		if(_id!=0)
		{
			
			myToDoDB.delete(_id);
			// Requery after the delete so getCount and later reads reflect the removed row.
			myCursor.requery();
			if(exist == false)
			{
				exist = false;
			}
			_id = 0;
		}		
	 
	}	

	
}
