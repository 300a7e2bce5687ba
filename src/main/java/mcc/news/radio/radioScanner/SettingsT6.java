/*
 * Edits a start time and an end time, saved as the "start" and "end" strings in the "setting"
 * preferences. Each is stored as "hour:minute" with unpadded 24-hour numbers, such as "7:5".
 * onCreate shows both through getTimeString as 12-hour text. Touching either row opens a
 * TimePickerDialog preset to the stored time, or to the current time if none is stored; its
 * callback saves the picked time, commits it and updates the matching label. Back returns the host
 * to tab 1, and the vibration preference is checked after clicks and touches.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

import java.util.Calendar;

public class SettingsT6 extends Activity implements OnClickListener,OnTouchListener{
    static AutoScrollTextView CurrentTitle;
    TextView tv1,tv2,tv3,tv4,tv5,tv6;
    Button back;
    Editor editor;
    SharedPreferences settings;
    /**
     * Reassigned on every touch and used only to seed the picker with the current hour and minute.
     */
    Calendar c;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_6);
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
	        
		 tv1 = (TextView) findViewById(R.id.t1);
		 tv1.setOnTouchListener(this);
		 
		 tv2 = (TextView) findViewById(R.id.t2);
		 tv2.setOnTouchListener(this);
		 
		 tv3 = (TextView) findViewById(R.id.textView3);
		 tv3.setOnTouchListener(this);
		 
		 tv4 = (TextView) findViewById(R.id.textView4);
		 tv4.setOnTouchListener(this);
		 
		 tv5 = (TextView) findViewById(R.id.textView5);
		 tv5.setOnTouchListener(this);
		 
		 tv6 = (TextView) findViewById(R.id.textView6);
		 tv6.setOnTouchListener(this);
		 
		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);
		 
		 
		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
		 settings=getSharedPreferences("setting", MODE_PRIVATE);
		 editor=settings.edit();
		 // "o" is a one-character placeholder for a missing value, which getTimeString shows as
		 // "00:00 AM".
		 String s=settings.getString("start", "o");
		 
		 tv1.setText(getTimeString(s));
		 
		 String e=settings.getString("end", "o");
		 
		 tv2.setText(getTimeString(e));

	}
	
	// Formats a stored "hour:minute" value as a 12-hour clock string
	public String getTimeString(String s){
		// A one-character value means nothing is stored. Otherwise, "13:5" gives hour 13; 13/12 =
		// 1, so PM; 13%12 = 1 is padded to "01" and the minute to "05", giving "01:05 PM". "12:30"
		// yields "00:30 PM" because the hour is taken modulo 12.
		if(s.length()==1)
			return "00:00 AM";
		else{
			int hour=Integer.parseInt(s.split(":")[0]);
			int P_or_A=hour/12;
			String Mi=s.split(":")[1];
			String h=getDoubleString(hour%12+"");
			String mi=getDoubleString(Mi);
			return h+":"+mi+" "+(P_or_A==1?"PM":"AM");
		}
	}
	/**
	 * Adds one leading zero whenever the length is not 2; for example, "7" becomes "07".
	 */
	public String getDoubleString(String value){
		if(value.length()!=2)
			value="0"+value;
		return value;
	}

	@Override
	protected void onResume() {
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
			SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
				Boolean vibrated = settings.getBoolean("Vibrated", false);
			if(vibrated)
				ScannerRadioTab.vibrator.vibrate(100);
			break;
		}
	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		
		 c = Calendar.getInstance();
		// The current time is the picker's fallback when no time has been saved.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		 
		c.setTimeInMillis(System.currentTimeMillis());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.textView3:
			case R.id.textView4:
			case R.id.t1:
				String s=settings.getString("start", "o");
				// A stored "h:m" is at least three characters long, so a length above 2 separates
				// a real time from the "o" placeholder.
				if(s.length()>2){
					 hour = Integer.parseInt(s.split(":")[0]);
					 minute = Integer.parseInt(s.split(":")[1]);
					System.out.println(hour+","+minute);
				}
				// The dialog takes getParent() as its context, so this screen is expected to run
				// inside a parent activity; the final false selects the 12-hour picker.
				TimePickerDialog TPD = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
					
			        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			        	// Saved unpadded in 24-hour form, the same format that getTimeString and
			        	// the parsing above expect.
			        	editor.putString("start", hourOfDay+":"+minute);
			        	editor.commit();
			        	tv1.setText(getTimeString(hourOfDay+":"+minute));
			        }
			    }, hour, minute, false);
				TPD.show();
				break;
				
			case R.id.textView5:
			case R.id.textView6:
			case R.id.t2:
				String e=settings.getString("end", "o");
				if(e.length()>2){
					 hour = Integer.parseInt(e.split(":")[0]);
					 minute = Integer.parseInt(e.split(":")[1]);
						
				}
				TimePickerDialog T2PD = new TimePickerDialog(getParent(), new TimePickerDialog.OnTimeSetListener() {
					
			        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			        	editor.putString("end", hourOfDay+":"+minute);
			        	editor.commit();
			        	tv2.setText(getTimeString(hourOfDay+":"+minute));
			        }
			    }, hour, minute, false);
				T2PD.show();
				break;
			}
		}
		// Runs for every touch event, not only the ones that open a dialog.
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		Boolean vibrated = settings.getBoolean("Vibrated", false);
		if(vibrated)
			ScannerRadioTab.vibrator.vibrate(100);
		return false;

	}
	
}
