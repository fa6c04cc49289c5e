/*
 * Joins two successive KeyStream bytes, the first as the high byte, and masks the result to
 * 0..32767.
 */
package app.input;

/**
 * 15-bit random source of the lottery: two bytes of the KeyStream generator.
 */
public final class LotRandom {
    public static int next() {
        int high = KeyStream.nextByte();
        int low = KeyStream.nextByte();
        return (high << 8 | low) & 0x7fff;
    }
}
