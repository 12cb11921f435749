/*
 * Wraps SQLiteOpenHelper for one fixed database file, with empty create and upgrade hooks, and
 * keeps a second, separately opened connection in a public field that close also shuts before the
 * helper's own.
 */
package app.mivitix.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SmartDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "smarteveryday.db";
    /**
     * onUpgrade is empty, so raising this value alters no tables of a file that already exists.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * The app's data folder; its databases folder holds the copied asset.
     */
    public static String dataDir;
    public SQLiteDatabase database;

    public SmartDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The field is static, so each new helper overwrites it, and code that reads it before any
        // helper has been constructed gets null.
        dataDir = context.getApplicationInfo().dataDir;
    }

    /**
     * Also closes database, the connection that SmartDatabase.open opens straight on the file.
     */
    @Override
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        super.close();
    }

    // The database ships pre-populated, so there is nothing to build or migrate.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
