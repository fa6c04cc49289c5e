/*
 * Adds a label with a fixed prefix and the control name at index to the control layout, then calls
 * access$800. It does nothing while controlNames is null.
 */
package app.labels;

import android.widget.TextView;

final class ControlLabelTask implements Runnable {
	private final int index;
	final LabelTable owner;

	ControlLabelTask(LabelTable labelTable, int index) {
		this.owner = labelTable;
		this.index = index;
	}

	@Override
	public final void run() {
		if (owner.controlNames != null) {
			final TextView view = new TextView(owner.activity);
			// index must be a valid position in controlNames, or this lookup throws.
			view.setText("\u5236\u5fa1:" + this.owner.controlNames[this.index]);
			view.setTextColor(-256);
			view.setTextSize(10.0F);
			owner.controlLayout.addView(view);
			LabelTable.access$800(owner);
		}
	}
}
