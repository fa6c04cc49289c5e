/*
 * Holds two icon views and two text labels for reuse by the caller.
 */
package app.banner;

import android.widget.ImageView;

import app.text.CustomText;

final class SlotViewHolder {
    ImageView iconFirst;
    ImageView iconSecond;
    CustomText labelFirst;
    CustomText labelSecond;
}
