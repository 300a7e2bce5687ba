package mcc.news.radio.radioScanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class ToDoDB_Alarm extends SQLiteOpenHelper {
    //DB等の基本情報はここで定義しておく

    //データベース名
    private static final String DATABASE_NAME = "db_alarm";
    //データベースバージョン
    private static final int DATABASE_VERSION = 1;
    //テーブル名
    private static final String TABLE_NAME = "todo_table";
    //フィールド１
    public static final String FIELD_id = "_id";
    //フィールド２
    public static final String FIELD_TEXT = "todo_text";
    //フィールド3
    public static final String FIELD_TEXT2 = "todo_text2";
    //フィールド4
    public static final String FIELD_TEXT3 = "todo_text3";
    //フィールド5
    public static final String FIELD_TEXT4 = "todo_text4";
    //フィールド6
    public static final String FIELD_TEXT5 = "todo_text5";
    //フィールド7
    public static final String FIELD_TEXT6 = "todo_text6";
    //フィールド8
    public static final String FIELD_TEXT7 = "todo_text7";
    //フィールド9
    public static final String FIELD_TEXT8 = "todo_text8";
    //フィールド10
    public static final String FIELD_TEXT9 = "todo_text9";

    /**
     * Opening is lazy: the database file is created, and onCreate runs, only on the first
     * getReadableDatabase or getWritableDatabase call, not here.
     */
    public ToDoDB_Alarm(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * （onCreate,onUpgrade）の設定
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //データベース作成
        String sql = "CREATE TABLE " +
                TABLE_NAME + " (" +
                FIELD_id + " INTEGER primary key autoincrement, " +
                FIELD_TEXT + " text, " +
                FIELD_TEXT2 + " text, "
                + FIELD_TEXT3 + " text, "  + FIELD_TEXT4 + " text, "
                + FIELD_TEXT5 + " text, "  + FIELD_TEXT6 + " text, "
                + FIELD_TEXT7 + " text, "  + FIELD_TEXT8 + " text, " + FIELD_TEXT9+ " text)";
        // Columns are declared in the order their indexes appear in cursors; _id is assigned by
        // SQLite, so inserts never set it.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //データベースアップグレード
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        // Raising DATABASE_VERSION therefore discards every stored alarm row; onCreate then
        // rebuilds an empty table.
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * ここにDBアクセス（select,insert,updateなどを記述
     */
    //検索
    public Cursor select() {
        //DBヘルパーオブジェクトから読み込み可能DBを取得する
        SQLiteDatabase db = this.getReadableDatabase();
        // Null columns return all ten in table order, so callers read fields by index. Sorting by
        // _id descending puts the most recently inserted row first, because autoincrement ids only
        // grow.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, FIELD_id +
                " desc");
        return cursor;
    }
    public Cursor Notes() {
    	 SQLiteDatabase db;
    	 try {
    	        // If opening for writing throws SQLiteException, a read-only handle is used
    	        // instead, which is enough for the query below.
    	        db = this.getWritableDatabase();
    	    } catch (SQLiteException ex) {
    	        db = this.getReadableDatabase();
    	    }
    	 
    	String sql="select _id from "+TABLE_NAME+" where "+"todo_text3"+"="+(Object) null + ";";
        db.execSQL(sql);
     
    	// The database stays open for the returned cursor, which the caller closes.
    	Cursor cur = db.query(TABLE_NAME,new String[] { "_id", "todo_text","todo_text2","todo_text3", "todo_text4","todo_text5","todo_text6","todo_text7","todo_text8","todo_text9" }, null, null, null, null, null);
    	return cur;

    }

    //挿入
    public long insert(Boolean text, String text2, String text3,String text4,String text5,String text6,String text7,String text8,String text9) {
        //DBヘルパーオブジェクトから書き込み可能DBを取得する
        SQLiteDatabase db = this.getWritableDatabase();
        //挿入値管理オブジェクト
        ContentValues cv = new ContentValues();
        // Android binds the Boolean as 1 or 0, and the text column keeps it as "1" or "0", so
        // reading column 1 back as a string yields "1" for true. A null argument leaves that
        // column NULL.
        cv.put(FIELD_TEXT, text);
        cv.put(FIELD_TEXT2, text2);
        cv.put(FIELD_TEXT3, text3);
        cv.put(FIELD_TEXT4, text4);
        cv.put(FIELD_TEXT5, text5);
        cv.put(FIELD_TEXT6, text6);
        cv.put(FIELD_TEXT7, text7);
        cv.put(FIELD_TEXT8, text8);
        cv.put(FIELD_TEXT9, text9);
        //SQL実行
        long row = db.insert(TABLE_NAME, null, cv);

        // The new row's _id, or -1 when SQLite rejects the insert.
        return row;
    }

    //削除
    public void delete(int id) {
        //DBヘルパーオブジェクトから書き込み可能DBを取得する
        SQLiteDatabase db = this.getWritableDatabase();
        String where = FIELD_id + " = ?";
        // The id is bound as an argument rather than spliced into the SQL; an id with no row
        // deletes nothing.
        String[] whereValue = { Integer.toString(id) };
        //SQL実行
        db.delete(TABLE_NAME, where, whereValue);
    }

    //閉じる
    @Override
    public synchronized void close() {
        // Closes the database held by this helper; cursors from select or Notes that are still
        // open cannot be read after this.
        super.close();
    }

}
