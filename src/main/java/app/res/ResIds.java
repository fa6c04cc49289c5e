/*
 * Gives letter names to the item-menu drawable ids in three groups: the toggle, card and "on"
 * images, the five item buttons, and the three action buttons.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Item-menu images that ViewAttrs copies: A toggle tab, B event card, C item 0 "on";
 * D-H item buttons 0-4 (D is also item 0 "off"); I-K the OK, reserve and confirm buttons.
 */
public final class ResIds {
	public static final int attrA = R.drawable.menu_toggle;
	public static final int attrB = R.drawable.menu_card;
	public static final int attrC = R.drawable.item_on;

	/**
	 * D through H follow button order 0 to 4, so button n is the n-th of these five.
	 */
	public static final int attrD = R.drawable.item_off;
	public static final int attrE = R.drawable.item_list;
	public static final int attrF = R.drawable.item_refresh;
	public static final int attrG = R.drawable.item_mypage;
	public static final int attrH = R.drawable.item_settle;

	/**
	 * I, J and K follow in the order ok, reserve, confirm.
	 */
	public static final int attrI = R.drawable.ok_button;
	public static final int attrJ = R.drawable.reserve_button;
	public static final int attrK = R.drawable.confirm_button;
}
