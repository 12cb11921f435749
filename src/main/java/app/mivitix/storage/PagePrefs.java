/*
 * Wraps the app's private SharedPreferences file "SharedPrefs", which holds the database copy flag
 * and the saved page of each pager; every instance reads and writes that same file.
 */
package app.mivitix.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PagePrefs {

    public static final String SHARED_PREFS = "SharedPrefs";
    public static final String DATABASE_STATUS_KEY = "db_status";
    public static final String PAGE_KEY = "page";
    public static final String FAVORITES_PAGE_KEY = "favorites_page";

    public SharedPreferences prefs;

    public PagePrefs(Context context){
        prefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; the state lives in the preferences file, not in the
     * object.
     */
    public static synchronized PagePrefs getInstance(Context context){
        return new PagePrefs(context);
    }

    public void savePage(int page){
        prefs.edit().putInt(PAGE_KEY, page).apply();
    }

    public void saveFavoritesPage(int page){
        prefs.edit().putInt(FAVORITES_PAGE_KEY, page).apply();
    }
}
