/*
 * Holds LED animation entries by id, all built once in the static initializer, plus a single
 * all-on LED mask row.
 */
package util.pool;

/**
 * The LED animations by number. Their real table and data are not in the source tree; in their
 * place ids 0..7 are the dark defaults of the eight lines and every other id lights all 65 LEDs
 * on line 1 (assets led/off.BIN and led/on.BIN, LED mask row 0).
 */
public final class AnimTable {
    public static int[] disabled = new int[8];
    public static byte[][] ledMasks = new byte[1][65];
    private static final FileInfo[] infos = new FileInfo[116];

    static {
        for (int led = 0; led < 65; led++) {
            ledMasks[0][led] = 1;
        }
        for (int id = 0; id < infos.length; id++) {
            // Ids below 8 store their own id in length and use led/off.BIN; all other ids store 1
            // and use led/on.BIN.
            infos[id] = id < 8 ? new FileInfo(id, "led/off.BIN", 0, 0) : new FileInfo(1, "led/on.BIN", 0, 0);
        }
    }

    public static FileInfo getInfo(int id) {
        // Ids outside 0..115 throw ArrayIndexOutOfBoundsException.
        return infos[id];
    }
}
