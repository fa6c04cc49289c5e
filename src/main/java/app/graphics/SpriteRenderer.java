/*
 * Draws textured and plain quads with OpenGL ES 1.x fixed-point vertex arrays into a projection
 * 320 units wide whose height follows the surface's aspect ratio. Each frame, onDrawFrame purges
 * or flushes the two texture caches, clears the screen, forces the cached GL state into a known
 * setting, sets the projection, then stores itself in DrawHelper.drawer and runs
 * SceneManager.onDraw. The drawing methods share static scratch arrays and direct buffers that
 * onSurfaceChanged creates, so they need a surface change first. Small setters remember the last
 * texture, blend mode, env mode and client arrays so that repeated requests skip GL calls.
 */
package app.graphics;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.force.DrawHelper;

import game.SceneManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 使用OpenGL ES 1.x 的GLSurfaceView，在宽为320的逻辑坐标系中绘制纹理精灵
 */
public final class SpriteRenderer extends GLSurfaceView implements GLSurfaceView.Renderer {

	/**
	 * 逻辑屏幕宽度
	 */
	final float logicalScale = 320f;
	/**
	 * 资源图片的纹理缓存
	 */
	public TextureCache spriteCache = null;
	/**
	 * 按需创建的第二个纹理缓存
	 */
	public TextureCache overlayCache = null;
	/**
	 * GL引用类
	 */
	private GL11 gl;

	/**
	 * 缩放基准，1000 表示原始大小
	 */
	final int baseScale = 1000;

	/**
	 * 每帧绘制完成后清除的标志
	 */
	public boolean drawPending;

	/**
	 * 创建 overlayCache 时使用的参数
	 */
	final int maxSprites = 5000;

	/**
	 * 上下文
	 */
	public static Context mContext;

	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 */
	public SpriteRenderer(Context context) {
		super(context);
		// maxSprites / 5 passes 1000 to the sprite cache; overlayCache stays null until
		// createOverlayCache runs.
		spriteCache = new TextureCache(maxSprites / 5);
		overlayCache = null;
		// Kept statically so ensureTexture can hand it to the cache when loading resources.
		mContext = context;
	}

	/**
	 * Mode 1 modulates the texture by the current or per-vertex color, which tints and fades it;
	 * mode 0 replaces the color with the texture. Any other value only updates texEnvMode without
	 * a GL call.
	 */
	private void setTexEnvMode(int mode) {
		if (mode != texEnvMode) {
			switch (mode) {
			case 1:
				gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
				break;
			case 0:
				gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL11.GL_REPLACE);
				break;
			}
			texEnvMode = mode;
		}
	}

	/**
	 * Mode 1 sets source-alpha blending and mode 0 disables GL_BLEND; the mode is cached in
	 * blendMode so repeating it costs nothing.
	 */
	private void setBlendMode(int mode) {
		if (mode != blendMode) {
			switch (mode) {
			case 1:
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				break;
			case 0:
				gl.glDisable(GL10.GL_BLEND);
				break;
			}
			blendMode = mode;
		}
	}

	/**
	 * onDrawFrame resets boundTexture to 0, so the first bind of a nonzero id in each frame always
	 * reaches GL.
	 */
	private void bindTexture(int textureId) {
		if (boundTexture != textureId) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			boundTexture = textureId;
		}
	}

	/**
	 * onDrawFrame sets both to -1 so that the next request for either mode is sent to GL.
	 */
	int blendMode;
	int texEnvMode;

	/**
	 * Looks up the cached texture name, and on 0 asks the cache to load the resource id formed
	 * from 0x7f020000 plus the low 16 bits of spriteId, then looks it up again. For example,
	 * spriteId 0x10005 loads resource 0x7f020005. The second lookup's result is returned as is.
	 */
	private int ensureTexture(int spriteId) {
		int textureId = spriteCache.getTextureId(spriteId);
		if (textureId == 0) {
			spriteCache.loadResource(gl, mContext, 0x7f020000 + (0xffff & spriteId));
			textureId = spriteCache.getTextureId(spriteId);
		}
		return textureId;
	}

	/**
	 * Fills a sprite's own buffers, allocated once at 32 bytes (eight ints each), for a source
	 * rectangle in a square texture texSize pixels wide. Vertices are 16.16 fixed-point offsets
	 * from the origin, and drawSprites translates them by posX and posY.
	 */
	public static void fillSpriteBuffers(Sprite sprite, int texSize, short left,
		short top, short right, short bottom) {
		if (sprite.vertexBuffer == null) {
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
			byteBuffer.order(ByteOrder.nativeOrder());
			sprite.vertexBuffer = byteBuffer.asIntBuffer();
		}
		if (sprite.texCoordBuffer == null) {
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
			byteBuffer.order(ByteOrder.nativeOrder());
			sprite.texCoordBuffer = byteBuffer.asIntBuffer();
		}
		// Texture coordinates are fractions of texSize, inset by half a texel. With texSize 256,
		// left 0 and right 64: u0 = 0 + 128 and u1 = 16384 - 128 = 16256.
		int u0 = (left << 16) / texSize + halfTexel / texSize;
		int v0 = (top << 16) / texSize + halfTexel / texSize;
		int u1 = (right << 16) / texSize - halfTexel / texSize;
		int v1 = (bottom << 16) / texSize - halfTexel / texSize;
		// Corners go top-left, top-right, bottom-left, bottom-right, the order a four-vertex
		// triangle strip needs.
		sprite.vertexBuffer.put(0, 0);
		sprite.vertexBuffer.put(1, 0);
		sprite.texCoordBuffer.put(0, u0);
		sprite.texCoordBuffer.put(1, v0);
		sprite.vertexBuffer.put(2, (right - left) * 65536);
		sprite.vertexBuffer.put(3, 0);
		sprite.texCoordBuffer.put(2, u1);
		sprite.texCoordBuffer.put(3, v0);
		sprite.vertexBuffer.put(4, 0);
		sprite.vertexBuffer.put(5, (bottom - top) * 65536);
		sprite.texCoordBuffer.put(4, u0);
		sprite.texCoordBuffer.put(5, v1);
		sprite.vertexBuffer.put(6, (right - left) * 65536);
		sprite.vertexBuffer.put(7, (bottom - top) * 65536);
		sprite.texCoordBuffer.put(6, u1);
		sprite.texCoordBuffer.put(7, v1);
	}

	/**
	 * Draws the top-left width by height pixels of a texWidth by texHeight texture with its corner
	 * at (x, y), scaled about that corner by scaleX / 1000 and scaleY / 1000. It uses alpha
	 * blending and modulate mode, so the 16.16 color (65536 = 1.0) tints and fades the image.
	 */
	private void drawQuad(GL11 gl, int x, int y, int texWidth,
		int texHeight, int width, int height, int textureId, int red, int green,
		int blue, int alpha, int scaleX, int scaleY) {
		// halfTexel divided by the texture size is half a texel in 16.16 units: for texWidth 128
		// it is 256, half of a texel's 512.
		int u0 = halfTexel / texWidth;
		int v0 = halfTexel / texHeight;
		int u1 = 65536 * width / texWidth - halfTexel / texWidth;
		int v1 = 65536 * height / texHeight - halfTexel / texHeight;
		setQuadVertices(0, 0, 65536 * width, 65536 * height);
		texCoords[0] = u0;
		texCoords[1] = v0;
		texCoords[2] = u1;
		texCoords[3] = v0;
		texCoords[4] = u0;
		texCoords[5] = v1;
		texCoords[6] = u1;
		texCoords[7] = v1;
		setTexCoordEnabled(true);
		bindTexture(textureId);
		setColorArrayEnabled(false);
		setBlendMode(1);
		setTexEnvMode(1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// The modelview is reset before translating, so positions never accumulate across draws.
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(scaleX / 1000f, scaleY / 1000f, 1);
		gl.glColor4x(red, green, blue, alpha);
		// put copies from the buffer's position and advances it; the reset to 0 makes GL read from
		// the first element.
		vertexBuffer.put(quadVertices);
		vertexBuffer.position(0);
		texCoordBuffer.put(texCoords);
		texCoordBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FIXED, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Writes into the shared static array in triangle-strip order; callers copy it into
	 * vertexBuffer before the next call overwrites it.
	 */
	private static void setQuadVertices(int left, int top, int right,
		int bottom) {
		quadVertices[0] = left;
		quadVertices[1] = top;
		quadVertices[2] = right;
		quadVertices[3] = top;
		quadVertices[4] = left;
		quadVertices[5] = bottom;
		quadVertices[6] = right;
		quadVertices[7] = bottom;
	}

	static ByteBuffer vertexBytes;
	static ByteBuffer texCoordBytes;
	static ByteBuffer colorBytes;
	static IntBuffer vertexBuffer;
	static IntBuffer texCoordBuffer;
	static IntBuffer colorBuffer;
	static boolean DEBUG = false;
	static int[] quadVertices = new int[8];
	static int[] texCoords = new int[8];
	static int boundTexture;
	static boolean texCoordEnabled;
	static boolean colorArrayEnabled;
	/**
	 * 32768 is 0.5 in 16.16 fixed point.
	 */
	static int halfTexel = 32768;
	static int[] colorData = new int[16];

	/**
	 * Switches the texture-coordinate array and 2D texturing together, selecting texture unit 0
	 * when enabling.
	 */
	private final void setTexCoordEnabled(boolean flag) {
		GL11 gl = this.gl;
		if (texCoordEnabled != flag) {
			if (flag) {
				gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glActiveTexture(GL10.GL_TEXTURE0);
			} else {
				gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
				gl.glDisable(GL10.GL_TEXTURE_2D);
			}
			texCoordEnabled = flag;
		}
	}

	/**
	 * Per-vertex colors only show in modulate mode, so enabling the color array switches to env
	 * mode 1 and disabling it switches to mode 0.
	 */
	private void setColorArrayEnabled(boolean flag) {
		GL11 gl = this.gl;
		if (colorArrayEnabled != flag) {
			if (flag) {
				gl.glEnableClientState(GL11.GL_COLOR_ARRAY);
				setTexEnvMode(1);
			} else {
				gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
				setTexEnvMode(0);
			}
			colorArrayEnabled = flag;
		}
	}

	/**
	 * Draws the width by height region at (srcX, srcY) of a cached sprite texture at (x, y),
	 * unscaled and in replace mode, so the current color is ignored; the blend mode is left as it
	 * was.
	 */
	public final void drawTexture(int spriteId, int x, int y, int srcX,
		int srcY, int width, int height) {
		GL11 gl = this.gl;
		int texture = ensureTexture(spriteId);
		short texWidth = spriteCache.getTexWidth(spriteId);
		short texHeight = spriteCache.getTexHeight(spriteId);
		// With srcX 32, width 16 and texWidth 64: u0 = 32768 + 512 = 33280 and u1 = 49152 - 512 =
		// 48640.
		int u0 = 65536 * srcX / texWidth + halfTexel / texWidth;
		int v0 = 65536 * srcY / texHeight + halfTexel / texHeight;
		int u1 = 65536 * (srcX + width) / texWidth - halfTexel / texWidth;
		int v1 = 65536 * (srcY + height) / texHeight - halfTexel / texHeight;
		setQuadVertices(0, 0, 65536 * width, 65536 * height);
		texCoords[0] = u0;
		texCoords[1] = v0;
		texCoords[2] = u1;
		texCoords[3] = v0;
		texCoords[4] = u0;
		texCoords[5] = v1;
		texCoords[6] = u1;
		texCoords[7] = v1;
		setTexCoordEnabled(true);
		bindTexture(texture);
		setColorArrayEnabled(false);
		setTexEnvMode(0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0);
		vertexBuffer.put(quadVertices);
		vertexBuffer.position(0);
		texCoordBuffer.put(texCoords);
		texCoordBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FIXED, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Needs createOverlayCache to have run. A missing texture is loaded with imageId as both atlas
	 * arguments; if that throws, nothing is drawn in this call. Alpha runs 0 to 255, so 128
	 * becomes 65536 * 128 / 255 = 32896.
	 */
	public final void drawSpriteAlpha(int imageId, int x, int y,
		int scaleX, int scaleY, short alpha) {
		int texture = overlayCache.getTextureId(imageId);
		if (texture == 0) {
			try {
				overlayCache.loadFromAtlas(gl, imageId, imageId);
			} catch (Exception e) {
				return;
			}
			texture = overlayCache.getTextureId(imageId);
		}
		short texWidth = overlayCache.getTexWidth(imageId);
		short texHeight = overlayCache.getTexHeight(imageId);
		short imgWidth = overlayCache.getImageWidth(imageId);
		short imgHeight = overlayCache.getImageHeight(imageId);
		drawQuad(gl, x, y, texWidth, texHeight, imgWidth, imgHeight,
			texture, 65536, 65536, 65536, 65536 * alpha / 255, scaleX, scaleY);
	}

	/**
	 * Draws the whole image unscaled (baseScale 1000 means a factor of 1.0), with each 0 to 255
	 * color component mapped to 16.16; 255 becomes 65536.
	 */
	public final void drawSpriteTinted(int spriteId, int x, int y, short red,
		short green, short blue, short alpha) {
		int texture = ensureTexture(spriteId);
		short texWidth = spriteCache.getTexWidth(spriteId);
		short texHeight = spriteCache.getTexHeight(spriteId);
		short imgWidth = spriteCache.getImageWidth(spriteId);
		short imgHeight = spriteCache.getImageHeight(spriteId);
		drawQuad(gl, x, y, texWidth, texHeight, imgWidth, imgHeight, texture,
			65536 * red / 255, 65536 * green / 255, 65536 * blue / 255, 65536 * alpha
				/ 255, baseScale, baseScale);
	}

	/**
	 * Binds only the first sprite's texture, so every sprite in the array must share it; the array
	 * must be non-empty. Each visible sprite is drawn from its own vertex, texcoord and color
	 * buffers, with the global color set to white.
	 */
	public final void drawSprites(Sprite[] spriteArray) {
		GL11 gl = this.gl;
		int textureId;
		setTexCoordEnabled(true);
		setColorArrayEnabled(true);
		setBlendMode(1);
		setTexEnvMode(1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glColor4x(65536, 65536, 65536, 65536);
		textureId = spriteArray[0].textureId;
		// The cached texture name replaces the sprite's texture id before binding.
		textureId = ensureTexture(textureId);
		bindTexture(textureId);
		for (int i = 0; i < spriteArray.length; ++i) {
			if (spriteArray[i].visible) {
				Sprite sprite = spriteArray[i];
				gl.glLoadIdentity();
				gl.glTranslatef(sprite.posX, sprite.posY, 0);
				gl.glVertexPointer(2, GL10.GL_FIXED, 0, sprite.vertexBuffer);
				gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, sprite.texCoordBuffer);
				gl.glColorPointer(4, GL10.GL_FIXED, 0, sprite.colorBuffer);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			}
		}
	}

	/**
	 * The sprite cache's textures are deleted at the start of the next onDrawFrame, on the GL
	 * thread.
	 */
	public final void markSpritesDirty() {
		spriteCache.dirty = true;
	}

	public final void markOverlayDirty() {
		overlayCache.dirty = true;
	}

	/**
	 * Creates the overlay cache once, with maxSprites (5000) as its argument.
	 */
	public final void createOverlayCache() {
		if (overlayCache == null) {
			overlayCache = new TextureCache(maxSprites);
		}
	}

	public final void setColorBlack() {
		gl.glColor4x(0, 0, 0, 65536);
	}

	public final void clearScreen() {
		GL11 gl = this.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Draws the whole image opaque and unscaled, with its top-left corner at (x, y).
	 */
	public final void drawSpriteAt(int textureId, int x, int y) {
		int texture = ensureTexture(textureId);
		int width = spriteCache.getTexWidth(textureId);
		int height = spriteCache.getTexHeight(textureId);
		int imgWidth = spriteCache.getImageWidth(textureId);
		int imgHeight = spriteCache.getImageHeight(textureId);
		drawQuad(gl, x, y, width, height, imgWidth, imgHeight, texture, 65536,
			65536, 65536, 65536, baseScale, baseScale);
	}

	/**
	 * Draws an untextured rectangle in logical coordinates, using whatever GL color is current,
	 * such as the one setColorBlack sets. For example, x 10 and width 20 give the vertex x values
	 * 655360 and 1966080.
	 */
	public final void fillRect(int x, int y, int width, int height) {
		GL11 gl = this.gl;
		setQuadVertices(x * 65536, y * 65536, (x + width) * 65536, (y + height)
			* 65536);
		setTexCoordEnabled(false);
		setColorArrayEnabled(false);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		vertexBuffer.put(quadVertices);
		vertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FIXED, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	@Override
	public final void onDrawFrame(GL10 gl10) {
		// Saved so that the helper methods called during this frame use this frame's GL.
		gl = (GL11) gl10;
		// A dirty overlay cache has all its textures deleted; otherwise its pending work is
		// flushed.
		if (overlayCache != null) {
			if (overlayCache.dirty) {
				overlayCache.deleteAll(gl10);
				overlayCache.dirty = false;
			} else {
				overlayCache.flushPending(gl10);
			}
		}
		if (spriteCache.dirty) {
			spriteCache.deleteAll(gl10);
			spriteCache.dirty = false;
		}

		gl10.glClearColor(0, 0, 0, 1);
		gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Each cached flag is first set to the opposite value or -1, so the setter that follows
		// really issues its GL call and GL state agrees with the cache at the start of the frame.
		boundTexture = 0;
		texCoordEnabled = true;
		setTexCoordEnabled(false);
		colorArrayEnabled = true;
		setColorArrayEnabled(false);
		blendMode = -1;
		setBlendMode(0);
		texEnvMode = -1;
		setTexEnvMode(0);

		gl10.glMatrixMode(GL10.GL_PROJECTION);
		gl10.glLoadIdentity();
		gl10.glViewport(0, 0, surfaceWidth, surfaceHeight);
		// The top is 0 and the bottom is viewHeight, so y grows downward as in screen coordinates.
		gl10.glOrthof(0, viewWidth, viewHeight, 0, 0.5f, -0.5f);
		gl10.glEnable(GL10.GL_BLEND);
		gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// run scene:
		DrawHelper.drawer = this;
		SceneManager.onDraw();
		// Cleared only after the scene has drawn.
		drawPending = false;
	}

	private int surfaceWidth;
	private int surfaceHeight;
	private int viewWidth;
	private int viewHeight;

	@Override
	public final void onSurfaceChanged(GL10 gl10, int width, int height) {
		// Both caches are told to delete their texture ids whenever the surface changes size.
		gl = (GL11) gl10;
		if (overlayCache != null) {
			overlayCache.deleteTextureIds(gl10);
		}
		spriteCache.deleteTextureIds(gl10);

		surfaceWidth = width;
		surfaceHeight = height;

		viewWidth = 320;
		// The width is fixed at 320 logical units and the height follows the aspect ratio: a 480
		// by 800 surface gives 320 * 800 / 480 = 533.
		viewHeight = (int) (logicalScale * surfaceHeight / surfaceWidth);

		gl10.glClearColor(1, 0, 0, 1);
		gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl10.glDisable(GL10.GL_DEPTH_TEST);
		gl10.glAlphaFuncx(GL10.GL_GREATER, 0);

		// The buffers are created once and shared statically, at 4 bytes per int: 32 bytes each
		// for vertices and texcoords, 64 for colors.
		if (vertexBytes == null) {
			vertexBytes =
				ByteBuffer.allocateDirect(4
					* quadVertices.length);
			vertexBytes.order(ByteOrder.nativeOrder());

			vertexBuffer = vertexBytes.asIntBuffer();
		}

		if (texCoordBytes == null) {
			texCoordBytes =
				ByteBuffer.allocateDirect(4
					* texCoords.length);
			texCoordBytes.order(ByteOrder.nativeOrder());

			texCoordBuffer = texCoordBytes.asIntBuffer();
		}

		if (colorBytes == null) {
			colorBytes =
				ByteBuffer.allocateDirect(4
					* colorData.length);
			colorBytes.order(ByteOrder.nativeOrder());

			colorBuffer = colorBytes.asIntBuffer();
		}
	}

	@Override
	public final void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig) {
		gl = (GL11) gl10;
		if (gl != gl10) {
			if (overlayCache != null) {
				overlayCache.deleteTextureIds(gl10);
			}
			spriteCache.deleteTextureIds(gl10);
		}
	}

}
