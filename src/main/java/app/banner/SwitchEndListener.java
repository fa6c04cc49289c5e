/*
 * Listens only for the end of an animation and then posts an AnimEndTask to the game controller's
 * handler, so removeEffect runs in a later message instead of inside the animation callback.
 */
package app.banner;

import android.view.animation.Animation;
import app.game.GameController;

final class SwitchEndListener implements Animation.AnimationListener
{
    final MenuView menuView;
    
    SwitchEndListener(MenuView view){super(); menuView = view;}
    
    @Override
    public final void onAnimationEnd(Animation animation){GameController.instance.mHandler.post(new AnimEndTask(this));}

	@Override
	public final void onAnimationRepeat(Animation animation){}

	@Override
	public final void onAnimationStart(Animation animation){}
}
