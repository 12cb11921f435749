/*
 * Holds one fact's text, favourite flag and row id as plain public fields.
 */
package app.mivitix.ui;

/**
 * One row of the Smart table.
 */
public class Fact {
    public String content;
    public boolean favorite;
    public int id;

    public Fact(String content, boolean favorite, int id) {
        this.content = content;
        this.favorite = favorite;
        this.id = id;
    }
}
