/*
 * Names the three layout resources the SL views inflate.
 */
package app.res;

import com.tellenix.ue0195.R;

/**
 * Layouts inflated by the SL views.
 */
public final class LayoutRes {
	public static final int item = R.layout.item;
	public static final int eventRow = R.layout.event_row;
	public static final int notificationLayout = R.layout.notification;
}
