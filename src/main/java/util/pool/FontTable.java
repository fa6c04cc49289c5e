/*
 * A mutable per-slot state record with no behaviour. Its per-LED arrays have 65 entries, one for
 * each column of an AnimTable.ledMasks row.
 */
package util.pool;

/**
 * One LED animation slot: the animation shown (pageCount), the last one finished (descent), the
 * number of tracks loaded (ascent), and per LED the frames, the frame shown and its tick.
 */
public final class FontTable {
    public int descent;
    public int pageCount;
    public int lineHeight;
    public int baseSize;
    public int ascent;
    public int[] offsets = new int[65];
    public int[] widths = new int[65];
    public boolean[] flags = new boolean[65];
    /**
     * Each inner array starts null.
     */
    public Glyph[][] glyphs = new Glyph[65][];
}
