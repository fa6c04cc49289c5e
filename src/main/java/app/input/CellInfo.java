/*
 * Mutable record of cost, flag, two int codes and a symbol; its constructor takes its arguments in
 * the same order as CellData's.
 */
package app.input;

final class CellInfo {
    CellInfo(boolean flag, int cost, int codeA, int codeB, char symbol) {
        this.cost = cost;
        this.flag = flag;
        this.codeA = codeA;
        this.codeB = codeB;
        this.symbol = symbol;
    }

    int cost;
    boolean flag;
    int codeA;
    int codeB;
    char symbol;
}
