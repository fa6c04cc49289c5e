/*
 * Handles animations on the owner screen: open and close lock the screen while they run, and any
 * animation end unlocks it. Opening shows the container at its start and the current category at
 * its end; closing commits at its end; each slot's animation ending restores that slot button's
 * default image and clears its highlight list.
 */
package app.banner;

import android.view.View;
import android.view.animation.Animation;

import app.res.DrawableRes;

final class SlotAnimationListener implements Animation.AnimationListener {
    final SubScreenView owner;

    SlotAnimationListener(SubScreenView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The lock is cleared for every animation end, not only open and close.
        owner.locked = false;
        if (animation == owner.openAnimation) {
            owner.showCategory(owner.category);
        }
        if (animation == owner.slotAnimations[0]) {
            owner.slotButton0.setBackgroundResource(DrawableRes.slot_default_0);
            owner.highlightedTab0.clear();
            owner.notifyDataSetChanged();
        } else if (animation == owner.slotAnimations[1]) {
            owner.slotButton1.setBackgroundResource(DrawableRes.slot_default_1);
            owner.highlightedTab1.clear();
            owner.notifyDataSetChanged();
        } else if (animation == owner.slotAnimations[2]) {
            owner.slotButton2.setBackgroundResource(DrawableRes.slot_default_2);
            owner.highlightedTab2.clear();
            owner.notifyDataSetChanged();
        } else if (animation == owner.slotAnimations[3]) {
            owner.slotButton3.setBackgroundResource(DrawableRes.slot_default_3);
            owner.highlightedTab3.clear();
            owner.notifyDataSetChanged();
        }
        if (animation == owner.closeAnimation) {
            owner.commit();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (animation == owner.openAnimation) {
            owner.locked = true;
            // The container becomes visible as opening starts, before onOpenStart runs.
            owner.container.setVisibility(View.VISIBLE);
            SubScreenView.onOpenStart(owner);
        }
        if (animation == owner.closeAnimation) {
            owner.locked = true;
        }
    }
}
