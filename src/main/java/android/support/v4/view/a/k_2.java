/*
 * Implements h_2 with an a method that returns null for every node.
 */
package android.support.v4.view.a;

class k_2 implements h_2 {
    @Override
    public Object a(g_2 node) {
        return null;
    }
}
