/*
 * Callbacks that a card's star and share clicks reach, by list position or by text.
 */
package app.mivitix.ui;

public interface FactActionListener {
    void toggleFavorite(int position);
    void shareFact(String content);
}
