/*
 * Hosts HomeActivity inside an activity group and publishes itself in the static group field,
 * through which HomeActivity reaches the LocalActivityManager. Back pops the group instead of
 * closing it.
 */
package mcc.news.radio.radioScanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class Home_FirstGroupTab extends MyActivityGroup {
	public static MyActivityGroup group;
	static int i = 0;
	static Boolean playOnResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		// Set before HomeActivity is added, because that activity's taps read group.
		group = this;
		Intent i = new Intent(this, HomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		group.addView(i);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed after pop, so the default handling that would finish this activity
			// does not run.
			group.pop();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	LinearLayout getMainView() {
		return ((LinearLayout) findViewById(R.id.main2));
	}
}
