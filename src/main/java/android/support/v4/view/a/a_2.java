/*
 * Keeps the object passed at construction and returns that same reference from as().
 */
package android.support.v4.view.a;

/**
 * Wraps a platform node info object; as() hands back the wrapped object.
 */
public class a_2 {
    private final Object fc;

    public a_2(Object info) {
        this.fc = info;
    }

    public final Object as() {
        return this.fc;
    }
}
