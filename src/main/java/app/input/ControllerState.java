/*
 * Mutable mode and pending code, kept by InputController in one shared instance.
 */
package app.input;

final class ControllerState {
    short mode;
    char pending;
}
