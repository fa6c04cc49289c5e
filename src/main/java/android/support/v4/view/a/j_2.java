/*
 * Adapts g_2 to the n_2 interface so that m_2 can serve it as an accessibility node provider. Each
 * method forwards to a static g_2 call and reshapes its result.
 */
package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class j_2 implements n_2 {
    final i_2 eY;
    final g_2 eX;

    j_2(i_2 callbacks, g_2 nodeInfo) {
        this.eY = callbacks;
        this.eX = nodeInfo;
    }

    @Override
    public final Object ax() {
        // The result of g_2.au() is discarded, so callers always get null.
        g_2 node = this.eX;
        g_2.au();
        return null;
    }

    @Override
    public final List aw() {
        g_2 node = this.eX;
        List found = g_2.aw();
        List ret = new ArrayList<>();
        // A null result yields an empty list; otherwise each element is cast to a_2 and replaced
        // by its as() value, so a non-a_2 element throws ClassCastException.
        int size = found == null ? 0 : found.size();
        for (int i = 0; i < size; i++) {
            ret.add(((a_2) found.get(i)).as());
        }
        return ret;
    }

    @Override
    public final boolean av() {
        g_2 node = this.eX;
        return g_2.av();
    }
}
