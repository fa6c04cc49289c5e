/*
 * Mutable holder for one cell's flag, symbol and three ints.
 */
package app.input;

final class Cell {
    int value;
    boolean flagged;
    int level;
    int count;
    char symbol;

    /**
     * Note that flagged comes first here, before value.
     */
    Cell(boolean flagged, int value, int level, int count, char symbol) {
        this.value = value;
        this.flagged = flagged;
        this.level = level;
        this.count = count;
        this.symbol = symbol;
    }
}
