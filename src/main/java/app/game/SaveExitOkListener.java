/*
 * OK handler that closes nothing itself: it schedules DismissSaveDialogTask 1000 ms later, and
 * that task closes panelC and moves to selection 4.
 */
package app.game;

import android.view.View;

import app.text.ClickCallback;

final class SaveExitOkListener implements ClickCallback {
    final SaveExitDialogTask parent;
    SaveExitOkListener(final SaveExitDialogTask saveExitDialogTask) {
        parent = saveExitDialogTask;
    }

    @Override
    public final void onClick(View v) {
       	//OKﾎﾞﾀﾝｸﾘｯｸ時ﾀｲﾏｰ
		parent.screen.mHandler.postDelayed(new DismissSaveDialogTask(this), 1000);
	}
}
