/*
 * Builds a tab page with a scrolling station title, a back button in a header strip and two large
 * image buttons, one for alert setup and one for the sleep timer, each with a text label. All of
 * these are placed at fixed coordinates through AdaptScreen on one RelativeLayout. onCreate builds
 * the views once, and onResume refreshes the title's text and colour from the static state in
 * PlayingT1 and hides the alert pair for weather entries. Clicks and the back key only switch
 * PlayingActivity's tab, and a click may also trigger a short vibration depending on the shared
 * settings.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PlayingT2 extends Activity implements View.OnClickListener {
    /**
     * Rectangles are given as x, y, width, height but passed to AdaptScreen in the order width,
     * height, x, y; this one is the 480 by 60 header strip at the top-left corner.
     */
    static final int back_X = 0;
    static final int back_Y = 0;
    static final int back_W = 480;
    static final int back_H = 60;
    
    static final int alarm_X = 158;
    static final int alarm_Y = 106;
    static final int alarm_W = 163;
    static final int alarm_H = 163;
    
    static final int inf_X = 40;
    static final int inf_Y = 276;
    static final int inf_W = 400;
    static final int inf_H = 30;
    
    /**
     * Vertical offset that puts the sleep pair below the alert pair: the button goes to 106 + 200
     * = 306 and its label to 276 + 200 = 476.
     */
    static final int move_Y = 200;
    
    
    Button back,unusedButton;
    LinearLayout layout;
    Button alertButton,sleepButton;
    
    TextView alertLabel;

    /**
     * Static and reassigned each time findView runs; onResume reads it to refresh the title.
     */
    static AutoScrollTextView  CurrentTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    	findView();
    }
    
    protected void onResume()
    {
    	// The title is recoloured and reset on every resume, so it follows playback changes made
    	// on other tabs while this one was hidden.
    	if(PlayingT1.Play){
    		CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
    		}
    		else{
    			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
    		}
    		CurrentTitle.setText(PlayingT1.title);
    			CurrentTitle.init(getWindowManager());
    			// Weather entries hide the alert button and its label; INVISIBLE keeps their
    			// space, so the sleep pair below does not shift.
    			if(PlayingT1.isWeather){
					alertButton.setVisibility(View.INVISIBLE);
					alertLabel.setVisibility(View.INVISIBLE);
					

				}
				else{
					alertButton.setVisibility(View.VISIBLE);
					alertLabel.setVisibility(View.VISIBLE);
				}
        super.onResume();
    }
    
   
    
	 private void findView()
	    {
	    	// The adapte layout supplies the set1 container and the title view; every other
	    	// control is built in code on one RelativeLayout that is added to set1 at the end.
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
	  		// The back button is 45 by 45 at (15, 7), inside the 60-pixel header strip.
	  		ads.addButton(back, R.drawable.b7, 45, 45, 15, 7, relativeLayout);
	  		// The numeric ids 12, 21 and 22 are what onClick switches on.
	  		back.setId(12); 		
	  	    back.setOnClickListener(this);
	  	    back.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_back));
	  		
	  		alertButton = new Button (this);
	  		alertButton.setOnClickListener(this);
	  		alertButton.setId(21);
			ads.addButton(alertButton, R.drawable.alert200, alarm_W, alarm_H, alarm_X, alarm_Y, relativeLayout);
			
			alertLabel = new TextView (this);
			alertLabel.setGravity(Gravity.CENTER);
			alertLabel.setText("Alert Setup");
			
			ads.addTextView(alertLabel, 0, inf_W, inf_H, inf_X, inf_Y, relativeLayout);
			
			sleepButton = new Button (this);
	  		sleepButton.setOnClickListener(this);
	  		sleepButton.setId(22);
			ads.addButton(sleepButton, R.drawable.sleep200, alarm_W, alarm_H, alarm_X, alarm_Y+move_Y, relativeLayout);
	    		
	    	TextView o2 = new TextView (this);
	  		o2.setGravity(Gravity.CENTER);
	  		o2.setText("Sleep Timer");
			ads.addTextView(o2, 0, inf_W, inf_H, inf_X, inf_Y+move_Y, relativeLayout);
	  			    		  
	  		this.layout.addView(relativeLayout);
	    	
	    }  
	    
	    @Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
			  
			  // Back switches PlayingActivity to tab 0; returning false reports the key as
			  // unhandled, so it keeps propagating.
			  if (keyCode == KeyEvent.KEYCODE_BACK) {
				 PlayingActivity.changeTab(0);	
				 
			  }
			 return false;
		 }
   
   
	@Override
	public void onClick(View v) {
		// Each case maps a control to a PlayingActivity tab: 0 for back, 2 for alert setup and 3
		// for the sleep timer.
		switch (v.getId()) {
		case 12:
		case R.id.back: 
			PlayingActivity.changeTab(0);	
			break;
				
					
				
       case 21:	
		    	PlayingActivity.changeTab(2);
		    	break;
		    	
			
		
		
		case 22:
	        	PlayingActivity.changeTab(3);
	            break;
        
	}
		
		
		
		// Runs after the switch for every click, including ids that no case matches; the 100 ms
		// pulse happens only when Vibrated is true, and it defaults to false.
		if(getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("Vibrated", false)) { 
			ScannerRadioTab.vibrator.vibrate(100);
		}
		
	}
	   
	/**
	 * Shows a dialog with the given title and an empty text field; both buttons have null
	 * listeners, so either one just closes it without reading the text.
	 */
	protected void onDialog(String str) {
    	  new AlertDialog.Builder(this)
          .setTitle(str)
          .setIcon(android.R.drawable.ic_dialog_info)
          .setView(new EditText(this))
          .setPositiveButton("OK", null)
          .setNegativeButton("Cancel", null)
          .show();
    	
    }

}
