/*
 * Shows the current station's name scrolling in the title bar, coloured by whether PlayingT1 is
 * playing. Its two controls lead elsewhere: back goes to the Home tab and the row opens menu page
 * 1. Every click may also vibrate.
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
import android.widget.TextView;

/**
 * First page of the Settings tab: the title bar and one row that opens the settings menu.
 */
public class SettingsT1 extends Activity implements OnClickListener{
    /**
     * Static, so the most recently created SettingsT1 owns it.
     */
    static AutoScrollTextView CurrentTitle;
    TextView tv3;
    Button back;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_1);

		 tv3 = (TextView) findViewById(R.id.textView3);
		 tv3.setOnClickListener(this);

		 back = (Button) findViewById(R.id.back);
		 back.setOnClickListener(this);

		 CurrentTitle=(AutoScrollTextView)findViewById(R.id.CurrentRadio);
		 // Before layout the view has no width, so init falls back to the window's width here;
		 // onResume measures again.
		 CurrentTitle.init(getWindowManager());
		 CurrentTitle.startScroll();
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
		// Measuring after setText sizes the scroll loop to the new title and restarts it from the
		// left edge.
		CurrentTitle.init(getWindowManager());
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 ScannerRadioTab.toHome();
		 }
		// False is returned for every key, back included, so none is marked handled here.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ScannerRadioTab.toHome();
			break;
		case R.id.textView3:
			SettingsActivity.changeTab(1);
			break;
		}
		// Read on each click, so a change to the Vibrated setting applies at once; the 100 ms
		// vibration follows any click, not only the two cases above.
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		if(settings.getBoolean("Vibrated", false))
			ScannerRadioTab.vibrator.vibrate(100);
	}
}
