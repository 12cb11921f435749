/*
 * Takes fact text that a card stack hands on for sharing.
 */
package app.mivitix.ui;

public interface ShareListener {
    void shareText(String content);
}
