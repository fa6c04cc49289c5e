/*
 * Click listener that hands the holder's screen, the clicked dialog, choice mode 0 and the notice
 * item's body and count to GameController.showChoice.
 */
package app.game;

import android.content.DialogInterface;
import app.event.NoticeItem;

/**
 * Forwards a click to GameController.showChoice with choice mode 0.
 */
final class ChoiceClickMode0A implements DialogInterface.OnClickListener {

    final ShowResultDialogTask holder;
    private final NoticeItem item;

    ChoiceClickMode0A(ShowResultDialogTask holder, NoticeItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which index is ignored, so every button bound to this listener makes the same call,
        // and body and count are read when clicked.
        GameController.showChoice(this.holder.screen, dialog, 0, this.item.getBody(), this.item.getCount());
    }
}
