/*
 * Runnable that sets the controller's skipNext flag and then calls setSelection(3); run does not
 * use the stored panel.
 */
package app.banner;

import app.game.GameController;

final class DelayedStartTask implements Runnable {
    final PanelClickListener panel;

    DelayedStartTask(PanelClickListener panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GameController.instance.skipNext = true;
        GameController.instance.setSelection(3);
    }
}
