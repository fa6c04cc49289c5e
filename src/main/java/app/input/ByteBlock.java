/*
 * Four byte fields owned by one LampPanel; Frame.clearState sets all four to zero.
 */
package app.input;

final class ByteBlock {
    final LampPanel context;

    byte red;
    byte green;
    byte blue;
    byte byteD;

    ByteBlock(LampPanel panel) {
        context = panel;
    }
}
