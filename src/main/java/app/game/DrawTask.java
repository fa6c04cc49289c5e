/*
 * Pushes the button states and the locked flag to the menu view's slots, then clears locked so it
 * affects one update only.
 */
package app.game;

final class DrawTask implements Runnable {
    final GameController screen;
    DrawTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
    	if (screen.menuView != null) {
    		screen.menuView.updateSlots(screen.buttons, screen.locked);
    		screen.locked = false;
    	}
    }
}
