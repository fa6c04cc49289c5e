/*
 * Calls updateFrame on the controller's message box, and does nothing while the box is null.
 */
package app.game;

final class StopTask implements Runnable {
    final GameController screen;
    StopTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
    	if (screen.messageBox != null)
    		screen.messageBox.updateFrame();
    }
}
