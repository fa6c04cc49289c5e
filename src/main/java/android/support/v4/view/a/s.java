/*
 * Final, and adds nothing to its superclass but a package-private constructor.
 */
package android.support.v4.view.a;

/**
 * Implementation for level 16 and up; the record calls it uses are those of q.
 */
final class s extends q {
    s() {
    }
}
