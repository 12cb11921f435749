// Stand-in for the card stack library, which no registry here serves: lays out a stack of cards
// from the top position and turns a drag of the top card into a swipe.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import c.d.a.a.a_2;
import c.d.a.a.b_2;
import c.d.a.a.f;
import c.d.a.a.h;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    public static class Settings {
        /** The side the cards behind the top one are shifted toward. */
        public f a = f.Bottom;
        /** How many cards are shown. */
        public int b = 3;
        /** Gap between stacked cards, in dp. */
        public float c_4 = 8.0f;
        /** Scale of each card against the one in front of it. */
        public float d = 0.95f;
        /** Directions a card may be swiped. */
        public List<b_2> g = b_2.g;
        /** Whether the top card may be dragged sideways. */
        public boolean h_3 = true;
        public h j = h.AutomaticAndManual;
        public Interpolator m;
    }

    public static class State {
        /** Position of the top card. */
        public int f_2 = 0;
    }

    public final Settings u = new Settings();
    public final State v = new State();

    private final Context context;
    private final a_2 listener;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    // The top card that the listener was last told of, so it is told once per card.
    private View appearedView;
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Sets the share of the view's width that a drag must pass to swipe the card. */
    public void b(float threshold) {
        swipeThreshold = threshold;
    }

    /** Sets the most rotation, in degrees, of a card being dragged. */
    public void a(float degrees) {
        maxDegree = degrees;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float gap = u.c_4 * context.getResources().getDisplayMetrics().density;
        int end = Math.min(v.f_2 + u.b, state.getItemCount());
        // Deepest card first, so that the top card is drawn in front.
        for (int position = end - 1; position >= v.f_2; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - v.f_2;
            float scale = (float) Math.pow(u.d, depth);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0);
            card.setRotation(0);
            card.setTranslationY(depth * gap);
        }
        View top = findViewByPosition(v.f_2);
        if (top != null && (top != appearedView || v.f_2 != appearedPosition)) {
            appearedView = top;
            appearedPosition = v.f_2;
            listener.a(top, v.f_2);
        }
    }

    /** Puts the card at position on top, telling the listener that the old top card leaves. */
    void moveTo(int position) {
        if (position == v.f_2) {
            return;
        }
        View leaving = findViewByPosition(v.f_2);
        if (leaving != null) {
            listener.b(leaving, v.f_2);
        }
        appearedView = null;
        boolean back = position < v.f_2;
        v.f_2 = position;
        requestLayout();
        if (back) {
            listener.e();
        }
    }

    /** Moves the top card with a finger that has moved dx pixels since it went down. */
    void drag(View top, float dx) {
        top.setTranslationX(dx);
        top.setRotation(maxDegree * dx / getWidth());
        listener.a(dx < 0 ? b_2.Left : b_2.Right, Math.min(1.0f, Math.abs(dx) / getWidth()));
    }

    /** Swipes the top card out when the finger let go past the threshold, else puts it back. */
    void release(View top, float dx) {
        b_2 direction = dx < 0 ? b_2.Left : b_2.Right;
        if (Math.abs(dx) > swipeThreshold * getWidth() && u.g.contains(direction)) {
            moveTo(v.f_2 + 1);
            listener.a(direction);
        } else {
            top.setTranslationX(0);
            top.setRotation(0);
            listener.f();
        }
    }
}
