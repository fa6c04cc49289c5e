/*
 * Mutable holder of five short values, each set from the matching constructor argument and
 * publicly writable afterwards.
 */
package app.input;

public final class ShortQuint {
    public short shortA;
    public short shortB;
    public short shortC;
    public short shortD;
    public short shortE;

    public ShortQuint(short shortA, short shortB, short shortC, short shortD, short shortE) {
        this.shortA = shortA;
        this.shortB = shortB;
        this.shortC = shortC;
        this.shortD = shortD;
        this.shortE = shortE;
    }
}
