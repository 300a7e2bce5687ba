/*
 * Keeps one shared cursor over the alarm table and returns column 3 of every row, newest first, as
 * a list of titles. The same static list is cleared and refilled on each call, so lists returned
 * earlier change too.
 */
package mcc.news.radio.radioScanner;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class getAlarm {

	public ArrayList<String> getAlarmItem() {
		listitem.clear();
		myCursor.requery();
		myCursor.moveToFirst();   
		while (myCursor.isAfterLast() == false) {
			String item= myCursor.getString(3);
			System.out.println( "getAlarmItem():   "+item);
			listitem.add(item);
			myCursor.moveToNext();
		}
		return listitem;

	}
	static ArrayList<String>	listitem;
	static getAlarm instance;
	private static ToDoDB_Alarm myToDoDB;
	private static Cursor myCursor;

	/**
	 * Singleton. The first call's context opens the database, and so does the first call after
	 * close. Other calls just requery.
	 */
	static getAlarm getAlar(Context ctx){
		if(instance==null||myCursor.isClosed()){
			instance = new getAlarm();
			myToDoDB = new ToDoDB_Alarm(ctx);
			myCursor = myToDoDB.select();
			listitem = new ArrayList<String>();
		}else myCursor.requery();
		return instance;
	}

	static getAlarm close(Context ctx){
		myCursor.close();
		myToDoDB.close();
		return instance;
	}

}
