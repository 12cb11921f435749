// Stand-in for the card stack library, which no registry here serves: the listener of a card stack.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The card at position came on top. */
    void onCardAppeared(View view, int position);

    /** The top card at position is leaving. */
    void onCardDisappeared(View view, int position);

    /** The top card was swiped that way; the top position has moved on by one. */
    void onCardSwiped(Direction direction);

    /** The top card is being dragged that way, ratio from 0 to 1 of the view's width. */
    void onCardDragging(Direction direction, float ratio);

    /** The stack moved back to an earlier card. */
    void onCardRewound();

    /** A drag was released short of the swipe threshold; the card went back. */
    void onCardCanceled();
}
