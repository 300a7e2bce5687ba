/*
 * Shows a sleep timer form: a scrolling station title, a back button, a prompt, a numeric input
 * with OK and Cancel buttons, and a sleep image below them, placed at fixed coordinates through
 * AdaptScreen. Each resume fills the input from ScannerRadioTab.recLen. On OK, a nonzero number is
 * sent in a "Timer" broadcast, ScannerRadioTab.sleep is set and PlayingActivity returns to tab 0;
 * empty, zero or unparsable input shows a toast instead. Back and Cancel only switch tabs, and a
 * click may also vibrate depending on the shared settings.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class PlayingT4 extends Activity implements View.OnClickListener {
    static final int back_X = 0;
    static final int back_Y = 0;
    static final int back_W = 480;
    static final int back_H = 60;
    
    static final int alarm_X = 158;
    /**
     * Here the sleep image sits at y 306, below the form block, which runs from 96 to 296 (bg_Y 96
     * plus bg_H 200).
     */
    static final int alarm_Y = 306;
    static final int alarm_W = 163;
    static final int alarm_H = 163;
    
    static final int bg_X = 40;
    static final int bg_Y = 96;
    static final int bg_W = 400;
    static final int bg_H = 200;
    
    static final int inf_X = 50;
    static final int inf_Y = 96;
    static final int inf_W = 380;
    static final int inf_H = 60;
    
    static final int ed_X = 90;
    static final int ed_Y = 166;
    static final int ed_W = 300;
    static final int ed_H = 60;
    
    static final int ok_X = 100;
    static final int ok_Y = 236;
    static final int ok_W = 100;
    static final int ok_H = 52;
    
    static final int can_X = 285;
    static final int can_Y = 236;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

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
    		CurrentTitle.setText(PlayingT1.title);
    			CurrentTitle.init(getWindowManager());
    			// Pre-fills the field with recLen divided by 60 in integer arithmetic: 150 shows
    			// "2" and 59 shows "0".
    			timeInput.setText(ScannerRadioTab.recLen/60+"");
    	
        super.onResume();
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
	  		
	  		alarm = new Button (this);
			// Display only: this button gets no id or click listener, so it never reaches onClick.
			ads.addButton(alarm, R.drawable.sleep200, alarm_W, alarm_H, alarm_X, alarm_Y, relativeLayout);
			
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
			  
		  // Back switches PlayingActivity to tab 1; returning false reports the key as unhandled.
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
			  
			  PlayingActivity.changeTab(1);	
			     
			  }
			 return false;
		 }
   
   
	@Override
	public void onClick(View v) {
		// Back goes to tab 1, Cancel to tab 0, and OK validates the number before sending it.
		switch (v.getId()) {
		
		case 12:
		case R.id.back: 
			PlayingActivity.changeTab(1);	
					break;
				
					
	
       case 21:
       case R.id.button1:
	
			// Empty text, zero and values above 2147483647, on which parseInt throws, are rejected
			// with a toast.
			String entered = timeInput.getText().toString().trim();
		try {
		if(entered.length()>0){
			
			if( Integer.parseInt(entered) == 0){
				Toast.makeText( getBaseContext(), "Please input the number zero ",
						Toast.LENGTH_LONG).show();
				// A zero entry is also wiped from the field, unlike the empty and unparsable
				// cases.
				timeInput.setText("");
			
			}else{			
				
			     // Broadcast with action "Timer", carrying the parsed number as the int extra
			     // "time"; whatever registered for that action handles it, after which sleep is
			     // flagged and tab 0 is shown.
			     Intent timer = new Intent("Timer");
			     timer.putExtra("time", Integer.parseInt(entered));
			     this.sendBroadcast(timer);
			    ScannerRadioTab.sleep = true;
		      
		      PlayingActivity.changeTab(0);
			}
		}else{
			Toast.makeText( getBaseContext(), "Please input time",
					Toast.LENGTH_LONG).show();
		}			
		} catch (NumberFormatException e) {
			Toast.makeText( getBaseContext(), "Please input time",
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


}
