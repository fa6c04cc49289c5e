/*
 * Holds the one dialog theme id that SpriteLayer applies.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Frameless dialog theme of SpriteLayer.
 */
public final class StyleRes {
	public static final int dialogTheme = R.style.DialogTheme;
}
