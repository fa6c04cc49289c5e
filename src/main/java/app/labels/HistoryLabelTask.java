/*
 * Adds a label with the history name at index and its value to one of two columns. It does nothing
 * while historyNames is null.
 */
package app.labels;

import android.widget.TextView;

final class HistoryLabelTask implements Runnable {
	final LabelTable owner;
	private final int index;
	private final int value;

	HistoryLabelTask(LabelTable labelTable, int index, int value) {
		owner = labelTable;
		this.index = index;
		this.value = value;
	}

	@Override
	public final void run() {
		if (owner.historyNames != null) {
			final TextView view = new TextView(this.owner.activity);
			view.setText("\u5c65\u6b74:" + this.owner.historyNames[this.index] + "  \u6570\u5024:" + this.value);
			view.setTextColor(-256);
			view.setTextSize(10.0F);
			// Integer halving sends the middle entry left: with 5 names, 5/2 is 2, so indices 0 to
			// 2 go left and 3 to 4 go right.
			if (this.index <= this.owner.historyNames.length / 2) {
				this.owner.historyLeftLayout.addView(view);
				return;
			}
			this.owner.historyRightLayout.addView(view);
		}
	}
}
