// Stand-in for the card stack library, which no registry here serves: the listener of a card stack.
package c.d.a.a;

import android.view.View;

public interface a_2 {
    /** The card at position came on top. */
    void a(View view, int position);

    /** The top card at position is leaving. */
    void b(View view, int position);

    /** The top card was swiped that way; the top position has moved on by one. */
    void a(b_2 direction);

    /** The top card is being dragged that way, ratio from 0 to 1 of the view's width. */
    void a(b_2 direction, float ratio);

    /** The stack moved back to an earlier card. */
    void e();

    /** A drag was released short of the swipe threshold; the card went back. */
    void f();
}
