/*
 * Copies the generated animation resource ids into constants, so the SL views refer to animations
 * through this class. The panel and banner entries use camelCase names for their resources.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Tween animations of the SL views.
 */
public final class AnimRes {
	public static final int page_slide_in = R.anim.page_slide_in;
	public static final int page_slide_out = R.anim.page_slide_out;
	public static final int panelOpen = R.anim.panel_open;
	public static final int panelClose = R.anim.panel_close;
	public static final int panelIn = R.anim.panel_in;
	public static final int panelOut = R.anim.panel_out;
	public static final int bannerExit = R.anim.banner_exit;
	public static final int slot_select = R.anim.slot_select;
}
