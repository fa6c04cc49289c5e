/*
 * Four short channels tied to one LampPanel; copyFrom copies the channel values but keeps this
 * object's own panel reference.
 */
package app.input;

final class Cursor {
    final LampPanel context;

    short red;
    short green;
    short blue;
    short alpha;

    Cursor(LampPanel panel) {
        context = panel;
    }

    public final void copyFrom(Cursor other) {
        red = other.red;
        green = other.green;
        blue = other.blue;
        alpha = other.alpha;
    }
}
