/*
 * Builds a row of six vertical columns under one horizontal root and fills them by posting tasks
 * to a Handler, so every view change runs on that Handler's thread in posting order. The name
 * lists for controls, scores and history grow on the caller's side before each post. start, stop
 * and release only change visibility or queue clearing tasks, and the root is kept for reuse
 * through getView.
 */
package app.labels;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Debug overlay listing the control codes, achievement effects, evaluation counts and history
 * values sent to the SL layer, one column each (scores and history in two columns). Posts fill it
 * on the UI thread; entries are numbered from 1 as the engine reports them by index.
 */
public final class LabelTable {
	final Activity activity;
	private final Handler handler;
	private LinearLayout root;

	boolean clearControl = false;
	boolean clearAchievement = false;
	boolean clearScoreLeft = false;
	boolean clearScoreRight = false;

	LinearLayout controlLayout;
	LinearLayout achievementLayout;
	LinearLayout scoreLeftLayout;
	LinearLayout scoreRightLayout;
	LinearLayout historyLeftLayout;
	LinearLayout historyRightLayout;

	String[] controlNames = null;
	String[] historyNames = null;
	String[] scoreNames = null;

	public LabelTable(Activity activity) {
		this.activity = activity;
		// new Handler() binds to the Looper of the thread that builds the table, so construction
		// must happen on a thread that has one, normally the UI thread.
		this.handler = new Handler();
		this.root = new LinearLayout(activity);
		this.root.setOrientation(LinearLayout.HORIZONTAL);
		// The columns sit left to right in the order they are added here: control, achievement,
		// score left and right, history left and right.
		this.controlLayout = addColumn();
		this.achievementLayout = addColumn();
		this.scoreLeftLayout = addColumn();
		this.scoreRightLayout = addColumn();
		this.historyLeftLayout = addColumn();
		this.historyRightLayout = addColumn();
	}

	private LinearLayout addColumn() {
		LinearLayout column = new LinearLayout(this.activity);
		column.setOrientation(LinearLayout.VERTICAL);
		this.root.addView(column);
		return column;
	}

	// Names for indexes 0..index, numbered from 1; a longer list is kept.
	private static String[] names(String[] old, int index) {
		if (old != null && index < old.length) {
			return old;
		}
		String[] names = new String[index + 1];
		for (int i = 0; i < names.length; i++) {
			names[i] = String.valueOf(i + 1);
		}
		return names;
	}

	/**
	 * Each of these accessors only raises its clear flag; nothing in this class lowers one again.
	 */
	static void access$300(LabelTable table) {
		table.clearScoreLeft = true;
	}

	static void access$500(LabelTable table) {
		table.clearScoreRight = true;
	}

	static void access$800(LabelTable table) {
		table.clearControl = true;
	}

	static void access$1000(LabelTable table) {
		table.clearAchievement = true;
	}

	/** Achievement effect number. */
	public final void postIndex(int number) {
		// The task runs later on the Handler's thread, after any earlier posts.
		this.handler.post(new ClearLabelTask(this, number));
	}

	/** Clears the control column (a new round's codes follow). */
	public final void postFirstUpdate() {
		this.handler.post(new ClearControlViewsTask(this));
	}

	/** Clears both score columns. */
	public final void postSecondUpdate() {
		this.handler.post(new ClearTopViewsTask(this));
	}

	public final void postHighlight(int index) {
		// The name list is extended here, on the calling thread, before the task is queued.
		this.controlNames = names(this.controlNames, index);
		this.handler.post(new ControlLabelTask(this, index));
	}

	/** A new evaluation result follows: the previous scores are cleared. */
	public final void postResultStart() {
		// Queues the same task as postSecondUpdate.
		postSecondUpdate();
	}

	public final void postUpdateCounts(int index, int value) {
		this.scoreNames = names(this.scoreNames, index);
		this.handler.post(new ScoreLabelTask(this, index, value));
	}

	/** A new history list follows: both history columns are cleared. */
	public final void startRates() {
		this.handler.post(new Runnable() {
			public final void run() {
				historyLeftLayout.removeAllViews();
				historyRightLayout.removeAllViews();
			}
		});
	}

	public final void postUpdateRates(int index, int value) {
		this.historyNames = names(this.historyNames, index);
		this.handler.post(new HistoryLabelTask(this, index, value));
	}

	public final View getView() {
		return this.root;
	}

	public final void start() {
		this.root.setVisibility(View.VISIBLE);
	}

	/** Hides the overlay; posted labels still land in it. */
	public final void stop() {
		this.root.setVisibility(View.GONE);
	}

	/** Empties every column; the table can be shown again by start. */
	public final void release() {
		// The reset task is queued first, followed by the history clear, and both run in that
		// order.
		this.handler.post(new ResetViewsTask(this));
		startRates();
	}
}
