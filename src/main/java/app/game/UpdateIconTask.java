/*
 * Sets the first menu item button's image from the platform's bonus count: the clock's on icon
 * when the count is above zero, the off icon otherwise.
 */
package app.game;

import app.banner.MenuView;

final class UpdateIconTask implements Runnable {
    final GameController screen;
    UpdateIconTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
    	if (screen.menuView != null) {
	    	MenuView mv = screen.menuView;
	    	int count = screen.platform.getBonus();
	    	// A pressed icon is left as it is, whatever the count.
	    	if (!mv.itemButton0.pressed) {
	    		// The on state clears the color filter and sets colorLocked; the off state only
	    		// clears colorLocked and keeps any filter already applied.
	    		if (count > 0) {
		    		mv.itemButton0.setImageResource(GameController.instance.clock.iconOn);
		    		mv.itemButton0.colorLocked = true;
		    		mv.itemButton0.setColorFilter(null);
	    		} else {
		    		mv.itemButton0.setImageResource(GameController.instance.clock.iconOff);
		    		mv.itemButton0.colorLocked = false;
	    		}
	    	}
    	}
    }
}
