/*
 * Opens the controller's sub screen when run; unlike most tasks here it has no null guard.
 */
package app.game;

final class StartProgressTask implements Runnable {
    final GameController screen;
    StartProgressTask(final GameController screen) {
        this.screen = screen;
    }

    public final void run() {
    	screen.subScreen.open();
	}
}
