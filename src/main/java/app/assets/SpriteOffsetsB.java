/*
 * Ten fixed offset values; the first is 1939, and the rest rise by 3 from 1912 to 1936.
 */
package app.assets;

public final class SpriteOffsetsB {
    public static int[] offsets = { 1939, 1912, 1915, 1918, 1921, 1924, 1927, 1930, 1933, 1936 };
}
