/*
 * Builds the content database when it does not exist yet: onCreate lists the SQL assets, sorts
 * them, and hands each .sql file to runSqlFile, which splits it into statements and runs them on
 * the database being created. A read failure aborts creation with an unchecked exception.
 */
package com.info.lingosmio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The lesson content database. On first open it is built from the SQL files shipped in
 * assets/sql, run in name order; a statement ends with a ";" at the end of a line.
 */
public class Help extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "lingosmio.db";
	private static final int DATABASE_VERSION = 1;
	private static final String SQL_FOLDER = "sql";

	private Context mContext;

	public Help(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String[] files = mContext.getAssets().list(SQL_FOLDER);
			// Sorting fixes the run order by file name, so files that create tables can be named
			// to come before files that fill them.
			Arrays.sort(files);
			for (String file : files) {
				if (file.endsWith(".sql")) {
					runSqlFile(db, SQL_FOLDER + "/" + file);
				}
			}
		} catch (IOException e) {
			// onCreate cannot throw IOException, so it is wrapped; the exception stops creation
			// with the database unbuilt.
			throw new RuntimeException("content database not built", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void runSqlFile(SQLiteDatabase db, String path) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				mContext.getAssets().open(path), "UTF-8"));
		try {
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank and "--" lines are dropped only between statements; inside a statement
				// they are kept as text.
				if (statement.length() == 0 && (line.trim().isEmpty() || line.trim().startsWith("--"))) {
					continue;
				}
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			// A last statement with no closing ";" still runs.
			if (statement.toString().trim().length() > 0) {
				db.execSQL(statement.toString());
			}
		} finally {
			reader.close();
		}
		Log.i("Help", "ran " + path);
	}
}
