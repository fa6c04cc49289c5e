/*
 * Mutable key snapshot that KeyPressTracker holds statically: current and previous
 * classifications, hold timing, eight counters and debounce flags.
 */
package app.input;

final class KeyState {
    public char keyCode;
    char previousKind;
    char prevKeyCode;
    char pressedKind;
    char effectiveKind;
    char lastPressedKind;
    char pending;
    char flagBits;
    boolean holding;
    long heldMillis;
    long holdStart;

    char[] counters = new char[8];

    KeyFlags keyFlags = new KeyFlags();
}
