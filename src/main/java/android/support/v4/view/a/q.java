/*
 * Adds nothing of its own; only a constructor is declared.
 */
package android.support.v4.view.a;

/**
 * Implementation for level 15; the record calls it uses are those of p.
 */
class q extends p {
    q() {
    }
}
