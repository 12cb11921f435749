// Stand-in for the card stack library, which no registry here serves: lays out a stack of cards
// from the top position and turns a drag of the top card into a swipe.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Unlike the library, stackFrom, swipeableMethod and overlayInterpolator are never read here:
     * cards always shift downward, drags and scrollToPosition work whatever the setting, and no
     * overlay is drawn.
     */
    public static class Settings {
        /** The side the cards behind the top one are shifted toward. */
        public StackFrom stackFrom = StackFrom.Bottom;
        /** How many cards are shown. */
        public int visibleCount = 3;
        /** Gap between stacked cards, in dp. */
        public float translationInterval = 8.0f;
        /** Scale of each card against the one in front of it. */
        public float scaleInterval = 0.95f;
        /** Directions a card may be swiped. */
        public List<Direction> directions = Direction.HORIZONTAL;
        /** Whether the top card may be dragged sideways. */
        public boolean canScrollHorizontal = true;
        public SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
        public Interpolator overlayInterpolator;
    }

    public static class State {
        /** Position of the top card. */
        public int topPosition = 0;
    }

    public final Settings setting = new Settings();
    public final State state = new State();

    private final Context context;
    private final CardStackListener listener;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    // The top card that the listener was last told of, so it is told once per card.
    private View appearedView;
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Sets the share of the view's width that a drag must pass to swipe the card. */
    public void setSwipeThreshold(float threshold) {
        swipeThreshold = threshold;
    }

    /** Sets the most rotation, in degrees, of a card being dragged. */
    public void setMaxDegree(float degrees) {
        maxDegree = degrees;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State recyclerState) {
        detachAndScrapAttachedViews(recycler);
        float gap = setting.translationInterval * context.getResources().getDisplayMetrics().density;
        int end = Math.min(state.topPosition + setting.visibleCount, recyclerState.getItemCount());
        // Deepest card first, so that the top card is drawn in front.
        for (int position = end - 1; position >= state.topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - state.topPosition;
            float scale = (float) Math.pow(setting.scaleInterval, depth);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0);
            card.setRotation(0);
            card.setTranslationY(depth * gap);
        }
        View top = findViewByPosition(state.topPosition);
        if (top != null && (top != appearedView || state.topPosition != appearedPosition)) {
            appearedView = top;
            appearedPosition = state.topPosition;
            listener.onCardAppeared(top, state.topPosition);
        }
    }

    /** Puts the card at position on top; a position outside the list leaves the stack as it is. */
    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            moveTo(position);
        }
    }

    /** Puts the card at position on top, telling the listener that the old top card leaves. */
    void moveTo(int position) {
        if (position == state.topPosition) {
            return;
        }
        View leaving = findViewByPosition(state.topPosition);
        if (leaving != null) {
            listener.onCardDisappeared(leaving, state.topPosition);
        }
        appearedView = null;
        boolean back = position < state.topPosition;
        state.topPosition = position;
        requestLayout();
        if (back) {
            listener.onCardRewound();
        }
    }

    /** Moves the top card with a finger that has moved dx pixels since it went down. */
    void drag(View top, float dx) {
        top.setTranslationX(dx);
        top.setRotation(maxDegree * dx / getWidth());
        listener.onCardDragging(dx < 0 ? Direction.Left : Direction.Right, Math.min(1.0f, Math.abs(dx) / getWidth()));
    }

    /** Swipes the top card out when the finger let go past the threshold, else puts it back. */
    void release(View top, float dx) {
        // Unlike the library, which animates the card off screen before reporting the swipe, this
        // moves the top position and calls onCardSwiped at once on release.
        Direction direction = dx < 0 ? Direction.Left : Direction.Right;
        if (Math.abs(dx) > swipeThreshold * getWidth() && setting.directions.contains(direction)) {
            moveTo(state.topPosition + 1);
            listener.onCardSwiped(direction);
        } else {
            top.setTranslationX(0);
            top.setRotation(0);
            listener.onCardCanceled();
        }
    }
}
