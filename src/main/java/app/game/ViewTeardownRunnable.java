package app.game;

import app.config.ServerConfig;

/**
 * Tears down the game layout hierarchy on the UI thread.
 *
 * <p>Cleans up the debug overlay, menu view, panel and sub screen before removing
 * all child views from the root layout and the root layout from the game layout.</p>
 */
final class ViewTeardownRunnable implements Runnable {

    final GameController game;

    ViewTeardownRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // Debug analytics are stopped before release, mirroring how setup started them.
        if (ServerConfig.isDebugMode() && this.game.analytics != null) {
            this.game.analytics.stop();
            this.game.analytics.release();
        }

        if (this.game.menuView != null) {
            this.game.menuView.clearMessage();
            this.game.menuView.release();
        }

        if (this.game.panel != null) {
            this.game.panel.release();
        }

        if (this.game.subScreen != null) {
            this.game.subScreen.release();
        }

        // Children are released before removal so nothing still refers to detached views.
        if (this.game.rootLayout != null) {
            this.game.rootLayout.removeAllViews();
        }

        if (this.game.gameLayout != null) {
            // The root is removed from gameLayout only after it has been emptied.
            this.game.gameLayout.removeView(this.game.rootLayout);
        }
    }
}
