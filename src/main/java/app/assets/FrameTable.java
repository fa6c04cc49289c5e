/*
 * Computes the start index of each of the 21 frame groups as a running sum of the group sizes, so
 * frameOffsets[1] is 48 and frameOffsets[2] is 112.
 */
package app.assets;

public interface FrameTable {
    int[] frameSizes = { 48, 64, 20, 21, 19, 19, 737, 37, 160, 37, 207, 71, 80, 81, 25, 139, 47, 40, 60, 183, 15 };

    int[] frameOffsets = createFrameOffsets();

    static int[] createFrameOffsets() {
        int[] offsets = new int[frameSizes.length];
        offsets[0] = 0;

        for (int i = 1; i < offsets.length; i++) {
            offsets[i] = offsets[i - 1] + frameSizes[i - 1];
        }

        return offsets;
    }
}
