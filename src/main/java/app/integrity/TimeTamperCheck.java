/*
 * Checks timed item state and saved times against the device clock in epoch seconds. While an item
 * with an expiry is active, it clears the item state once the clock reaches the expiry and then
 * runs the type-specific usage check. If the stored use time or the last saved clock time lies in
 * the future, it clears the item state and sets option slot 13 to 1, which makes every later call
 * clear it again while the flag stays 1. It then stores the current time when slot 42 is zero. It
 * also shows or hides the message box whenever slot 51 differs from the value last seen in slot
 * 53.
 */
package app.integrity;

import com.tellenix.ue0195.MainActivity;

import app.input.Output;
import app.input.StateQuery;
import app.placeholder.CheckBase;
import game.SaveStore;

/**
 * アイテムの時間操作チェッククラス
 */
public final class TimeTamperCheck extends CheckBase {
	/*
	 * 端末時間の処理を行う
	 */
	public static void checkItemTimeLimit() {
		// Runs only when an item type is set in slot 19 and slot 42 is zero, and only if slot 43
		// is zero or an expiry is stored in slot 46 or 45.
		if (Output.gameData[19] != 0
				&& (Output.gameData[43] == 0 || Output.gameData[46] != 0 || Output.gameData[45] != 0)
				&& Output.gameData[42] == 0) {

			// アイテムの適用期限を求める
			long itemEnalbeTime = (long) Output.gameData[46] + (Output.gameData[45] << 31);

			DebugLog.debugLog("UK_ItemHighProb", "itemEnalbeTime:" + itemEnalbeTime);
			
			// Whole seconds since the Unix epoch, the unit every stored time here is compared in.
			long nowTime = System.currentTimeMillis() / 1000L;
			DebugLog.debugLog("UK_ItemHighProb", "超絶アップ券[制限時間] enableTime:" + itemEnalbeTime + " nowTime:" + nowTime);

			// 期限を過ぎていればリセット
			if (nowTime >= itemEnalbeTime) {
				// Clearing sets slot 19 to zero, so later calls skip this block until an item is
				// set again.
				resetItemState();

				DebugLog.debugLog("UK_ItemHighProb", "超絶アップ券のクリア[制限時間]");
			}
			// Runs whether or not the item expired; after a clear, slot 19 is zero and the check
			// does nothing.
			checkItemUsage();
		}
		
		// A value of zero or below in either time skips both rewind tests, as it does right after
		// a clear.
		long nowTimeRewindItem = (long) Output.gameData[50] + (Output.gameData[47] << 31);
		long nowTimeRewindReserved = (long) SaveStore.optionData[12] + (SaveStore.optionData[11] << 31);

		if (nowTimeRewindItem > 0 && nowTimeRewindReserved > 0) {
			DebugLog.debugLog("不正対策", "セーブデータ上の現在時刻:" + nowTimeRewindReserved);
			
			long nowTime2 = System.currentTimeMillis() / 1000L;

			// 使用時刻が現在時刻より未来なら巻き戻しとみなす
			if (nowTimeRewindItem > nowTime2) {
				resetItemState();
				// Persistent flag; the step below clears the item state again on every call while
				// it is 1.
				SaveStore.optionData[13] = 1;

				DebugLog.debugLog("不正対策", "使用時刻より巻き戻っている 使用時刻:" + nowTimeRewindItem + "現在時刻:" + nowTime2);
			}
			
			// セーブデータ上の時刻が現在時刻より未来なら巻き戻しとみなす
			if(nowTimeRewindReserved > nowTime2){
				resetItemState();
				SaveStore.optionData[13] = 1;

				DebugLog.debugLog("不正対策", "現在時刻より巻き戻っている セーブデータ上の時刻:" + nowTimeRewindReserved + " 現在時刻:" + nowTime2);
			}
		}
		// 現在時刻を保存
		if (Output.gameData[42] == 0){
			// Saved so the next call can detect a clock that has moved backwards past this moment.
			long nowTime2 = System.currentTimeMillis() / 1000L;
			SaveStore.optionData[12] = (int) nowTime2;
			SaveStore.optionData[11] = (int) nowTime2 >> 31;
		}
		
		if(SaveStore.optionData[13] == 1){
			resetItemState();
		}
		
		// Acts once per change: 1 shows the box, any other value hides it, and both queue a close.
		if(Output.gameData[53] != Output.gameData[51]){
			if (Output.gameData[51] == 1) {
				MainActivity.snsManager.messageBox.setVisible(true);
				MainActivity.snsManager.queueClose();
			}else{
				MainActivity.snsManager.messageBox.setVisible(false);
				MainActivity.snsManager.queueClose();
			}
			
		}
		// Remembers the handled value so the box is not toggled again until slot 51 changes.
		Output.gameData[53] = Output.gameData[51];
	}
	
	 /** リセットメソッド　*/
	private static void resetItemState(){

		// 発動中のアイテム種別と残りカウントを保存しておく
		if(Output.gameData[69] < Output.gameData[54]){
			// Keeps the item type and the count left before they are cleared, e.g. slot 54 of 10
			// and slot 69 of 3 store 7 in slot 71.
			Output.gameData[70] = Output.gameData[19];
			Output.gameData[71] =  Output.gameData[54] - Output.gameData[69];
		}
		Output.gameData[69] = 0;
		
		// Clears the item type, the expiry halves, the use time halves and related counters.
		Output.gameData[19] = 0;
		Output.gameData[46] = 0;
		Output.gameData[45] = 0;
		Output.gameData[41] = 0;
		Output.gameData[141] = 0;
		Output.gameData[50] = 0;
		Output.gameData[47] = 0;

		// Clears the saved clock time, so the rewind test is skipped until a new time is stored.
		SaveStore.optionData[12] = 0;
		SaveStore.optionData[11] = 0;
		
		// Value 2 makes the next sync hide the message box unless slot 53 already holds 2.
		Output.gameData[51] = 2;
		
		Output.gameData[55] = 0;
		Output.gameData[73] = 0;
	}
	
	/**アイテムの使用状態をチェック*/
	public static void checkItemUsage(){

		if (Output.gameData[19] != 0) {//アイテム発動中

			switch (Output.gameData[19]) {
			// Type 1 ends once getXcValue is zero or below and both other values are under 4;
			// other types are left running.
			case 1:
				// 条件を満たしたらアイテム状態をリセット
				if(StateQuery.getXcValue() <= 0 &&
					StateQuery.getWiStatic() < 4 &&
					StateQuery.getWkValue() < 4){
						resetItemState();

				}
				break;
			default:
				break;
			}
		}
		
	}

	
}
