/*
 * One instance runs twice, and loaded picks the phase, so bitmap carries the loaded image from the
 * loading thread to the handler's thread.
 */
package app.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.game.GameController;

/**
 * Loads an item image off the UI thread, then posts itself back to the controller's handler to
 * put the bitmap on its view (as background or as image). A failed load puts an empty image.
 */
final class IconLoadTask implements Runnable {
    private final String url;
    private final ImageView view;
    private final boolean background;
    private Bitmap bitmap = null;
    private boolean loaded = false;

    IconLoadTask(String url, ImageView view, boolean background) {
        this.url = url;
        this.view = view;
        this.background = background;
    }

    @Override
    public final void run() {
        // loaded is set before the post, so the posted run takes the view branches instead of
        // loading again.
        if (!loaded) {
            bitmap = MenuView.loadBitmap(url);
            loaded = true;
            // Reposting this same object, not a new one, is what hands the bitmap over to the view
            // step.
            GameController.instance.mHandler.post(this);
        } else if (background) {
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
