/*
 * Plain mutable holder for four char colour channels, with no behaviour.
 */
package app.input;

public final class CharQuad {
    public char red;
    public char green;
    public char blue;
    public char alpha;
}
