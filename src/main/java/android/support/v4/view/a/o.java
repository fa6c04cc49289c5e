/*
 * Wraps an opaque accessibility record behind a strategy picked by API level, so callers can set
 * scroll details without checking the version. The static block picks the strategy once, when the
 * class loads. ay creates a record through that strategy, and each setter hands the wrapped record
 * back to the same strategy. Equality and hashing follow the wrapped record.
 */
package android.support.v4.view.a;

import android.os.Build;

public final class o {
    private static r fa;
    private final Object fb;

    static {
        // Checked from the highest level down: SDK 16 and up uses s, 15 uses q, 14 uses p, and
        // anything lower falls back to t.
        if (Build.VERSION.SDK_INT >= 16) {
            fa = new s();
        } else if (Build.VERSION.SDK_INT >= 15) {
            fa = new q();
        } else if (Build.VERSION.SDK_INT >= 14) {
            fa = new p();
        } else {
            fa = new t();
        }
    }

    private o(Object record) {
        this.fb = record;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        o other = (o) obj;
        if (this.fb == null) {
            if (other.fb != null) {
                z = false;
            }
            return z;
        } else if (!this.fb.equals(other.fb)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * On the t fallback, az returns null, so the wrapper holds null and every setter does nothing.
     */
    public static o ay() {
        return new o(fa.az());
    }

    @Override
    public final int hashCode() {
        // Matches equals: two wrappers around null are equal and both hash to 0.
        return this.fb == null ? 0 : this.fb.hashCode();
    }

    public final void setFromIndex(int fromIndex) {
        fa.c(this.fb, fromIndex);
    }

    public final void setItemCount(int itemCount) {
        fa.d(this.fb, itemCount);
    }

    public final void setScrollable(boolean scrollable) {
        fa.f(this.fb, scrollable);
    }

    public final void setToIndex(int toIndex) {
        fa.e(this.fb, toIndex);
    }
}
