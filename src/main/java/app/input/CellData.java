/*
 * Mutable record of a flag, a cost, two int codes and a symbol, each set by the matching
 * constructor argument.
 */
package app.input;

final class CellData {
    boolean flag;
    int cost;
    int codeA;
    int codeB;
    char symbol;

    CellData(boolean flag, int cost, int codeA, int codeB, char symbol) {
        this.flag = flag;
        this.cost = cost;
        this.codeA = codeA;
        this.codeB = codeB;
        this.symbol = symbol;
    }
}
