/*
 * Lets the user turn click vibration on or off by storing the "Vibrated" boolean in the "setting"
 * preferences. Each option is a pair of views. A touch-down resets the highlight with f1 and puts
 * f2 on the chosen pair's second view, and the click that follows writes and commits the value. On
 * creation the highlight comes from the stored value, which defaults to false. Back navigation
 * returns the host to tab 1, and the title bar behaves as in the other settings screens.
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

public class SettingsT3 extends Activity implements OnClickListener,OnTouchListener{
    static AutoScrollTextView CurrentTitle;
    TextView tv3,tv4,tv5,tv6;
    /**
     * The editor is obtained once in onCreate and reused; every onClick ends with commit, even for
     * back.
     */
    Editor editor;
    SharedPreferences settings;
    Button back;
    Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_3);
			// The intent is built here, but this screen never starts it.
			intent=new Intent(this,Z_TService.class);
			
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
		 
		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);
		 LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
		 
		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
		 settings=getSharedPreferences("setting", MODE_PRIVATE);
		 editor=settings.edit();
		 // A missing key reads as false, so with no saved value the off option (tv6) is
		 // highlighted.
		 Boolean vibrated=settings.getBoolean("Vibrated", false);
		 if(vibrated){
			 tv4.setBackgroundResource(R.drawable.f2);
		 }
		 else{
			 tv6.setBackgroundResource(R.drawable.f2);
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
			// The value is read back right after commit, so turning vibration on buzzes at once
			// and turning it off does not.
			editor.putBoolean("Vibrated", true);
			break;

		case R.id.textView5:
		case R.id.textView6:
			editor.putBoolean("Vibrated", false);
			break;

		}
		editor.commit();
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		Boolean vibrated = settings.getBoolean("Vibrated", false);
		if(vibrated)
			ScannerRadioTab.vibrator.vibrate(100);
			
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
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
			}
		}
		return false;

	}
	
	/**
	 * Clears both highlights, so exactly one option shows f2 once the caller sets its own.
	 */
	void set(){
		tv4.setBackgroundResource(R.drawable.f1);
		tv6.setBackgroundResource(R.drawable.f1);
	}
}
