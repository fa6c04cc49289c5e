package android.support.v4.view.a;

interface r {
    void c(Object record, int fromIndex);

    void d(Object record, int itemCount);

    void f(Object record, boolean scrollable);

    void e(Object record, int toIndex);

    Object az();
}
