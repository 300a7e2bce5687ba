/*
 * Runs a background polling loop that, once per configured interval, checks every stored alarm and
 * posts a notification for each alarm whose current listener count meets its threshold. onStart
 * posts the Runnable mTasks to a Handler, and each run reposts itself ten seconds later, so the
 * loop lasts until onDestroy removes it. One alarm Cursor opened in onCreate is shared by all runs
 * and requeried before each scan. Settings come from the "setting" preferences: "aci" sets the
 * interval, "ac" the notify mode, "start" and "end" a daily time window.
 */
package mcc.news.radio.radioScanner;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.List;

public class Z_TService extends Service {
	private static final String TAG = "TService"; 
	NotificationManager manager;
	private ToDoDB_Alarm myToDoDB;
	private Cursor myCursor;
	H_ScannerParser tmpS;
	/* Seconds between two runs of the task */
	static final int flushRate = 10;
	/**
	 * Multiplies flushRate both in the repost delay and in the elapsed-time count; at 1, one tick
	 * is 10 seconds.
	 */
	static final int TestRate = 1;

	/**
	 * Null until the first check, which makes the very first tick run a check whatever the elapsed
	 * time.
	 */
	String playMode;
	String alarmInterval;
	SharedPreferences settings;
	ActivityManager activityManager;
	List<ActivityManager.RunningAppProcessInfo> list; 
	public class LocalBinder extends Binder {
		public Z_TService getService() {
			return Z_TService.this;
		}
	}
	
	/**
	 * Turns the "start" and "end" settings, each "HH:MM", into minutes after midnight and tests
	 * the current local time against them. A value without a colon or with non-digits throws.
	 */
	public Boolean getInTime(){
	
		String startTime = settings.getString("start", "00:00");
		String endTime = settings.getString("end", "00:00");
		int start=Integer.parseInt(startTime.split(":")[0])*60+Integer.parseInt(startTime.split(":")[1]);
		int end=Integer.parseInt(endTime.split(":")[0])*60+Integer.parseInt(endTime.split(":")[1]);
	
		Time t=new Time();
		t.setToNow();
		int now=t.hour*60+t.minute;
				
				System.out.println("Time:   "+startTime+","+endTime+","+t.hour+":"+t.minute);
				System.out.println(":   "+start+","+end+","+now);
		Boolean inTime;
	// For 09:00 to 17:00 (540 to 1020), 17:00 itself is inside. For 22:00 to 06:00 (1320 to 360),
	// the window wraps past midnight and now must be >=1320 or <360. Equal start and end,
	// including both defaults of 00:00, means always in time.
	if((end>start&&(now>=start&&now<=end))||(end<start&&(now>=start||now<end))||(start==end)){
			inTime=true;
			System.out.println("truetruetruetruetrue");
		}else {
			inTime=false;
			System.out.println("falsefalsefalse");
		}
	return inTime;
	}
	@Override
	public void onCreate() {
		Log.d(TAG, "============> TService.onCreate");
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		myToDoDB = new ToDoDB_Alarm(this);
		myCursor = myToDoDB.select();
		super.onCreate();
	}
	
	/**
	 * Created with the service, so mTasks runs on the thread that created it.
	 */
	private Handler objHandler = new Handler();
	/**
	 * Ticks since the last check; reset to 0 whenever a check runs.
	 */
	private int intCounter = 0;
	private Runnable mTasks = new Runnable() {
		public void run() {
			intCounter++;

			settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
			alarmInterval = settings.getString("aci", aciOptions[0]); 
			// The stored interval is matched by suffix against aciOptions; a value matching none
			// leaves rate at its previous value, initially 6 seconds.
			if(alarmInterval.endsWith(aciOptions[0])){
				rate = 15*60;
			}else if(alarmInterval.endsWith(aciOptions[1])){
				rate = 30*60;
			}else if(alarmInterval.endsWith(aciOptions[2])){
				rate = 45*60;
			}else if(alarmInterval.endsWith(aciOptions[3])){
				rate = 60*60;
			}else if(alarmInterval.endsWith(aciOptions[4])){
				rate = 90*60;
			}
		
		// Elapsed time is intCounter*10 seconds, so with E15 (900 seconds) a check runs on the
		// 90th tick.
		if(intCounter*flushRate*TestRate>=rate||playMode==null){
				System.out.println("true   true   true   ");
				intCounter = 0;
				playMode = settings.getString("ac", acOptions[0]); 
				activityManager = (ActivityManager) Z_TService.this.getSystemService(Context.ACTIVITY_SERVICE);
				list = activityManager.getRunningAppProcesses();
				Boolean isRunning=false; 
				if(list != null)
					for(ActivityManager.RunningAppProcessInfo t:list){
						if(t.processName.equals(Z_TService.this.getPackageName())&&ScannerRadioTab.isStart)
							isRunning=true;
					}
				// "Always" notifies every time. "Only" notifies only while the app runs: this
				// service shares its process, so ScannerRadioTab.isStart tells. "Never" skips
				// notifying.
				if ( (playMode.equals(acOptions[1]))|| (playMode.equals(acOptions[2])&&isRunning ))
				if (getInTime()) { 

						// Clears the previous batch: ids from start through sum are cancelled,
						// then start moves to sum, the id the next notification will take.
						for(int i = start ;i <= sum ; i ++){
							manager.cancel(i);
						}
						start = sum ;
						System.out.println("发射   发射   发射   发射   ");
						System.out.println("发射   发射   发射   发射   ");
						System.out.println("发射   发射   发射   发射   ");
						// Refreshes the long-lived cursor so alarms added or deleted since
						// onCreate are seen.
						myCursor.requery();
						myCursor.moveToFirst();   
						while (myCursor.isAfterLast() == false) {
						try {
								tmpS = new H_ScannerParser();
										// Columns 7 and 8 go to the parser; column 5 is the
										// listener threshold and column 3 the title shown.
										tmpS.parse_FeedId_detail(
												myCursor.getString(7),
												myCursor.getString(8));

										int listeners = Integer
												.parseInt(tmpS.getFeedIdDetailListeners());
										int threshold = Integer.parseInt(myCursor.getString(5).trim());
										if (listeners >= threshold) {
											String info = tmpS.getFeedIdDetailDes()+ "";
											showNotification(myCursor
													.getString(3), listeners,
													info);
										}
									} catch (Exception e) { 
										// Any exception on one row, such as a non-numeric count or
										// threshold, is printed and that row skipped, so the
										// remaining rows are still checked.
										System.out.println("异常");
										System.out.println("异常");
										System.out.println("异常");
									}
									myCursor.moveToNext();
								}
				} 
			}
			Log.i("HIPPO", "Counter:" + Integer.toString(intCounter * flushRate
					* TestRate )+","+"  "+playMode+",  "+alarmInterval+","+rate);

			// Call after 10 seconds
			objHandler.postDelayed(mTasks, flushRate * TestRate * 1000);
		}
	};

	/**
	 * Each start request posts another mTasks run, and each run keeps reposting itself until
	 * onDestroy.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "============> TService.onStart");	 
		// Start the counter after 1 second
		objHandler.postDelayed(mTasks, 1 * 1000);
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "============> TService.onBind");
		// Returning null means clients that bind get no interface.
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "============> TService.onUnbind");
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "============> TService.onRebind");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "============> TService.onDestroy");
		// Stops the tick chain before closing the cursor and database it reads.
		objHandler.removeCallbacks(mTasks);
		myCursor.close();
		myToDoDB.close();
		super.onDestroy();
	}
	 
	/**
	 * Next notification id and PendingIntent request code; starts at 2 and only grows.
	 */
	int sum = 2;
	/**
	 * First id of the last batch, cancelled at the next check.
	 */
	int start = 2;

	/**
	 * Posts an auto-cancelling notification with sound whose tap opens Z_startActiviyt with title,
	 * count and info as extras "s3", "s4" and "info". Using sum as the request code gives each
	 * notification a distinct PendingIntent, so an older alert keeps its own extras.
	 */
	private void showNotification(String title,int listeners,String info) {
		Notification notification = new Notification(R.drawable.bell4alert, "Scanner Radio Alert", System.currentTimeMillis());//构造出通知对象
		Intent intent = new Intent(this, Z_startActiviyt.class);
		intent.putExtra("s3", title);
		intent.putExtra("s4", listeners);
		intent.putExtra("info", info);

		notification.setLatestEventInfo(getApplicationContext(), "Scanner Radio Alert", new StringBuilder().append(
				listeners).append(" people listening ").append(title).toString(),
				PendingIntent.getActivity(this, sum, intent, 0));
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		 notification.defaults |= Notification.DEFAULT_SOUND;
		
		manager.notify(sum++, notification);
	}

	/**
	 * Stored "ac" values; index 0 is the default and leads to no notification.
	 */
	String[] acOptions = {"Never","Always","Only"};
	String[] aciOptions = {"E15","E30","E45","E60","E90"};
	/**
	 * Seconds between checks, re-derived from the interval on every tick.
	 */
	int rate = 6;
}
