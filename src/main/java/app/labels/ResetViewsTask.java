/*
 * Runs the table's two update posts in order, then clears the achievement layout without checking
 * clearAchievement.
 */
package app.labels;

final class ResetViewsTask implements Runnable {
	final LabelTable owner;

	ResetViewsTask(LabelTable labelTable) {
		owner = labelTable;
	}

	@Override
	public final void run() {
		this.owner.postFirstUpdate();
		this.owner.postSecondUpdate();
		this.owner.achievementLayout.removeAllViews();
	}
}
