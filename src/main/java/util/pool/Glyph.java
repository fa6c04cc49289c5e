/*
 * Packs a frame's duration and three colour values into small fields.
 */
package util.pool;

/**
 * One frame of an LED track: how long it lasts (0 ends the track) and its colour.
 */
public final class Glyph {
    public char duration;
    public byte advance;
    public byte bearing;
    public byte kerning;

    public Glyph(int duration, int red, int green, int blue) {
        this.duration = (char) duration;
        // Values above 127 wrap to negative numbers, so 200 becomes -56; mask with 0xff to recover
        // 0..255.
        this.advance = (byte) red;
        this.bearing = (byte) green;
        this.kerning = (byte) blue;
    }
}
