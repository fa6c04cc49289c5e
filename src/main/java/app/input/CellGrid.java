/*
 * Wraps a two-dimensional array of cells and keeps the passed array itself, not a copy.
 */
package app.input;

final class CellGrid {
    Cell[] [] cells;

    CellGrid(Cell[] [] cells) {
        this.cells = cells;
    }
}
