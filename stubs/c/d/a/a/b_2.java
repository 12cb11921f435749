// Stand-in for the card stack library, which no registry here serves: swipe directions.
package c.d.a.a;

import java.util.Arrays;
import java.util.List;

public enum b_2 {
    Left, Right;

    /** Both horizontal directions. */
    public static final List<b_2> g = Arrays.asList(Left, Right);
}
