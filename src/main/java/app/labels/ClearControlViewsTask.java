/*
 * Clears the table's control layout when its clearControl flag is set; otherwise running it
 * changes nothing.
 */
package app.labels;

final class ClearControlViewsTask implements Runnable {
	final LabelTable owner;

	ClearControlViewsTask(LabelTable labelTable) {
		this.owner = labelTable;
	}

	@Override
	public final void run() {
		if (this.owner.clearControl)
			this.owner.controlLayout.removeAllViews();
	}
}
