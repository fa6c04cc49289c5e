/*
 * The result is typed as Object, leaving its platform class to the implementation.
 */
package android.support.v4.view.a;

/**
 * Makes the platform-side object for a node provider.
 */
interface h_2 {
    Object a(g_2 node);
}
