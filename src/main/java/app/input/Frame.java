/*
 * Holds per-frame state tied to one LampPanel: five offsets, a width and height, a ByteBlock, four
 * one-element int arrays and one Sprite. The constructor allocates each part and then calls
 * clearState to zero them. children gets four null slots, and clearState leaves them untouched.
 */
package app.input;

import app.graphics.Sprite;

final class Frame {
    final LampPanel context;

    Frame[] children;
    ByteBlock byteBlock;

    int[] arrayY;
    int[] arrayZ;
    int[] arrayA;
    int[] arrayB;
    Sprite[] accumulators;
    int offsetT;
    int offsetU;
    int offsetV;
    int offsetW;
    int offsetX;
    int width;
    int height;

    Frame(LampPanel panel) {
        context = panel;
        children = new Frame[4];
        byteBlock = new ByteBlock(context);
        arrayY = new int[1];
        arrayA = new int[1];
        arrayZ = new int[1];
        arrayB = new int[1];
        accumulators = new Sprite[1];

        // Runs once, for index 0, because every array here has exactly one element.
        for(int i = 0; i <= 0; ++i) {
            accumulators[0] = new Sprite();
        }

        clearState();
    }

    /**
     * Resets values in place without reallocating, so any reference held to byteBlock, the arrays
     * or the sprite keeps pointing at the same object.
     */
    public final void clearState() {
        offsetT = 0;
        offsetU = 0;
        offsetV = 0;
        offsetW = 0;
        offsetX = 0;
        width = 0;
        height = 0;
        byteBlock.byteD = 0;
        byteBlock.red = 0;
        byteBlock.blue = 0;
        byteBlock.green = 0;

        for(int i = 0; i <= 0; ++i) {
            arrayY[0] = 0;
            arrayA[0] = 0;
            arrayZ[0] = 0;
            arrayB[0] = 0;
        }

        for(int i = 0; i <= 0; ++i) {
            // Only these three Sprite fields are reset here.
            accumulators[0].textureId = 0;
            accumulators[0].posX = 0;
            accumulators[0].posY = 0;
        }

    }
}
