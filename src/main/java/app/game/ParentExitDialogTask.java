package app.game;

/**
 * Runs on the handler to close panelA and move the selection to 6.
 */
final class ParentExitDialogTask implements Runnable {
    final SettingsKeyListener parent;
    ParentExitDialogTask(final SettingsKeyListener settingsKeyListener) {
        parent = settingsKeyListener;
    }

    public final void run() {
    	// With panelA null, nothing is done and the selection does not change.
    	if(parent.parent.screen.panelA != null) {
    		parent.parent.screen.panelA.setFlag(false);
	   	   	parent.parent.screen.panelA.dismiss();
	   	   	if(parent.parent.screen.messageView != null) parent.parent.screen.messageView.recycle();
	   	   	parent.parent.screen.setSelection(6);
    	}
    }
}
