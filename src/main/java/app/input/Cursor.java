package app.input;

/**
 * Four signed 16-bit values tied to one panel.
 */
final class Cursor {
    final LampPanel context;

    short cursorF;
    short cursorG;
    short cursorH;
    short cursorI;

    Cursor(LampPanel panel) {
        context = panel;
    }

    /**
     * Copies only the four values. The context reference stays this cursor's own.
     */
    public final void copyFrom(Cursor other) {
        cursorF = other.cursorF;
        cursorG = other.cursorG;
        cursorH = other.cursorH;
        cursorI = other.cursorI;
    }
}
