package app.game;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.res.Drawables;

/**
 * An indicator that shows an image whose alpha blinks between
 * a minimum and a maximum value while it is visible.
 */
public final class LoadingIndicator {

    /** Maximum alpha (opaque). */
    private final int maxAlpha = 255;

    /** Minimum alpha (semi-transparent). */
    private final int minAlpha = 50;

    /** Parent activity. */
    private Activity activity = null;

    /** Root layout. */
    private RelativeLayout layout = null;

    /** Visibility of the indicator View. */
    private int visibility = View.INVISIBLE;

    /** Current alpha value of the displayed image. */
    private int alpha = 255;

    /** Alpha step delta per frame. */
    private int alphaStep = 0;

    /** Animation frame counter. */
    private int frameCounter = 0;

    /** Direction flag: true while the alpha is decreasing. */
    private boolean fadingIn = false;

    /** Images to display. */
    private ImageView[] images;

    /**
     * Constructor.
     *
     * @param activity parent Activity
     */
    public LoadingIndicator(Activity activity) {
        this.activity = activity;

        this.layout = new RelativeLayout(this.activity);
        // The layout sizes are passed to createLayoutParams, which presumably scales them.
        this.layout.setLayoutParams(GameController.instance.createLayoutParams(640, 152, 0, 0, true));

        this.alpha = this.maxAlpha;

        this.images = new ImageView[1];
        this.images[0] = new ImageView(this.activity);
        this.images[0].setImageResource(Drawables.indicator);
        this.layout.addView(this.images[0], GameController.instance.createLayoutParams(480, 120, 77, 10, true));

        this.layout.setVisibility(View.INVISIBLE);
        // Only the pending visibility is set here; updateFrame applies it to the layout on the
        // next frame.
        setVisible(false);
        // Starting step of 6; the first visible frame sees alpha at 255 and flips straight into
        // the decreasing phase.
        this.alphaStep = 6;
    }

    /** Updates the indicator state for one frame. */
    public final void updateFrame() {
        // Visibility is applied every frame, so setVisible takes effect only once updateFrame
        // runs.
        this.layout.setVisibility(this.visibility);

        if (this.visibility == View.VISIBLE) {
            this.images[0].setAlpha(this.alpha);

            if (this.fadingIn) {
                // The step shrinks by one only every 30 frames, and the switch to rising is
                // checked only on those ticks, so alpha can rest at 50 until the next tick. From
                // 255 at 6 per frame the floor is reached in roughly 35 frames.
                if (this.frameCounter % 30 == 0) {
                    --this.alphaStep;
                    if (this.alpha <= 50) {
                        this.fadingIn = false;
                        this.alpha = 50;
                        this.alphaStep = 0;
                    }
                }

                // Alpha is clamped at the 50 floor so the image never becomes fully invisible.
                this.alpha -= this.alphaStep;
                if (this.alpha < 50) {
                    this.alpha = 50;
                }
            } else {
                // When rising, the step grows by one each frame: from 50 with steps 7, 8, ... 21
                // the sum 210 reaches 255 in about 15 frames.
                ++this.alphaStep;
                if (this.alpha >= 255) {
                    this.fadingIn = true;
                    this.alpha = 255;
                    // Restores the step of 6 for the next decreasing phase.
                    this.alphaStep = 6;
                }

                this.alpha += this.alphaStep;
                if (this.alpha > 255) {
                    this.alpha = 255;
                }
            }

            // The counter wraps to 0 after 65535 instead of overflowing; it advances only while
            // visible.
            if (this.frameCounter < 65535) {
                ++this.frameCounter;
            } else {
                this.frameCounter = 0;
            }
        }
    }

    /** Releases all resources. */
    public final void release() {
        // Guarded so a second release call is harmless; getLayout returns null afterwards.
        if (this.layout != null) {
            this.layout.setBackgroundDrawable(null);
            this.layout.removeAllViews();
            this.layout = null;
        }
    }

    /**
     * Returns the View that serves as the indicator's base layout.
     *
     * @return base layout RelativeLayout
     */
    public final RelativeLayout getLayout() {
        return this.layout;
    }

    /**
     * Sets the visibility of the indicator View.
     *
     * @param visible true to show, false to hide
     */
    public final void setVisible(boolean visible) {
        this.visibility = visible ? View.VISIBLE : View.INVISIBLE;
    }
}
