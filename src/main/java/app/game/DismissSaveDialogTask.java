/*
 * Delayed step after the save-and-exit OK: if panelC exists, closes it and switches the controller
 * to selection 4.
 */
package app.game;

final class DismissSaveDialogTask implements Runnable {
    final SaveExitOkListener parent;
    DismissSaveDialogTask(final SaveExitOkListener saveExitOkListener) {
        parent = saveExitOkListener;
    }

    public final void run() {
		if(parent.parent.screen.panelC != null) {
			parent.parent.screen.panelC.dismiss();
			//終了処理
			parent.parent.screen.setSelection(4);
		}
	}
}
