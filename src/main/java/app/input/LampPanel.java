/*
 * Drives a panel of 65 lamp sprites. Construction places each sprite on one of 22 texture groups,
 * fills its geometry and links up to four neighbouring sprites to its corners. Once setColorSource
 * has supplied a LedAnimator, each refresh() first copies every lamp's three colour bytes from the
 * source. A second pass then shades each sprite according to the last column of neighbors, so a
 * corner can take a neighbour's fresh colour. Every sprite except slots 9 to 13 is then passed to
 * DrawHelper.drawer.
 */
package app.input;

import app.force.DrawHelper;
import app.graphics.Sprite;
import app.graphics.SpriteRenderer;
import util.pool.Glyph;
import com.tellenix.ue0195.R;

import java.nio.Buffer;

/**
 * Lamp panel made of 65 sprites cut from 22 texture groups.
 *
 * <p>Each refresh() reads the lamp colours from a {@link LedAnimator} and shades
 * every quad from its own colour and the colours of its linked neighbours.</p>
 */
final class LampPanel {
    // sprite slot -> index asked from the colour source
    static final int[] spriteOrder = {
        0,  1,  2,  3,  9,  8, 19, 18,
        12, 16, 13, 14, 17, 15,  7,  6,
        5,  4, 10, 11, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31,
        32, 33, 34, 35, 36, 37, 38, 39,
        40, 41, 42, 43, 44, 45, 46, 47,
        48, 49, 50, 51, 52, 53, 54, 55,
        56, 57, 58, 59, 60, 61, 62, 63, 64, 65
    };

    /**
     * Supplies the per-lamp glyphs; while it is null, refresh() does nothing.
     */
    LedAnimator colorSource;

    /**
     * One Frame per lamp; the index is the sprite slot used by neighbors, spriteOrder and the
     * initSprite calls.
     */
    Frame[] sprites = new Frame[65];
    /**
     * Texture for each group, indexed by the mapIdx passed to initSprite; baseX, baseY and scales
     * use the same 22 indices.
     */
    int[] drawableIds = { R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac01, R.drawable.lamp_pac01, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac01, R.drawable.lamp_pac01, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac00, R.drawable.lamp_pac01 };
    /**
     * Origin of each group, to which initSprite adds the per-sprite offset: group 11 at (0,160)
     * plus offset (46,0) puts sprite 4 at (46,160).
     */
    int[] baseX = { 120, 120, 120, 120, 0, 0, 0, 0, 0, 50, 50, 0, 0, 200, 228, 50, 70, 90, 90, 90, 90, 0 };
    int[] baseY = { 0, 40, 80, 120, 0, 220, 192, 64, 0, 0, 34, 160, 128, 0, 0, 68, 68, 128, 144, 160, 172, 0 };
    /**
     * Scale for each group, handed to SpriteRenderer.fillSpriteBuffers; every group here uses 256.
     */
    int[] scales = { 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256, 256 };
    /**
     * One row per sprite slot. Columns 0 to 3 name the sprite whose colour shades that corner,
     * with -1 meaning the sprite keeps its own colour there. Column 4 is the shading mode read by
     * refresh().
     */
    final int[][] neighbors = { 
        { -1, 1, -1, 1, 0 }, { 0, 2, -1, -1, 0 }, { 1, 3, 0, -1, 0 }, { 2, -1, -1, -1, 0 }, 
        { 5, -1, -1, -1, 0 }, { -1, 4, -1, -1, 0 }, { 7, -1, -1, -1, 1 }, { -1, 6, -1, -1, 1 }, 
        { -1, -1, -1, -1, 1 }, { 8, 12, 10, -1, 1 }, { 8, 11, -1, 9, 1 }, { 10, 13, -1, 12, 1 }, 
        { 9, 13, 11, -1, 1 }, { 11, -1, -1, -1, 1 }, { 15, -1, -1, -1, 0 }, { 16, 14, -1, -1, 0 }, 
        { 17, 15, -1, -1, 0 }, { -1, 16, -1, -1, 0 }, { -1, 19, -1, -1, 0 }, { 18, -1, -1, -1, 0 }, 
        { -1, 21, -1, -1, 1 }, { 20, -1, -1, -1, 1 }, { -1, -1, -1, -1, 1 }, { -1, -1, -1, -1, 0 }, 
        { -1, -1, -1, -1, 0 }, { -1, -1, -1, -1, 0 }, { -1, -1, -1, -1, 0 }, { -1, 28, -1, -1, 2 }, 
        { 27, -1, -1, -1, 2 }, { -1, -1, -1, 30, 0 }, { -1, -1, 29, 31, 0 }, { -1, -1, 30, 32, 0 }, 
        { -1, -1, 31, 33, 0 }, { -1, -1, 32, 34, 0 }, { -1, -1, 33, 35, 0 }, { -1, -1, 34, 36, 0 }, 
        { -1, -1, 35, -1, 0 }, { -1, 38, -1, -1, 0 }, { 37, -1, -1, -1, 0 }, { 40, -1, -1, -1, 0 }, 
        { -1, 39, -1, -1, 0 }, { -1, -1, -1, 42, 0 }, { -1, -1, 41, 43, 0 }, { -1, -1, 42, 44, 0 }, 
        { -1, -1, 43, 45, 0 }, { -1, -1, 44, 46, 0 }, { -1, -1, 45, -1, 0 }, { -1, -1, -1, 48, 0 }, 
        { -1, -1, 47, 49, 0 }, { -1, -1, 48, 50, 0 }, { -1, -1, 49, 51, 0 }, { -1, -1, 50, 52, 0 }, 
        { -1, -1, 51, 53, 0 }, { -1, -1, 52, 54, 0 }, { -1, -1, 53, -1, 0 }, { 56, -1, -1, -1, 0 }, 
        { -1, 55, -1, -1, 0 }, { -1, 58, -1, -1, 0 }, { 57, -1, -1, -1, 0 }, { -1, -1, -1, 60, 0 }, 
        { -1, -1, 59, 61, 0 }, { -1, -1, 60, 62, 0 }, { -1, -1, 61, 63, 0 }, { -1, -1, 62, 64, 0 }, 
        { -1, -1, 63, -1, 0 }
    };
    /**
     * Chooses which of the four cursors feeds each corner block of colorMatrix; with this single
     * row, cursor k fills entries 4k to 4k+3.
     */
    final int[][] cornerGroups = {
        { 0, 1, 2, 3 }
    };

    /**
     * Reused buffer of four corners times red, green, blue and alpha, in 16.16 fixed point.
     */
    int[] colorMatrix = new int[16];
    /** Shared scratch colour returned by the encode methods. */
    static Cursor sharedColor;

    {
        // The field is static, but every new LampPanel assigns it, so all instances share the
        // Cursor created last.
        sharedColor = new Cursor(this);
    }


    /**
     * Per-corner working colours. Copies are needed because both encode methods return the same
     * sharedColor object.
     */
    Cursor[] tempColors;
    /**
     * HSV of the sprite being handled in mode 2, reset before each computation.
     */
    short hue;
    short saturation;
    short value;

    {
        // All Frames exist before any initSprite call, so neighbour links may point at slots set
        // up later, such as sprite 22, which is set up after 13.
        for (int n = 0; n < sprites.length; ++n)
            sprites[n] = new Frame(this);

        // Sprites 0 to 3 share group 9 at base (50,0): sprite 0 lands at (50,0) with width 26 and
        // sprite 1 at (76,0) with width 24, side by side.
        initSprite(0, 9, 30, 0, 0, 0, 26, 34);
        initSprite(1, 9, 56, 0, 26, 0, 24, 34);
        initSprite(2, 9, 80, 0, 50, 0, 26, 34);
        initSprite(3, 9, 106, 0, 76, 0, 24, 34);
        initSprite(4, 11, 96, 36, 46, 0, 44, 32);
        initSprite(5, 11, 50, 36, 0, 0, 46, 32);
        initSprite(6, 7, 60, 8, 60, 0, 60, 64);
        initSprite(7, 7, 0, 8, 0, 0, 60, 64);
        initSprite(8, 5, 70, 0, 0, 0, 180, 28);
        initSprite(9, 5, 116, 14, 46, 14, 44, 14);
        initSprite(10, 5, 116, 0, 46, 0, 44, 14);
        initSprite(11, 5, 160, 0, 90, 0, 44, 14);
        initSprite(12, 5, 160, 14, 90, 14, 44, 14);
        initSprite(13, 5, 204, 0, 134, 0, 46, 20);
        initSprite(22, 6, 100, 45, 0, 0, 120, 28);
        initSprite(14, 10, 262, 0, 74, 0, 26, 34);
        initSprite(15, 10, 238, 0, 50, 0, 24, 34);
        initSprite(16, 10, 212, 0, 24, 0, 26, 34);
        initSprite(17, 10, 188, 0, 0, 0, 24, 34);
        initSprite(18, 12, 178, 36, 0, 0, 44, 32);
        initSprite(19, 12, 222, 36, 44, 0, 46, 32);
        initSprite(20, 8, 200, 8, 0, 0, 60, 64);
        initSprite(21, 8, 260, 8, 60, 0, 60, 64);
        initSprite(23, 17, 116, 12, 0, 0, 28, 16);
        initSprite(24, 19, 132, 44, 0, 0, 16, 12);
        initSprite(25, 18, 175, 12, 0, 0, 28, 16);
        initSprite(26, 20, 172, 44, 0, 0, 16, 12);
        initSprite(27, 21, 135, 18, 0, 192, 50, 32);
        // Width 0 gives this sprite an empty rectangle.
        initSprite(28, 21, 159, 18, 24, 192, 0, 32);
        // Starts hidden. Slot 28 uses mode 2, but refresh() changes visibility only for slot 27,
        // so nothing in this class turns it on.
        sprites[28].accumulators[0].visible = false;
        initSprite(29, 13, 0, 40, 0, 0, 28, 36);
        initSprite(30, 13, 0, 76, 0, 36, 28, 24);
        initSprite(31, 13, 0, 100, 0, 60, 28, 24);
        initSprite(32, 13, 0, 124, 0, 84, 28, 24);
        initSprite(33, 13, 0, 148, 0, 108, 28, 24);
        initSprite(34, 13, 0, 172, 0, 132, 28, 24);
        initSprite(35, 13, 0, 196, 0, 156, 28, 24);
        initSprite(36, 13, 0, 220, 0, 180, 28, 24);
        initSprite(37, 0, 18, 231, 0, 0, 36, 40);
        initSprite(38, 0, 54, 231, 36, 0, 38, 40);
        initSprite(39, 2, 53, 327, 36, 0, 38, 40);
        initSprite(40, 2, 17, 327, 0, 0, 36, 40);
        initSprite(41, 15, 0, 330, 0, 0, 20, 24);
        initSprite(42, 15, 0, 354, 0, 24, 20, 24);
        initSprite(43, 15, 0, 378, 0, 48, 20, 24);
        initSprite(44, 15, 0, 402, 0, 72, 20, 24);
        initSprite(45, 15, 0, 426, 0, 96, 20, 24);
        initSprite(46, 15, 0, 450, 0, 120, 20, 30);
        initSprite(47, 14, 292, 40, 0, 0, 28, 36);
        initSprite(48, 14, 292, 76, 0, 36, 28, 24);
        initSprite(49, 14, 292, 100, 0, 60, 28, 24);
        initSprite(50, 14, 292, 124, 0, 84, 28, 24);
        initSprite(51, 14, 292, 148, 0, 108, 28, 24);
        initSprite(52, 14, 292, 172, 0, 132, 28, 24);
        initSprite(53, 14, 292, 196, 0, 156, 28, 24);
        initSprite(54, 14, 292, 220, 0, 180, 28, 24);
        initSprite(55, 1, 268, 231, 38, 0, 36, 40);
        initSprite(56, 1, 230, 231, 0, 0, 38, 40);
        initSprite(57, 3, 230, 327, 0, 0, 38, 40);
        initSprite(58, 3, 268, 327, 38, 0, 36, 40);
        initSprite(59, 16, 300, 330, 0, 0, 20, 24);
        initSprite(60, 16, 300, 354, 0, 24, 20, 24);
        initSprite(61, 16, 300, 378, 0, 48, 20, 24);
        initSprite(62, 16, 300, 402, 0, 72, 20, 24);
        initSprite(63, 16, 300, 426, 0, 96, 20, 24);
        initSprite(64, 16, 300, 450, 0, 120, 20, 30);

        // applyColors reads these cursors through cornerGroups.
        tempColors = new Cursor[4];
        for (int n = 0; n < tempColors.length; ++n)
            tempColors[n] = new Cursor(this);
    }

    /**
     * Doubles each byte channel, so 100 becomes 200 and 127 becomes 254, and sets alpha to their
     * mean. Bytes (100,50,0) give (200,100,0) with alpha 100. The result is the shared scratch,
     * valid only until the next encode call.
     */
    private static Cursor encodeColor(ByteBlock block) {
        Cursor tempColor = sharedColor;
        tempColor.red = (short) (block.red * 2);
        tempColor.green = (short) (block.green * 2);
        tempColor.blue = (short) (block.blue * 2);
        tempColor.alpha = (short) ((tempColor.red + tempColor.green + tempColor.blue) / 3);
        return tempColor;
    }

    /** Populates one lamp sprite with its texture and position coords. */
    private void initSprite(int spriteIdx, int mapIdx, int u, int v, int offsetX, int offsetY, int width, int height) {
        // The position is the group origin plus the offset. The texture v is shifted by
        // Output.originY here and again in posY.
        int positionX = baseX[mapIdx] + offsetX;
        int positionY = baseY[mapIdx] + offsetY;
        short depth = (short) Output.originY;
        Frame sprite = sprites[spriteIdx];
        sprite.clearState();
        sprite.offsetT = mapIdx;
        sprite.offsetU = u;
        sprite.offsetV = v + depth;
        sprite.offsetW = positionX;
        sprite.offsetX = positionY;
        sprite.width = width;
        sprite.height = height;
        Sprite target = sprites[spriteIdx].accumulators[0];
        // Fills the vertex buffers for the rectangle from (positionX, positionY) to
        // (positionX+width, positionY+height); for sprite 4 that is (46,160) to (90,192).
        SpriteRenderer.fillSpriteBuffers(target, scales[mapIdx], (short) positionX, (short) positionY, (short) (positionX + width), (short) (positionY + height));
        // Runs once, giving the only accumulator the group's texture.
        for (int n = 0; n <= 0; ++n)
            sprites[spriteIdx].accumulators[0].textureId = drawableIds[mapIdx];
        sprites[spriteIdx].accumulators[0].posX = (short) u;
        sprites[spriteIdx].accumulators[0].posY = (short) (v + depth);
        // link the neighbouring lamps whose colours shade the corners
        for (int n = 0; n < 4; ++n) {
            // A -1 entry clears the link, so applyColors keeps the sprite's own colour for that
            // corner.
            if (-1 != neighbors[spriteIdx][n]) {
                sprites[spriteIdx].children[n] = sprites[neighbors[spriteIdx][n]];
            }
            else {
                sprites[spriteIdx].children[n] = null;
            }
        }
    }

    /** Packs the four corner colours into fixed-point vertex colours and uploads them when they change. */
    private void applyColors(int spriteIdx, Cursor[] cursors) {
        // Runs a single pass with pass = 0. Visibility is set true first, so a changed colour is
        // always uploaded; the sprite is hidden only when all four corner alphas are zero.
        for (int pass = 0; pass >= 0; --pass) {
            sprites[spriteIdx].accumulators[0].visible = true;
            if (0 != cursors[cornerGroups[0][0]].alpha || 0 != cursors[cornerGroups[0][1]].alpha || 0 != cursors[cornerGroups[0][2]].alpha || 0 != cursors[cornerGroups[0][3]].alpha) {
                // Each channel becomes 16.16 fixed point scaled by 1/255: 255 gives 65536 (1.0),
                // and 200 gives 13107200/255 = 51400.
                colorMatrix[0] = (cursors[cornerGroups[0][0]].red << 16) / 255;
                colorMatrix[1] = (cursors[cornerGroups[0][0]].green << 16) / 255;
                colorMatrix[2] = (cursors[cornerGroups[0][0]].blue << 16) / 255;
                colorMatrix[3] = (cursors[cornerGroups[0][0]].alpha << 16) / 255;
                colorMatrix[4] = (cursors[cornerGroups[0][1]].red << 16) / 255;
                colorMatrix[5] = (cursors[cornerGroups[0][1]].green << 16) / 255;
                colorMatrix[6] = (cursors[cornerGroups[0][1]].blue << 16) / 255;
                colorMatrix[7] = (cursors[cornerGroups[0][1]].alpha << 16) / 255;
                colorMatrix[8] = (cursors[cornerGroups[0][2]].red << 16) / 255;
                colorMatrix[9] = (cursors[cornerGroups[0][2]].green << 16) / 255;
                colorMatrix[10] = (cursors[cornerGroups[0][2]].blue << 16) / 255;
                colorMatrix[11] = (cursors[cornerGroups[0][2]].alpha << 16) / 255;
                colorMatrix[12] = (cursors[cornerGroups[0][3]].red << 16) / 255;
                colorMatrix[13] = (cursors[cornerGroups[0][3]].green << 16) / 255;
                colorMatrix[14] = (cursors[cornerGroups[0][3]].blue << 16) / 255;
                colorMatrix[15] = (cursors[cornerGroups[0][3]].alpha << 16) / 255;

                // Compares against the last uploaded values kept in scratch, so unchanged colours
                // skip the buffer write.
                boolean dirty = false;
                for (int n = 0; n < 16; ++n) {
                    if (colorMatrix[n] != sprites[spriteIdx].accumulators[0].scratch[n])
                        dirty = true;
                }
                if (dirty) {
                    if (sprites[spriteIdx].accumulators[0].visible) {
                        ((Buffer) sprites[spriteIdx].accumulators[0].colorBuffer).position(0);
                        sprites[spriteIdx].accumulators[0].colorBuffer.put(colorMatrix);
                        ((Buffer) sprites[spriteIdx].accumulators[0].colorBuffer).position(0);
                    }
                    // Keeping scratch equal to what was uploaded keeps the next comparison valid.
                    for (int n = 0; n < 16; ++n) {
                        sprites[spriteIdx].accumulators[0].scratch[n] = colorMatrix[n];
                    }
                }
            }
            else {
                // All-zero alpha hides the sprite; colorBuffer and scratch keep their old values.
                sprites[spriteIdx].accumulators[0].visible = false;
            }
        }
    }

    /**
     * Grey level: the sum of the three bytes is doubled, divided by 3 and written to all four
     * channels. Bytes (100,50,0) give 100 everywhere.
     */
    private static Cursor encodeUniformColor(ByteBlock block) {
        Cursor tempColor = sharedColor;
        short avg = (short) ((block.red + block.green + block.blue) * 2 / 3);
        tempColor.red = avg;
        tempColor.green = tempColor.red;
        tempColor.blue = tempColor.red;
        tempColor.alpha = tempColor.red;
        return tempColor;
    }

    /**
     * Until this is called, refresh() has no effect.
     */
    final void setColorSource(LedAnimator src) {
        colorSource = src;
    }

    /**
     * Reads every lamp colour from the colour source, shades the sprites and
     * hands them to {@link DrawHelper}.
     */
    final void refresh() {
        if (null != colorSource) {
            // All colours are loaded before any shading, because a sprite's corners read the
            // byteBlocks of neighbours that may come later in the loop.
            for (int n = 0; n < 65; ++n) {
                // spriteOrder maps slot to source index: slot 4 asks for 9 and slot 5 for 8.
                Glyph data = colorSource.findFrame(spriteOrder[n]);
                // The glyph's advance, bearing and kerning are stored as red, green and blue.
                sprites[n].byteBlock.red = data.advance;
                sprites[n].byteBlock.green = data.bearing;
                sprites[n].byteBlock.blue = data.kerning;
            }
            for (int n = 0; n < 65; ++n) {
                // neighbors[n][4] selects the shading mode (0 = coloured corners, 1 = grey level, 2 = hue-picked texture)
                if (neighbors[n][4] == 0) { // coloured corners
                    // lightParams is sharedColor itself, so it is copied into all four corners
                    // before the child encodes below overwrite it.
                    Cursor lightParams = encodeColor(sprites[n].byteBlock);
                    for (int i = 0; i < tempColors.length; ++i)
                        tempColors[i].copyFrom(lightParams);
                    // Each linked neighbour replaces the colour of its own corner; corners without
                    // a link keep the sprite's colour.
                    for (int child = 3; child >= 0; --child) {
                        if (null != sprites[n].children[child]) {
                            Cursor childParams = encodeColor(sprites[n].children[child].byteBlock);
                            tempColors[child].red = childParams.red;
                            tempColors[child].green = childParams.green;
                            tempColors[child].blue = childParams.blue;
                            tempColors[child].alpha = childParams.alpha;
                        }
                    }
                    applyColors(n, tempColors);
                }
                else if (neighbors[n][4] == 1) { // grey level
                    // Slots 9 to 13 are neither shaded nor drawn.
                    if (n >= 9 && n <= 13)
                        continue;
                    Cursor lightParams = encodeUniformColor(sprites[n].byteBlock);
                    for (int i = 0; i < tempColors.length; ++i)
                        tempColors[i].copyFrom(lightParams);
                    for (int child = 3; child >= 0; --child) {
                        if (null != sprites[n].children[child]) {
                            Cursor childParams = encodeUniformColor(sprites[n].children[child].byteBlock);
                            tempColors[child].red = childParams.red;
                            tempColors[child].green = childParams.green;
                            tempColors[child].blue = childParams.blue;
                            tempColors[child].alpha = childParams.alpha;
                        }
                    }
                    applyColors(n, tempColors);
                    // The sprite is drawn here, and continue skips the draw at the loop end, so
                    // each sprite is drawn once.
                    DrawHelper.drawer.drawSprites(sprites[n].accumulators);
                    continue;
                }
                else { // hue and value pick the texture row and brightness
                    byte redVal = sprites[n].byteBlock.red;
                    byte greenVal = sprites[n].byteBlock.green;
                    byte blueVal = sprites[n].byteBlock.blue;
                    // Doubling puts the bytes on the same scale as encodeColor.
                    int red = redVal * 2;
                    int green = greenVal * 2;
                    int blue = blueVal * 2;
                    hue = 0;
                    saturation = 0;
                    value = 0;
                    int maxVal;
                    if (red < green) maxVal = green;
                    else maxVal = red;
                    if (maxVal < blue) maxVal = blue;
                    int minVal;
                    if (red > green) minVal = green;
                    else minVal = red;
                    if (minVal > blue) minVal = blue;
                    int range = maxVal - minVal;
                    // Hue in degrees, taken from whichever channel is largest. On ties a later
                    // branch wins, and when red is largest and blue exceeds green the hue is
                    // negative. For (200,100,0), range is 200 and hue is 100*60/200 = 30.
                    if (range != 0) {
                        if (maxVal == red)
                            hue = (short) ((green - blue) * 60 / range);
                        if (maxVal == green)
                            hue = (short) ((blue - red) * 60 / range + 120);
                        if (maxVal == blue)
                            hue = (short) ((red - green) * 60 / range + 240);
                    }
                    if (maxVal != 0) {
                        // Saturation is scaled to 0..255: (200,100,0) gives 200*255/200 = 255, and
                        // value is 200.
                        saturation = (short) (range * 255 / maxVal);
                    }
                    value = (short) maxVal;
                    short hueVal = hue;
                    short satVal = saturation;
                    short valVal = value;
                    // Lamp 27 picks its texture row from the hue and is lit by the value
                    if (n == 27) {
                        // Grey (saturation 0) takes row 32. A hue below 30 or from 330 up,
                        // including negative hues, takes 192. Otherwise 30–89 gives 96, 90–149
                        // gives 160, 150–209 gives 64, 210–269 gives 0 and 270–329 gives 128.
                        int ti;
                        if (satVal == 0) ti = 32;
                        else if (hueVal >= 30 && 330 > hueVal) {
                            if (hueVal < 90)
                                ti = 96;
                            else if (hueVal < 150)
                                ti = 160;
                            else if (hueVal >= 150 && 210 > hueVal)
                                ti = 64;
                            else if (hueVal >= 270 && 330 > hueVal)
                                ti = 128;
                            else ti = 0;
                        }
                        else ti = 192;
                        short primary = (short) ti;
                        short secondary = (short) (ti + 32);
                        Sprite accum0 = sprites[n].accumulators[0];
                        // Turns the 32-row band into 16.16 V coordinates over 256 rows, inset by
                        // 128 at each edge; ti 96 gives 24704 and 32640.
                        int primaryV = (primary << 16) / 256 + 128;
                        int secondaryV = (secondary << 16) / 256 - 128;
                        ((Buffer) accum0.texCoordBuffer).position(0);
                        // Only the odd slots 1 to 7 are rewritten; the even slots are not touched
                        // here.
                        accum0.texCoordBuffer.put(1, primaryV);
                        accum0.texCoordBuffer.put(3, primaryV);
                        accum0.texCoordBuffer.put(5, secondaryV);
                        accum0.texCoordBuffer.put(7, secondaryV);
                        ((Buffer) accum0.texCoordBuffer).position(0);
                        // Value lights all 16 colour entries alike, so 200 gives 51400 each. This
                        // path writes colorBuffer directly and leaves scratch unchanged.
                        if (0 != valVal) {
                            sprites[n].accumulators[0].visible = true;
                            int[] scratchPad = new int[16];
                            for (int accIdx = 0; accIdx >= 0; --accIdx) {
                                ((Buffer) sprites[n].accumulators[accIdx].colorBuffer).position(0);
                                for (int i = 15; i >= 0; --i)
                                    scratchPad[i] = (valVal << 16) / 255;
                                sprites[n].accumulators[accIdx].colorBuffer.put(scratchPad);
                                ((Buffer) sprites[n].accumulators[accIdx].colorBuffer).position(0);
                            }
                        }
                        else {
                            sprites[n].accumulators[0].visible = false;
                        }
                    }
                }
                // Modes 0 and 2 reach here. Slot 28 is also mode 2, but for it only the HSV is
                // computed before it is drawn.
                DrawHelper.drawer.drawSprites(sprites[n].accumulators);
            }
        }
    }
}
