/*
 * Names the view ids that code looks up inside the inflated item row, event row and notification
 * layouts.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * View ids inside the item row, event row and notification layouts.
 */
public final class IdRes {
	public static final int icon = R.id.icon;
	public static final int icon2 = R.id.icon2;
	public static final int info = R.id.info;
	public static final int info2 = R.id.info2;
	public static final int eventRowText = R.id.eventRowText;
	public static final int title = R.id.title;
	public static final int text = R.id.text;
}
