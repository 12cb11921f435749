/*
 * Switches the main screen to the today view by setting a white background, the today title and
 * the activity's today fragment. It then closes the dialog that offered the choice.
 */
package app.mivitix.ui;

import android.app.Dialog;
import android.view.View;

import net.taldario.factsbook.MainActivity;
import net.taldario.factsbook.R;

public class TodayTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public TodayTabClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity.applyWhiteBackground(activity);
        activity.titleView.setText(R.string.today_i_learned);
        activity.showFragment(activity.todayFragment);
        dialog.dismiss();
    }
}
