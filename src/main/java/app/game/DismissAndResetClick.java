package app.game;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and resets the controller state, then continues
 * according to the pending action code:
 * <ul>
 *   <li>action 0 - requestStart</li>
 *   <li>action 1000 - requestRanking</li>
 *   <li>other - nothing further</li>
 * </ul>
 */
final class DismissAndResetClick implements DialogInterface.OnClickListener {

    final ShowResultDialogTask holder;

    DismissAndResetClick(ShowResultDialogTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the controller is reset, so a follow-up request never
        // runs with the dialog still showing.
        dialog.dismiss();
        GameController.resetState(holder.screen);
        // The game stopped for the dialog goes on.
        holder.screen.platform.start();

        // pendingAction is read after resetState has run, so any change that reset makes to it
        // decides the branch.
        switch (holder.screen.pendingAction) {
            case 0:
                holder.screen.requestStart();
                break;
            case 1000:
                holder.screen.requestRanking();
                break;
            default:
                break;
        }
    }
}
