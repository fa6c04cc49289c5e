package app.game;

import ui.MenuView;

final class UpdateIconTask implements Runnable {
    final GameController screen;
    UpdateIconTask(final GameController gameController) {
        screen = gameController;
    }

    /**
     * Switches the icon between on and off by the platform count.
     */
    public final void run() {
    	if (screen.menuView != null) {
	    	MenuView mv = screen.menuView;
	    	int count = screen.platform.getCount();
	    	// A hidden icon is left as it is, whatever the count.
	    	if (!mv.iconView.hidden) {
	    		if (count > 0) {
		    		mv.iconView.setImageResource(GameController.instance.clock.iconOn);
		    		mv.iconView.active = true;
		    		// Only the on state clears the color filter; the off state keeps any filter
		    		// already set.
		    		mv.iconView.setColorFilter(null);
	    		} else {
		    		// Counts of zero or below show the off image.
		    		mv.iconView.setImageResource(GameController.instance.clock.iconOff);
		    		mv.iconView.active = false;
	    		}
	    	}
    	}
    }
}
