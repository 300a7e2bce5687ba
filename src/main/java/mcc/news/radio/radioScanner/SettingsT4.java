/*
 * Chooses a mode saved as the "ac" string in the "setting" preferences: "Never", "Always" or
 * "Only", with "Never" as the default. A touch-down on any of the three view pairs resets all
 * highlights through set and marks the chosen pair's second view with f2. The click that follows
 * stores the string and commits it. Choosing "Only" also starts the Z_TService service with the
 * intent built in onCreate. Back navigation returns the host to tab 1, and each click vibrates for
 * 100 ms when "Vibrated" is on.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsT4 extends Activity implements OnClickListener,OnTouchListener{
    static AutoScrollTextView CurrentTitle;
    TextView tv3,tv4,tv5,tv6,tv7,tv8;
    Editor editor;
    SharedPreferences settings;
    Button back;
    
    Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_4);
			// Prepared once, so onClick can start the service without building a new intent.
			intent=new Intent(this,Z_TService.class);
			
		    LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
	        
		 tv3 = (TextView) findViewById(R.id.textView3);
		 tv3.setOnTouchListener(this);
		 tv3.setOnClickListener(this);
		 
		 tv4 = (TextView) findViewById(R.id.textView4);
		 tv4.setOnTouchListener(this);
		 tv4.setOnClickListener(this);
		 
		 tv5 = (TextView) findViewById(R.id.textView5);
		 tv5.setOnTouchListener(this);
		 tv5.setOnClickListener(this);
		 
		 tv6 = (TextView) findViewById(R.id.textView6);
		 tv6.setOnTouchListener(this);
		 tv6.setOnClickListener(this);
		 
		 tv7 = (TextView) findViewById(R.id.textView7);
		 tv7.setOnTouchListener(this);
		 tv7.setOnClickListener(this);
		 
		 tv8 = (TextView) findViewById(R.id.textView8);
		 tv8.setOnTouchListener(this);
		 tv8.setOnClickListener(this);
		 
		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);
		 
		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
		 settings=getSharedPreferences("setting", MODE_PRIVATE);
		 editor=settings.edit();
		 // The saved value decides which pair's second view starts highlighted.
		 String playMode=settings.getString("ac", "Never");
		
		 // Matching uses endsWith, so any value ending in one of the three words selects that
		 // option; a value that matches none leaves every row unhighlighted.
		 if(playMode.endsWith("Never")){
			 tv4.setBackgroundResource(R.drawable.f2);
			
		 }
		 else if(playMode.endsWith("Always")){
			 
				 tv6.setBackgroundResource(R.drawable.f2);
		 }
		 else if(playMode.endsWith("Only")){
				 tv8.setBackgroundResource(R.drawable.f2);
		 }
	}
	

	@Override
	protected void onResume() {
		if(PlayingT1.Play==true){
			CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		}
		else{
			CurrentTitle.setTextColor(Color.parseColor("#FF666666"));
		}
		CurrentTitle.setText(PlayingT1.title);
		CurrentTitle.init(getWindowManager());
		super.onResume();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 switch (keyCode) {
	     case KeyEvent.KEYCODE_BACK:
	    	 SettingsActivity.changeTab(1);
	      break;
	     }
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			SettingsActivity.changeTab(1);
			
			break;

		case R.id.textView3:
		case R.id.textView4:
			editor.putString("ac", "Never");
			break;
			
		case R.id.textView5:
		case R.id.textView6:
			
				editor.putString("ac", "Always");
				break;
					
		case R.id.textView7:
		case R.id.textView8:
			// Only this option starts the service; choosing another mode does not stop it here.
			startService(intent);
			editor.putString("ac", "Only");
			break;
		
		}
		// Commits on every click, so the back button also writes out whatever the editor holds.
		editor.commit();
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		Boolean vibrated = settings.getBoolean("Vibrated", false);
		if(vibrated)
			ScannerRadioTab.vibrator.vibrate(100);			
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The highlight changes only on touch-down, before the click fires; returning false keeps
		// the click delivered.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.textView3:
			case R.id.textView4:
				set();
				tv4.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView5:
			case R.id.textView6:
				set();
				tv6.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView7:
			case R.id.textView8:
				set();
				tv8.setBackgroundResource(R.drawable.f2);
				break;
			}
		}
		return false;

	}
	
	/**
	 * Resets the highlight on all three options, so only the one set afterwards shows f2.
	 */
	void set(){
		tv4.setBackgroundResource(R.drawable.f1);
		tv6.setBackgroundResource(R.drawable.f1);
		tv8.setBackgroundResource(R.drawable.f1);
	}
}
