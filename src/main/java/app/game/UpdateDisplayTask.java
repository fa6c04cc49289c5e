/*
 * Refreshes the menu view's gauge, and does nothing while the controller has no menu view.
 */
package app.game;

final class UpdateDisplayTask implements Runnable {
    final GameController screen;
    UpdateDisplayTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
    	if (screen.menuView != null)
    		screen.menuView.updateGauge();
    }
}
