/*
 * Four public char fields, all zero on creation because the class declares no constructor.
 */
package app.input;

public final class ColorQuad {
    public char reel1;
    public char reel2;
    public char reel3;
    public char mirror;
}
