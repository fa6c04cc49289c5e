/*
 * State lives in parallel per-slot arrays, and each method reduces an id to its slot first, so two
 * ids equal in their low 16 bits share one texture. Other threads touch only the holds and the two
 * queue flags, under the object lock; flushPending, holding the same lock on the GL thread, turns
 * those flags into deletes and uploads. A holder calls acquire, then retain only if acquire
 * returned false, and later release once.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.assets.ImageBank;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textures of one image source, keyed by the low 16 bits of an id: drawables (loadResource) or
 * frames of the IMG banks (loadFromAtlas). Images are padded to power-of-two textures; the texture
 * and image sizes are kept so the renderer can map UVs to the image part. GL work happens only on
 * the GL thread: loads and deletes asked for elsewhere (retain/release) wait in a queue until
 * flushPending.
 */
public final class TextureCache {
	/**
	 * Set by the owner to have every texture dropped at the start of the next frame.
	 */
	public boolean dirty;

	final int[] textureIds;
	final short[] texWidths;
	final short[] texHeights;
	/**
	 * Example: a 100 by 60 image gets a 128 by 64 texture, so the image spans 100/128 of u and
	 * 60/64 of v.
	 */
	final short[] imageWidths;
	final short[] imageHeights;
	/**
	 * Number of sequences holding each frame; 0 means the texture may go.
	 */
	final short[] refCounts;
	/**
	 * Both flags may be set on one slot; flushPending deletes before it loads.
	 */
	final boolean[] loadQueued;
	final boolean[] deleteQueued;

	public TextureCache(int capacity) {
		textureIds = new int[capacity];
		texWidths = new short[capacity];
		texHeights = new short[capacity];
		imageWidths = new short[capacity];
		imageHeights = new short[capacity];
		refCounts = new short[capacity];
		loadQueued = new boolean[capacity];
		deleteQueued = new boolean[capacity];
		dirty = false;
	}

	static int slot(int id) {
		// Example: id 0x10005 uses slot 5; a slot at or above capacity throws
		// ArrayIndexOutOfBoundsException.
		return id & 0xffff;
	}

	/**
	 * 0 while the texture is not uploaded.
	 */
	public int getTextureId(int id) {
		return textureIds[slot(id)];
	}

	public short getTexWidth(int id) {
		return texWidths[slot(id)];
	}

	public short getTexHeight(int id) {
		return texHeights[slot(id)];
	}

	public short getImageWidth(int id) {
		return imageWidths[slot(id)];
	}

	public short getImageHeight(int id) {
		return imageHeights[slot(id)];
	}

	/**
	 * Decodes a drawable at its pixel size (no density scaling) and uploads it under resId.
	 */
	public void loadResource(GL10 gl, Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		// A drawable that does not decode is skipped, and the slot keeps whatever it had.
		if (bitmap != null) {
			upload(gl, slot(resId), bitmap);
		}
	}

	/**
	 * Decodes one frame of an IMG bank and uploads it under id. The bank must be loaded
	 * (ImageBank.loadImage); otherwise this throws and the caller skips the sprite.
	 */
	public void loadFromAtlas(GL10 gl, int id, int frame) {
		int[] offset = new int[1];
		int[] length = new int[1];
		byte[] data = ImageBank.findFrame(frame, offset, length);
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset[0], length[0]);
		if (bitmap == null) {
			// Throwing lets flushPending's catch leave the slot unloaded instead of uploading
			// nothing.
			throw new IllegalStateException("frame " + frame + " does not decode");
		}
		upload(gl, slot(id), bitmap);
	}

	static int powerOfTwo(int n) {
		// Smallest power of two not below n: 100 gives 128, 128 stays 128, and 0 gives 1.
		int p = 1;
		while (p < n) {
			p <<= 1;
		}
		return p;
	}

	/**
	 * Copies the bitmap into the top-left corner of a power-of-two RGBA buffer and hands it to
	 * glTexImage2D.
	 */
	private void upload(GL10 gl, int slot, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int texWidth = powerOfTwo(width);
		int texHeight = powerOfTwo(height);
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();
		// allocateDirect zero-fills, so the padding beyond the image is transparent black.
		ByteBuffer buffer = ByteBuffer.allocateDirect(texWidth * texHeight * 4);
		buffer.order(ByteOrder.nativeOrder());
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = pixels[y * width + x];
				// Rows step by the texture width: pixel (3, 2) of a 100-wide image in a 128-wide
				// texture starts at byte (2*128+3)*4 = 1036.
				int pos = (y * texWidth + x) * 4;
				// ARGB ints are split into R, G, B, A bytes for GL_RGBA; absolute puts leave the
				// position at 0 for glTexImage2D.
				buffer.put(pos, (byte) (argb >> 16));
				buffer.put(pos + 1, (byte) (argb >> 8));
				buffer.put(pos + 2, (byte) argb);
				buffer.put(pos + 3, (byte) (argb >>> 24));
			}
		}
		// Uploading over a loaded slot frees the old texture first.
		if (textureIds[slot] != 0) {
			gl.glDeleteTextures(1, new int[] { textureIds[slot] }, 0);
		}
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, texWidth, texHeight, 0,
			GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		textureIds[slot] = ids[0];
		// Sizes are stored as short, so they must stay at or below 32767.
		texWidths[slot] = (short) texWidth;
		texHeights[slot] = (short) texHeight;
		imageWidths[slot] = (short) width;
		imageHeights[slot] = (short) height;
	}

	/**
	 * Adds a holder to a frame already held and returns true; returns false when nobody holds it
	 * yet (then retain takes the first hold). Negative ids (no image) count as held.
	 */
	public synchronized boolean acquire(short id) {
		if (id < 0) {
			return true;
		}
		int s = slot(id);
		// A free slot is left to retain, which also queues the upload.
		if (refCounts[s] > 0) {
			refCounts[s]++;
			return true;
		}
		return false;
	}

	/**
	 * Takes the first hold on a frame and queues its upload unless it is already there.
	 */
	public synchronized void retain(short id) {
		if (id < 0) {
			return;
		}
		int s = slot(id);
		refCounts[s]++;
		// A fresh hold cancels a delete still waiting from the last release.
		deleteQueued[s] = false;
		if (textureIds[s] == 0) {
			loadQueued[s] = true;
		}
	}

	/**
	 * Drops a hold; the last one queues the texture for deletion.
	 */
	public synchronized void release(short id) {
		if (id < 0) {
			return;
		}
		int s = slot(id);
		// Extra releases are ignored, so counts never go below 0.
		if (refCounts[s] > 0) {
			refCounts[s]--;
			if (refCounts[s] == 0) {
				// The queued load is dropped too, so a frame held and released between flushes is
				// never uploaded.
				loadQueued[s] = false;
				deleteQueued[s] = true;
			}
		}
	}

	/**
	 * GL thread: runs the queued deletes and uploads. A frame that fails to load stays unloaded;
	 * drawing it later retries.
	 */
	public synchronized void flushPending(GL10 gl) {
		for (int s = 0; s < textureIds.length; s++) {
			if (deleteQueued[s]) {
				deleteQueued[s] = false;
				deleteTexture(gl, s);
			}
			if (loadQueued[s]) {
				loadQueued[s] = false;
				try {
					// The slot serves as both id and frame, so slot s always loads IMG frame s.
					loadFromAtlas(gl, s, s);
				} catch (Exception e) {
					// bank not loaded or frame unreadable
				}
			}
		}
	}

	private void deleteTexture(GL10 gl, int s) {
		if (textureIds[s] != 0) {
			gl.glDeleteTextures(1, new int[] { textureIds[s] }, 0);
			// Zero marks the slot as unloaded, which retain and getTextureId rely on.
			textureIds[s] = 0;
		}
	}

	/**
	 * GL thread: drops every texture and every hold and queued job.
	 */
	public synchronized void deleteAll(GL10 gl) {
		for (int s = 0; s < textureIds.length; s++) {
			deleteTexture(gl, s);
			refCounts[s] = 0;
			loadQueued[s] = false;
			deleteQueued[s] = false;
		}
	}

	/**
	 * GL thread: drops the textures of the current context but keeps the holds, so held frames
	 * upload again.
	 */
	public synchronized void deleteTextureIds(GL10 gl) {
		for (int s = 0; s < textureIds.length; s++) {
			deleteTexture(gl, s);
			deleteQueued[s] = false;
			if (refCounts[s] > 0) {
				// Held slots are queued for upload, so the next flush rebuilds them.
				loadQueued[s] = true;
			}
		}
	}
}
