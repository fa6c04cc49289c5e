package app.game;

import app.config.ServerConfig;
import app.event.ActionTarget;

/**
 * Assembles the game layout hierarchy on the UI thread.
 *
 * <p>Adds the root layout and all child views, then starts the scene
 * and, in debug mode, adds the debug overlay and a setting notice.</p>
 */
final class ViewSetupRunnable implements Runnable {

    final GameController game;

    ViewSetupRunnable(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The root must be attached before its children are added so the whole tree hangs off
        // gameLayout.
        this.game.gameLayout.addView(this.game.rootLayout);
        this.game.rootLayout.addView(this.game.stage.getLayout());
        this.game.rootLayout.addView(this.game.menuView.getRootLayout());
        this.game.rootLayout.addView(this.game.messageBox.getLayout());
        this.game.rootLayout.addView(this.game.panel.getContainer());

        // Queued work runs before the scene runnable is posted, so the first scene frame sees the
        // updated views.
        this.game.queueUpdate();
        this.game.queueClose();
        this.game.refreshAll();
        this.game.queueResume();

        this.game.mHandler.post(this.game.sceneRunnable);

        GameController.onViewAttached(this.game);

        if (ServerConfig.isDebugMode() && this.game.analytics != null) {
            // The debug overlay is added last so it draws above the game views.
            this.game.rootLayout.addView(this.game.analytics.getView());
            this.game.analytics.start();
        }

        if (ServerConfig.isDebugMode()) {
            ActionTarget at = new ActionTarget();
            String msg = "デバッグチェック\n現在の設定は「 " + game.platform.getPhase() + " 」です。";
            at.setWebUrl(msg);
            game.netManager.getMessenger().enqueue(at);

            // The notice is queued but dispatched only while gameLayout exists.
            if (game.gameLayout != null) {
                game.dispatchActions();
            }
        }
    }
}
