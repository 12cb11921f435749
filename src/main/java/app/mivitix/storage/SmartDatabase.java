/*
 * Opens the database file that was copied into the app's databases folder, and marks facts as
 * favorites by running UPDATE statements directly.
 */
package app.mivitix.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SmartDatabase {

    public SQLiteDatabase database;
    public SmartDbHelper helper;

    /**
     * Call open() first, since database stays null until then; true is stored as 1 and false as 0,
     * so setFavorite(7, true) runs "UPDATE Smart SET isFavorite = 1 WHERE id = 7".
     */
    public void setFavorite(int id, boolean isFavorite) {
        int favoriteValue = (isFavorite) ? 1 : 0;
        try{
            database.execSQL("UPDATE Smart SET isFavorite = " + favoriteValue + "  WHERE id = "+id);
        } catch (SQLException e){
        }
    }

    public SmartDatabase(Context mContext) {
        helper = new SmartDbHelper(mContext);
    }

    public SmartDatabase open() {
        // Opens the pre-populated copy in the app's databases folder
        helper.database = SQLiteDatabase.openDatabase(SmartDbHelper.dataDir + "/databases/smarteveryday.db", null, SQLiteDatabase.OPEN_READWRITE);
        helper.close();
        database = helper.getReadableDatabase();
        return this;
    }
}
