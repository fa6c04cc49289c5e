/*
 * Holds one drawable quad for SpriteRenderer.drawSprites: vertex and texture-coordinate buffers
 * filled by SpriteRenderer.fillSpriteBuffers, a color buffer, texture id, integer position and a
 * visibility flag.
 */
package app.graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class Sprite {
    public int[] scratch = new int[16];
    public IntBuffer vertexBuffer;
    public IntBuffer texCoordBuffer;
    public IntBuffer colorBuffer;
    public int textureId;
    public short posX;
    public short posY;
    public boolean visible = true;

    public Sprite() {
        // 16 ints give one fixed-point RGBA color for each of the four vertices.
        ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 4);
        buffer.order(ByteOrder.nativeOrder());
        colorBuffer = buffer.asIntBuffer();
    }
}
