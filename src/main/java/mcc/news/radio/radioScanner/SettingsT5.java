/*
 * Picks one of five values stored as the "aci" string in the "setting" preferences: "E15", "E30",
 * "E45", "E60" or "E90", with "E15" as the default. Unlike the sibling screens, the option views
 * have only touch listeners, so onTouch both stores the choice and moves the f2 highlight. onClick
 * serves only the back button, which returns the host to tab 1. onCreate sets the initial
 * highlight from the stored value, and the title bar follows PlayingT1 on every resume as in the
 * other settings screens.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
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

public class SettingsT5 extends Activity implements OnClickListener,OnTouchListener{
    static AutoScrollTextView CurrentTitle;
    /**
     * Options come in pairs: textView3/4, 5/6, 7/8, 9/10 and 11/12. The even-numbered view of each
     * pair carries the highlight.
     */
    TextView tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
    Button back;
    Editor editor;
    SharedPreferences settings;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_5);
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
			
		 tv3 = (TextView) findViewById(R.id.textView3);
		 tv3.setOnTouchListener(this);
		 
		 tv4 = (TextView) findViewById(R.id.textView4);
		 tv4.setOnTouchListener(this);
		 
		 tv5 = (TextView) findViewById(R.id.textView5);
		 tv5.setOnTouchListener(this);
		 
		 tv6 = (TextView) findViewById(R.id.textView6);
		 tv6.setOnTouchListener(this);
		 
		 tv7 = (TextView) findViewById(R.id.textView7);
		 tv7.setOnTouchListener(this);
		 
		 tv8 = (TextView) findViewById(R.id.textView8);
		 tv8.setOnTouchListener(this);
		 
		 tv9 = (TextView) findViewById(R.id.textView9);
		 tv9.setOnTouchListener(this);
		 
		 tv10 = (TextView) findViewById(R.id.textView10);
		 tv10.setOnTouchListener(this);
		 
		 tv11 = (TextView) findViewById(R.id.textView11);
		 tv11.setOnTouchListener(this);
		 
		 tv12 = (TextView) findViewById(R.id.textView12);
		 tv12.setOnTouchListener(this);
		 
		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);
		 
		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
		 settings=getSharedPreferences("setting", MODE_PRIVATE);
		 editor=settings.edit();
		 // For example, a stored "E45" highlights tv8; a value matching none of the five suffixes
		 // leaves every option unhighlighted.
		 String interval=settings.getString("aci", "E15");
		 
			 if(interval.endsWith("E15")){
				 tv4.setBackgroundResource(R.drawable.f2);
			 }
			 else if(interval.endsWith("E30")){
				 tv6.setBackgroundResource(R.drawable.f2);
		     }
			 else if(interval.endsWith("E45")){
				 tv8.setBackgroundResource(R.drawable.f2);
			 }
			 else if(interval.endsWith("E60")){
				 tv10.setBackgroundResource(R.drawable.f2);
			 }
			 else if(interval.endsWith("E90")){
				 tv12.setBackgroundResource(R.drawable.f2);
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
		// Only the back button is registered for clicks, so the vibration check here fires only on
		// back.
		switch (v.getId()) {
		case R.id.back:
			SettingsActivity.changeTab(1);
			SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
			Boolean vibrated = settings.getBoolean("Vibrated", false);
			if(vibrated)
				ScannerRadioTab.vibrator.vibrate(100);
			break;
		}
	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The value is put only on touch-down; for example, pressing textView9 stores "E60" and
		// highlights tv10.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.textView3:
			case R.id.textView4:
				set();
				editor.putString("aci", "E15");
				tv4.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView5:
			case R.id.textView6:
				set();
				editor.putString("aci", "E30");
				tv6.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView7:
			case R.id.textView8:
				set();
				editor.putString("aci", "E45");
				tv8.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView9:
			case R.id.textView10:
				set();
				editor.putString("aci", "E60");
				tv10.setBackgroundResource(R.drawable.f2);
				break;
			case R.id.textView11:
			case R.id.textView12:
				set();
				editor.putString("aci", "E90");
				tv12.setBackgroundResource(R.drawable.f2);
				break;
			}
		}
		// These steps sit outside the ACTION_DOWN check, so the commit, the preference read and
		// the vibration run for every touch event delivered to the option views.
		editor.commit();
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		Boolean vibrated = settings.getBoolean("Vibrated", false);
		if(vibrated)
			ScannerRadioTab.vibrator.vibrate(100);
		// Returning false means the touch is not consumed.
		return false;

	}
	
	/**
	 * Resets all five highlights, so only the option chosen afterwards shows f2.
	 */
	void set(){
		tv4.setBackgroundResource(R.drawable.f1);
		tv6.setBackgroundResource(R.drawable.f1);
		tv8.setBackgroundResource(R.drawable.f1);
		tv10.setBackgroundResource(R.drawable.f1);
		tv12.setBackgroundResource(R.drawable.f1);
	}
}
