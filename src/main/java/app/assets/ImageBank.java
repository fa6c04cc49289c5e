package app.assets;

import android.content.Context;

import game.ByteUtil;

import java.io.DataInputStream;
import java.io.InputStream;

public final class ImageBank implements FrameTable {
    /**
     * One slot per bank, matching the 21 entries of frameSizes; null means the bank is not loaded.
     */
    static byte[][] imageData = new byte[21][];

    public static int getFrameOffset(int index) {
        return frameOffsets[index];
    }

    public static void releaseImage(int index) {
        imageData[index] = null;
    }

    /**
     * Does nothing if the bank is already loaded; any read error leaves the slot null and is
     * swallowed.
     */
    public static void loadImage(Context context, int index) {
        try {
            if (imageData[index] == null) {
                InputStream stream = context.getAssets().open("IMG" + index + ".BIN");

                // The 8-byte file header holds two ints; the first is read and discarded, the
                // second is the total size.
                byte[] buffer = new byte[4];
                stream.read(buffer, 0, 4);
                ByteUtil.readInt(buffer);
                stream.read(buffer, 0, 4);

                int imageSize = ByteUtil.readInt(buffer);

                // The array is sized for the full count but only imageSize - 8 bytes are read,
                // because the header is already consumed.
                imageData[index] = new byte[imageSize];
                new DataInputStream(stream).readFully(imageData[index], 0, imageSize - 8);
                stream.close();
            }
        } catch (Exception e) {
            // Ignore image load errors.
        }
    }

    /**
     * Finds the bank holding a frame and returns that bank's bytes along with
     * the two header values stored for the frame.
     *
     * @param frameIndex index of the desired frame
     * @param out       single-element array: out[0] receives the first header value minus 8
     * @param pos       single-element array: pos[0] receives the second header value
     * @return the raw image byte array containing this frame
     */
    public static byte[] findFrame(int frameIndex, int[] out, int[] pos) {
        // startOffset is the first global frame index past the current bank; the loop walks banks
        // until frameIndex falls below it.
        int startOffset = frameSizes[0];
        int bankIndex = 0;
        int currentFrame = frameIndex;

        // Example: frameIndex 50 passes bank 0 (48 frames), giving bankIndex 1 and currentFrame 2.
        while (frameIndex >= startOffset && bankIndex < 21) {
            currentFrame -= frameSizes[bankIndex];
            bankIndex++;
            startOffset += frameSizes[bankIndex];
        }

        byte[] data = imageData[bankIndex];
        // Each frame has an 8-byte header entry after a 4-byte lead, so frame 2 starts at byte 20.
        int headerOffset = currentFrame * 8 + 4;

        // First header value, less the 8 bytes skipped while loading
        out[0] = ByteUtil.readIntAt(data, headerOffset) - 8;
        // Second header value
        pos[0] = ByteUtil.readIntAt(data, headerOffset + 4);

        return data;
    }
}
