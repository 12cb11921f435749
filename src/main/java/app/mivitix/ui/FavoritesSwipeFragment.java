/*
 * Shows only facts whose flag is 1 as a swipeable card stack, set up the same way as the all-facts
 * stack. onViewCreated opens the database, configures the stack and fills the shared list from
 * loadFavorites. Swipes move and save the position, and star or share clicks from the adapter
 * arrive as toggleFavorite and shareFact. The connection and the list are used from onViewCreated
 * until onDestroyView.
 */
package app.mivitix.ui;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.mivitix.storage.PagePrefs;
import app.mivitix.storage.SmartDatabase;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.List;

import net.taldario.factsbook.R;

/**
 * Favorites card stack. It always starts at position 0 instead of restoring the saved page, but
 * still saves its page on each swipe, under its own key so that the facts stack's page stays.
 */
public class FavoritesSwipeFragment extends Fragment implements FactActionListener, CardStackListener {

    public String logTag = FactsSwipeFragment.class.getSimpleName();
    public CardStackView cardStackView;
    public CardStackLayoutManager layoutManager;
    public FactAdapter adapter;
    /**
     * Handed to the adapter by reference, so reloads refill this list in place.
     */
    public List<Fact> facts;
    public SmartDatabase database;
    public PagePrefs prefs;
    public int currentPosition = 0;
    /**
     * Static and separate from the field of the same name in the all-facts fragment; it must be
     * set before a share click arrives.
     */
    public static ShareListener shareListener;

    public FavoritesSwipeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        database = new SmartDatabase(getContext());
        database.open();
        // Prefs are used here only for saving; no page is read back, so no scrollToPosition
        // follows the load.
        prefs = PagePrefs.getInstance(getContext());
        cardStackView = view.findViewById(R.id.card_stack_view);
        layoutManager = new CardStackLayoutManager(getContext(), this);
        layoutManager.setting.stackFrom = StackFrom.Bottom;
        layoutManager.setting.visibleCount = 3;
        layoutManager.setting.translationInterval = 8.0f;
        layoutManager.setting.scaleInterval = 0.95f;
        // Same stack settings as the all-facts stack: three visible cards from the bottom, a 0.3
        // swipe threshold and no tilt.
        layoutManager.setSwipeThreshold(0.3f);
        layoutManager.setMaxDegree(0.0f);
        layoutManager.setting.directions = Direction.HORIZONTAL;
        layoutManager.setting.canScrollHorizontal = true;
        layoutManager.setting.swipeableMethod = SwipeableMethod.AutomaticAndManual;
        layoutManager.setting.overlayInterpolator = new LinearInterpolator();
        facts = new ArrayList<>();
        adapter = new FactAdapter(getContext(), facts, this);
        cardStackView.setLayoutManager(layoutManager);
        cardStackView.setAdapter(adapter);
        cardStackView.setItemAnimator(new DefaultItemAnimator());
        // The list is filled after the adapter is attached and then notified, so the first cards
        // appear once the query returns.
        facts.clear();
        facts.addAll(loadFavorites());
        adapter.notifyDataSetChanged();
    }

    // onViewCreated opens a new connection each time, so this view's one closes with it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.helper.close();
    }

    @Override
    public void onCardAppeared(View view, int position) {
        RelativeLayout rlRoot = view.findViewById(R.id.rlRoot);
        // onCardDisappeared turns the card back to white, so recycled card views do not keep the
        // top-card grey.
        rlRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorLightGrey));
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        RelativeLayout rlRoot = view.findViewById(R.id.rlRoot);
        rlRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
    }

    // Right swipe steps back, left swipe steps forward; the page is saved each time
    @Override
    public void onCardSwiped(Direction direction) {
        // From position 2, a right swipe stores 1 and a left swipe stores 3, each through
        // saveFavoritesPage.
        if (direction == Direction.Right) {
            // At position 0 the value stays 0 and is not saved again, but scrollToPosition is still
            // called with it.
            if (currentPosition >= 1) {
                currentPosition--;
                prefs.saveFavoritesPage(currentPosition);
            }
            cardStackView.scrollToPosition(currentPosition);
        }

        if (direction == Direction.Left) {
            currentPosition++;
            prefs.saveFavoritesPage(currentPosition);
            cardStackView.scrollToPosition(currentPosition);
        }
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardRewound() {
        Log.d(logTag, "onCardRewound: " + layoutManager.state.topPosition);
    }

    @Override
    public void onCardCanceled() {
        Log.d(logTag, "onCardRewound: " + layoutManager.state.topPosition);
    }

    @Override
    public void toggleFavorite(int position) {
        // A toggle that clears the flag drops the fact on reload. For example, if B is unfavorited
        // at index 1 of [A, B, C], the list becomes [A, C]; currentPosition is unchanged, so index
        // 1 now shows C.
        Fact fact = facts.get(position);
        database.setFavorite(fact.id, !fact.favorite);
        facts.clear();
        facts.addAll(loadFavorites());
        adapter.notifyDataSetChanged();
        cardStackView.scrollToPosition(currentPosition);
    }

    @Override
    public void shareFact(String content) {
        shareListener.shareText(content);
    }


    /**
     * Filters on isFavorite = 1 but reads the flag from column index 2, so the table's third
     * column must be that flag. Returns null before onViewCreated, an empty list when nothing
     * matches, and a partial list if an SQLException stops the loop.
     */
    public final List<Fact> loadFavorites() {
        if (database == null) {
            return null;
        }
        List<Fact> list = new ArrayList<>();
        try {
            Cursor cursor = database.database.rawQuery("SELECT * FROM Smart where isFavorite = 1", null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String content = cursor.getString(1);
                    boolean isFavorite = cursor.getInt(2) == 1;
                    list.add(new Fact(content, isFavorite, id));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException e) {
        }
        return list;
    }
}
