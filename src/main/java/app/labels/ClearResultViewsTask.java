/*
 * Removes every view from the achievement layout, but only while the table's clearAchievement flag
 * is true.
 */
package app.labels;

final class ClearResultViewsTask implements Runnable {
	final LabelTable owner;

	ClearResultViewsTask(LabelTable labelTable) {
		this.owner = labelTable;
	}

	@Override
	public final void run() {
		if (owner.clearAchievement) {
			owner.achievementLayout.removeAllViews();
		}
	}
}
