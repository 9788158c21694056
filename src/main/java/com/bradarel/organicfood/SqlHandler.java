package com.bradarel.organicfood;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's SQLite database; on first use it is built from the SQL file in assets
 * (schema, then sample rows). The caller closes sqlDatabase when done.
 */
public class SqlHandler {
	public static final String DATABASE_NAME = "organicfood.db";
	public static final String DATABASE_SCRIPT = "organicfood.sql";
	public SQLiteDatabase sqlDatabase;

	public SqlHandler(Context context) {
		sqlDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		// Version 0 means the file is new. The script and setVersion(1) run in one transaction, so
		// a failing statement or an unreadable asset rolls back to version 0, and the next
		// SqlHandler tries again.
		if (sqlDatabase.getVersion() == 0) {
			sqlDatabase.beginTransaction();
			try {
				InputStream in = context.getAssets().open(DATABASE_SCRIPT);
				// statements end with a semicolon at the end of a line
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
				while (scanner.hasNext()) {
					// This removes only whole lines that start with --, not comments after code. A
					// piece left empty is skipped.
					String statement = scanner.next().replaceAll("(?m)^--.*$", "").trim();
					if (statement.length() > 0) {
						sqlDatabase.execSQL(statement);
					}
				}
				in.close();
				sqlDatabase.setVersion(1);
				sqlDatabase.setTransactionSuccessful();
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + DATABASE_SCRIPT, e);
			} finally {
				sqlDatabase.endTransaction();
			}
		}
	}

	/**
	 * The args are bound as parameters, so values with quotes need no escaping.
	 */
	public Cursor selectQuery(String query, String... args) {
		return sqlDatabase.rawQuery(query, args);
	}

	public void executeQuery(String query, Object... args) {
		sqlDatabase.execSQL(query, args);
	}
}
