/*
 * Click callback for the panel's OK button that asks the owning overlay to run its hide animation.
 */
package app.banner;

import android.view.View;

import app.text.ClickCallback;

final class CloseButtonListener implements ClickCallback {
    final OverlayView adapter;

    CloseButtonListener(OverlayView overlay) {
        this.adapter = overlay;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.hide();
    }
}
