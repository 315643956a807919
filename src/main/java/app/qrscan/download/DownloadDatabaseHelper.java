/*
 * Opens the download database used by DownloadDao at schema version 10 and builds its schema from
 * SQL text supplied by StringDecoder.
 */
package app.qrscan.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.qrscan.StringDecoder;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 10;

	public DownloadDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DownloadDatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DownloadDatabaseHelper(Context context, String name) {
		this(context, name, DATABASE_VERSION);
	}

	public DownloadDatabaseHelper(Context context) {
		this(context, "");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String table = StringDecoder
				.decodeString("");
		String table2 = StringDecoder
				.decodeString("");
		try {
			// table2 runs before table; if the first statement throws, the second is skipped and
			// the error is only printed.
			db.execSQL(table2);
			db.execSQL(table);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored: every upgrade runs this one statement and then
		// re-runs onCreate.
		db.execSQL(StringDecoder
				.decodeString(""));
		onCreate(db);
	}

}
