/*
 * Wraps a two-dimensional CellInfo array, keeping the given array reference itself.
 */
package app.input;

final class CellGrid2 {
    CellInfo[][] cells;

    CellGrid2(CellInfo[][] cells) {
        this.cells = cells;
    }
}
