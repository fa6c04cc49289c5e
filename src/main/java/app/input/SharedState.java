/*
 * Gives every implementer one shared CodecState, because interface fields are implicitly static
 * and final.
 */
package app.input;

public interface SharedState {
    CodecState state = new CodecState();
}
