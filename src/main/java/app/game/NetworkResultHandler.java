/*
 * Runnable that logs pendingNetId and picks the next step from it: start the game, start the
 * platform, store the fetched items and request an update, request the ranking, schedule the
 * finish, handle the reserve steps, or show the sub screen. Any id that is not listed does
 * nothing.
 */
package app.game;

/**
 * Runs on the UI thread after a network operation succeeded and dispatches
 * to the continuation for the pending network id.
 */
final class NetworkResultHandler implements Runnable {

    final GameController game;

    NetworkResultHandler(GameController game) {
        this.game = game;
    }

    @Override
    public final void run() {
        GameController.logDebug("通信成功 net_work_id:" + this.game.pendingNetId);
        switch (this.game.pendingNetId) {
            case 6000:
                this.game.tryStartGame();
                break;

            // Both 6001 and 6002 only start the platform.
            case 6001:
                this.game.platform.start();
                break;

            case 6002:
                this.game.platform.start();
                break;

            case 15000:
                // The items are stored in buttonsAlt before requestUpdate is called, so the update
                // already has them.
                this.game.buttonsAlt = this.game.netManager.takeItems();
                this.game.requestUpdate();
                break;

            case 1000:
                this.game.requestRanking();
                break;

            case 2000:
                this.game.scheduleFinish();
                break;

            case 3003:
                this.game.loadDecideItems();
                // With a sub screen open, it is marked committing and plays its close animation;
                // without one, the controller is unlocked, a resume is queued and reserveShown is
                // cleared.
                if (this.game.subScreen != null) {
                    this.game.subScreen.committing = true;
                    this.game.subScreen.playCloseAnimation();
                } else {
                    this.game.locked = false;
                    this.game.queueResume();
                    this.game.reserveShown = false;
                }
                break;

            case 3002:
                this.game.requestReserveCommit();
                break;

            case 3001:
                // showSubScreen runs before GameController.afterSubScreen.
                this.game.showSubScreen();
                GameController.afterSubScreen(this.game);
                break;

            default:
                break;
        }
    }
}
