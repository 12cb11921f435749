// Stand-in for the card stack library, which no registry here serves: swipe directions.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    /**
     * The library also has Top and Bottom.
     */
    Left, Right;

    /** Both horizontal directions. */
    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
