/*
 * Asks the menu view to show its next message, and does nothing while there is no menu view.
 */
package app.game;

final class RefreshViewTask implements Runnable {
    final GameController screen;
    RefreshViewTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
    	if (screen.menuView != null)
    		screen.menuView.showNextMessage();
    }
}
