/*
 * Every method is static and returns a constant: null for the object and the list, and false for
 * the action.
 */
package android.support.v4.view.a;

import java.util.List;

/**
 * Node provider with nothing to provide: no node, no text matches, and no action is performed.
 */
public class g_2 {
    public static Object au() {
        return null;
    }

    public static List aw() {
        return null;
    }

    public static boolean av() {
        return false;
    }
}
