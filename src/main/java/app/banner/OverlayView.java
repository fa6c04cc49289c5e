/*
 * Builds a full-screen event panel that lists event names from the network manager and animates in
 * and out over the game's root layout. show() attaches the panel, starts the in-animation and
 * appends one row per event name. PanelAnimationListener sets the visible and animating flags as
 * each animation starts and ends. hide() starts the out-animation, and its end calls
 * removeFromScreen(), which detaches the panel, clears the rows and resumes the game controller.
 * The two flags gate show() and hide(), so neither acts while an animation is running.
 */
package app.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.game.GameController;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.text.CustomText;
import app.text.ToggleImageButton;

public final class OverlayView extends ArrayAdapter {
    private Activity activity = null;
    RelativeLayout rootLayout = null;
    CustomText descriptionText = null;
    private ToggleImageButton firstButton = null;
    private ToggleImageButton secondButton = null;
    private ListView listView = null;
    Animation showAnimation = null;
    Animation hideAnimation = null;
    /**
     * Set true by the listener when the show animation starts, and false again in
     * removeFromScreen.
     */
    boolean visible = false;
    /**
     * True from an animation's start callback until its end callback; while it is true, show and
     * hide do nothing.
     */
    boolean animating = false;
    /**
     * One listener serves both animations and tells them apart by comparing references.
     */
    private Animation.AnimationListener animationListener = new PanelAnimationListener(this);

    public OverlayView(Activity activity) {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on the adapter's.
        super(activity, 0);
        this.activity = activity;
        this.rootLayout = new RelativeLayout(this.activity);
        this.rootLayout.setLayoutParams(GameController.instance.createLayoutParams(640, 960, 0, 0, true));
        this.rootLayout.setBackgroundResource(DrawableRes.eventPanelBackground);
        // 4 is View.INVISIBLE; the listener switches the panel to visible when the show animation
        // starts.
        this.rootLayout.setVisibility(4);
        this.listView = new ListView(this.activity);
        this.listView.setVerticalFadingEdgeEnabled(false);
        // The overlay acts as its own list adapter, so every row comes from getView below.
        this.listView.setAdapter(this);
        this.rootLayout.addView(this.listView, GameController.instance.createLayoutParams(638, 575, 2, 273, true));
        this.descriptionText = new CustomText(this.activity, 5, 0);
        this.descriptionText.setTextColor(-1);
        this.rootLayout.addView(this.descriptionText, GameController.instance.createLayoutParams(630, 150, 90, 70, true));
        this.firstButton = new ToggleImageButton(activity, GameController.instance.clock.okButtonImage, true);
        this.firstButton.setListener(new CloseButtonListener(this));
        this.secondButton = new ToggleImageButton(activity, DrawableRes.closeButton, false);
        this.secondButton.setListener(new HideButtonListener(this));
        this.secondButton.clearPressedColor();
        this.rootLayout.addView(this.firstButton, GameController.instance.createLayoutParams(184, 68, 220, 870, true));
        this.rootLayout.addView(this.secondButton, GameController.instance.createLayoutParams(84, 82, 557, -2, true));
        this.showAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.panelIn);
        this.showAnimation.setAnimationListener(this.animationListener);
        this.hideAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.panelOut);
        this.hideAnimation.setAnimationListener(this.animationListener);
    }

    /**
     * Afterwards rootLayout is null, so show, hide and removeFromScreen need it and must not be
     * called again.
     */
    public final void release() {
        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }
    }

    public final void show() {
        if (!this.visible && !this.animating) {
            GameController.instance.getRootLayout().addView(this.rootLayout);
            this.rootLayout.startAnimation(this.showAnimation);
            // Rows are appended rather than replaced; removeFromScreen clears them, so a new show
            // begins with an empty list.
            String[] descriptions = GameController.instance.netManager.getEventNames();
            if (descriptions != null) {
                for (int i = 0; i < descriptions.length; i++) {
                    add(new EventItem(descriptions[i]));
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, android.view.ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once, and their text view is cached in a ViewHolder stored as the
        // view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(LayoutRes.eventRow, null);
            convertView.setBackgroundResource(DrawableRes.eventRowBackground);
            CustomText text = (CustomText) convertView.findViewById(IdRes.eventRowText);
            // Rescales the row text to a 630 by 80 box through the controller's scaling helper.
            text.setLayoutParams(GameController.instance.scaleLayoutParams(text.getLayoutParams(), 630, 80));

            holder = new ViewHolder();
            holder.textView = text;
            convertView.setTag(holder);
        } else {
            ViewHolder existing = (ViewHolder) convertView.getTag();
            holder = existing;
        }
        EventItem item = (EventItem) getItem(position);
        holder.textView.setHeightDivisor(2);
        holder.textView.setText(item.text);
        return convertView;
    }

    public final void hide() {
        // This only starts the out-animation; the panel is detached when that animation ends.
        if (this.visible && !this.animating) {
            this.rootLayout.startAnimation(this.hideAnimation);
        }
    }

    public final void removeFromScreen() {
        if (this.visible) {
            // 8 is View.GONE.
            this.rootLayout.setVisibility(8);
            this.visible = false;
            GameController.instance.getRootLayout().removeView(this.rootLayout);
            // Empties the adapter so the next show does not repeat the previous rows.
            clear();
            // Hands control back to the game by marking it active and calling its resume hook.
            GameController.instance.active = true;
            GameController.instance.onResume();
        }
    }
}
