/*
 * A single static field shares the renderer; while drawer is null, drawLabel throws
 * NullPointerException.
 */
package app.force;

import app.graphics.SpriteRenderer;

/**
 * Static access to the renderer for code that draws without holding it; SpriteRenderer sets
 * drawer at the start of each onDrawFrame, so it is only valid on the GL thread while a frame draws.
 */
public final class DrawHelper {
	public static SpriteRenderer drawer;

	/**
	 * Draws a drawable untinted at a logical position.
	 */
	public static void drawLabel(int resId, int x, int y) {
		drawer.drawSpriteAt(resId, x, y);
	}
}
