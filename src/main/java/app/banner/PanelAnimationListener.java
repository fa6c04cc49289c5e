/*
 * Animation callback shared by the overlay's show and hide animations, which it tells apart by
 * reference. It keeps the overlay's animating and visible flags in step. When the show animation
 * ends it fills the description text, and when the hide animation ends it removes the panel.
 */
package app.banner;

import android.view.animation.Animation;

import app.game.GameController;

final class PanelAnimationListener implements Animation.AnimationListener {
    final OverlayView adapter;

    PanelAnimationListener(OverlayView overlay) {
        this.adapter = overlay;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.adapter.animating = false;
        // The description is filled only after the panel has finished sliding in, using the play
        // record's message or a fixed fallback text when no record exists.
        if (animation == this.adapter.showAnimation) {
            if (GameController.instance.netManager.getPlayRecord() != null) {
                this.adapter.descriptionText.setText(GameController.instance.netManager.getPlayRecord().message);
            } else {
                this.adapter.descriptionText.setText("イベント情報が存在しません。");
            }
        }
        if (animation == this.adapter.hideAnimation) {
            // Finishing the hide animation is how both button listeners end up detaching the
            // panel.
            this.adapter.removeFromScreen();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.adapter.animating = true;
        if (animation == this.adapter.showAnimation) {
            // 0 is View.VISIBLE; visible is set here, so once this animation ends hide() will
            // accept a call.
            this.adapter.rootLayout.setVisibility(0);
            this.adapter.visible = true;
        }
    }
}
