/*
 * Handles taps on grid items by toggling the tapped item into one of four selection slots of the
 * owning screen, with owner.category picking the slot. Each category case repeats the same
 * three-way logic on its own slot button and highlight list: fill an empty slot with an animation,
 * replace a different item, or clear the slot when the same item is tapped again. Filling and
 * replacing call startScene on the shared GameController, clearing calls endScene, and each
 * handled tap ends with notifyDataSetChanged so the grid redraws its highlights.
 */
package app.banner;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import app.res.AnimRes;
import app.game.GameController;
import app.model.ItemData;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SubScreenView owner;

    GridItemClickListener(SubScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ItemData item = (ItemData)parent.getItemAtPosition(position);
        // Disabled items are ignored entirely, so no slot, highlight or scene state changes; a
        // category outside 0 to 3 also falls through the switch with no effect.
        if (item.enabled) {
            switch (owner.category) {
                case 0:
                    // Empty slot: store the item, show its bitmap on the slot button, play the
                    // slot_select animation and add the position to the highlight list; only this
                    // first fill animates.
                    if (owner.selectedSlots[0] == null) {
                        owner.selectedSlots[0] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton0.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[0].bitmap));
                        owner.slotButton0.startAnimation(AnimationUtils.loadAnimation(owner.activity, AnimRes.slot_select));
                        owner.highlightedTab0.add(position);
                        GameController.instance.startScene();
                    } else if (owner.selectedSlots[0] != (ItemData)parent.getItemAtPosition(position)) {
                        owner.selectedSlots[0] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton0.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[0].bitmap));
                        // Clearing before adding keeps at most one highlighted position for this
                        // slot.
                        owner.highlightedTab0.clear();
                        owner.highlightedTab0.add(position);
                        GameController.instance.startScene();
                    } else {
                        // Same item tapped again: the owner releases the slot, its highlight is
                        // dropped and the scene is ended.
                        owner.clearSlot(0);
                        owner.highlightedTab0.clear();
                        GameController.instance.endScene();
                    }
                    // Refresh the grid after any of the three branches so the changed highlight
                    // list becomes visible.
                    owner.notifyDataSetChanged();
                    break;
                // Cases 1 to 3 repeat case 0 with their own slot index, slot button and highlight
                // list.
                case 1:
                    if (owner.selectedSlots[1] == null) {
                        owner.selectedSlots[1] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton1.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[1].bitmap));
                        owner.slotButton1.startAnimation(AnimationUtils.loadAnimation(owner.activity, AnimRes.slot_select));
                        owner.highlightedTab1.add(position);
                        GameController.instance.startScene();
                    } else if (owner.selectedSlots[1] != (ItemData)parent.getItemAtPosition(position)) {
                        owner.selectedSlots[1] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton1.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[1].bitmap));
                        owner.highlightedTab1.clear();
                        owner.highlightedTab1.add(position);
                        GameController.instance.startScene();
                    } else {
                        owner.clearSlot(1);
                        owner.highlightedTab1.clear();
                        GameController.instance.endScene();
                    }
                    owner.notifyDataSetChanged();
                    break;
                case 2:
                    if (owner.selectedSlots[2] == null) {
                        owner.selectedSlots[2] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton2.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[2].bitmap));
                        owner.slotButton2.startAnimation(AnimationUtils.loadAnimation(owner.activity, AnimRes.slot_select));
                        owner.highlightedTab2.add(position);
                        GameController.instance.startScene();
                    } else if (owner.selectedSlots[2] != (ItemData)parent.getItemAtPosition(position)) {
                        owner.selectedSlots[2] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton2.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[2].bitmap));
                        owner.highlightedTab2.clear();
                        owner.highlightedTab2.add(position);
                        GameController.instance.startScene();
                    } else {
                        owner.clearSlot(2);
                        owner.highlightedTab2.clear();
                        GameController.instance.endScene();
                    }
                    owner.notifyDataSetChanged();
                    break;
                case 3:
                    if (owner.selectedSlots[3] == null) {
                        owner.selectedSlots[3] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton3.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[3].bitmap));
                        owner.slotButton3.startAnimation(AnimationUtils.loadAnimation(owner.activity, AnimRes.slot_select));
                        owner.highlightedTab3.add(position);
                        GameController.instance.startScene();
                    } else if (owner.selectedSlots[3] != (ItemData)parent.getItemAtPosition(position)) {
                        owner.selectedSlots[3] = (ItemData)parent.getItemAtPosition(position);
                        owner.slotButton3.setBackgroundDrawable(new BitmapDrawable(owner.activity.getResources(), owner.selectedSlots[3].bitmap));
                        owner.highlightedTab3.clear();
                        owner.highlightedTab3.add(position);
                        GameController.instance.startScene();
                    } else {
                        owner.clearSlot(3);
                        owner.highlightedTab3.clear();
                        GameController.instance.endScene();
                    }
                    owner.notifyDataSetChanged();
                    break;
            }
        }
    }
}
