/*
 * Sets up the app's single screen. On first launch it copies the bundled smarteveryday.db asset
 * into the databases folder and records success in PagePrefs, so the copy runs only once. It then
 * paints an orange gradient and shows the facts fragment. Both swipe fragment classes get this
 * activity as their static shareListener, so their share actions reach shareText, which sends
 * plain text through the system chooser. Tapping rlSelected opens a fullscreen dialog whose two
 * entries get listeners that hold the activity and the dialog. The static helpers switch the
 * background between the orange gradient, a blue gradient and plain white.
 */
package net.taldario.factsbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.mivitix.ui.FavoritesSwipeFragment;
import app.mivitix.ui.FavoritesTabClickListener;
import app.mivitix.ui.FactsSwipeFragment;
import app.mivitix.ui.ShareListener;
import app.mivitix.ui.TodayTabClickListener;
import app.mivitix.storage.PagePrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity implements ShareListener {

    public FactsSwipeFragment todayFragment;
    public FavoritesSwipeFragment favoritesFragment;
    /**
     * Holds the one-time copy flag; onCreate reads its prefs field directly instead of going
     * through a wrapper method.
     */
    public PagePrefs pagePrefs;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pagePrefs = PagePrefs.getInstance(this);

        titleView = findViewById(R.id.tvTitle);
        titleView.setText(R.string.today_i_learned);

// START PRE-POPULATING
        boolean isDBReady = pagePrefs.prefs.getBoolean(PagePrefs.DATABASE_STATUS_KEY, false);
        // The flag is missing on first launch and reads as false, so the copy runs. While it stays
        // true the asset is not copied again, so a changed bundled database would not replace the
        // copy already on the device.
        if (!isDBReady) {
            Context ctx = getApplicationContext();
            String databasePath = ctx.getApplicationInfo().dataDir + "/databases";
            File dir = new File(databasePath);
            // Creates the databases folder if it is missing; when it already exists mkdir returns
            // false, and that result is ignored.
            dir.mkdir();

            // Same file name that SmartDatabase.open() opens, so the copy has to finish before
            // that call can find the data.
            File databaseFile = new File(ctx.getApplicationInfo().dataDir + "/databases/smarteveryday.db");
            // Both streams are closed even when a read or write throws.
            try (InputStream inputStream = ctx.getAssets().open("smarteveryday.db");
                 OutputStream out = new FileOutputStream(databaseFile)) {

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop; a 2,500-byte
                // asset is written as 1024, 1024 and then 452 bytes.
                while ((length = inputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }

                out.flush();
                // Set only after a whole copy, so that a failed one is tried again on the next launch.
                pagePrefs.prefs.edit().putBoolean(PagePrefs.DATABASE_STATUS_KEY, true).apply();
            } catch (IOException e) {
            }
        }
// END PRE-POPULATING

        applyOrangeBackground();

        todayFragment = new FactsSwipeFragment();
        // shareListener is static, so this one assignment points every FactsSwipeFragment instance
        // at this activity; it is set before the fragment is shown.
        FactsSwipeFragment.shareListener = this;

        favoritesFragment = new FavoritesSwipeFragment();
        FavoritesSwipeFragment.shareListener = this;

        // FIRST SCREEN
        showFragment(todayFragment);

        // Each tap builds a fresh dialog rather than reusing an earlier one.
        findViewById(R.id.rlSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog(MainActivity.this);
            }
        });
    }

    /**
     * Static entry point that restores the orange theme, for callers that hold only the activity.
     */
    public static void refreshBackground(MainActivity activity) {
        activity.applyOrangeBackground();
    }

    public static void showOptionsDialog(MainActivity activity) {
        //Fullscreen Dialog
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // requestWindowFeature has to run before setContentView adds the content; the null check
        // skips the window setup when the dialog has no window.
        if (dialog.getWindow() != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(R.layout.dialog_option);
        // Dialog Buttons
        dialog.findViewById(R.id.tvTodayILearned).setOnClickListener(new TodayTabClickListener(activity, dialog));
        dialog.findViewById(R.id.tvFavorites).setOnClickListener(new FavoritesTabClickListener(activity, dialog));
        dialog.show();
    }

    @Override
    public void shareText(String factsText) {
        // Plain-text ACTION_SEND with the app name as subject; createChooser makes the system ask
        // for a target app every time instead of using a default.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, factsText);
        startActivity(Intent.createChooser(sharingIntent, "Select an app to share"));
    }

    public final void applyOrangeBackground() {
        // GradientDrawable spreads the nine colors evenly from top to bottom, so each step between
        // two colors covers one eighth of the height.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ContextCompat.getColor(this, R.color.colorGradientOrangeOne), ContextCompat.getColor(this, R.color.colorGradientOrangeTwo),
                        ContextCompat.getColor(this, R.color.colorGradientOrangeThree), ContextCompat.getColor(this, R.color.colorGradientOrangeFour),
                        ContextCompat.getColor(this, R.color.colorGradientOrangeFive), ContextCompat.getColor(this, R.color.colorGradientOrangeSix),
                        ContextCompat.getColor(this, R.color.colorGradientOrangeSeven), ContextCompat.getColor(this, R.color.colorGradientOrangeEight),
                        ContextCompat.getColor(this, R.color.colorGradientOrangeNine)});
        findViewById(R.id.llBackground).setBackground(gd);
        // setStatusBarColor exists only from API 21, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the first gradient color, so it matches the top edge of the
            // background.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorGradientOrangeOne));
        }
    }

    /**
     * replace rather than add takes earlier fragments out of the container, so a fragment shown
     * before can be shown again. The back-stack entry lets Back undo this one.
     */
    public void showFragment(Fragment f) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frameContainer, f);
        // The back-stack entry is named after the fragment's toString() value.
        trans.addToBackStack(f.toString());
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit schedules the transaction on the main thread; it does not run at once.
        trans.commit();
    }

    /**
     * Blue counterpart of applyOrangeBackground. It is static so it can be called with only the
     * activity, and it uses the same nine-color gradient and status bar handling.
     */
    public static void applyBlueBackground(MainActivity activity) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ContextCompat.getColor(activity, R.color.colorGradientBlueOne), ContextCompat.getColor(activity, R.color.colorGradientBlueTwo),
                        ContextCompat.getColor(activity, R.color.colorGradientBlueThree), ContextCompat.getColor(activity, R.color.colorGradientBlueFour),
                        ContextCompat.getColor(activity, R.color.colorGradientBlueFive), ContextCompat.getColor(activity, R.color.colorGradientBlueSix),
                        ContextCompat.getColor(activity, R.color.colorGradientBlueSeven), ContextCompat.getColor(activity, R.color.colorGradientBlueEight),
                        ContextCompat.getColor(activity, R.color.colorGradientBlueNine)});
        activity.findViewById(R.id.llBackground).setBackground(gd);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorGradientBlueOne));
        }
    }

    /**
     * A plain white background, with a white status bar.
     */
    public static void applyWhiteBackground(MainActivity activity) {
        // A solid color that replaces whatever gradient was set on llBackground before.
        activity.findViewById(R.id.llBackground).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorWhite));
        }
    }


}
