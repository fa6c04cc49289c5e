/*
 * Ten fixed offset values, rising by 3 from 265 to 292.
 */
package app.assets;

public final class SpriteOffsetsA {
    public static int[] offsets = { 265, 268, 271, 274, 277, 280, 283, 286, 289, 292 };
}
