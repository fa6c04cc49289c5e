/*
 * Wraps a two-dimensional CellData array, keeping the given array reference itself.
 */
package app.input;

final class CellDataGrid {
    CellData[][] cellData;

    CellDataGrid(CellData[][] cellData) {
        this.cellData = cellData;
    }
}
