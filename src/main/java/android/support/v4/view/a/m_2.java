/*
 * Exposes an n_2 bridge to the Android accessibility framework as an AccessibilityNodeProvider.
 * Each framework callback forwards to one bridge method and drops its own arguments.
 */
package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class m_2 extends AccessibilityNodeProvider {
    final n_2 eZ;

    m_2(n_2 bridge) {
        this.eZ = bridge;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // The bridge result is not passed on, so the framework always receives null here.
        eZ.ax();
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // The search text and virtual view id are ignored; the bridge list is returned as is.
        return eZ.aw();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.eZ.av();
    }
}
