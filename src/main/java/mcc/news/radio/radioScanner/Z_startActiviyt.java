/*
 * Opened from an alarm notification, it shows the alarm title, then after one second hands control
 * to ScannerRadioTab and finishes. The Timer fires on its own thread, so it sends a message to a
 * Handler made on the UI thread, which calls returnTo and finish there. returnTo either launches
 * ScannerRadioTab with the notification extras, or, when that tab is already started, relaunches
 * it, switches to tab 2 and starts playback for the first matching alarm row.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Z_startActiviyt extends Activity {
	int listeners;
	String title;
	String info;
	ToDoDB_Alarm myToDoDB;
	Cursor myCursor;
	Timer time;
	TimerTask task;
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_sa);

		Intent intent=getIntent();  

		title=intent.getStringExtra("s3");
		// Defaults to 0 listeners if the extra is missing.
		listeners=intent.getIntExtra("s4", 0);
		info=intent.getStringExtra("info");

		TextView tv=(TextView)this.findViewById(R.id.textView1
				);
		tv.setText(title);

		myToDoDB = new ToDoDB_Alarm(this);
		// Rows come newest first; returnTo closes this cursor and database on each of its paths.
		myCursor = myToDoDB.select();


		timeout();
		time.schedule(task, 1000);
			}

	private void timeout(){
		time=new Timer();
		handler=new Handler(){
			public void handleMessage(Message msg){
				switch(msg.what){
				case 1:
					returnTo();
					finish();

					break;
				}
				super.handleMessage(msg);
			}
		};

		task=new TimerTask(){

			@Override
			public void run() {
				Message m=new Message();
				m.what=1;
				handler.sendMessage(m);
			}

		};
	}
	
	
	@Override
	protected void onStop() {
		// Finishing on stop keeps this screen from remaining once the user leaves it.
		finish();
		super.onStop();
	}

	private void returnTo(){
		 if(!ScannerRadioTab.isStart){
			Intent intent2 = new Intent(this, ScannerRadioTab.class);
			intent2.putExtra("s3", title);
			intent2.putExtra("s4", listeners);
			intent2.putExtra("info", info);
			startActivity(intent2); 
		}else {
			
        Intent notificationIntent = new Intent(this, ScannerRadioTab.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        
        startActivity(notificationIntent);
			ScannerRadioTab.changeTab(2);
			// The first alarm row whose column 3 ends with title is used.
			if(title!=null){
				myCursor.moveToFirst();  
				while (myCursor.isAfterLast() == false) {
					if(myCursor.getString(3).endsWith(title)){

						H_ScannerParser tmpS = new H_ScannerParser();
						tmpS.parse_FeedId_detail(
								myCursor.getString(7),
								myCursor.getString(8));

						Boolean isWeather;
						// A row inserted with true reads back as "1" in column 1; a weather row
						// passes column 4 in place of the listener count.
						if(myCursor.getString(1).endsWith("1")) isWeather= true;
						else isWeather = false;

						ScannerRadioTab.toTab4Play(4, isWeather, myCursor.getString(2),
								myCursor.getString(3), isWeather ? myCursor.getString(4)
										: (listeners+" "), myCursor.getString(5), myCursor.getString(6),myCursor.getString(7), myCursor.getString(8),myCursor.getString(9),info);


						// Closed here because this return skips the closing calls at the end of
						// the method.
						myCursor.close();
						myToDoDB.close();
						return;
					}
					myCursor.moveToNext();
				}
		}
        }
		myCursor.close();
		myToDoDB.close();
	}
}
