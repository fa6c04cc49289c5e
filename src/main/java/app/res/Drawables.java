/*
 * Copies the data-counter panel backgrounds, its digit run, and the flag and indicator images into
 * constants.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Images of the data-counter panel and the item indicator. digitZero is the first of ten
 * consecutive ids (digit n is digitZero + n).
 */
public final class Drawables {
	public static final int panelBgPrimary = R.drawable.panel_bg_primary;
	public static final int panelBgSecondary = R.drawable.panel_bg_secondary;
	public static final int panelBgCommon = R.drawable.panel_bg_common;
	public static final int panelBgExtra = R.drawable.panel_bg_extra;
	/**
	 * Example: digit 3 is digitZero + 3. Callers must keep the offset within 0..9.
	 */
	public static final int digitZero = R.drawable.panel_digit_0;
	public static final int flagIcon = R.drawable.flag_icon;
	public static final int indicator = R.drawable.indicator;
}
