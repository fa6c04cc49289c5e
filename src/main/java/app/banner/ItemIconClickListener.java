/*
 * Shows the title of a filled slot's item in a message dialog when one of the panel's four slot
 * icons is tapped. Taps only count while the panel is clickable, is on page 2 and the controller
 * has no pending step; the dialog is created on first use and reused for later taps, and each
 * shown title also calls startScene.
 */
package app.banner;

import android.view.View;

import app.game.GameController;
import app.text.SpriteLayer;

final class ItemIconClickListener implements View.OnClickListener {
    final MenuView panel;

    ItemIconClickListener(MenuView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.clickable && panel.page == 2 && GameController.instance.pendingStep == 0) {
            // Each icon is checked on its own, and an icon whose slot holds no item is ignored;
            // the four icons are separate views, so at most one block runs per tap.
            if (view == panel.slotIcons[0] && panel.slotItems[0] != null) {
                if (panel.messageDialog == null) {
                    panel.messageDialog = new SpriteLayer(panel.activity, 1);
                }
                panel.messageDialog.setMessage(panel.slotItems[0].title);
                panel.messageDialog.showDialog();
                GameController.instance.startScene();
            }
            if (view == panel.slotIcons[1] && panel.slotItems[1] != null) {
                if (panel.messageDialog == null) {
                    panel.messageDialog = new SpriteLayer(panel.activity, 1);
                }
                panel.messageDialog.setMessage(panel.slotItems[1].title);
                panel.messageDialog.showDialog();
                GameController.instance.startScene();
            }
            if (view == panel.slotIcons[2] && panel.slotItems[2] != null) {
                if (panel.messageDialog == null) {
                    panel.messageDialog = new SpriteLayer(panel.activity, 1);
                }
                panel.messageDialog.setMessage(panel.slotItems[2].title);
                panel.messageDialog.showDialog();
                GameController.instance.startScene();
            }
            if (view == panel.slotIcons[3] && panel.slotItems[3] != null) {
                if (panel.messageDialog == null) {
                    panel.messageDialog = new SpriteLayer(panel.activity, 1);
                }
                panel.messageDialog.setMessage(panel.slotItems[3].title);
                panel.messageDialog.showDialog();
                GameController.instance.startScene();
            }
        }
    }
}
