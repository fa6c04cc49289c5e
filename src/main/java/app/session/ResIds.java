/*
 * Exposes the resource id of the SDK version label string.
 */
package app.session;

import com.tellenix.ue0195.R;

public final class ResIds {

    public final static int sdkLabelRes = R.string.sdk_version_label;
}
