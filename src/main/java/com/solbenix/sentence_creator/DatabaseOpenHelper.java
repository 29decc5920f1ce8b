/*
 * Opens the app's bundled SQLite file "sentence_creator.db" through SQLiteAssetHelper, which
 * copies the database from the app's assets on first use and reports it as schema version 1.
 */
package com.solbenix.sentence_creator;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "sentence_creator.db"; // database name
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
