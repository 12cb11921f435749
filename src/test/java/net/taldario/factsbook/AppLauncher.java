/*
 * Builds MainActivity through its full lifecycle under Robolectric. It then asks the today stack's
 * layout manager for the view at the top position and prints the header title and that card's
 * content and page texts.
 */
package net.taldario.factsbook;

import android.view.View;
import android.widget.TextView;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host, and prints what the screen shows. Not a test:
 * run it with mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CardStackLayoutManager manager = activity.todayFragment.layoutManager;
        // findViewByPosition gives null when no card is laid out at the top position, and the next
        // print would then throw a NullPointerException on top.findViewById.
        View top = manager.findViewByPosition(manager.state.topPosition);
        System.out.println("Title: " + activity.titleView.getText());
        System.out.println("Top card: " + ((TextView) top.findViewById(R.id.tvContent)).getText()
                + " (page " + ((TextView) top.findViewById(R.id.tvPage)).getText() + ")");
    }
}
