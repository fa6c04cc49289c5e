/*
 * Two public char fields, plus current, which only code in this package can access.
 */
package app.input;

public final class Palette {
    char current;
    public char primary;
    public char secondary;
}
