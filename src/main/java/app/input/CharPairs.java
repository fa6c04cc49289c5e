/*
 * Splits a char array into consecutive two-char rows, keeping their order; an even-length input
 * {a,b,c,d} yields {{a,b},{c,d}}.
 */
package app.input;

public final class CharPairs {
    public static char[][] toPairs(char[] array) {
        char[][] result = new char[array.length / 2][2];
        int index = 0;
        for (int i = 0; i < array.length; i += 2) {
            result[index][0] = array[i + 0];
            result[index][1] = array[i + 1];
            index++;

        }
        return result;
    }
}
