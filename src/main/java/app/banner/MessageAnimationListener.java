/*
 * Chains the message bar animations: the end of the show animation starts the hide animation, the
 * end of the hide animation clears the text, and the start of either marks a message as showing.
 */
package app.banner;

import android.view.animation.Animation;

final class MessageAnimationListener implements Animation.AnimationListener {
    final MenuView panel;

    MessageAnimationListener(MenuView panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animation == panel.showAnimation) {
            panel.messageText.startAnimation(panel.hideAnimation);
        }
        if (animation == panel.hideAnimation) {
            panel.messageText.setText("");
            panel.messageShowing = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.messageShowing = true;
    }
}
