package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AlarmT3 extends Activity implements View.OnClickListener {

	LinearLayout layout;

	Button gg;
	Boolean exist; 

	   static AutoScrollTextView CurrentTitle;
	   /**
	    * Row cap for addTodo. When the cursor holds 20 or more rows, one row is deleted before the
	    * insert, so a table of 20 rows goes to 19 and back to 20.
	    */
	   protected static final int maximum = 20;
	 /**
	  * Pixel boxes passed to AdaptScreen. The info text shares the background's top edge at 286,
	  * and the edit field sits 70 below it at 356.
	  */
	 static   final int   bg_X     = 40,bg_Y   = 286,bg_W  = 400, bg_H = 200; 
	 static   final int   inf_X    = 50,inf_Y   = 286,inf_W = 380, inf_H =60; 
	 static   final int   ed_X    = 90,ed_Y   = 286+70,ed_W = 300, ed_H =60; 
	 static   final int   back_W = 480,  back_H = 60 ,back_X = 0,back_Y =0;
	  static  final int   alarm_X    = 158,alarm_Y   = 106,alarm_W = 163, alarm_H =163; 
	 
	 	/**
	 	 * The OK and Cancel buttons sit at y 426, which is inside the background box that spans
	 	 * 286 to 486.
	 	 */
	 	static   final int   ok_X    = 100,ok_Y   = 426,ok_W = 100, ok_H =52; 
		 static   final int   can_X    = 285,can_Y   = 426,can_W = 100, can_H =52; 	 
		 Button alarm,back,ok,cancel;		 
		 EditText ed;

		private ToDoDB_Alarm myToDoDB;
		private Cursor myCursor;
		/**
		 * Row id that deleteTodo removes. Zero means there is no row to delete.
		 */
		private int _id;
		
		
		static Boolean isWeather;
		/**
		 * Static and never assigned here. addTodo reads title to find duplicates and passes all of
		 * these fields to insert, so a null title makes the duplicate check throw.
		 */
		static String listener, title, audioUri,S_City,S_Id,S_Uri,S_Genre,W_W;
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		myToDoDB = new ToDoDB_Alarm(this);
		// This cursor lives as long as the activity. addTodo scans it and requeries it, and
		// onDestroy closes it.
		myCursor = myToDoDB.select();
	 findView();
	}
	
	@Override
	protected void onResume() {
		
		   // The title colour shows whether PlayingT1 reports playback.
		   if(PlayingT1.Play)
		   {
			   CurrentTitle.setTextColor(Color.parseColor("#FFFFFF33"));
		   }
		   else{
			   CurrentTitle.setTextColor(Color.parseColor("#FF666666"));  
		   }
		   if(PlayingT1.title != null)
		   {
			   CurrentTitle.setText(PlayingT1.title+" ");
			   CurrentTitle.init(getWindowManager());
		   
		   }
		    // Clearing the field on each resume keeps a number entered earlier from showing when
		    // the tab returns.
		    ed.setText("");
		   
		super.onResume();
	}

	private void findView() {

		// This must run in onCreate because onResume uses CurrentTitle and ed.
		setContentView(R.layout.adapte);

	    layout = (LinearLayout) this.findViewById(R.id.set1);
	    
	    AdaptScreen ads=new AdaptScreen(this);
	    RelativeLayout relativeLayout=new RelativeLayout(this);
	    
		 LinearLayout layout_ad = (LinearLayout) this.findViewById(R.id.advertLayout);
		 CurrentTitle  = (AutoScrollTextView) findViewById(R.id.CurrentRadio);
		   CurrentTitle.init(getWindowManager());   
		   CurrentTitle.startScroll();
	    
		 LinearLayout ab = new LinearLayout(this);
		 ads.addLinearLayout(ab,R.drawable.c2, back_W, back_H,back_X,back_Y,relativeLayout);
	 
		 back=new Button(this);
		 ads.addButton(back,R.drawable.b7, 45, 45,15,7,relativeLayout);
		 // The ids 12, 21 and 22 are set by hand so that onClick can tell these buttons apart from
		 // the layout's ids.
		 back.setId(12);
		 back.setOnClickListener(this);
		 alarm=new Button(this);
		 ads.addButton(alarm,R.drawable.alert200,alarm_W, alarm_H,alarm_X,alarm_Y,relativeLayout);
		 
		 TextView bg=new TextView(this);
		 ads.addTextView(bg,0,bg_W, bg_H,bg_X,bg_Y,relativeLayout);
		 bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.yuanjiao_edt));

		 TextView info=new TextView(this);
		 info.setText(this.getString(R.string.option1));
		 info.setTextColor(getResources().getColor(R.color.item_font_color));
		 info.setGravity(Gravity.CENTER);
		 ads.addTextView(info,0,inf_W, inf_H,inf_X,inf_Y,relativeLayout);
		 
		 ed=new EditText(this);
		 ed.setGravity(Gravity.CENTER);
		 ed.setInputType(InputType.TYPE_CLASS_NUMBER);
		 ads.addEditText(ed,ed_W, ed_H,ed_X,ed_Y,relativeLayout);
		 
		 ok=new Button(this);
		 ok.setOnClickListener(this);
		 ok.setId(21);
		 ads.addButton(ok,R.drawable.ok,ok_W, ok_H,ok_X,ok_Y,relativeLayout);
		 cancel=new Button(this);
		 cancel.setOnClickListener(this);
		 cancel.setId(22);
		 ads.addButton(cancel,R.drawable.cancel,can_W, can_H,can_X,can_Y,relativeLayout);
		 
		 layout.addView(relativeLayout);
		 
	}

	@Override
	protected void onDestroy() {
		myCursor.close();
		myToDoDB.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 // The back key moves to tab 1, the same as the back and cancel buttons.
			 AlarmActivity.changeTab(1);
		 }
		return false;
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case 21:
		case R.id.button1:
			String str =ed.getText().toString().trim(); 
			if(str.length()>0)
			{
				// The number-only input type keeps the text to digits. A value of zero shows a
				// message and saves nothing, and one beyond the int range is refused.
				int number;
				try {
					number=Integer.parseInt(str);
				} catch (NumberFormatException e) {
					Toast.makeText(getBaseContext(), "Please input ", Toast.LENGTH_LONG).show();
					break;
				}
				if(number==0)
				{
					Toast.makeText(getBaseContext(), "Please input the number zero ", Toast.LENGTH_LONG).show();
					break;
				}
				addTodo();
				AlarmActivity.changeTab(0);
			}else
			{
				Toast.makeText(getBaseContext(), "Please input ", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case 12:
		case R.id.back:
		case 22:
		case R.id.button2:
			AlarmActivity.changeTab(1);
			break;
		}; 
		
		// The break statements only leave the switch, so vibration follows every click when the
		// setting is on, even when the input was refused.
		SharedPreferences preferences=this.getSharedPreferences("setting",MODE_PRIVATE);
		boolean isChecked= preferences.getBoolean("Vibrated", false);
		if(isChecked){
			ScannerRadioTab.vibrator.vibrate(100);
		}
	}

	private void addTodo() {
		// Every row whose column 3 equals title is deleted, so a station has at most one alarm row
		// after the insert.
		myCursor.moveToFirst();
		while (!myCursor.isAfterLast()) {
			String ss=myCursor.getString(3);
			if(title.equals(ss))
			{
				_id=myCursor.getInt(0);
				exist=true;
				deleteTodo();
			}


			myCursor.moveToNext();
		}
		// The count is read after any duplicate deletions. The row removed here is the cursor's
		// last row in the select order.
		if(myCursor.getCount() >= maximum)
		{	
			myCursor.moveToLast();
			_id=myCursor.getInt(0);
			exist=true;
			deleteTodo();
		}

		// The text is stored as typed and untrimmed, so "05" is saved as "05" and not as 5.
		myToDoDB.insert(isWeather, audioUri, title, listener , ed.getText()+ "",
				S_City,S_Id,S_Uri,S_Genre
				);
		myCursor.requery();
		_id = 0;
	}
	private void deleteTodo() {
		// With an id of 0 nothing is deleted and the cursor is not requeried.
		if (_id != 0) {
			myToDoDB.delete(_id);
			myCursor.requery();
	_id = 0;
			if(exist == false)
				exist = false;
		}
	}
	

}
