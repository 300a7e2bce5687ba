/*
 * Runs a player screen for one selected radio or weather stream, whose address, title and details
 * come from static fields set elsewhere. Views are built in code and placed by AdaptScreen. A
 * static MediaPlayer prepares on a worker thread and reports back through a main-thread handler.
 * Audio focus loss mutes the player, and calls save and zero the music volume. Each played station
 * goes into a history table and, on request, a favorites table. A broadcast starts a once-a-second
 * sleep countdown that ends the process at zero.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class PlayingT1 extends Activity implements View.OnClickListener {

	DisplayMetrics dm = new DisplayMetrics();
	AutoScrollTextView CurrentTitle;
	static AudioManager am;
	/**
	 * Layout constants for AdaptScreen calls, given in the order width, height, x, y, for example
	 * b1_W, b1_H, b1_X, b1_Y for the play button.
	 */
	static final int backInfo_W = 480;
	static final int play_W = 160, play_H = 40, seek_W = 250, back_W = 480, b1_W = 74;
	static final int backInfo_X = 0, seek_X = 51, back_X = 0, b1_X = 40, b2_X = 340, play_X = 40, sleep_X = 340;
	static final int backInfo_Y = 61, seek_Y = 500, back_Y = 0, b1_Y = 400, b2_Y = 400, play_Y = 336, sleep_Y = 306;
	static final int backInfo_H = 110, Info_W = 420, seek_H = 34, back_H = 60, b1_H = 74, b2_W = 74;
	static final int Info_H = 120, Info_X = 30, Info_Y = 186, seekBg_W = 252, seekBg_H = 34, b2_H = 74;
	static final int seekBg_X = 50, seekBg_Y = 500, b3_X = 340, b3_Y = 500, b3_W = 68, b3_H = 32;
	static final int sleep_W = 150, sleep_H = 60;
	protected static final int maximum = 20, maximum2 = 20;
	/**
	 * Play is set true when play() begins and false on stop or failure. It is volatile because
	 * worker threads write it while the UI thread reads it. isWeather chooses the weather or
	 * radio-station branch.
	 */
	static volatile Boolean isWeather = false, Play = false;
	/**
	 * Music volume saved when a call rings or goes off-hook, restored when the call ends. A value
	 * of 0 means there is nothing to restore.
	 */
	static int voice = 0;
	getAlarm GA;

	myBroadcast myCast;
	/**
	 * Station details are read by returnTo, addTodo and addTodo2 and are written outside this
	 * class.
	 */
	static String audioUri, title, listener;
	static String W_W, S_Id, S_Genre, S_Uri, S_City,S_info;
	TextView tit, lis, uri, info, IsPlay;
	LinearLayout layout;
	ImageView alarmview;
	Button play, gg, options, share, back, favo, sleepView;

	private ProgressDialog dialog;
	static MediaPlayer player;
	SeekBar seekbar;
	private ToDoDB_Record myToDoDB;
	private ToDoDB_Favorite myToDoDB2;
	private Cursor myCursor, myCursor2;
	Boolean exist2;
	Thread mt;
	TelephonyManager tm;
	MyPhoneCallListener myPhoneCallListener;

	/**
	 * Row ids waiting to be deleted from the history and favorites tables. A value of 0 means
	 * none.
	 */
	private int _id, _id2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getVoiceVolume runs initAudioManager, so am exists before findView sizes the seekbar and before
		// the focus request below.
		voice = getVoiceVolume();
		findView();
		player = new MediaPlayer();
		myToDoDB = new ToDoDB_Record(this);
		myCursor = myToDoDB.select();
		myToDoDB2 = new ToDoDB_Favorite(this);
		myCursor2 = myToDoDB2.select();
		GA = getAlarm.getAlar(this);
		// onCreate runs on the UI thread, so this handler delivers the worker thread's play
		// results to the UI thread, where views may be touched.
		Looper looper = Looper.myLooper();
		mHandler = new MyHandler(looper);
		mHandler.removeMessages(0);
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		myPhoneCallListener = new MyPhoneCallListener();
		// Call-state changes drive MyPhoneCallListener until onDestroy switches listening off.
		tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
		am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		// Receives "Timer" broadcasts that start the sleep countdown; unregistered in onDestroy.
		myCast = new myBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("Timer");
		registerReceiver(myCast, filter);
	}

	/**
	 * Every kind of focus loss mutes this player, not the music stream that other apps share,
	 * rather than pausing it, so playback keeps running silently. Gaining focus, or the next
	 * play, unmutes it.
	 */
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				player.setVolume(0f, 0f);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				player.setVolume(1f, 1f);
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				player.setVolume(0f, 0f);
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				player.setVolume(0f, 0f);
			}
		}
	};

	/**
	 * am is static, so the service is fetched and focus requested once per process, and later
	 * activity instances reuse it. Every method that touches am calls this first so it is
	 * non-null.
	 */
	void initAudioManager() {
		if (am == null) {
			am = (AudioManager) getSystemService(AUDIO_SERVICE);
			am.requestAudioFocus(afChangeListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	/**
	 * Example: volume 7 when a call rings sets voice to 7 and the volume to 0. At off-hook the
	 * volume is already 0, so voice stays 7. At idle the volume and the seek bar return to 7.
	 */
	class MyPhoneCallListener extends PhoneStateListener {
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE: {
				// The volume saved when the call came is set again, and the bar follows it.
				if (voice != 0) {
					initAudioManager();
					// The audio mode is put back to normal before the saved volume is written.
					if (am.getMode() != AudioManager.MODE_NORMAL) {
						am.setMode(AudioManager.MODE_NORMAL);

					}
					am.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
					 seekbar.setProgress(voice);

				}
				break;
			}
			case TelephonyManager.CALL_STATE_OFFHOOK: {
				if (getVoiceVolume() != 0) {
					voice = getVoiceVolume();
					initAudioManager();
					am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				}
				break;
			}
			case TelephonyManager.CALL_STATE_RINGING: {
				if (getVoiceVolume() != 0) {
					voice = getVoiceVolume();
					initAudioManager();
					am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				}

				break;
			}
			default: {
				break;
			}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

	@Override
	protected void onResume() {
		// playOnResume marks a newly chosen station. The screen shows the stopped state with a
		// spinner, and returnTo then starts playback.
		if (Home_FirstGroupTab.playOnResume == true) {
			IsPlay.setText("Stopped...");
			play.setBackgroundResource(R.drawable.stop64);
			LoadIs();
			returnTo();
		}
		if (isWeather) {
			alarmview.setVisibility(View.INVISIBLE);
		} else {
			// The bell shows only for radio stations whose title appears in the alarm list.
			if (GA.getAlarmItem().contains(title)) {
				alarmview.setVisibility(View.VISIBLE);
			} else {
				alarmview.setVisibility(View.INVISIBLE);
			}
		}
		IsSleep(ScannerRadioTab.sleep);
		// Resyncs the bar, since the volume may have changed while the screen was away.
		seekbar.setProgress(getVoiceVolume());
		super.onResume();
	}

	/**
	 * Volume keys move the bar one step, and setProgress keeps it within 0 to max. The change is
	 * not from the user, so SetSeekBar leaves the stream alone. Returning false leaves every key
	 * unhandled here, so default handling still runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScannerRadioTab.toHome();
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			seekbar.setProgress(getVoiceVolume() - 1);

		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			seekbar.setProgress(getVoiceVolume() + 1);

		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// 取消註冊
		unregisterReceiver(myCast);
		// Teardown stops call listening and focus handling, interrupts the countdown thread,
		// releases the player, and closes each cursor before its database.
		tm.listen(myPhoneCallListener, PhoneStateListener.LISTEN_NONE);
		am.abandonAudioFocus(afChangeListener);
		if (mt != null)
			mt.interrupt();
		player.release();
		myCursor.close();
		myToDoDB.close();
		myCursor2.close();
		myToDoDB2.close();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Ids 12, 13, 22 and 23 are assigned in findView to back, favorite, share and options.
		// Button 13 saves a favorite and 23 opens the options tab, both only once a title is set.
		switch (v.getId()) {
		case R.id.back:
			ScannerRadioTab.toHome();
			break;
		case 12:
			ScannerRadioTab.toHome();
			break;
		case 13:
			if (title != null) {
				addTodo2();
				Toast.makeText(getApplication(), "Have been added to the collection!",
						Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(getApplication(), "Please select a radio", Toast.LENGTH_LONG).show();
			break;
		case 23:
			if (title == null) {
				Toast.makeText(getApplication(), "Please select a radio", Toast.LENGTH_LONG).show();
				ScannerRadioTab.changeTab(0);
			} else
				PlayingActivity.changeTab(1);
			break;
		case 22:
			share();
			break;
		default:
			break;
		}
		// After any click action, a 100 ms vibration runs when the "Vibrated" setting is on.
		Boolean vibe = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false);
		if (vibe) {
			ScannerRadioTab.vibrator.vibrate(100);
		}
	}

	private void share() {
		// An empty mailto target makes the chooser list email apps only. If none exist, the catch
		// shows a toast.
		Uri mailto = Uri.fromParts("mailto", "", null);
		Intent intent = new Intent(Intent.ACTION_SENDTO, mailto);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Check out \"Scanner Radio\"");
		 Spanned text
		 = Html.fromHtml("<p>Be  aware of important news, weather, events and major crime waves happening in your town, so check out this app at : </p><a>https://market.android.com/details?id=com.example.scanner</a>");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			intent = Intent.createChooser(intent, "Send email..");
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The dialog attaches to the parent activity that hosts this screen, and at most one exists at
	 * a time. It can be cancelled by the user. LoadCancel still cancels it and clears the field so
	 * the next LoadIs builds a new one.
	 */
	public void LoadIs() {
		if (dialog == null) {
			dialog = new ProgressDialog(getParent());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading...");
			dialog.setIcon(android.R.drawable.ic_dialog_map);
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	public void LoadCancel() {
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	private void IsSleep(Boolean f) {
		if (f)
			sleepView.setVisibility(View.VISIBLE);
		else
			sleepView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Fills the text views, clears playOnResume so a later resume does not replay, records the
	 * station in history, then plays on a new thread because prepare blocks.
	 */
	private void returnTo() {
		tit.setText(title);
		lis.setText(listener);
		if (isWeather) {
			sendBroadcast(new Intent().setAction("MyAction"));
			alarmview.setVisibility(View.INVISIBLE);
			uri.setText("Audio from WunderGround.com");
			info.setText("  ");
		} else {
			uri.setText("Audio from RadioReference.com");
			info.setText(S_info);
			if (GA.getAlarmItem().contains(title)) {
				alarmview.setVisibility(View.VISIBLE);
			} else {
				alarmview.setVisibility(View.INVISIBLE);
			}
		}
		Home_FirstGroupTab.playOnResume = false;
		addTodo();
		new Thread(new Runnable() {
			public void run() {
				play();
			}
		}).start();
	}

	/**
	 * Inflates adapte2, then builds the header, text, buttons and volume bar in a RelativeLayout
	 * sized by AdaptScreen and appends it to set1.
	 */
	private void findView() {
		setContentView(R.layout.adapte2);
		layout = (LinearLayout) findViewById(R.id.set1);
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final AdaptScreen ads = new AdaptScreen(this);

		LinearLayout layout = (LinearLayout) findViewById(R.id.advertLayout);
		CurrentTitle = (AutoScrollTextView) findViewById(R.id.CurrentRadio);
		CurrentTitle.init(getWindowManager());
		CurrentTitle.startScroll();

		LinearLayout ab = new LinearLayout(this);
		ads.addLinearLayout(ab, R.drawable.c2, back_W, back_H, back_X, back_Y, relativeLayout);
		back = new Button(this);
		ads.addButton(back, R.drawable.b7, 45, 45, 15, 7, relativeLayout);
		favo = new Button(this);
		ads.addButton(favo, R.drawable.b6, 45, 45, 420, 7, relativeLayout);
		back.setId(12);
		back.setOnClickListener(this);
		back.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_back));
		favo.setId(13);
		favo.setOnClickListener(this);
		favo.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_save));

		tit = new MarqueeTextView(this);
		tit.setTypeface(Typeface.DEFAULT_BOLD);
		tit.setTextColor(getResources().getColor(R.color.item_font_color));
		tit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tit.setSingleLine(true);
		tit.setMarqueeRepeatLimit(-1);

		ads.addTextView(tit, 0, 440, 30, 20, 66, relativeLayout);

		lis = new TextView(this);
		lis.setTextColor(getResources().getColor(R.color.item_font_color));
		lis.setGravity(Gravity.RIGHT);
		ads.addTextView(lis, 0, 460, 35, 0, 101, relativeLayout);
		Drawable headphone = getResources().getDrawable(R.drawable.headphone);
		lis.setCompoundDrawablesWithIntrinsicBounds(headphone, null, null, null);
		
		// Left padding equals the window width minus the text width, the icon width and 75, which
		// pushes the listener count toward the right edge.
		lis.setPadding(
				ScannerRadioTab.windW
						- (lis.getMeasuredWidth() + headphone.getIntrinsicWidth() + 75), 0,
				0, 0);

		alarmview = new ImageView(this);
		alarmview.setVisibility(View.INVISIBLE);
		ads.addImageView(alarmview, R.drawable.bell21, 35, 35, 20, 136, relativeLayout);

		uri = new TextView(this);
		uri.setTextColor(getResources().getColor(R.color.item_font_color));
		uri.setGravity(Gravity.RIGHT);
		ads.addTextView(uri, 0, 460, 35, 0, 136, relativeLayout);

		info = new TextView(this);
		ads.addTextView(info, 0, Info_W, Info_H, Info_X, Info_Y, relativeLayout);

		IsPlay = new TextView(this);
		IsPlay.setTextColor(Color.WHITE);
		IsPlay.setTextSize(18);
		ads.addTextView(IsPlay, 0, play_W, play_H, play_X, play_Y, relativeLayout);
		sleepView = new Button(this);
		ads.addButton(sleepView, R.drawable.sleep200, sleep_W, sleep_H, sleep_X, sleep_Y,
				relativeLayout);
		sleepView.setBackgroundResource(0);
		sleepView.setTextColor(Color.WHITE);
		sleepView.setGravity(Gravity.CENTER_VERTICAL);
		sleepView.setTypeface(Typeface.DEFAULT_BOLD);
		sleepView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sleep20, 0, 0, 0);
		sleepView.setPadding(0, 0, 0, 0);
		play = new Button(this);
		// ACTION_DOWN changes only the label and icon, based on the current Play state. ACTION_UP
		// starts play() on a worker thread or stops playback. Every touch event vibrates when the
		// setting is on. Returning false lets the button's normal touch handling continue.
		play.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Boolean vibe = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("Vibrated", false);
				if (vibe) {
					ScannerRadioTab.vibrator.vibrate(100);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (!Play) {
						IsPlay.setText("Playing...");
						play.setBackgroundResource(R.drawable.play64);
					} else {
						IsPlay.setText("Stopped...");
						play.setBackgroundResource(R.drawable.stop64);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!Play) {
						new Thread(new Runnable() {
							public void run() {
								play();
							}
						}).start();
					} else {
						Play = false;
						// While the stream still prepares there is nothing to stop; play() sees
						// Play false and does not start it.
						if (player.isPlaying())
							player.stop();
						IsPlay.setText("Stopped...");
						play.setBackgroundResource(R.drawable.stop64);
					}

				}
				return false;
			}

		});
		ads.addButton(play, R.drawable.stop64, b1_W, b1_H, b1_X, b1_Y, relativeLayout);

		share = new Button(this);
		share.setId(22);
		share.setOnClickListener(this);
		ads.addButton(share, R.drawable.share64, b2_W, b2_H, b2_X, b1_Y, relativeLayout);

		options = new Button(this);
		options.setId(23);
		options.setOnClickListener(this);
		ads.addButton(options, R.drawable.option80_40, b3_W, b3_H, b3_X, b3_Y, relativeLayout);

		TextView bg2 = new TextView(this);
		ads.addTextView(bg2, 0, seekBg_W, seekBg_H, seekBg_X, seekBg_Y, relativeLayout);
		bg2.setBackgroundResource(R.drawable.seek_bg);

		seekbar = new SeekBar(this);
		initAudioManager();
		// The bar's range equals the music stream's volume steps, so progress is a volume index
		// with no conversion.
		int MaxSound = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		seekbar.setMax(MaxSound);

		seekbar.setOnSeekBarChangeListener(new SetSeekBar());
		Resources s = getResources();
		Drawable drawable = s.getDrawable(R.drawable.thumb);
		seekbar.setThumb(drawable);
		drawable = s.getDrawable(R.drawable.progress_horizontal);
		seekbar.setProgressDrawable(drawable);
		ads.addSeekBar(seekbar, seek_W, seek_H, seek_X, seek_Y, relativeLayout);

		this.layout.addView(relativeLayout);

	}

	/**
	 * Both axes scale by windH / 800. Example: with windH 1280, a 100x50 bitmap scales by 1.6 to
	 * 160x80.
	 */
	public BitmapDrawable zoomImage(Drawable drawable) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap bitmap = bd.getBitmap();
		// 图片宽度
		float width = bitmap.getWidth();
		// 图片高度
		float height = bitmap.getHeight();
		// 缩放后的宽度
		float newWidth = 1.0f * width * ScannerRadioTab.windH / 800;
		// 缩放后的高度
		float newHeight = 1.0f * height * ScannerRadioTab.windH / 800;
		// 缩放的比例
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix,
				true);
		return new BitmapDrawable(resizedBitmap);
	}

	/**
	 * This runs on a worker thread because prepare() blocks on the stream. reset() puts the player
	 * back to idle so setDataSource is accepted. Failure, or a stop tapped meanwhile, sends message
	 * 1 and success sends message 2; both close the loading dialog.
	 */
	private void play() {
		Play = true;
		// Any current playback stops before the player is reset for the new address.
		if (player.isPlaying())
			player.stop();

		try {
			player.reset();
			player.setDataSource(audioUri);
			player.prepare();
		} catch (Exception e) {
			Play = false;
			Message m = mHandler.obtainMessage(1, 1, 1, "null");
			mHandler.sendMessage(m);
			e.printStackTrace();
			return;
		}
		// A stop tapped during prepare cleared Play, so the prepared stream is not started.
		if (!Play) {
			mHandler.sendMessage(mHandler.obtainMessage(1, 1, 1, "null"));
			return;
		}

		// Focus is requested again and volume set to full, because an earlier focus loss may have
		// left the player muted.
		am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		player.setVolume(1f, 1f);
		player.start();
		Message m = mHandler.obtainMessage(2, 1, 1, "null");
		mHandler.sendMessage(m);

	}

	/**
	 * Only user drags change the stream volume. Programmatic setProgress calls from keys, calls
	 * and resume only move the thumb.
	 */
	class SetSeekBar implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				initAudioManager();
				am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		}
	}

	/**
	 * Message 1 shows the stopped state and 2 the playing state. Both close the loading dialog.
	 */
	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				IsPlay.setText("Stopped...");
				play.setBackgroundResource(R.drawable.stop64);
				LoadCancel();
				break;
			case 2:
				IsPlay.setText("Playing...");
				play.setBackgroundResource(R.drawable.play64);
				LoadCancel();
				break;
			default:
				break;
			}
		}
	}

	MyHandler mHandler;

	int getVoiceVolume() {
		initAudioManager();
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Deletes every history row whose column 3 matches the title. If 20 or more rows remain, it
	 * deletes the cursor's last row, then inserts. Example: 20 rows with no match become 19, then
	 * 20 again after the insert. Weather rows store W_W and "null" station fields, and radio rows
	 * the reverse.
	 */
	private void addTodo() {
		myCursor.moveToFirst();
		while (!myCursor.isAfterLast()) {
			String ss = myCursor.getString(3);
			if (title.equals(ss)) {
				_id = myCursor.getInt(0);
				deleteTodo();
			}
			myCursor.moveToNext();
		}
		if (myCursor.getCount() >= 20) {
			myCursor.moveToLast();
			_id = myCursor.getInt(0);
			deleteTodo();
		}

		if (isWeather)
			myToDoDB.insert(isWeather, audioUri, title, listener, W_W, "null", "null", "null",
					"null");
		else
			myToDoDB.insert(isWeather, audioUri, title, listener, "null", S_City, S_Id, S_Uri,
					S_Genre);
		myCursor.requery();
		_id = 0;

	}

	/**
	 * Deletes only for a nonzero id, then requeries so the cursor reflects the delete and resets
	 * the id.
	 */
	private void deleteTodo() {
		if (_id != 0) {
			myToDoDB.delete(_id);
			myCursor.requery();
			_id = 0;
		}
	}

	/**
	 * Same trim-and-insert rule as addTodo, applied to the favorites table.
	 */
	private void addTodo2() {
		myCursor2.moveToFirst();
		while (!myCursor2.isAfterLast()) {
			String ss = myCursor2.getString(3);
			if (title.equals(ss)) {
				_id2 = myCursor2.getInt(0);
				exist2 = true;
				deleteTodo2();
			}
			myCursor2.moveToNext();
		}
		if (myCursor2.getCount() >= 20) {
			myCursor2.moveToLast();
			_id2 = myCursor2.getInt(0);
			exist2 = true;
			deleteTodo2();
		}
		System.out.println(isWeather + "," + listener);
		System.out.println(isWeather + "," + listener);
		System.out.println(isWeather + "," + listener);
		if (isWeather) {
			System.out.println(",aaaa");
			myToDoDB2.insert(isWeather, audioUri, title, listener, W_W, "null", "null", "null",
					"null");
		} else {
			System.out.println(",bbbb");
			myToDoDB2.insert(isWeather, audioUri, title, listener, "null", S_City, S_Id, S_Uri,
					S_Genre);
		}
		myCursor2.requery();
		_id2 = 0;

	}

	private void deleteTodo2() {
		if (_id2 != 0) {
			myToDoDB2.delete(_id2);
			myCursor2.requery();
			if (!exist2)
				exist2 = false;
			_id2 = 0;

		}
	}

	class myBroadcast extends BroadcastReceiver {
		// 接收廣播時要做的事
		@Override
		public void onReceive(Context context, Intent intent) {
			// 這個監聽動作是否為稍早我們所自定的動作？
			if (intent.getAction().equals("Timer")) {
				// The "time" extra is in minutes and defaults to 0. For example, 15 gives 900
				// seconds. Only the first broadcast starts the thread; later ones just reset
				// recLen.
				int time = intent.getIntExtra("time", 0);
				Toast.makeText(getBaseContext(), time + " minutes to go before switching off.",
						Toast.LENGTH_SHORT).show();
				ScannerRadioTab.recLen = (time) * 60;
				if (mt == null) {
					mt = new Thread(new MyThread());
					mt.start();

				}

			}
		}
	}

	/**
	 * This posts what=3 once a second until onDestroy interrupts it.
	 */
	public class MyThread implements Runnable { // thread
		public void run() {
			while (true) {
				try {
					// The interrupt from onDestroy makes sleep throw, and the catch ends the loop.
					Thread.sleep(1000); // 暫停1秒
					Message message = new Message();
					message.what = 3;
					handler.sendMessage(message);
				} catch (Exception e) {
					return;
				}
			}
		}
	}

	/**
	 * Converts seconds to mm:ss. For example, 905 gives "15:05", and 6000 gives "100:00" because
	 * minutes are not capped.
	 */
	private String FromIntGetTime(int time) {
		int m = time % 60, f;
		f = (time / 60);

		return (f > 9 ? f : "0" + f) + ":" + (m > 9 ? m : "0" + m);

	}

	/**
	 * Each tick removes one second. Example: at recLen 0 the screen shows "00:00". The next tick
	 * drops it to -1, which is clamped to 0, and then the activity finishes and System.exit ends
	 * the process.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 3:
				ScannerRadioTab.recLen--;
				if (ScannerRadioTab.recLen < 0) {
					ScannerRadioTab.recLen = 0;
					PlayingT1.this.finish();
					System.exit(0);
				}
				sleepView.setText(FromIntGetTime(ScannerRadioTab.recLen));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
