/*
 * Adds a white label with the score name at index and its value to the left or right score layout.
 * After each add, it calls the table hook that matches that side.
 */
package app.labels;

import android.widget.TextView;

final class ScoreLabelTask implements Runnable {
	private final int index;
	private final int value;
	final LabelTable owner;

	ScoreLabelTask(LabelTable labelTable, int index, int value) {
		owner = labelTable;
		this.index = index;
		this.value = value;
	}

	@Override
	public final void run() {
		if (owner.scoreNames != null) {
			final TextView view = new TextView(owner.activity);
			view.setText("\u8a55\u4fa1:" + this.owner.scoreNames[this.index] + "  \u6570\u5024:" + this.value);
			view.setTextColor(-1);
			view.setTextSize(10.0F);
			// Uses the same split as the history labels: with 4 names, 4/2 is 2, so indices 0 to 2
			// go left and 3 goes right.
			if (this.index <= owner.scoreNames.length / 2) {
				owner.scoreLeftLayout.addView(view);
				LabelTable.access$300(owner);
				return;
			}
			owner.scoreRightLayout.addView(view);
			LabelTable.access$500(owner);
		}
	}
}
