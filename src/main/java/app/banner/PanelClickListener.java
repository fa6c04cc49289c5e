/*
 * Routes clicks from the panel's toggle, card and item buttons to page changes or GameController
 * actions. The toggle cycles page 0, 1, 2, 0 with slide animations unless the panel is busy; the
 * card button acts only on page 2 and the five item buttons only on page 1.
 */
package app.banner;

import android.view.View;

import app.game.GameController;
import app.text.ClickCallback;

final class PanelClickListener implements ClickCallback {
    final MenuView panel;

    PanelClickListener(MenuView panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // The page changes before the checks below, but those compare against other views, so a
        // toggle click never also triggers a card or item action.
        if (view == panel.toggleButton && !panel.busy) {
            switch (panel.page) {
                case 0:
                    panel.page++;
                    panel.pageOne.startAnimation(panel.pageSlideIn);
                    panel.pageOne.bringToFront();
                    panel.toggleButton.bringToFront();
                    break;
                case 1:
                    panel.page++;
                    panel.pageOne.startAnimation(panel.pageSlideOut);
                    panel.pageTwo.startAnimation(panel.pageSlideIn);
                    // The card is enabled as page two slides in and disabled on leaving it,
                    // matching setButtonsEnabled's page 2 rule.
                    panel.cardButton.setEnabledState(true);
                    panel.pageTwo.bringToFront();
                    panel.toggleButton.bringToFront();
                    break;
                case 2:
                    panel.page = 0;
                    panel.pageTwo.startAnimation(panel.pageSlideOut);
                    panel.cardButton.setEnabledState(false);
                    break;
            }
        }
        if (panel.page == 2 && view == panel.cardButton) {
            GameController.instance.onPause();
            GameController.instance.setPendingStep(2);
            GameController.instance.showOverlay();
        }
        if (panel.page == 1) {
            if (view == panel.itemButton0) {
                GameController.instance.onSceneUpdate();
            }
            if (view == panel.itemButton1) {
                GameController.instance.onPause();
                GameController.instance.setPendingStep(1);
                GameController.instance.requestHelp();
            }
            if (view == panel.itemButton2) {
                GameController.instance.onPause();
                GameController.instance.scheduleRefresh();
            }
            if (view == panel.itemButton3) {
                // Item 3 defers its action by 1000 ms through the controller's handler instead of
                // acting at once.
                GameController.instance.mHandler.postDelayed(new DelayedStartTask(this), 1000L);
            }
            if (view == panel.itemButton4) {
                GameController.instance.onPause();
                GameController.instance.setPendingStep(3);
                GameController.instance.queueMenuOpen();
            }
        }
    }
}
