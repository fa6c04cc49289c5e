/*
 * Nine header fields that CodecState packs in this declaration order; stream is the only int among
 * them.
 */
package app.input;

public final class Header2 {
    public char version;
    public char profile;
    public int stream;
    public char level;
    public char flags;
    public char layout;
    public char codec;
    public char attrs;
    public char extra;
}
