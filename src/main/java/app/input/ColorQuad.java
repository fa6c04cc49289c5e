package app.input;

/**
 * These four channels are packed by CodecState in the order red, green, blue, alpha.
 */
public final class ColorQuad {
    public char redA;
    public char greenA;
    public char blueA;
    public char alphaA;
}
