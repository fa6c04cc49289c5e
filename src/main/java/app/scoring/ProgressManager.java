/*
 * Holds a play session's scoring state (a raw point counter, start points, work tallies,
 * achievements, stage definitions, 1-based variables and a StageData of score items and script
 * steps) and runs the step scripts that change it. runScripts hands each chain's start slot to
 * processConditions, which runs processEvent for each step whose condition holds and then follows
 * the step's then or else link. Afterwards each stage's score items take their counts from
 * variables, and checkPopups turns records or finished achievements into messages on the
 * controller's messenger. The setters must supply the arrays before load, applyState or a script
 * pass, because those methods index into them by position. toJson and load share one key layout,
 * updateState and applyState carry the counters through a StageProgress, and scripts and control
 * codes act only in game mode 1.
 */
package app.scoring;

import java.util.ArrayList;

import app.config.AppInfo;
import app.event.ActionTarget;
import app.session.GameSession;
import app.session.SdkController;
import app.util.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arrays passed to the setters are stored by reference with plain assignment, so load and the
 * script events write straight into the caller's arrays, and each call sees the changes made by
 * the others.
 */
public final class ProgressManager {
	/**
	 * Controller whose game mode gates scripts and control codes. Its messenger receives every
	 * popup and message, and event 10 calls its startPlay.
	 */
	private SdkController game = null;
	/**
	 * Session used only to fetch the controller and, in events 11 and 12, its status view for
	 * error messages.
	 */
	private GameSession core = null;

	/**
	 * Raw point counter that events 71 to 99 change and that is saved under "point". getPoint adds
	 * the score store's total on top, so the two values can differ.
	 */
	private int point = 0;
	/**
	 * Starting points, added to getPoint() only in the type 1 popup text. setStartPoint and load
	 * are its only writers here.
	 */
	private int startPoint = 0;
	/**
	 * Best stage total seen so far. checkPopups raises it for type 3 stages, and the type 3 popup
	 * shows it.
	 */
	private int startPointMax = 0;
	/**
	 * True until the first type 3 record popup is shown. Nothing in this class sets it back, so
	 * later records raise startPointMax without a popup.
	 */
	private boolean firstNotice = true;
	private Notice listener = null;
	/**
	 * Tallies addressed by 0-based index from event and condition operands. An index past the end
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private Tally[] works = null;
	/**
	 * Achievements indexed 0-based by event 7, by conditions 3 to 5 and by the reward lists of
	 * stages.
	 */
	private Achievement[] achieves = null;
	/**
	 * Stage definitions. Index i pairs with calcStore's getPairFirst(i) and getPairSecond(i), and
	 * each stage's type picks the popup rule in checkPopups.
	 */
	private Stage[] actions = null;
	/**
	 * Raw list of Integer codes. addControlCode appends, duplicates included, condition 2 tests
	 * membership, and only clearControlCodes empties it.
	 */
	private ArrayList controlCodes = null;
	/**
	 * Score store that holds script steps, sequences and score items. While it is null, runScripts
	 * only logs and getEnabled returns false.
	 */
	private StageData calcStore = null;
	/**
	 * Variables, read and written only through getVariable, which is 1-based.
	 */
	private Threshold[] variables = null;
	/**
	 * Stays null until applyState receives a state or updateState creates one.
	 */
	private StageProgress progressState;
	public int mode;

	/**
	 * Expects a non-null session. The controller is fetched once here and kept for the object's
	 * lifetime.
	 */
	public ProgressManager(GameSession core) {
		this.core = core;
		this.game = this.core.getController();
		this.controlCodes = new ArrayList();
		this.firstNotice = true;
	}

	/**
	 * Setting a store enables script passes and changes getPoint, which adds the store's total
	 * score to the raw counter.
	 */
	public final void setCalcStore(StageData data) {
		this.calcStore = data;
	}
	/**
	 * Copies saved counters back into the arrays already set on this manager. Entries are matched
	 * by position, so each saved array must be no longer than its live array, or an index
	 * exception is thrown. The state itself (with the event id) becomes the progress the settlement
	 * sends.
	 */
	public final void applyState(StageProgress state) {
		// A null state changes nothing, including the stored progressState.
		if(state != null){
			this.progressState = state;

			// Each section runs only when both the live array and the matching saved data exist.
			// Saved values go into the existing objects through setters; the objects are not
			// replaced.
			if(this.works != null && state.hasWorkCounts()){
				int[] values = state.getWorkCounts();
				for(int i=0;i<values.length;i++){
					// Example: saved counts {3, 8} against three live works set works 0 and 1 to 3
					// and 8 and leave work 2 as it was.
					this.works[i].setValue(values[i]);
				}
			}
			if(this.achieves != null && state.hasAchieveTotals()){
				int[] values = state.getAchieveTotals();
				for(int i=0;i<values.length;i++){
					this.achieves[i].setBonus(values[i]);
				}
			}

			if(this.calcStore != null && state.hasBounds()){
				ScoreItem[] items = this.calcStore.getItemsArray();
				if(items != null){
					int[] bounds = state.getBounds();
					int pos = 0;
					// bounds holds one pair per item. Element [j] goes to threshold 0; element
					// [j+1] goes to threshold 1 and average 1; average 0 is reset to 0. For {5, 9,
					// 2, 4}, item 0 gets thresholds 5 and 9 with averages 0 and 9, and item 1 gets
					// 2 and 4 with averages 0 and 4. An odd length throws on bounds[j+1].
					for(int j=0;j<bounds.length;j+=2){
						items[pos].setThreshold(0, bounds[j]);
						items[pos].setThreshold(1, bounds[j+1]);
						items[pos].setAverage(0, 0);
						items[pos].setAverage(1, bounds[j+1]);
						pos++;
					}
				}
			}
		}
	}


	public final void setListener(Notice notice) {
		this.listener = notice;
	}

	/**
	 * The array is addressed 1-based through getVariable, so element 0 is variable 1.
	 */
	public final void setVariables(Threshold[] array) {
		this.variables = array;
	}

	public final void setActions(Stage[] array) {
		this.actions = array;
	}

	public final Threshold getVariable(int index) {
		// Operands are 1-based: index 1 returns variables[0]. Index 0 throws
		// ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
		return this.variables[index - 1];
	}

	public final void setStartPoint(int point) {
		this.startPoint = point;
	}

	public final void setStartPointMax(int point) {
		this.startPointMax = point;
	}

	public final void addControlCode(int code) {
		// Codes that arrive while the game mode is not 1 are dropped, not queued, so they can
		// never satisfy condition 2 later.
		if (!this.isDebug())
			return;
		Logger.logDebug("制御コードのセット:" + code);

		this.controlCodes.add(Integer.valueOf(code));
	}

	public final void setAchieves(Achievement[] array) {
		this.achieves = array;
	}

	public final void setWorks(Tally[] array) {
		this.works = array;
	}

	/**
	 * Restores state written by toJson. Entries are parsed into local arrays first (these locals
	 * shadow the fields of the same name) and merged only after a size check. An oversized saved
	 * array therefore returns false without touching works, achievements or score items. Otherwise
	 * the method returns true, including for a null object, and a missing required key inside an
	 * entry throws JSONException.
	 */
	public final boolean load(JSONObject jobj) throws JSONException {
		boolean flag = true;
		Achievement[] achieves = null;
		Tally[] works = null;
		ScoreItem[] calcs = null;
		Logger.logDebug("ロード 開始");
		if (jobj != null) {
			JSONArray jarray;
			// The three scalar values are assigned before the size check below, so they stay
			// restored even when the method later returns false.
			if (jobj
				.has(
					"point")) {
				this.point
					= jobj.getInt("point");
			}
			if (jobj
				.has(
					"start_point")) {
				this.startPoint
					= jobj.getInt("start_point");
			}
			if (jobj
				.has(
					"start_point_max")) {
				this.startPointMax
					= jobj.getInt("start_point_max");
			}

			// ==================================

			// ワーク状態

			// ==================================
			if (jobj
				.has(
					"works")) {
				Logger.logDebug("ロード ワーク情報");
				jarray = jobj.getJSONArray("works");
				// Each entry needs "name" and "val". Later the new Tally objects replace the live
				// ones by position instead of updating them.
				works = new Tally[jarray
					.length()];
				for (int i = 0;
					i
						< works.length;
					i++) {

					JSONObject data
						= jarray.getJSONObject(i);
					works[i] = new Tally(data
						.getString("name"));

					works[i]
						.setValue(data.getInt("val"));
				}
			}
			if (jobj
				.has(
					"achieves")) {
				Logger.logDebug("ロード 達成条件情報");
				jarray
					= jobj.getJSONArray("achieves");

				achieves
					= new Achievement[jarray
						.length()];
				for (int i = 0;
					i
						< achieves.length;
					i++) {

					JSONObject data
						= jarray.getJSONObject(i);
					// Entries written by toJson always carry "target" and "message". An entry
					// without "target" reads its text from "msg" and gets target -1, which the
					// merge below replaces with the live achievement's target at the same index.
					if (data
						.has(
							"target")) {
						achieves[i]
							= new Achievement(data
								.getString("name"), data
									. getInt(
										"target"), data
											. getInt(
												"limit"), data
													.getString("message"));

						achieves[i]
							.setBonus(data.getInt("defa"));

						achieves[i]
							.setCount(data.getInt("val"));
					} else {
						achieves[i]
							= new Achievement(data
								.getString("name"), -1, data
									. getInt(
										"limit"), data
													.getString("msg"));

						achieves[i]
							.setBonus(data.getInt("defa"));

						achieves[i]
							.setCount(data.getInt("val"));
					}
				}
			}

			// ==================================

			// 計算データ

			// ==================================
			if (jobj
				.has(
					"calcs")) {
				Logger.logDebug("ロード 評価計算");

				// Saved score items are skipped entirely when no store is set, so the size check
				// and merge below see calcs as null.
				if (this.calcStore
					!= null) {
					jarray
						= jobj.getJSONArray("calcs");

					calcs
						= new ScoreItem[jarray
							.length()];

					for (int i = 0;
						i
							< calcs.length;
						i++) {

						JSONObject data
							= jarray.getJSONObject(i);
						// toJson writes getBase(), getStep() and getMultiplier() under "id",
						// "step" and "point", so the constructor receives those three values in
						// that order.
						calcs[i]
							= new ScoreItem(data
								.getInt("id"), data
									. getInt(
										"step"), data
											. getInt(
												"point"));

						calcs[i]
							.setThreshold(0, data.getInt("defa_total"));

						calcs[i]
							.setThreshold(1, data.getInt("defa_max"));

						// The last setCount call uses "val", so the item ends with the saved count
						// whatever ran before it. Both averages are then set to that same count.
						calcs[i]
							.setCount(data.getInt("val"));

						if (jobj
							.has(
								"old_val")) {
							calcs[i]
								.setCount(data.getInt("old_val"));
						}

						calcs[i]
							.setCount(data.getInt("val"));

						calcs[i]
							.setAverage(0, data.getInt("val"));

						calcs[i]
							.setAverage(1, data.getInt("val"));
					}
				}
			}
			// Because && binds tighter than ||, this is three checks, one per array kind. It
			// returns false if the parsed works, achievements or score items outnumber the live
			// ones. Example: 4 saved works against 3 live ones fail, while 2 against 3 pass. A
			// null live array skips its check.
			if (works
				!= null
				&& this.works
					!= null
				&& works.length
					> this.works
						.length
				|| achieves
					!= null
				&& this.achieves
					!= null
				&& achieves.length
					> this.achieves
						.length
				|| this.calcStore
					!= null
				&& calcs
					!= null
				&& this.calcStore
					.getItemsArray()
					!= null
				&& calcs.length
					> this.calcStore
						.getItemsArray()
						.length)
				return false;

			// Only the leading positions are replaced. With 2 saved and 3 live works, indices 0
			// and 1 become the loaded Tally objects and index 2 keeps its current one. Loaded
			// works are discarded if no live array is set.
			if (works
				!= null
				&& this.works
					!= null) {
				for (int i = 0;
					i
						< works.length;
					i++) {

					this.works[i]
						= works[i];
				}
			}
			if (achieves
				!= null
				&& this.achieves
					!= null) {
				for (int i = 0;
					i
						< achieves.length;
					i++) {

					// A -1 target marks an entry saved without one. It takes the target of the
					// live achievement it replaces, so the target filters in the counters see the
					// same value as before.
					if (achieves[i]
						.getTarget()
						< 0) {
						achieves[i]
							.setTarget(this.achieves[i]
								.getTarget());
					}

					this.achieves[i]
						= achieves[i];
				}
			}
			if (calcs
				!= null
				&& this.calcStore
					!= null) {
				for (int i = 0;
					i
						< calcs.length;
					i++) {

					// Score items are stored through the store by index, so item i of the saved
					// list goes to slot i.
					this.calcStore
						.setItemAt(i, calcs[i]);
				}
			}
		}
		// flag is never changed, so reaching this point always reports success.
		return flag;
	}

	/**
	 * Counts achievements aimed at this app (target equal to AppInfo.appCode) whose total is above
	 * zero. countAchieved applies the same target filter to getCount() instead, and only
	 * countAchieved feeds the popup text.
	 */
	public final int countAchievedNow() {
		if (this.achieves
			!= null) {
			int count = 0;
			for (int i = 0;
				i
					< this.achieves
						.length;
				i++) {

				if (this.achieves[i]
					.getTarget()
					== AppInfo.appCode
					&& this.achieves[i]
						.getTotal()
						> 0) {
					count++;
				}
			}
			return count;
		}
		return 0;
	}

	/**
	 * Counts reward slots of type 7 or 8 stages whose achievement targets this app. A reward index
	 * listed by two stages is counted twice, and achieves must be set whenever such a stage has
	 * rewards. Example: stage types {7, 8, 1} with rewards {0, 1}, {1} and {2}, all aimed at this
	 * app, give 2 + 1 = 3, and stage 2 is ignored.
	 */
	public final int countAchievable() {
		if (this.actions
			!= null) {
			int count = 0;
			for (int i = 0;
				i
					< this.actions
						.length;
				i++) {

				if ((this.actions[i]
					.type
					== 7
					|| this.actions[i]
						.type
						== 8)
					&& this.actions[i]
						.rewards
						!= null) {

					for (int k = 0;
						k
							< this.actions[i]
								.rewards
								.length;
						k++) {

						if (this.achieves[this.actions[i].rewards[k]]
							.getTarget()
							== AppInfo.appCode) {

							count++;
						}
					}
				}
			}
			return count;
		}
		return 0;
	}

	/**
	 * Uses the same target filter as countAchievedNow but on getCount(), which event 7 raises. It
	 * supplies the first number in the achievement popup.
	 */
	private int countAchieved() {
		if (this.achieves
			!= null) {
			int count = 0;
			for (int i = 0;
				i
					< this.achieves
						.length;
				i++) {

				if (this.achieves[i]
					.getTarget()
					== AppInfo.appCode
					&& this.achieves[i]
						.getCount()
						> 0) {
					count++;
				}
			}
			return count;
		}
		return 0;
	}

	public final Notice getListener() {
		return this.listener;
	}
	public final Tally[] getWorks() {
		return this.works;
	}
	public final Achievement[] getAchieves() {
		return this.achieves;
	}
	public final Stage[] getActions() {
		return this.actions;
	}
	public final StageData getCalcStore() {
		return this.calcStore;
	}
	public final StageProgress getProgressState(){
		return this.progressState;

	}
	/**
	 * Game mode 1 is the only mode in which runScripts does anything and addControlCode records
	 * codes.
	 */
	public final boolean isDebug() {
		return game
			.getGameMode() == 1;
	}
	public final int getStartPoint() {
		return this.startPoint;
	}
	public final int getStartPointMax() {
		return this.startPointMax;
	}
	/**
	 * Adds the store's total score to the raw point counter when a store is set. Example: counter
	 * 10 and store total 40 give 50; without a store the result is 10.
	 */
	public final int getPoint() {
		return this.calcStore
			!= null
			? this.calcStore
				.getTotalScore(
				)
				+ this.point
			: this.point;
	}
	/**
	 * Runs the event half of one step. command picks the action, and the step's x and y are its
	 * two operands, held here as length and x. Arithmetic cases save the target's old value in
	 * len, apply the operation, then log the old value, operand and new value. Every path ends by
	 * logging one line, and unknown ids only log.
	 */
	private void processEvent(ProgramStep step) {
		int id = step.command;
		int length = step.x;
		int x = step.y;

		StringBuffer sb = new StringBuffer();
		sb.append("イベント処理 (");
		sb.append(id);
		sb.append(")(");
		sb.append(length);
		sb.append(",");
		sb.append(x);
		sb.append(")");

		switch (id) {
			// Ids 0 to 2 change nothing. appendDetail with null arguments logs the text "null" in
			// both brackets.
			case 0 :
				appendDetail(sb, null, null);
				break;
			case 1 :
				appendDetail(sb, null, null);
				break;
			case 2 :
				appendDetail(sb, null, null);
				break;
			// Ids 3, 4 and 9 only log that the event is unusable, and 5 and 6 do nothing at all.
			case 3 :
				Logger.logDebug(
					"イベント処理 使用不可(" + id + ")");
				break;
			case 4 :
				Logger.logDebug(
					"イベント処理 使用不可(" + id + ")");
				break;
			case 5 :
			case 6 :
				break;
			// Achievements are indexed 0-based here, unlike variables. While isRemaining() holds,
			// the achievement is flagged done and incrementCount is called. checkPopups turns the
			// done flag into a type 7 or 8 popup and then clears it.
			case 7 : {
				// 達成条件達成
				Achievement ach = this.achieves[length];
				appendDetail(
					sb,
					Boolean.toString(
						ach.isRemaining()),
					null);
				if (ach.isRemaining()) {
					ach.setDone(true);
					ach.incrementCount();
				}
			} break;
			// Both operands go to replacePlaceholders as the numbers and indices that the
			// placeholders refer to. The finished text goes to the messenger as the ActionTarget's
			// web URL.
			case 8 : {
				// メッセージ表示
				ActionTarget act = new ActionTarget();
				String resultText
					= this.replacePlaceholders(
						step.message,
						length,
						x);
				appendDetail(sb, resultText, null);
				act.setWebUrl(resultText);
				this.game.getMessenger().enqueue(act);
			} break;
			case 9 :
				appendDetail(sb, "精算処理→タイトルに遷移", null);
				Logger.logDebug(
					"イベント処理 使用不可(" + id + ")");
				break;
			// Event 10 logs a settlement note and hands control to the controller's startPlay.
			// Events 11 and 12 only raise error views on the session's status view and leave
			// scoring state alone.
			case 10 :
				appendDetail(sb, "精算処理→起動アプリに遷移", null);
				this.game.startPlay();
				break;
			case 11 :
				appendDetail(sb, "エラー終了（データクリア）", null);
				this.core.getStatusView().showErrorDialog(
					"エラー",
					"データが不正です。データをクリアします。",
					6, "202", 7);
				break;
			case 12 :
				appendDetail(sb, "エラー終了（強制精算）", null);
				this.core.getStatusView().showError(
					"強制清算",
					"エラーの為精算を行ないます。",
					6, "900");
				break;
			// 変数 ← 即値
			case 13 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value++;
				appendOperation(sb, len, 1, this.getVariable(length).value);
			} break;
			case 14 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value--;
				appendOperation(sb, len, 1, this.getVariable(length).value);
			} break;
			case 15 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value += x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 16 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value -= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 17 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value *= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 18 : {
				int len = this.getVariable(length).value;
				// Integer division truncates toward zero, so 7 / 2 is 3 and -7 / 2 is -3. A zero
				// operand throws ArithmeticException, which ends the rest of runScripts. The other
				// division cases behave the same way.
				this.getVariable(length).value /= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 19 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value = x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 20 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value &= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 21 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value |= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 22 : {
				int len = this.getVariable(length).value;
				// The not cases assign the complement of the operand, not of the target's old
				// value, so x = 5 gives -6 whatever was there before.
				this.getVariable(length).value = ~x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			case 23 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value ^= x;
				appendOperation(sb, len, x, this.getVariable(length).value);
			} break;
			// 変数 ← 変数
			case 24 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value += this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 25 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value -= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 26 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value *= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 27 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value /= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 28 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value = this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 29 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value &= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 30 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value |= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 31 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value = ~this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			case 32 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value ^= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.getVariable(length).value);
			} break;
			// 変数 ← ワーク
			case 33 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value += this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 34 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value -= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 35 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value *= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 36 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value /= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 37 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value = this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 38 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value &= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 39 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value |= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 40 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value = ~this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			case 41 : {
				int len = this.getVariable(length).value;
				this.getVariable(length).value ^= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.getVariable(length).value);
			} break;
			// ワーク ← 即値
			case 42 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + 1);
				appendOperation(sb, len, 1, this.works[length].getValue());
			} break;
			case 43 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - 1);
				appendOperation(sb, len, 1, this.works[length].getValue());
			} break;
			case 44 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 45 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 46 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() * x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 47 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() / x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 48 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 49 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() & x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 50 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() | x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 51 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(~x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			case 52 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() ^ x);
				appendOperation(sb, len, x, this.works[length].getValue());
			} break;
			// ワーク ← 変数
			case 53 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 54 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 55 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() * this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 56 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() / this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 57 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 58 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() & this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 59 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() | this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 60 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(~this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			case 61 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() ^ this.getVariable(x).value);
				appendOperation(sb, len, this.getVariable(x).value, this.works[length].getValue());
			} break;
			// ワーク ← ワーク
			case 62 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 63 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 64 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() * this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 65 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() / this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 66 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 67 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() & this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 68 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() | this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 69 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(~this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			case 70 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() ^ this.works[x].getValue());
				appendOperation(sb, len, this.works[x].getValue(), this.works[length].getValue());
			} break;
			// ポイント ← 即値
			case 71 : {
				int len = this.point;
				this.point++;
				appendOperation(sb, len, 1, this.point);
			} break;
			case 72 : {
				int len = this.point;
				this.point--;
				appendOperation(sb, len, 1, this.point);
			} break;
			case 73 : {
				int len = this.point;
				this.point += x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 74 : {
				int len = this.point;
				this.point -= x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 75 : {
				int len = this.point;
				this.point *= x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 76 : {
				int len = this.point;
				this.point /= x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 77 : {
				int len = this.point;
				this.point = x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 78 : {
				int len = this.point;
				this.point &= x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 79 : {
				int len = this.point;
				this.point |= x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 80 : {
				int len = this.point;
				this.point = ~x;
				appendOperation(sb, len, x, this.point);
			} break;
			case 81 : {
				int len = this.point;
				this.point ^= x;
				appendOperation(sb, len, x, this.point);
			} break;
			// ポイント ← 変数
			case 82 : {
				int len = this.point;
				this.point += this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 83 : {
				int len = this.point;
				this.point -= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 84 : {
				int len = this.point;
				this.point *= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 85 : {
				int len = this.point;
				this.point /= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 86 : {
				int len = this.point;
				this.point = this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 87 : {
				int len = this.point;
				this.point &= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 88 : {
				int len = this.point;
				this.point |= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 89 : {
				int len = this.point;
				this.point = ~this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			case 90 : {
				int len = this.point;
				this.point ^= this.getVariable(x).value;
				appendOperation(sb, len, this.getVariable(x).value, this.point);
			} break;
			// ポイント ← ワーク
			case 91 : {
				int len = this.point;
				this.point += this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 92 : {
				int len = this.point;
				this.point -= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 93 : {
				int len = this.point;
				this.point *= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 94 : {
				int len = this.point;
				this.point /= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 95 : {
				int len = this.point;
				this.point = this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 96 : {
				int len = this.point;
				this.point &= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 97 : {
				int len = this.point;
				this.point |= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 98 : {
				int len = this.point;
				this.point = ~this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			case 99 : {
				int len = this.point;
				this.point ^= this.works[x].getValue();
				appendOperation(sb, len, this.works[x].getValue(), this.point);
			} break;
			// ワーク ← 評価合計
			case 100 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 101 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 102 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() * this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 103 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() / this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 104 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 105 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() & this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 106 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() | this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 107 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(~this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			case 108 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() ^ this.calcStore.getItem(x).getTotal());
				appendOperation(sb, len, this.calcStore.getItem(x).getTotal(), this.works[length].getValue());
			} break;
			// ワーク ← 評価最大
			case 109 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() + this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 110 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() - this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 111 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() * this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 112 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() / this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 113 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 114 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() & this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 115 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() | this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 116 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(~this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			case 117 : {
				int len = this.works[length].getValue();
				this.works[length].setValue(this.works[length].getValue() ^ this.calcStore.getItem(x).getMax());
				appendOperation(sb, len, this.calcStore.getItem(x).getMax(), this.works[length].getValue());
			} break;
			// Unknown ids leave all state unchanged; only the warning lines and the step header
			// are logged.
			default : {
				Logger.logDebug(
					"★★★★★★★★★★★★★★★");
				Logger.logDebug(
					"★★★想定外のイベント処理IDです。(id)");
				Logger.logDebug(
					"★★★★★★★★★★★★★★★");
			}
		}
		Logger.logDebug(sb.toString());
	}

	/**
	 * Appends 内容【old】【operand】=new. Example: (7, 5, 12) gives 内容【7】【5】=12.
	 */
	private static void appendOperation(
		StringBuffer sb,
		int args1,
		int args2,
		int args3) {
		sb.append(
			"内容");
		sb.append(
			"【");
		sb.append(
			args1);
		sb.append(
			"】");
		sb.append(
			"【");
		sb.append(
			args2);
		sb.append(
			"】");
		sb.append(
			"=");
		sb.append(
			args3);

	}
	/**
	 * Appends 内容【str1】【str2】. StringBuffer writes a null argument as the text "null".
	 */
	private static void appendDetail(
		StringBuffer sb,
		String str1,
		String str2) {
		sb.append(
			"内容");
		sb.append(
			"【");
		sb.append(
			str1);
		sb.append(
			"】");
		sb.append(
			"【");
		sb.append(
			str2);
		sb.append(
			"】");
	}
	/**
	 * indexOf compares with Integer.equals, so a code matches by value whatever boxed instance was
	 * stored.
	 */
	private boolean hasControlCode(int code) {
		return this.controlCodes
			.indexOf(
				Integer.valueOf(code))
			!= -1;
	}
	/**
	 * Walks a chain of steps starting at slot start, and each step's condition picks the branch.
	 * True runs the step's event and jumps to thenStep; false skips the event and jumps to
	 * elseStep. A link of 0 or less, or an empty slot, ends the walk. There is no step limit, so a
	 * chain that loops back runs until some condition changes its outcome.
	 */
	private void processConditions(int start) {
		while (true) {
			ProgramStep step = this.calcStore
				.getSlot(start);
			if (step == null)
				break;
			// A step carries two operand pairs: conditions read operandA and operandB here, while
			// processEvent reads x and y.
			int id = step.condition;
			int length = step.operandA;
			int x = step.operandB;

			StringBuffer sb = new StringBuffer();
			sb.append("イベント条件 (");
			sb.append(id);
			sb.append(")(");
			sb.append(length);
			sb.append(",");
			sb.append(x);
			sb.append(")");
			// Starts false, so id 0 and any unknown id take the else link.
			boolean condition = false;
			switch (id) {
				case 0 :
					// なし
					condition = false;
					break;
				case 1 :
					//  常時
					condition = true;
					break;
				// Tests whether operand length was recorded by addControlCode since the last
				// clearControlCodes.
				case 2 :
					// 制御コード
					appendDetail(
						sb,
						Boolean.toString(
							this.hasControlCode(
								length)),
						null);
					if (this.hasControlCode(
						length)) {
						condition = true;
					}
					break;
				// Conditions 3 to 5 index achievements 0-based and test getTotal(): above zero, at
				// least x, and exactly zero.
				case 3 :
					// 達成済み
					appendDetail(
						sb,
						Integer.toString(
							this.achieves[length]
								.getTotal(
								)),
						null);
					if (this.achieves[length]
						.getTotal(
						) > 0) {
						condition = true;
					}
					break;
				case 4 :
					// 達成以上
					appendDetail(
						sb,
						Integer.toString(
							this.achieves[length]
								.getTotal(
								)),
						Integer.toString(
							x));
					if (this.achieves[length]
						.getTotal(
						) >= x) {
						condition = true;
					}
					break;
				case 5 :
					// 未達成
					appendDetail(
						sb,
						Integer.toString(
							this.achieves[length]
								.getTotal(
								)),
						null);
					if (this.achieves[length]
						.getTotal(
						) == 0) {
						condition = true;
					}
					break;
				// Ids 6 to 0xB compare variable length with immediate x in the order >, >=, <, <=,
				// ==, !=, and the later groups repeat that order against other operands. Example:
				// a variable value of 4 with x = 4 makes 7, 9 and 0xA true and 6, 8 and 0xB false.
				case 6 :
					// 変数値より大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						> x) {
						condition = true;
					}
					break;
				case 7 :
					// 変数値以上
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						>= x) {
						condition = true;
					}
					break;
				case 8 :
					// 変数値より小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						< x) {
						condition = true;
					}
					break;
				case 9 :
					// 変数値以下
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						<= x) {
						condition = true;
					}
					break;
				case 10 :
					// 変数値同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						== x) {
						condition = true;
					}
					break;
				case 0xB :
					// 変数値違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							x));
					if (this.getVariable(
						length)
						.value
						!= x) {
						condition = true;
					}
					break;
				// Ids 0xC to 0x11 compare two variables, both through the 1-based lookup.
				case 0xC :
					// 変数値より大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						> this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0xD :
					// 変数値以上
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						>= this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0xE :
					// 変数値より小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						< this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0xF :
					// 変数値以下
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						<= this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x10 :
					// 変数値同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						== this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x11 :
					// 変数値違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getVariable(
						length)
						.value
						!= this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				// Ids 0x12 to 0x17 compare variable length with work x, which is indexed 0-based.
				case 0x12 :

					// 変数値より大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						> this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x13 :
					// 変数値以上
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						>= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x14 :
					// 変数値より小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						< this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x15 :
					// 変数値以下
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						<= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x16 :
					// 変数値同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						== this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x17 :
					// 変数値違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getVariable(
								length)
								.value),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getVariable(
						length)
						.value
						!= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				// Ids 0x18 to 0x1D compare work length with immediate x.
				case 0x18 :
					// ワーク値より大きい
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) > x) {
						condition = true;
					}
					break;
				case 0x19 :
					// ワーク値以上
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) >= x) {
						condition = true;
					}
					break;
				case 0x1A :
					// ワーク値より小さい
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) < x) {
						condition = true;
					}
					break;
				case 0x1B :
					// ワーク値以下
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) <= x) {
						condition = true;
					}
					break;
				case 0x1C :
					// ワーク値同一　
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) == x) {
						condition = true;
					}
					break;
				case 0x1D :
					// ワーク値違う　
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							x));
					if (this.works[length]
						.getValue(
						) != x) {
						condition = true;
					}
					break;
				// Ids 0x1E to 0x23 compare work length with work x.
				case 0x1E :
					// ワーク値より大きい
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) > this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x1F :
					// ワーク値以上
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) >= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x20 :
					// ワーク値より小さい
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) < this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x21 :
					// ワーク値以下
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) <= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x22 :
					// ワーク値同一　
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) == this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x23 :
					// ワーク値違う　
					appendDetail(
						sb,
						Integer.toString(
							this.works[length]
								.getValue(
								)),
						Integer.toString(
							this.works[length]
								.getValue(
								)));
					if (this.works[length]
						.getValue(
						) != this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				// The point groups, 0x24 to 0x35, use getPoint(), which includes the store's
				// total, not the raw counter that events 71 to 99 change. Example: counter 10 and
				// store total 40 make 0x25 with x = 50 true.
				case 0x24 :

					// ポイントより大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) > x) {
						condition = true;
					}
					break;
				case 0x25 :
					// ポイント以上
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) >= x) {
						condition = true;
					}
					break;
				case 0x26 :
					// ポイントより小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) < x) {
						condition = true;
					}
					break;
				case 0x27 :
					// ポイント以下
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) <= x) {
						condition = true;
					}
					break;
				case 0x28 :
					// ポイント同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) == x) {
						condition = true;
					}
					break;
				case 0x29 :
					// ポイント違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							x));
					if (this.getPoint(
						) != x) {
						condition = true;
					}
					break;
				// Ids 0x2A to 0x2F compare getPoint() with variable x.
				case 0x2A :
					// ポイントより大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) > this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x2B :
					// ポイント以上
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) >= this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x2C :
					// ポイントより小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) < this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x2D :
					// ポイント以下
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) <= this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x2E :
					// ポイント同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) == this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				case 0x2F :
					// ポイント違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.getVariable(
								x)
								.value));
					if (this.getPoint(
						) != this.getVariable(
							x)
							.value) {
						condition = true;
					}
					break;
				// Ids 0x30 to 0x35 compare getPoint() with work x.
				case 0x30 :

					// ポイントより大きい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) > this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x31 :
					// ポイント以上
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) >= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x32 :
					// ポイントより小さい
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) < this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x33 :
					// ポイント以下
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) <= this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x34 :
					// ポイント同一　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) == this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				case 0x35 :
					// ポイント違う　
					appendDetail(
						sb,
						Integer.toString(
							this.getPoint(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					if (this.getPoint(
						) != this.works[x]
							.getValue(
							)) {
						condition = true;
					}
					break;
				// Ids 0x36 to 0x3B compare score item length's getTotal() with immediate x. The
				// item is looked up through calcStore.getItem, which sets the indexing rules.
				case 0x36 : {

					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計より大きい

					if (item.getTotal(
						) > x) {
						condition = true;
					}
				} break;
				case 0x37 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					if (item.getTotal(
						) >= x) {
						condition = true;
					}}
					break;
				case 0x38 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計より小さい

					if (item.getTotal(
						) < x) {
						condition = true;
					}}
					break;
				case 0x39 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計以下

					if (item.getTotal(
						) <= x) {
						condition = true;
					}}
					break;
				case 0x3A : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計同一　

					if (item.getTotal(
						) == x) {
						condition = true;
					}}
					break;
				case 0x3B : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計違う　

					if (item.getTotal(
						) != x) {
						condition = true;
					}}
					break;
				// Ids 0x3C to 0x41 compare the item's total with work x.
				case 0x3C : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計より大きい

					if (item.getTotal(
						) > this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x3D : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					if (item.getTotal(
						) >= this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x3E : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計より小さい

					if (item.getTotal(
						) < this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x3F : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計以下

					if (item.getTotal(
						) <= this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x40 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計同一　

					if (item.getTotal(
						) == this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x41 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getTotal(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価合計違う　

					if (item.getTotal(
						) != this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;

				// Ids 0x42 to 0x47 repeat the immediate comparisons on the item's getMax().
				case 0x42 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大より大きい

					if (item.getMax(
						) > x) {
						condition = true;
					}}
					break;
				case 0x43 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					if (item.getMax(
						) >= x) {
						condition = true;
					}}
					break;
				case 0x44 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大より小さい

					if (item.getMax(
						) < x) {
						condition = true;
					}}
					break;
				case 0x45 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大以下

					if (item.getMax(
						) <= x) {
						condition = true;
					}}
					break;
				case 0x46 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大同一　

					if (item.getMax(
						) == x) {
						condition = true;
					}}
					break;
				case 0x47 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							x));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大違う　

					if (item.getMax(
						) != x) {
						condition = true;
					}}
					break;
				// Ids 0x48 to 0x4D compare the item's getMax() with work x.
				case 0x48 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大より大きい

					if (item.getMax(
						) > this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x49 : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					if (item.getMax(
						) >= this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x4A : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大より小さい

					if (item.getMax(
						) < this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x4B : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大以下

					if (item.getMax(
						) <= this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x4C : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大同一　

					if (item.getMax(
						) == this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				case 0x4D : {
					appendDetail(
						sb,
						Integer.toString(
							this.calcStore
								.getItem(
									length)
								.getMax(
								)),
						Integer.toString(
							this.works[x]
								.getValue(
								)));
					ScoreItem item = this.calcStore
						.getItem(
							length);
					// 評価最大違う　

					if (item.getMax(
						) != this.works[x]
							.getValue(
							)) {
						condition = true;
					}}
					break;
				// Unknown condition ids log a warning and leave condition false.
				default :
					Logger.logDebug(
						"イベント処理 ★★★★★★★★★★★★★★★");
					Logger.logDebug(
						"イベント処理 ★★★想定外の処理IDです。(id)");
					Logger.logDebug(
						"イベント処理 ★★★★★★★★★★★★★★★");
			}
			sb.append(
				" 結果:" + condition);

			Logger.logDebug(
				sb.toString());
			// The event runs before the jump, so the next step in the chain already sees its
			// changes.
			if (condition) {
				this.processEvent(
					step);
				// A thenStep of 0 or less ends the walk after the event, so slot 0 can only start
				// a chain, never be jumped to.
				if (step.thenStep > 0) {
					start = step.thenStep;
					continue;
				}
				break;
			}
			// A false result never runs the event, and with no else link the walk stops here.
			if (step.elseStep > 0) {
				start = step.elseStep;
				continue;
			}
			break;
		}
	}

	/**
	 * Shows popups for one stage after its score item counts were refreshed. Item ids come from
	 * the store's second pair list for the stage, and reward indices come from the stage itself.
	 * The local achieves holds those indices and shadows the field, which is still reached as
	 * this.achieves. Stage types other than 1, 3, 6, 7, 8 and 9 show nothing.
	 */
	private void checkPopups(int stageNo) {
		int[] calcs = this.calcStore
			.getPairSecond(
				stageNo);

		int[] achieves = this.actions[stageNo].rewards;
		switch (this.actions[stageNo].type) {
			// Types 1 and 3 show a type 1 popup for each item whose count passes isBelowAverage
			// for slot 0, and they move average 0 to that count. Type 3 also tracks the sum of the
			// counts.
			case 0x3 :
			case 0x1 : {
				if (calcs
					!= null) {
					int total = 0;
					for (int i = 0;
						i
							< calcs.length;
						i++) {

						ScoreItem item = this.calcStore
							.getItem(
								calcs[i]);
						Logger.logDebug(
							"ポップアップ判定(" + i + "):cID:" + calcs[i] + " val:" + item.getCount(
								));

						if (item.isBelowAverage(
							0,
							item.getCount(
							))) {

							item.setAverage(
								0,
								item.getCount(
								));

							this.showPopup(
								1,
								calcs[i]);
						}
						// Counts are summed after the average check, so every listed item adds to
						// the total whether or not it triggered a popup.
						total += item.getCount(
							);
					}

					// Example: startPointMax 100 and counts 30, 50 and 40 sum to 120, so
					// startPointMax becomes 120. The type 3 popup appears only if none was shown
					// before, but the maximum is raised every time.
					if (this.actions[stageNo]
						.type
						== 3
						&& total
							> this.startPointMax) {

						this.startPointMax
							= total;
						if (this.firstNotice) {

							this.showPopup(
								3,
								total);
							this.firstNotice
								= false;
						}
					}
				}
			} break;
			// A type 6 popup needs the count to exceed threshold 1 and pass isBelowAverage for
			// slot 1. Threshold 1 and average 1 then both move to the count, so the next record
			// must beat it.
			case 0x6 : {
				if (calcs
					!= null) {
					for (int i = 0;
						i
							< calcs.length;
						i++) {
						ScoreItem item = this.calcStore
							.getItem(
								calcs[i]);
						if (item.getCount(
							) > item.getThreshold(
								1)) {
							if (item.isBelowAverage(
								1,
								item.getCount(
								))) {
								item.setThreshold(
									1,
									item.getCount(
									));
								item.setAverage(
									1,
									item.getCount(
									));
								this.showPopup(
									6,
									calcs[i]);
							}
						}
					}
				}
			} break;
			// Each reward achievement flagged done by event 7 gets a popup carrying the stage
			// type. Its flag is then cleared, so it shows once per completion.
			case 0x7 :
			case 0x8 : {
				if (achieves
					!= null) {
					for (int k = 0;
						k
							< achieves.length;
						k++) {
						Achievement target = this.achieves[achieves[k]];
						if (target
							.isDone(
							)) {
							this.showPopup(
								this.actions[stageNo]
									.type,
								achieves[k]);
							target.setDone(
								false);
						}
					}
				}

			} break;
			// Type 9 needs the count to exceed threshold 0 and pass isBelowAverage for slot 0.
			// Only average 0 moves while threshold 0 stays, and the popup shows the item's total,
			// not its count.
			case 0x9 : {
				if (calcs
					!= null) {
					for (int i = 0;
						i
							< calcs.length;
						i++) {
						ScoreItem item = this.calcStore
							.getItem(
								calcs[i]);
						if (item.getCount(
							) > item.getThreshold(
								0)) {
							if (item.isBelowAverage(
								0,
								item.getCount(
								))) {
								item.setAverage(
									0,
									item.getCount(
									));
								this.showPopup(
									9,
									calcs[i]);
							}
						}
					}
				}
			} break;
		}
	}

	/**
	 * Runs one scripting pass, only in game mode 1 and only with a store set. The global condition
	 * chains run first. Then, for each stage, come its own chains, the copying of variable values
	 * into its score items and its popups, in that order, so popups compare the counts the scripts
	 * just produced. Control codes are not cleared here; callers use clearControlCodes.
	 */
	public final void runScripts() {
		if (this.isDebug(
			)) {
			int[] conditions;
			int[] acts;
			if (this.calcStore
				!= null) {
				// Each entry of the store's sequence is a starting slot handed to
				// processConditions.
				conditions
					= this.calcStore
						.getSequence(
						);
				if (conditions
					!= null)

					for (int i = 0;
						i
							< conditions.length;
						i++) {

						this.processConditions(
							conditions[i]);
					}
				// Without stages, only the global chains run, and no counts or popups are updated.
				if (this.actions
					!= null) {

					for (int i = 0;
						i
							< this.actions
								.length;
						i++) {

						// For stage i, the first pair list holds chain start slots and the second
						// holds score item ids whose counts come from variables.
						conditions
							= this.calcStore
								.getPairFirst(
									i);
						acts
							= this.calcStore
								.getPairSecond(
									i);

						if (conditions
							!= null) {

							for (int j = 0;
								j
									< conditions.length;
								j++) {

								Logger.logDebug(
									"Script処理開始[" + conditions[j] + "]");

								this.processConditions(
									conditions[j]);
							}
						}
						if (acts
							!= null) {
							for (int j = 0;
								j
									< acts.length;
								j++) {

								ScoreItem item = this.calcStore
									.getItem(
										acts[j]);

								// Each listed item's count is set to the variable named by its
								// base, through the 1-based lookup, and null items are skipped.
								// Example: base 2 copies the value of variables[1].
								if (item
									!= null) {

									item.setCount(
										this.getVariable(
											item.getBase(
											))
											.value);
								}
							}
						}
						// Popups run for every stage, even one with no chains or items, because
						// checkPopups checks its own lists for null.
						this.checkPopups(
							i);
					}
				}
			} else {

				// Reached when the store is null; the pass then does nothing but log.
				Logger.logDebug(
					"イベント対象のアプリではない");
			}
		}
	}

	/**
	 * Empties the codes that condition 2 tests. runScripts never does this itself, so codes stay
	 * active across passes until this is called.
	 */
	public final void clearControlCodes() {
		this.controlCodes.clear(
			);
	}
	/**
	 * Fills message placeholders for event 8, where num1 and num2 are the event's operands. 【x】
	 * and 【y】 become those numbers; 【hx】 and 【hy】 become the values of variables num1 and num2
	 * (1-based); 【wx】 and 【wy】 become the values of works num1 and num2; 【p】 becomes getPoint().
	 * Example: "Total【p】" with a point total of 120 returns "Total120".
	 */
	private String replacePlaceholders(
		String original,
		int num1,
		int num2) {
		String target1 = "【x】";
		String target2 = "【y】";
		String target3 = "【hx】";
		String target4 = "【hy】";
		String target5 = "【wx】";
		String target6 = "【wy】";
		String target7 = "【p】";
		String[] targets
			= new String[] {
				target1,
				target2,
				target3,
				target4,
				target5,
				target6,
				target7 };
		// Full-width spellings of each placeholder are first rewritten to the half-width form, so
		// message text may use either one.
		String result
			= original.replace(
				"【ｘ】",
				target1).replace(
					"【ｙ】",
					target2).replace(
						"【ｈｘ】",
						target3).replace(
							"【ｈｙ】",
							target4).replace(
								"【ｗｘ】",
								target5).replace(
									"【ｗｙ】",
									target6).replace(
										"【ｐ】",
										target7);

		// Row k belongs to targets[k]. Its first number picks the kind of source (0 literal, 1
		// variable, 2 work, 3 point), and its second is the number or index used.
		int[][] values
			= new int[][] {
			{ 0, num1 },
			{ 0, num2 },
			{ 1, num1 },
			{ 1, num2 },
			{ 2, num1 },
			{ 2, num2 },
			{ 3, 0 },
			{ 3, 0 } };
		for (int k = 0;
			k
				< targets.length;
			k++) {

			// Lookups happen only for placeholders present in the text, so a message without 【hx】
			// never reads variable num1, whatever its value. String.replace swaps every
			// occurrence, not just the first.
			if (result.indexOf(
				targets[k])
				!= -1) {

				switch (values[k][0]) {
					case 0 : {
						result
							= result.replace(
								targets[k],
								Integer.toString(
									values[k][1]));
					} break;

					case 1 : {
						result
							= result.replace(
								targets[k],
								Integer.toString(
									this.getVariable(
										values[k][1])
										.value));
					} break;
					case 2 : {
						result
							= result.replace(
								targets[k],
								Integer.toString(
									this.works[values[k][1]]
										.getValue(
										)));
					} break;
					case 3 : {
						result
							= result.replace(
								targets[k],
								Integer.toString(
									this.getPoint(
										)));
					} break;
				}
			}
		}
		return result;
	}
	/**
	 * Builds the popup text for a stage type and key, then enqueues it on the messenger. The key
	 * is a score item id for types 1, 6 and 9 and an achievement index for 7 and 8; type 3 ignores
	 * it. Achievement popups go out as the app URL of an ActionTarget and the others as its web
	 * URL.
	 */
	private void showPopup(int type, int key) {
		ActionTarget act = new ActionTarget();

		String result = "";
		int popupType = 0;
		switch (type) {
			// The gain shown is getDelta() times getMultiplier(), and the current figure is
			// startPoint plus getPoint(). Example: delta 3, multiplier 10, startPoint 100 and
			// getPoint() 250 show 30 points gained and 350 current.
			case 0x1 : {

				ScoreItem item = this.calcStore.getItem(key);
				result = this.getVariable(item.getBase()).name + "\n";

				int val = item.getDelta();
				// The multiplication binds before the string concatenation, and the parentheses
				// make the start sum numeric addition. Without them the two numbers would be
				// joined as text, giving 100250 instead of 350.
				result
					+= val * item.getMultiplier()
						+ "ポイント獲得!"
						+ "現在"
						+ (this.startPoint
							+ this.getPoint())
						+ "ポイント";

				popupType = 1;
			} break;
			// Shows the maximum that checkPopups just stored, not the key.
			case 0x3 : {
				result
					= "獲得ポイントを更新!"
						+ "現在"
						+ this.startPointMax
						+ "ポイント";
				popupType = 1;
			} break;

			// The name and label come from the variable at the item's base, through the 1-based
			// lookup, and the figure shown is the new count.
			case 0x6 : {

				ScoreItem item = this.calcStore.getItem(key);
				result = this.getVariable(item.getBase()).name + "\n";
				result
					+= item.getCount()
						+ this.getVariable(item.getBase()).label
						+ "記録更新";
				popupType = 1;
			} break;
			// The fraction is countAchieved() over countAchievable(). Example: (3/5) when three
			// achievements for this app have counts above zero and five reward slots target this
			// app.
			case 0x7 :
			case 0x8 : {
				Achievement target = this.achieves[key];
				result
					= target.getName()
						+ "達成しました！("
						+ this.countAchieved()
						+ "/"
						+ this.countAchievable()
						+ ")";

				popupType = 2;
			} break;
			// Unlike type 6, the figure shown is the item's getTotal(), followed by the variable's
			// label.
			case 0x9 : {
				ScoreItem item = this.calcStore.getItem(key);
				result = this.getVariable(item.getBase()).name + "\n";

				result
					+= item.getTotal()
						+ this.getVariable(item.getBase()).label
						+ "\n記録更新！";

				popupType = 1;
			} break;
			default :
				break;
		}
		// popupType stays 0 for unknown types, so neither branch enqueues anything.
		if (popupType == 2) {
			Logger.logDebug("POP(TYPE_ACHIEVE):" + result);
			act.setAppUrl(result);
			this.game.getMessenger().enqueue(act);
		} else if (popupType == 1) {
			Logger.logDebug("POP(TYPE_NOTICE):" + result);
			act.setWebUrl(result);
			this.game.getMessenger().enqueue(act);
		}
	}
	/**
	 * Refreshes the progress snapshot from live state and creates it on first use. It covers the
	 * groups applyState reads back: work counts, achievement totals and, when a store is set,
	 * score item bounds. computeRequirements receives this manager itself.
	 */
	public final void updateState() {
		if(this.progressState == null)
			this.progressState = new StageProgress();

		this.progressState.computeRequirements(this);
		this.progressState.computeWorkCounts(this.works);
		this.progressState.computeAchieveTotals(this.achieves);

		if(this.calcStore != null)
			this.progressState.computeBounds(this.calcStore.getItemsArray());
	}
	/**
	 * Writes the layout that load reads: three scalars, then works, achievements and score items,
	 * each array only when present. Every achievement entry gets "target" and "message", so load
	 * takes its first branch for all of them.
	 */
	public final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();

		// The raw counter is saved, not getPoint(), which matches what load assigns back to point.
		obj.put("point", this.point);
		obj.put("start_point", this.startPoint);
		obj.put("start_point_max", this.startPointMax);

		if (this.works != null) {
			Logger.logDebug("セーブ ワーク情報");

			JSONArray elements = new JSONArray();
			for (int i = 0;
				i
					< this.works
						.length;
				i++) {

				JSONObject obj1 = new JSONObject();

				obj1.put("name", this.works[i]
					.getName());
				obj1.put("val", this.works[i]
					.getValue());
				elements.put(obj1);
			}
			obj.put("works", elements);
		}
		if (this.achieves != null) {
			Logger.logDebug("セーブ 達成条件情報");

			JSONArray elements = new JSONArray();
			for (int i = 0;
				i
					< this.achieves
						.length;
				i++) {

				JSONObject obj1 = new JSONObject();
				obj1.put("name", this.achieves[i]
					.getName());
				obj1.put("target", this.achieves[i]
					.getTarget());
				obj1.put("limit", this.achieves[i]
					.getLimit());
				obj1.put("message", this.achieves[i]
					.getMessage());
				obj1.put("defa", this.achieves[i]
					.getBonus());
				obj1.put("val", this.achieves[i]
					.getCount());
				elements.put(obj1);
			}
			obj.put("achieves", elements);
		}
		if (this.calcStore != null) {
			ScoreItem[] calcs
				= this.calcStore.getItemsArray();
			if (calcs != null) {

				Logger.logDebug("セーブ 評価計算");

				JSONArray elements = new JSONArray();
				for (int i = 0;
					i
						< calcs
							.length;
					i++) {

					JSONObject obj1 = new JSONObject();
					// The keys map to load as follows: "id", "step" and "point" feed the ScoreItem
					// constructor, "defa_total" and "defa_max" set thresholds 0 and 1, and "val"
					// sets the count. "old_val" holds getPrevious().
					obj1.put(
						"id",
						calcs[i].getBase(
							));
					obj1.put(
						"step",
						calcs[i].getStep(
							));
					obj1.put(
						"point",
						calcs[i].getMultiplier(
							));
					obj1.put(
						"defa_total",
						calcs[i].getThreshold(
							0));
					obj1.put(
						"defa_max",
						calcs[i].getThreshold(
							1));
					obj1.put(
						"val",
						calcs[i].getCount(
							));
					obj1.put(
						"old_val",
						calcs[i].getPrevious(
							));
					elements.put(obj1);
				}
				obj.put(
					"calcs",
					elements);
			}
		}
		return obj;
	}
	/**
	 * Reports whether a score store is set, the same test runScripts makes before running any
	 * chain.
	 */
	public final boolean getEnabled() {
		return this.calcStore
			!= null;
	}

}
