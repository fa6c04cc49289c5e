/*
 * Runnable that starts a new round through the controller's platform when a handler runs it.
 */
package app.game;

final class ApplyTask implements Runnable {
    final GameController screen;
    ApplyTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
        screen.platform.beginRound();
    }
}
