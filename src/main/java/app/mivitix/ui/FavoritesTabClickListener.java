/*
 * Switches the main screen to the favorites view by setting a blue background, the favorites title
 * and the activity's favorites fragment. Only after the switch does it dismiss the dialog that
 * offered the tab.
 */
package app.mivitix.ui;

import android.app.Dialog;
import android.view.View;

import net.taldario.factsbook.MainActivity;
import net.taldario.factsbook.R;

public class FavoritesTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public FavoritesTabClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.applyBlueBackground(activity);
        activity.titleView.setText(R.string.my_favorites);
        activity.showFragment(activity.favoritesFragment);
        dialog.dismiss();
    }
}
