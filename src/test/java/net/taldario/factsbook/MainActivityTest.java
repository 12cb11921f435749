/*
 * Robolectric tests that drive MainActivity with real touch events and clicks, then check the
 * result on screen, in the copied SQLite file and in PagePrefs. Each test starts from a freshly
 * set-up activity. Helpers find the today stack's top card, drag it, tap its icons, open the
 * header dialog and read Smart rows straight from disk. Several tests rebuild the activity partway
 * through to check what survives a relaunch.
 */
package net.taldario.factsbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mivitix.storage.PagePrefs;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // setup() drives create, start and resume and makes the activity visible, so the stack is
        // laid out and the first card's views exist before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the queued main-looper tasks, so layout requests and work posted by clicks finish
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CardStackView stack() {
        return activity.findViewById(R.id.card_stack_view);
    }

    private View topCard() {
        CardStackLayoutManager manager = (CardStackLayoutManager) stack().getLayoutManager();
        // This gives null when the adapter is empty or the top position is past the last item, and
        // some tests assert exactly that.
        return manager.findViewByPosition(manager.state.topPosition);
    }

    private String topText() {
        return ((TextView) topCard().findViewById(R.id.tvContent)).getText().toString();
    }

    /** Drags the top card from the stack's centre by the given share of its width, then lets go. */
    private void drag(float share) {
        CardStackView stack = stack();
        // For a stack 1000 px wide, share -0.5 gives dx -500 and share 0.1 gives dx 100. The tests
        // expect the first to swipe left and the second to fall short of the manager's swipe
        // threshold.
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        float dx = share * stack.getWidth();
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and carry rising event times. ACTION_DOWN must
        // come first because the stack records the start x only on that event.
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private void clickTop(int iconId) {
        // Throws if the stack has no top card, since topCard() is then null.
        topCard().findViewById(iconId).performClick();
        idle();
    }

    /** Opens the options dialog from the header and taps one of its entries. */
    private void choose(int entryId) {
        activity.findViewById(R.id.rlSelected).performClick();
        idle();
        // The entry is looked up in the latest dialog's own view tree, not the activity's, because
        // the header click has just shown that dialog.
        ShadowDialog.getLatestDialog().findViewById(entryId).performClick();
        idle();
    }

    private int savedPage() {
        // 0 is also the default for a page never saved, so a 0 here does not tell a saved first
        // page from a missing key.
        return PagePrefs.getInstance(activity).prefs.getInt(PagePrefs.PAGE_KEY, 0);
    }

    /** Reads column 1 (content) or 2 (isFavorite) of row id from the copied database. */
    private String column(int index, int id) {
        // A read-only connection is opened on every call, so the check sees what the app wrote to
        // disk. The finally block closes it even when the read fails, for example when no row has
        // that id and getString throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("smarteveryday.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT * FROM Smart WHERE id = ?", new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return cursor.getString(index);
        } finally {
            db.close();
        }
    }

    private String fact(int id) {
        return column(1, id);
    }

    private boolean isFavorite(int id) {
        // The flag is stored as an integer and read back as text, so "1" means favourite and
        // anything else, including "0", means not.
        return column(2, id).equals("1");
    }

    private int color(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    private int backgroundTop() {
        // The cast expects a GradientDrawable, and index 0 is its first gradient colour. The last
        // test finds a ColorDrawable there instead and casts it directly.
        return ((GradientDrawable) activity.findViewById(R.id.llBackground).getBackground()).getColors()[0];
    }

    private int itemCount() {
        return stack().getAdapter().getItemCount();
    }

    private int favoriteIconRes() {
        // getCreatedFromResId is Robolectric's record of the resource the drawable was loaded
        // from, which lets the test compare it with the platform star icons.
        return shadowOf(((ImageView) topCard().findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startCopiesDatabaseAndShowsTodayStackAtFirstFact() {
        // The asset must land under dataDir/databases, which is also where getDatabasePath in
        // column() looks.
        assertTrue(new File(activity.getApplicationInfo().dataDir + "/databases/smarteveryday.db").exists());
        assertTrue(PagePrefs.getInstance(activity).prefs.getBoolean(PagePrefs.DATABASE_STATUS_KEY, false));
        assertEquals(activity.getString(R.string.today_i_learned), activity.titleView.getText().toString());
        assertEquals(color(R.color.colorGradientOrangeOne), backgroundTop());
        // The today stack is expected to hold every one of the 12 rows of the shipped file.
        assertEquals(12, itemCount());
        assertEquals(fact(1), topText());
        // Page numbers are shown from 1, so position 0 shows "1".
        assertEquals("1", ((TextView) topCard().findViewById(R.id.tvPage)).getText().toString());
    }

    @Test
    public void failedCopyIsTriedAgainOnNextLaunch() {
        File db = activity.getDatabasePath("smarteveryday.db");
        // Clearing the prefs forgets the copied flag. Putting a directory where the database file
        // was makes the next copy fail.
        PagePrefs.getInstance(activity).prefs.edit().clear().commit();
        assertTrue(db.delete() && db.mkdir());
        // create() alone runs onCreate, which is enough for the copy attempt, and the flag must
        // still be false afterwards.
        Robolectric.buildActivity(MainActivity.class).create();
        assertFalse(PagePrefs.getInstance(activity).prefs.getBoolean(PagePrefs.DATABASE_STATUS_KEY, false));

        // Once the directory is removed, the next launch copies again, which it tries only because
        // the flag stayed false.
        assertTrue(db.delete());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(fact(1), topText());
    }

    @Test
    public void swipesBrowseSavePageAndNextLaunchResumes() {
        // A left swipe shows fact 2 and saves page 1 at once, counted from 0, and the new top card
        // has the light grey background.
        drag(-0.5f);
        assertEquals(fact(2), topText());
        assertEquals(1, savedPage());
        assertEquals(color(R.color.colorLightGrey), ((ColorDrawable) topCard().getBackground()).getColor());

        // A drag of a tenth of the width is cancelled, so both the card and the saved page stay as
        // they were.
        drag(0.1f);
        assertEquals(fact(2), topText());
        assertEquals(1, savedPage());

        // A right swipe goes back one card and saves page 0.
        drag(0.5f);
        assertEquals(fact(1), topText());
        assertEquals(0, savedPage());

        drag(-0.5f);
        // After one more left swipe, a relaunch resumes at saved page 1, which is fact 2.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(fact(2), topText());
    }

    @Test
    public void rightSwipeAtFirstCardStaysAtPageZero() {
        // At page 0 a right swipe has nothing to go back to, so fact 1 stays on top and the saved
        // page stays 0.
        drag(0.5f);
        assertEquals(fact(1), topText());
        assertEquals(0, savedPage());
        assertEquals(color(R.color.colorLightGrey), ((ColorDrawable) topCard().getBackground()).getColor());
    }

    @Test
    public void favoriteIconFlipsRowAndIcon() {
        // Each tap flips row 1's isFavorite column on disk and swaps the icon between the platform
        // star on and star off drawables.
        clickTop(R.id.ivFavorite);
        assertTrue(isFavorite(1));
        assertEquals(android.R.drawable.btn_star_big_on, favoriteIconRes());

        clickTop(R.id.ivFavorite);
        assertFalse(isFavorite(1));
        assertEquals(android.R.drawable.btn_star_big_off, favoriteIconRes());
    }

    @Test
    public void assetIsCopiedOnlyOnce() {
        // The relaunch keeps this favourite, which shows the asset is not copied over the existing
        // file again.
        clickTop(R.id.ivFavorite);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(isFavorite(1));
    }

    @Test
    public void shareIconSendsFactThroughChooser() {
        clickTop(R.id.ivShare);
        // This is the intent passed to startActivity: a chooser that wraps the ACTION_SEND intent
        // in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(fact(1), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void headerOpensOptionsDialogWithTwoEntries() {
        activity.findViewById(R.id.rlSelected).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.today_i_learned),
                ((TextView) dialog.findViewById(R.id.tvTodayILearned)).getText().toString());
        assertEquals(activity.getString(R.string.my_favorites),
                ((TextView) dialog.findViewById(R.id.tvFavorites)).getText().toString());
    }

    @Test
    public void favoritesScreenShowsOnlyFavoritesFromTheStart() {
        // Marks facts 1 and 3 as favourites: a tap on fact 1, two left swipes to reach fact 3,
        // then another tap.
        clickTop(R.id.ivFavorite);
        drag(-0.5f);
        drag(-0.5f);
        clickTop(R.id.ivFavorite);

        choose(R.id.tvFavorites);
        // Picking an entry dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.my_favorites), activity.titleView.getText().toString());
        assertEquals(color(R.color.colorGradientBlueOne), backgroundTop());
        // Only the two favourite rows are shown, starting from fact 1 whatever page the today
        // stack was on.
        assertEquals(2, itemCount());
        assertEquals(fact(1), topText());

        drag(-0.5f);
        assertEquals(fact(3), topText());
        // The favourites screen saves its page under FAVORITES_PAGE_KEY, separate from the today
        // page.
        assertEquals(1, PagePrefs.getInstance(activity).prefs.getInt(PagePrefs.FAVORITES_PAGE_KEY, 0));
        clickTop(R.id.ivShare);
        assertEquals(fact(3), shadowOf(activity).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Unfavouriting here clears the row and drops it from the adapter, leaving 1 item. The top
        // position stays 1, so no card sits at it and topCard is null.
        clickTop(R.id.ivFavorite);
        assertFalse(isFavorite(3));
        assertEquals(1, itemCount());
        assertNull(topCard());
    }

    @Test
    public void favoritesScreenWithNoFavoritesShowsEmptyStack() {
        // With no favourite rows the adapter is empty, so findViewByPosition finds nothing.
        choose(R.id.tvFavorites);
        assertEquals(0, itemCount());
        assertNull(topCard());
    }

    @Test
    public void todayEntryShowsTodayStackAfterSwitches() {
        // After a left swipe and several switches, including picking favourites twice in a row,
        // the today screen returns at its saved page, fact 2.
        drag(-0.5f);
        choose(R.id.tvFavorites);
        choose(R.id.tvFavorites);
        choose(R.id.tvTodayILearned);
        choose(R.id.tvFavorites);
        choose(R.id.tvTodayILearned);
        // After these switches the background is a plain white ColorDrawable rather than a
        // gradient, so it is read directly instead of through backgroundTop.
        assertEquals(color(R.color.colorWhite),
                ((ColorDrawable) activity.findViewById(R.id.llBackground).getBackground()).getColor());
        assertEquals(activity.getString(R.string.today_i_learned), activity.titleView.getText().toString());
        assertEquals(12, itemCount());
        assertEquals(fact(2), topText());
    }
}
