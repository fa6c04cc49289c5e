/*
 * Click callback for the panel's corner close button; like the OK button, it asks the overlay to
 * run its hide animation.
 */
package app.banner;

import android.view.View;

import app.text.ClickCallback;

final class HideButtonListener implements ClickCallback {
    final OverlayView adapter;

    HideButtonListener(OverlayView overlay) {
        this.adapter = overlay;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.hide();
    }
}
