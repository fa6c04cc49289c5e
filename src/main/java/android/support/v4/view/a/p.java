/*
 * Implements the record strategy for API 14 by casting the opaque record to AccessibilityRecord
 * and calling its matching setter. az takes a fresh record from the platform pool.
 */
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityRecord;

class p extends t {
    p() {
    }

    /**
     * Passing anything but an AccessibilityRecord here, or to the other setters, throws
     * ClassCastException.
     */
    @Override
    public final void c(Object record, int fromIndex) {
        ((AccessibilityRecord) record).setFromIndex(fromIndex);
    }

    @Override
    public final void d(Object record, int itemCount) {
        ((AccessibilityRecord) record).setItemCount(itemCount);
    }

    @Override
    public final Object az() {
        return AccessibilityRecord.obtain();
    }

    @Override
    public final void e(Object record, int toIndex) {
        ((AccessibilityRecord) record).setToIndex(toIndex);
    }

    @Override
    public final void f(Object record, boolean scrollable) {
        ((AccessibilityRecord) record).setScrollable(scrollable);
    }
}
