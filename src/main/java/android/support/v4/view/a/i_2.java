/*
 * Each call to a builds a new object around this instance and the given node.
 */
package android.support.v4.view.a;

/**
 * Implementation of h_2 for level 16 and up: a platform provider m_2 whose calls go through j_2.
 */
final class i_2 extends k_2 {
    i_2() {
    }

    @Override
    public final Object a(g_2 node) {
        return new m_2(new j_2(this, node));
    }
}
