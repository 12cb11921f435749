// Stand-in for the card stack library, which no registry here serves: how cards may be moved.
package c.d.a.a;

public enum h {
    /** By a finger's swipe and by CardStackView.c(int). */
    AutomaticAndManual
}
