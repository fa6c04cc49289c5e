/*
 * Appends a small label, a fixed prefix followed by the given number, to the table's achievement
 * layout. It then calls the table's access$1000 hook.
 */
package app.labels;

import android.widget.TextView;

final class ClearLabelTask implements Runnable {
	private final int number;
	final LabelTable owner;

	ClearLabelTask(LabelTable labelTable, int number) {
		owner = labelTable;
		this.number = number;
	}

	@Override
	public final void run() {
		final TextView view = new TextView(owner.activity);
		// For number 3, the text is the prefix immediately followed by "3".
		view.setText("\u9054\u6210\u6f14\u51fa No:".concat(String.valueOf(number)));
		view.setTextColor(-16711681);
		view.setTextSize(10.0F);
		owner.achievementLayout.addView(view);
		LabelTable.access$1000(owner);
	}
}
