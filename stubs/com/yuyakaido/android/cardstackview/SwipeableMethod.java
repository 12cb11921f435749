// Stand-in for the card stack library, which no registry here serves: how cards may be moved.
package com.yuyakaido.android.cardstackview;

/**
 * The library also has Automatic, Manual and None.
 */
public enum SwipeableMethod {
    /** By a finger's swipe and by CardStackView.scrollToPosition(int). */
    AutomaticAndManual
}
