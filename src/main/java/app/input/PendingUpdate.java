/*
 * Two static fields hold a single pending update, so setting another overwrites it.
 */
package app.input;

/**
 * A handler update waiting for the next InputController.updateMode: its handler code.
 */
final class PendingUpdate {
    static boolean active;
    static int target;
}
