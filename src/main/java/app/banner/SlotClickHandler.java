/*
 * Handles clicks on the panel's close, confirm and reserve buttons by comparing the clicked view
 * with the SubScreenView fields it shares. Close acts at once. Confirm posts a DelayedHideTask to
 * the controller's handler. Reserve writes each of the four selected slots to storage as a Stats
 * record, or deletes that slot's record when it is empty. It then records items through useItem
 * and finishes with requestPurchase.
 */
package app.banner;

import android.view.View;

import app.event.GameSettings;
import app.game.FileStorage;
import app.game.GameController;
import app.model.Stats;
import app.text.ClickCallback;

final class SlotClickHandler implements ClickCallback {
	
	final SubScreenView grid;
	
	SlotClickHandler(SubScreenView screen) {
		grid = screen;
	}
	
	@Override
	public final void onClick(View v) {
		
		if (v == grid.closeButton) {
			// committing is cleared first, so a later commit() only closes and applies no
			// selections.
			grid.committing = false;
			grid.playCloseAnimation();
		}
		else if (v == grid.confirmButton) {
			// The work runs one second later, in DelayedHideTask.run on the handler's thread.
			GameController.instance.mHandler.postDelayed(new DelayedHideTask(this), 1000);
		}
		
		else if (v == grid.reserveButton) {
			// With all four slots empty, nothing is saved or deleted and no purchase is requested.
			if (grid.selectedSlots[0] == null &&
					grid.selectedSlots[1] == null &&
					grid.selectedSlots[2] == null &&
					grid.selectedSlots[3] == null) {
				return;
			}
			
			GameSettings entry;
			
			// Keys run from reserveitem0 to reserveitem3, one per slot index; an empty slot
			// deletes any record left from earlier.
			for (int i = 0; i < 4; i++){
				
					if (grid.selectedSlots[i] == null) {
						FileStorage.deleteData(grid.activity, "reserveitem" + i);
					} else {
						
						Stats stats = new Stats();
						
						// One index is drawn and reused for all four coordinate fields, so they
						// always come from the same entry.
						int random = GameController.randomInt(grid.selectedSlots[i].entries.size());
						
						stats.countA = grid.selectedSlots[i].type;
						stats.countB = grid.selectedSlots[i].flags;
						stats.countC = ((GameSettings)(grid.selectedSlots[i].entries.get(random))).startX;
						stats.countD = ((GameSettings)(grid.selectedSlots[i].entries.get(random))).startY;
						stats.countE = ((GameSettings)(grid.selectedSlots[i].entries.get(random))).endX;
						stats.countF = ((GameSettings)(grid.selectedSlots[i].entries.get(random))).endY;
						stats.countG = grid.selectedSlots[i].paramA;
						stats.countH = grid.selectedSlots[i].paramB;
						stats.countI = grid.selectedSlots[i].paramC;
						stats.countJ = grid.selectedSlots[i].paramE;
						stats.countK = grid.selectedSlots[i].paramD;
						
						FileStorage.saveObject(grid.activity, stats, "reserveitem" + i);
						
						// These calls run inside the loop for each filled slot. Slot 1 maps to
						// index 1 or 2 by timeout 13 or 14, and slot 3 is never passed to useItem.
						if (grid.selectedSlots[0] != null) {
							entry = ((GameSettings) grid.selectedSlots[0].entries.get(0));
							grid.useItem(entry, 0);
						}
						
						if (grid.selectedSlots[1] != null) {

							if (grid.selectedSlots[1].timeout == 13) {
							
								entry = ((GameSettings)  grid.selectedSlots[1].entries.get(0));
								grid.useItem(entry, 1);
								
							}
							else if (grid.selectedSlots[1].timeout == 14) {
								
								entry = ((GameSettings)  grid.selectedSlots[1].entries.get(0));
								grid.useItem(entry, 2);
							}
							
						}
						
						if (grid.selectedSlots[2] != null) {
							entry = ((GameSettings)  grid.selectedSlots[2].entries.get(0));
							grid.useItem(entry, 3);
						}
					}
			}
			
			GameController.instance.requestPurchase();
		}
	}
}
