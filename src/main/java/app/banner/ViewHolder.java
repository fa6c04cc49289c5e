/*
 * Caches a row's text view in the row's tag, so recycled rows skip findViewById.
 */
package app.banner;

import app.text.CustomText;

final class ViewHolder {
    CustomText textView;
}
