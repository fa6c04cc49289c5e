/*
 * Holds nine constant tables of five-short rows, gathered in order into allTables for indexed
 * lookup. Tables differ in row count, and -1 fills every position that carries no value. Columns
 * below are counted from 0; -2 and -3 appear only in column 1, -2 in the ninth table and -3 in the
 * sixth.
 */
package app.input;

public interface LedTables {
    /**
     * Two rows, both entirely -1.
     */
    public static final ShortQuint[] firstTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1)
    };

    /**
     * Four rows; the only value other than -1 is 158, in column 1 of row 2.
     */
    public static final ShortQuint[] secondTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 158, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1)
    };

    /**
     * Eight rows; rows 1 to 6 each set column 1, and row 5 alone also fills columns 2 to 4 with
     * 146. Rows 0 and 7 are entirely -1, and column 0 is -1 in every row.
     */
    public static final ShortQuint[] thirdTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 159, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 160, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 161, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 163, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 145, (short) 146, (short) 146, (short) 146),
        new ShortQuint((short) -1, (short) 162, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1)
    };

    /**
     * Eleven rows that fill in steps: rows 0 and 1 are empty, row 2 sets column 2 to 140, and row
     * 3 adds 140 in column 3. Rows 4 to 10 are identical and add 141 in column 4. Columns 0 and 1
     * stay -1 throughout.
     */
    public static final ShortQuint[] fourthTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141),
        new ShortQuint((short) -1, (short) -1, (short) 140, (short) 140, (short) 141)
    };

    /**
     * Eight rows, all -1, so any lookup at index 4 of allTables finds only -1.
     */
    public static final ShortQuint[] fifthTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1)
    };

    /**
     * Five rows that all begin 223, -3. From row 2 on, each row adds one more value: 224, 225 and
     * 226 in columns 2, 3 and 4. Rows 0 and 1 are identical, and only row 4 is fully filled.
     */
    public static final ShortQuint[] sixthTable = new ShortQuint[]{
        new ShortQuint((short) 223, (short) -3, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) 223, (short) -3, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) 223, (short) -3, (short) 224, (short) -1, (short) -1),
        new ShortQuint((short) 223, (short) -3, (short) 224, (short) 225, (short) -1),
        new ShortQuint((short) 223, (short) -3, (short) 224, (short) 225, (short) 226)
    };

    /**
     * Three rows; row 0 is all -1, while rows 1 and 2 are identical: -1, then 148, then 149 three
     * times.
     */
    public static final ShortQuint[] seventhTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) 148, (short) 149, (short) 149, (short) 149),
        new ShortQuint((short) -1, (short) 148, (short) 149, (short) 149, (short) 149)
    };

    /**
     * Four rows, all -1, at index 7 of allTables.
     */
    public static final ShortQuint[] eighthTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1)
    };

    /**
     * Fifteen rows, starting with an all -1 row 0, then three bands. Rows 1 to 6 read 181, -2,
     * 184, 184, 184, and rows 7 to 12 follow the same pattern with 182 and 185. Rows 13 and 14
     * instead begin with -1 and read 183, then 186 three times.
     */
    public static final ShortQuint[] ninthTable = new ShortQuint[]{
        new ShortQuint((short) -1, (short) -1, (short) -1, (short) -1, (short) -1),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 181, (short) -2, (short) 184, (short) 184, (short) 184),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) 182, (short) -2, (short) 185, (short) 185, (short) 185),
        new ShortQuint((short) -1, (short) 183, (short) 186, (short) 186, (short) 186),
        new ShortQuint((short) -1, (short) 183, (short) 186, (short) 186, (short) 186)
    };

    /**
     * Index k holds the (k+1)th table above, so allTables[5] is sixthTable. Row counts range from
     * 2 to 15, so any row index must be checked against the chosen table's length.
     */
    public static final ShortQuint[][] allTables = new ShortQuint[][]{
        firstTable,secondTable,thirdTable,fourthTable,
        fifthTable,sixthTable,seventhTable,eighthTable,ninthTable
    };

}
