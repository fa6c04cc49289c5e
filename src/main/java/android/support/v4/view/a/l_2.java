/*
 * Declares an empty final class with no members in this package.
 */
package android.support.v4.view.a;

final class l_2 {
}
