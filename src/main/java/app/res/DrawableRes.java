/*
 * Copies the generated drawable ids the SL views use into constants. The dialog, panel, page,
 * slot, section and event images each get one constant per resource. Both digit runs are read by
 * adding an offset to their first id.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Images of the SL views. gauge_digit_0 and max_digit_0 are each the first of ten consecutive ids
 * (digit n is id + n).
 */
public final class DrawableRes {
	/**
	 * The dialog images come first: one background and six buttons, 0 to 5, each named separately
	 * with no offset arithmetic between them.
	 */
	public static final int dialogBackground = R.drawable.dialog_background;
	public static final int panelBackground = R.drawable.panel_background;
	public static final int altPanelBackground = R.drawable.alt_panel_background;
	public static final int dialogButton0 = R.drawable.dialog_button0;
	public static final int dialogButton1 = R.drawable.dialog_button1;
	public static final int dialogButton2 = R.drawable.dialog_button2;
	public static final int dialogButton3 = R.drawable.dialog_button3;
	public static final int dialogButton4 = R.drawable.dialog_button4;
	public static final int dialogButton5 = R.drawable.dialog_button5;
	public static final int message_bar = R.drawable.message_bar;
	public static final int page_one_background = R.drawable.page_one_background;
	public static final int page_two_background = R.drawable.page_two_background;
	/**
	 * Example: digit 7 of the gauge is gauge_digit_0 + 7. An offset outside 0..9 leaves the run of
	 * ten.
	 */
	public static final int gauge_digit_0 = R.drawable.gauge_digit_0;
	/**
	 * The blank images are separate constants, kept apart from the digit offsets.
	 */
	public static final int gauge_digit_blank = R.drawable.gauge_digit_blank;
	public static final int max_digit_0 = R.drawable.max_digit_0;
	public static final int max_digit_blank = R.drawable.max_digit_blank;
	/**
	 * Four slot tabs and four slot defaults, numbered 0 to 3 in each group.
	 */
	public static final int slotTab0 = R.drawable.slot_tab0;
	public static final int slotTab1 = R.drawable.slot_tab1;
	public static final int slotTab2 = R.drawable.slot_tab2;
	public static final int slotTab3 = R.drawable.slot_tab3;
	public static final int slot_default_0 = R.drawable.slot_default_0;
	public static final int slot_default_1 = R.drawable.slot_default_1;
	public static final int slot_default_2 = R.drawable.slot_default_2;
	public static final int slot_default_3 = R.drawable.slot_default_3;
	public static final int closeIcon = R.drawable.close_icon;
	public static final int closeButton = R.drawable.close_button;
	public static final int cursor = R.drawable.cursor;
	/**
	 * The five section headers carry the numbers 10 to 14 in their names.
	 */
	public static final int sectionHeader10 = R.drawable.section_header10;
	public static final int sectionHeader11 = R.drawable.section_header11;
	public static final int sectionHeader12 = R.drawable.section_header12;
	public static final int sectionHeader13 = R.drawable.section_header13;
	public static final int sectionHeader14 = R.drawable.section_header14;
	public static final int rowBackground = R.drawable.row_background;
	public static final int eventPanelBackground = R.drawable.event_panel_background;
	public static final int eventRowBackground = R.drawable.event_row_background;
}
