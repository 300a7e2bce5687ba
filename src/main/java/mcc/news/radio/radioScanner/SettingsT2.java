/*
 * Shows a settings menu screen whose eight text rows, taken in pairs, switch the enclosing
 * settings host to another tab through SettingsActivity.changeTab. The back button and the
 * hardware back key both return to tab 0. A scrolling title at the top mirrors PlayingT1.title and
 * is recolored from PlayingT1.Play each time the screen resumes. After every click the "setting"
 * preferences are read, and if "Vibrated" is true ScannerRadioTab.vibrator buzzes for 100 ms.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsT2 extends Activity implements OnClickListener{
    /**
     * Static, so this field points at the title view of the most recently created instance of this
     * screen.
     */
    static AutoScrollTextView CurrentTitle;
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8;
    Button back;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_2);
			LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
			
		 tv1 = (TextView) findViewById(R.id.textView3);
		 tv1.setOnClickListener(this);
		 
		 tv2 = (TextView) findViewById(R.id.textView4);
		 tv2.setOnClickListener(this);
		 
		 tv3 = (TextView) findViewById(R.id.textView5);
		 tv3.setOnClickListener(this);
		 
		 tv4 = (TextView) findViewById(R.id.textView6);
		 tv4.setOnClickListener(this);
		 
		 tv5 = (TextView) findViewById(R.id.textView7);
		 tv5.setOnClickListener(this);
		 
		 tv6 = (TextView) findViewById(R.id.textView8);
		 tv6.setOnClickListener(this);
		 
		 tv7 = (TextView) findViewById(R.id.textView9);
		 tv7.setOnClickListener(this);
		 
		 tv8 = (TextView) findViewById(R.id.textView10);
		 tv8.setOnClickListener(this);
		 
		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);
		 
		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 // init receives the window manager before startScroll so the view can set up its
		 // scrolling; onResume calls init again after the text changes.
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
	}
	

	@Override
	protected void onResume() {
		// The title is recolored on every resume because the playback state may change while
		// another tab is shown.
		if(PlayingT1.Play){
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
	    	 
	    	 SettingsActivity.changeTab(0);
	    	
	      break;
	     }
		// Returning false leaves the key event unconsumed, so default handling can still run after
		// the tab switch.
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			SettingsActivity.changeTab(0);
			break;

		// Each menu entry is two adjacent views that share one target; for example, textView5 and
		// textView6 both lead to tab 4.
		case R.id.textView3:
		case R.id.textView4:
			SettingsActivity.changeTab(3);
			break;
		case R.id.textView5:
		case R.id.textView6:
			SettingsActivity.changeTab(4);
			break;
		case R.id.textView7:
		case R.id.textView8:
			SettingsActivity.changeTab(2);
			break;
		case R.id.textView9:
		case R.id.textView10:
			SettingsActivity.changeTab(5);
			break;
		}
		
		// The vibration check runs after every click, including back, once the tab switch has been
		// requested.
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		Boolean vibrated = settings.getBoolean("Vibrated", false);
		if(vibrated)
			ScannerRadioTab.vibrator.vibrate(100);		
	}


}
