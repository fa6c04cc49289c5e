/*
 * Provides the fallback record strategy: every setter ignores its arguments and az returns null,
 * so wrappers built on it hold no record.
 */
package android.support.v4.view.a;

class t implements r {
    t() {
    }

    @Override
    public void c(Object record, int fromIndex) {
    }

    @Override
    public void d(Object record, int itemCount) {
    }

    @Override
    public Object az() {
        return null;
    }

    @Override
    public void e(Object record, int toIndex) {
    }

    @Override
    public void f(Object record, boolean scrollable) {
    }
}
