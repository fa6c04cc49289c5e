/*
 * Clears the left and right score layouts independently, each according to its own flag on the
 * table.
 */
package app.labels;

final class ClearTopViewsTask implements Runnable {
	final LabelTable owner;

	ClearTopViewsTask(LabelTable labelTable) {
		owner = labelTable;
	}

	@Override
	public final void run() {
		if (owner.clearScoreLeft) {
			owner.scoreLeftLayout.removeAllViews();
		}
		if (owner.clearScoreRight) {
			owner.scoreRightLayout.removeAllViews();
		}
	}
}
