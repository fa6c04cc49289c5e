/*
 * Holds one shared flag on the static current instance, read through isActive.
 */
package app.input;

/**
 * Whether the navigation is held back by an override (GreekInputHandler).
 */
final class OverrideState {
    static OverrideState current = new OverrideState();
    boolean active;

    boolean isActive() {
        return active;
    }
}
