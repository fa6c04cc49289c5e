/*
 * Debounce flags and the last seen slotA, rewritten on every KeyPressTracker.update.
 */
package app.input;

final class KeyFlags {

    boolean stateChanged;
    boolean kindChanged;
    boolean pressLatched;
    char slotA;
}
