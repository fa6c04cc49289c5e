/*
 * Redraws the controller's panel and posts sceneRunnable to the handler; a null panel skips both
 * steps.
 */
package app.game;

final class PostRefreshTask implements Runnable {
    final GameController screen;
    PostRefreshTask(final GameController gameController) {
        screen = gameController;
    }

    public final void run() {
		if (screen.panel != null) {
			screen.panel.display();
			screen.mHandler.post(screen.sceneRunnable);
		}
	}
}
