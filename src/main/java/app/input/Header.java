/*
 * Holds symbol, mark, offset and its own copy of digits' first three chars; digits needs at least
 * three.
 */
package app.input;

public final class Header {
    char symbol, mark;
    char[] digits;
    int offset;

    public Header(char symbol, char[] digits, int offset, char mark) {
        this.digits = new char[3];
        this.symbol = symbol;
        this.digits[0] = digits[0];
        this.digits[1] = digits[1];
        this.digits[2] = digits[2];
        this.offset = offset;
        this.mark = mark;
    }
}
