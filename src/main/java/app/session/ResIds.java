package app.session;

public final class ResIds {

    public final static int sdkLabelRes = R.string.sdk_version_label;
}
