/*
 * Opens the SQLite file LOGO_GUESS.db and, when it is first created, makes two tables: one row per
 * logo item (image name, status, points, level) and one row per level (points, answers, progress,
 * logo count, finish flag, background). Upgrades change nothing.
 */
package worldcup.games.top.striker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	private static final String DB_NAME = "LOGO_GUESS.db";
	public static final Integer DB_VERSION = 1;
	
	public DatabaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		// The name, factory and version arguments are ignored, so this constructor opens the same
		// file at the same version as the one-argument one.
		super(context, DB_NAME, null, DB_VERSION);
	}

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS LOGO_ITEM_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, imgName varchar(100), status INTEGER, points INTEGER,level INTEGER);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS LOGO_LEVELS_ITEM_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT,levelNum INTEGER,points INTEGER, answerNums INTEGER,progress INTEGER, sumLogos INTEGER, finish_flag INTEGER,background varchar(100));");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
