/*
 * Gathers constant lookup tables as nested char arrays, built from entry arrays and character maps
 * inherited from BaseCharTables, ExtraCharTables and MoreCharTables, plus index arrays filled by
 * static createIndexTable methods. Entries are grouped into small tables, those into groups, and
 * groups into outer tables, so a caller applies one subscript per level until it reaches an
 * inherited entry. The fields are implicitly final, but only the references are fixed: array
 * contents stay writable and many slots share one entry object, so a write through one path shows
 * in every table that holds it. Java rejects forward references in these initializers, so each
 * part must be declared above any table that lists it.
 */
package app.input;

 /**
 * ルール表
 */
public interface CharClassTables extends BaseCharTables, ExtraCharTables, MoreCharTables {

   /**
    * Twelve inherited character maps, found by position alone. Inserting, removing or reordering a
    * map shifts the index of every map after it, so callers that look maps up by number would then
    * get a different map.
    */
   static public char[][][] flagPatterns =
   {
       otherCharMap,
       numberCharMap,
       latinCharMap,
       kanaCharMap,
       han2ZenKanaCharMap,
       spaceCharMap,
       enterCharMap,
       tabCharMap,
       zenSpaceCharMap,
       dualCharMap,
       escCharMap,
       backSpaceCharMap
   };

   /**
    * Four entries at indices 0 to 3. The values stockCountIndex can return also stay within 0 to
    * 3, so any of them is a valid subscript here.
    */
   static public char[][][][] settingStockModeTable =
   {
       entryDi0,
       entryDi1,
       entryDi2,
       entryDi3
   };
   /**
    * Builds an 11-slot table by explicit stores. Slots left unset keep the char default of 0, so
    * the result is 0→0, 1..3→1, 4..9→2 and 10→3. For example, an input of 7 reads slot 7 and gets
    * 2. An index below 0 or above 10 throws ArrayIndexOutOfBoundsException, because the length is
    * fixed at 11.
    */
   static public char[] createIndexTableDj()
   {
       char[] ret = new char[11];
       ret[1] = 1;
       ret[2] = 1;
       ret[3] = 1;
       ret[4] = 2;
       ret[5] = 2;
       ret[6] = 2;
       ret[7] = 2;
       ret[8] = 2;
       ret[9] = 2;
       ret[10] = 3;
       return ret;
   }
   /**
    * Filled once, when the interface is initialized, by the method above it. Callers share this
    * single array, so changing a slot changes the result for every reader.
    */
   static public char[] stockCountIndex = createIndexTableDj();

   /**
    * Two entries, so only subscripts 0 and 1 are valid.
    */
   static public char[][][][] settingArtModeTable =
   {
       entryDk0,
       entryDk1
   };

   /**
    * A three-slot leaf group. It is reached through the second subscript of stockModeShiftTable
    * and then read with a third subscript from 0 to 2.
    */
   static public char[][][][] ruleTableDl =
   {
       entryDl0,
       entryDl1,
       entryDl2
   };

   static public char[][][][] ruleTableDm =
   {
       entryDm0,
       entryDm1,
       entryDm2
   };

   static public char[][][][] ruleTableDn =
   {
       entryDn0,
       entryDn1,
       entryDn2
   };

   static public char[][][][] ruleTableDo =
   {
       entryDo0,
       entryDo1,
       entryDo2
   };

   /**
    * Groups the four leaf tables Dl, Dm, Dn and Do. Slot 0 is always ruleTableDl and slot 1 is
    * always ruleTableDm, and the same holds in ruleTableDr and ruleTableDu below.
    */
   static public char[][][][][] ruleTableDp =
   {
       ruleTableDl,
       ruleTableDm,
       ruleTableDn,
       ruleTableDo
   };

   /**
    * Differs from ruleTableDo only at slot 0, which holds entryDq0 instead of entryDo0. Slots 1
    * and 2 are the same array objects as in ruleTableDo, so editing one edits both.
    */
   static public char[][][][] ruleTableDq =
   {
       entryDq0,
       entryDo1,
       entryDo2
   };

   /**
    * Matches ruleTableDp except at slot 3, which holds ruleTableDq. As a result, ruleTableDr[3][0]
    * yields entryDq0, while ruleTableDp[3][0] yields entryDo0.
    */
   static public char[][][][][] ruleTableDr =
   {
       ruleTableDl,
       ruleTableDm,
       ruleTableDn,
       ruleTableDq
   };

   /**
    * Combines two entries of its own with entryDn2, which it shares with ruleTableDn at slot 2.
    */
   static public char[][][][] ruleTableDs =
   {
       entryDs0,
       entryDs1,
       entryDn2
   };

   /**
    * Like ruleTableDq, this replaces only slot 0 of ruleTableDo. The shared entryDo1 and entryDo2
    * mean that stockModeShiftTable[s][3][1] and [s][3][2] give the same two arrays for every s.
    */
   static public char[][][][] ruleTableDt =
   {
       entryDt0,
       entryDo1,
       entryDo2
   };

   /**
    * Matches ruleTableDp at slots 0 and 1 and differs at slot 2 (ruleTableDs) and slot 3
    * (ruleTableDt).
    */
   static public char[][][][][] ruleTableDu =
   {
       ruleTableDl,
       ruleTableDm,
       ruleTableDs,
       ruleTableDt
   };

   /**
    * Six outer slots that reuse three groups: slots 0, 2 and 4 point to one ruleTableDp object,
    * slots 1 and 3 to ruleTableDr, and slot 5 to ruleTableDu. For example, [3][3][0] goes through
    * ruleTableDr and ruleTableDq to entryDq0, while [2][3][0] goes through ruleTableDp and
    * ruleTableDo to entryDo0.
    */
   static public char[][][][][][] stockModeShiftTable =
   {
       ruleTableDp,
       ruleTableDr,
       ruleTableDp,
       ruleTableDr,
       ruleTableDp,
       ruleTableDu
   };

   /**
    * Six slots. Slots 0 to 4 hold the one array entryDw0, and only slot 5 holds a different entry.
    */
   static public char[][][][] ruleTableDw =
   {
       entryDw0,
       entryDw0,
       entryDw0,
       entryDw0,
       entryDw0,
       entryDw5
   };

   /**
    * Slots 0 to 4 alternate entryDx0 on even indices and entryDx1 on odd ones. Slot 5 reuses
    * entryDw5 from ruleTableDw, so getStockTable[0][5] and [1][5] are the same object.
    */
   static public char[][][][] ruleTableDx =
   {
       entryDx0,
       entryDx1,
       entryDx0,
       entryDx1,
       entryDx0,
       entryDw5
   };

   /**
    * Follows the same shape as ruleTableDw: one shared entry at slots 0 to 4 and its own entryDy5
    * at slot 5.
    */
   static public char[][][][] ruleTableDy =
   {
       entryDy0,
       entryDy0,
       entryDy0,
       entryDy0,
       entryDy0,
       entryDy5
   };

   /**
    * Three rows of six slots, the same count as the outer level of stockModeShiftTable. For
    * example, [1][3] reads ruleTableDx slot 3 and gives entryDx1, and [2][5] gives entryDy5.
    */
   static public char[][][][][] getStockTable =
   {
       ruleTableDw,
       ruleTableDx,
       ruleTableDy
   };

   /**
    * All three slots hold entryDA0. ruleTableDB below has the same contents in a separate outer
    * array, so replacing a slot in one does not affect the other, although the entry itself is
    * shared.
    */
   static public char[][][][] ruleTableDA =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][] ruleTableDB =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   /**
    * The all-entryDA0 pair. It becomes slot 0 of ruleTableDM, so any read through ruleTableDM[0]
    * ends at entryDA0.
    */
   static public char[][][][][] ruleTableDC =
   {
       ruleTableDA,
       ruleTableDB
   };

   /**
    * Unlike the similar tables below, slot 1 here holds entryDD0 rather than entryDA0.
    */
   static public char[][][][] ruleTableDD =
   {
       entryDD0,
       entryDD0,
       entryDD2
   };

   /**
    * Pairs with ruleTableDD as the two rows of ruleTableDF. The rows differ at every slot after 0:
    * entryDD0 against entryDA0 at slot 1, and entryDD2 against entryDE2 at slot 2.
    */
   static public char[][][][] ruleTableDE =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDF =
   {
       ruleTableDD,
       ruleTableDE
   };

   /**
    * Holds entryDD0, entryDA0, entryDD2. The same three entries appear again in ruleTableDJ, Ec,
    * Ef, Ei, EA, ED and EF, each as a separate outer array.
    */
   static public char[][][][] ruleTableDG =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableDH =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDI =
   {
       ruleTableDG,
       ruleTableDH
   };

   static public char[][][][] ruleTableDJ =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableDK =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDL =
   {
       ruleTableDJ,
       ruleTableDK
   };

   /**
    * A 4×2×3 group built from the pairs above. Slot 0 yields only entryDA0. For slots 1 to 3,
    * index 0 of every innermost table is entryDD0, and the last slot picks between the two
    * third-entry variants.
    */
   static public char[][][][][][] ruleTableDM =
   {
       ruleTableDC,
       ruleTableDF,
       ruleTableDI,
       ruleTableDL
   };

   static public char[][][][] ruleTableDN =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][] ruleTableDO =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][][] ruleTableDP =
   {
       ruleTableDN,
       ruleTableDO
   };

   static public char[][][][] ruleTableDQ =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][] ruleTableDR =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDS =
   {
       ruleTableDQ,
       ruleTableDR
   };

   static public char[][][][] ruleTableDT =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][] ruleTableDU =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDV =
   {
       ruleTableDT,
       ruleTableDU
   };

   static public char[][][][] ruleTableDW =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][] ruleTableDX =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableDY =
   {
       ruleTableDW,
       ruleTableDX
   };

   /**
    * Same layout as ruleTableDM. The first row of slots 1 to 3 carries entryDQ2 at slot 2 in place
    * of entryDD2.
    */
   static public char[][][][][][] ruleTableDZ =
   {
       ruleTableDP,
       ruleTableDS,
       ruleTableDV,
       ruleTableDY
   };

   static public char[][][][] ruleTableEa =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][][] ruleTableEb =
   {
       ruleTableEa,
       ruleTableEa
   };

   static public char[][][][] ruleTableEc =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableEd =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEe =
   {
       ruleTableEc,
       ruleTableEd
   };

   static public char[][][][] ruleTableEf =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableEg =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEh =
   {
       ruleTableEf,
       ruleTableEg
   };

   static public char[][][][] ruleTableEi =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableEj =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEk =
   {
       ruleTableEi,
       ruleTableEj
   };

   /**
    * Same 4×2×3 layout. Slot 0 is ruleTableEb, which lists the one ruleTableEa object twice, so
    * both of its rows are literally the same array.
    */
   static public char[][][][][][] ruleTableEl =
   {
       ruleTableEb,
       ruleTableEe,
       ruleTableEh,
       ruleTableEk
   };

   static public char[][][][] ruleTableEm =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][][] ruleTableEn =
   {
       ruleTableEm,
       ruleTableEm
   };

   static public char[][][][] ruleTableEo =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][] ruleTableEp =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEq =
   {
       ruleTableEo,
       ruleTableEp
   };

   static public char[][][][] ruleTableEr =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][][] ruleTableEs =
   {
       ruleTableEr,
       ruleTableEp
   };

   static public char[][][][] ruleTableEt =
   {
       entryDD0,
       entryDA0,
       entryDQ2
   };

   static public char[][][][] ruleTableEu =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEv =
   {
       ruleTableEt,
       ruleTableEu
   };

   /**
    * Same layout. Slots 1 and 2 share ruleTableEp as their second row, so editing that row affects
    * both.
    */
   static public char[][][][][][] ruleTableEw =
   {
       ruleTableEn,
       ruleTableEq,
       ruleTableEs,
       ruleTableEv
   };

   static public char[][][][] ruleTableEx =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][] ruleTableEy =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][][] ruleTableEz =
   {
       ruleTableEx,
       ruleTableEy
   };

   static public char[][][][] ruleTableEA =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][] ruleTableEB =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEC =
   {
       ruleTableEA,
       ruleTableEB
   };

   static public char[][][][] ruleTableED =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][][] ruleTableEE =
   {
       ruleTableED,
       ruleTableEB
   };

   static public char[][][][] ruleTableEF =
   {
       entryDD0,
       entryDA0,
       entryDD2
   };

   static public char[][][][][] ruleTableEG =
   {
       ruleTableEF,
       ruleTableEB
   };

   /**
    * Same layout. Slots 1 to 3 all use ruleTableEB as their second row, so only their first rows
    * differ.
    */
   static public char[][][][][][] ruleTableEH =
   {
       ruleTableEz,
       ruleTableEC,
       ruleTableEE,
       ruleTableEG
   };

   static public char[][][][] ruleTableEI =
   {
       entryDA0,
       entryDA0,
       entryDA0
   };

   static public char[][][][][] ruleTableEJ =
   {
       ruleTableEI,
       ruleTableEI
   };

   static public char[][][][] ruleTableEK =
   {
       entryDD0,
       entryDA0,
       entryEK2
   };

   static public char[][][][] ruleTableEL =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEM =
   {
       ruleTableEK,
       ruleTableEL
   };

   static public char[][][][] ruleTableEN =
   {
       entryDD0,
       entryDA0,
       entryEK2
   };

   static public char[][][][][] ruleTableEO =
   {
       ruleTableEN,
       ruleTableEL
   };

   static public char[][][][] ruleTableEP =
   {
       entryDD0,
       entryDA0,
       entryDE2
   };

   static public char[][][][][] ruleTableEQ =
   {
       ruleTableEN,
       ruleTableEP
   };

   /**
    * Same layout, with entryEK2 as the third entry of ruleTableEK and EN. ruleTableEO and EQ share
    * ruleTableEN as their first row.
    */
   static public char[][][][][][] ruleTableER =
   {
       ruleTableEJ,
       ruleTableEM,
       ruleTableEO,
       ruleTableEQ
   };

   /**
    * Seven levels deep: six outer slots, each a 4×2×3 group. For every outer slot s, [s][0][*][*]
    * is entryDA0, and for a from 1 to 3, [s][a][*][0] is entryDD0. For example, [5][1][0][2] goes
    * through ruleTableER, EM and EK to entryEK2.
    */
   static public char[][][][][][][] stockSpoutTable =
   {
       ruleTableDM,
       ruleTableDZ,
       ruleTableEl,
       ruleTableEw,
       ruleTableEH,
       ruleTableER
   };

   /**
    * Four slots, all holding entryDl2, the same array object as ruleTableDl slot 2.
    */
   static public char[][][][] ruleTableET =
   {
       entryDl2,
       entryDl2,
       entryDl2,
       entryDl2
   };

   /**
    * Differs from ruleTableET only at slot 2, which holds entryEU2.
    */
   static public char[][][][] ruleTableEU =
   {
       entryDl2,
       entryDl2,
       entryEU2,
       entryDl2
   };

   /**
    * Slot 0 is ruleTableET, and slots 1 to 3 all point to one ruleTableEU object.
    */
   static public char[][][][][] ruleTableEV =
   {
       ruleTableET,
       ruleTableEU,
       ruleTableEU,
       ruleTableEU
   };

   /**
    * All six outer slots point to the same ruleTableEV, so the first subscript never changes the
    * result. [s][a][b] is entryEU2 only when a is 1 to 3 and b is 2. Any other a, b pair gives
    * entryDl2.
    */
   static public char[][][][][][] stockSpoutDivideTable =
   {
       ruleTableEV,
       ruleTableEV,
       ruleTableEV,
       ruleTableEV,
       ruleTableEV,
       ruleTableEV
   };

   /**
    * Six slots, each holding entryEX0, so the subscript has no effect within 0 to 5.
    */
   static public char[][][][] ruleTableEX =
   {
       entryEX0,
       entryEX0,
       entryEX0,
       entryEX0,
       entryEX0,
       entryEX0
   };

   static public char[][][][] ruleTableEY =
   {
       entryEY0,
       entryEY0,
       entryEY0,
       entryEY0,
       entryEY0,
       entryEY0
   };

   /**
    * Two rows of six identical slots. The result depends only on the row: [1][k] is entryEY0 for
    * every k from 0 to 5.
    */
   static public char[][][][][] stockSpoutSpTable =
   {
       ruleTableEX,
       ruleTableEY
   };

   static public char[][][][] ruleTableFa =
   {
       entryFa0,
       entryFa0,
       entryFa0,
       entryFa0,
       entryFa0,
       entryFa0
   };

   static public char[][][][] ruleTableFb =
   {
       entryFb0,
       entryFb0,
       entryFb0,
       entryFb0,
       entryFb0,
       entryFb0
   };

   /**
    * Same shape as stockSpoutSpTable. Row 0 gives entryFa0 and row 1 gives entryFb0 at any column
    * from 0 to 5.
    */
   static public char[][][][][] stockSpoutDivideSpTable =
   {
       ruleTableFa,
       ruleTableFb
   };

   /**
    * One slot, so index 0 is the only valid first subscript.
    */
   static public char[][][][] stockContinueTable =
   {
       entryFd0
   };

   /**
    * Seven slots with distinct entries. These seven-slot rows are the leaves of artModeShiftTable.
    */
   static public char[][][][] ruleTableFe =
   {
       entryFe0,
       entryFe1,
       entryFe2,
       entryFe3,
       entryFe4,
       entryFe5,
       entryFe6
   };

   static public char[][][][] ruleTableFf =
   {
       entryFf0,
       entryFf1,
       entryFf2,
       entryFf3,
       entryFf4,
       entryFf5,
       entryFf6
   };

   /**
    * Shares slot 6 (entryFe6) with ruleTableFe and has its own entries elsewhere.
    */
   static public char[][][][] ruleTableFg =
   {
       entryFg0,
       entryFg1,
       entryFg2,
       entryFg3,
       entryFg4,
       entryFg5,
       entryFe6
   };

   static public char[][][][] ruleTableFh =
   {
       entryFh0,
       entryFh1,
       entryFh2,
       entryFh3,
       entryFh4,
       entryFh5,
       entryFf6
   };

   static public char[][][][] ruleTableFi =
   {
       entryFi0,
       entryFi1,
       entryFi2,
       entryFi3,
       entryFi4,
       entryFi5,
       entryFi6
   };

   static public char[][][][] ruleTableFj =
   {
       entryFj0,
       entryFh1,
       entryFj2,
       entryFj3,
       entryFj4,
       entryFj5,
       entryFj6
   };

   /**
    * Pairs two seven-slot rows. Within each 3×2 block of artModeShiftTable, the second subscript
    * picks the triple and the third picks the row.
    */
   static public char[][][][][] ruleTableFk =
   {
       ruleTableFe,
       ruleTableFf
   };

   static public char[][][][][] ruleTableFl =
   {
       ruleTableFg,
       ruleTableFh
   };

   static public char[][][][][] ruleTableFm =
   {
       ruleTableFi,
       ruleTableFj
   };

   /**
    * A 3×2×7 block. Index 2 pairs ruleTableFi with ruleTableFj, and the blocks built below keep
    * that same content at index 2.
    */
   static public char[][][][][][] ruleTableFn =
   {
       ruleTableFk,
       ruleTableFl,
       ruleTableFm
   };

   static public char[][][][] ruleTableFo =
   {
       entryFo0,
       entryFo1,
       entryFo2,
       entryFo3,
       entryFe4,
       entryFo5,
       entryFo6
   };

   static public char[][][][] ruleTableFp =
   {
       entryFp0,
       entryFf1,
       entryFp2,
       entryFp3,
       entryFf4,
       entryFp5,
       entryFp6
   };

   static public char[][][][] ruleTableFq =
   {
       entryFq0,
       entryFq1,
       entryFg2,
       entryFg3,
       entryFg4,
       entryFq5,
       entryFo6
   };

   static public char[][][][] ruleTableFr =
   {
       entryFr0,
       entryFh1,
       entryFh2,
       entryFh3,
       entryFh4,
       entryFr5,
       entryFp6
   };

   /**
    * Lists the same seven entries as ruleTableFi in a separate outer array. ruleTableFt, FC, FM
    * and FW repeat ruleTableFi or Fj in the same way.
    */
   static public char[][][][] ruleTableFs =
   {
       entryFi0,
       entryFi1,
       entryFi2,
       entryFi3,
       entryFi4,
       entryFi5,
       entryFi6
   };

   static public char[][][][] ruleTableFt =
   {
       entryFj0,
       entryFh1,
       entryFj2,
       entryFj3,
       entryFj4,
       entryFj5,
       entryFj6
   };

   static public char[][][][][] ruleTableFu =
   {
       ruleTableFo,
       ruleTableFp
   };

   static public char[][][][][] ruleTableFv =
   {
       ruleTableFq,
       ruleTableFr
   };

   static public char[][][][][] ruleTableFw =
   {
       ruleTableFs,
       ruleTableFt
   };

   static public char[][][][][][] ruleTableFx =
   {
       ruleTableFu,
       ruleTableFv,
       ruleTableFw
   };

   static public char[][][][] ruleTableFy =
   {
       entryFy0,
       entryFy1,
       entryFy2,
       entryFy3,
       entryFy4,
       entryFy5,
       entryFy6
   };

   static public char[][][][] ruleTableFz =
   {
       entryFz0,
       entryFf1,
       entryFz2,
       entryFz3,
       entryFz4,
       entryFz5,
       entryFz6
   };

   static public char[][][][] ruleTableFA =
   {
       entryFA0,
       entryFA1,
       entryFA2,
       entryFg3,
       entryFA4,
       entryFA5,
       entryFy6
   };

   static public char[][][][] ruleTableFB =
   {
       entryFB0,
       entryFh1,
       entryFB2,
       entryFh3,
       entryFB4,
       entryFB5,
       entryFz6
   };

   static public char[][][][] ruleTableFC =
   {
       entryFi0,
       entryFi1,
       entryFi2,
       entryFi3,
       entryFi4,
       entryFi5,
       entryFi6
   };

   static public char[][][][] ruleTableFD =
   {
       entryFj0,
       entryFh1,
       entryFj2,
       entryFj3,
       entryFj4,
       entryFj5,
       entryFj6
   };

   static public char[][][][][] ruleTableFE =
   {
       ruleTableFy,
       ruleTableFz
   };

   static public char[][][][][] ruleTableFF =
   {
       ruleTableFA,
       ruleTableFB
   };

   static public char[][][][][] ruleTableFG =
   {
       ruleTableFC,
       ruleTableFD
   };

   static public char[][][][][][] ruleTableFH =
   {
       ruleTableFE,
       ruleTableFF,
       ruleTableFG
   };

   static public char[][][][] ruleTableFI =
   {
       entryFI0,
       entryFI1,
       entryFI2,
       entryFI3,
       entryFI4,
       entryFI5,
       entryFo6
   };

   static public char[][][][] ruleTableFJ =
   {
       entryFJ0,
       entryFf1,
       entryFJ2,
       entryFJ3,
       entryFJ4,
       entryFJ5,
       entryFp6
   };

   static public char[][][][] ruleTableFK =
   {
       entryFK0,
       entryFK1,
       entryFA2,
       entryFg3,
       entryFK4,
       entryFK5,
       entryFo6
   };

   static public char[][][][] ruleTableFL =
   {
       entryFL0,
       entryFh1,
       entryFB2,
       entryFh3,
       entryFL4,
       entryFL5,
       entryFp6
   };

   static public char[][][][] ruleTableFM =
   {
       entryFi0,
       entryFi1,
       entryFi2,
       entryFi3,
       entryFi4,
       entryFi5,
       entryFi6
   };

   static public char[][][][] ruleTableFN =
   {
       entryFj0,
       entryFh1,
       entryFj2,
       entryFj3,
       entryFj4,
       entryFj5,
       entryFj6
   };

   static public char[][][][][] ruleTableFO =
   {
       ruleTableFI,
       ruleTableFJ
   };

   static public char[][][][][] ruleTableFP =
   {
       ruleTableFK,
       ruleTableFL
   };

   static public char[][][][][] ruleTableFQ =
   {
       ruleTableFM,
       ruleTableFN
   };

   static public char[][][][][][] ruleTableFR =
   {
       ruleTableFO,
       ruleTableFP,
       ruleTableFQ
   };

   static public char[][][][] ruleTableFS =
   {
       entryFS0,
       entryFS1,
       entryFS2,
       entryFS3,
       entryFS4,
       entryFS5,
       entryFy6
   };

   static public char[][][][] ruleTableFT =
   {
       entryFT0,
       entryFf1,
       entryFT2,
       entryFT3,
       entryFT4,
       entryFT5,
       entryFz6
   };

   static public char[][][][] ruleTableFU =
   {
       entryFU0,
       entryFU1,
       entryFU2,
       entryFg3,
       entryFU4,
       entryFU5,
       entryFy6
   };

   static public char[][][][] ruleTableFV =
   {
       entryFV0,
       entryFh1,
       entryFV2,
       entryFh3,
       entryFV4,
       entryFV5,
       entryFz6
   };

   static public char[][][][] ruleTableFW =
   {
       entryFi0,
       entryFi1,
       entryFi2,
       entryFi3,
       entryFi4,
       entryFi5,
       entryFi6
   };

   static public char[][][][] ruleTableFX =
   {
       entryFj0,
       entryFh1,
       entryFj2,
       entryFj3,
       entryFj4,
       entryFj5,
       entryFj6
   };

   static public char[][][][][] ruleTableFY =
   {
       ruleTableFS,
       ruleTableFT
   };

   static public char[][][][][] ruleTableFZ =
   {
       ruleTableFU,
       ruleTableFV
   };

   static public char[][][][][] ruleTableGa =
   {
       ruleTableFW,
       ruleTableFX
   };

   static public char[][][][][][] ruleTableGb =
   {
       ruleTableFY,
       ruleTableFZ,
       ruleTableGa
   };

   static public char[][][][] ruleTableGc =
   {
       entryGc0,
       entryGc1,
       entryGc2,
       entryGc3,
       entryGc4,
       entryFe5,
       entryFy6
   };

   static public char[][][][] ruleTableGd =
   {
       entryGd0,
       entryFf1,
       entryGd2,
       entryGd3,
       entryGd4,
       entryFf5,
       entryFz6
   };

   static public char[][][][] ruleTableGe =
   {
       entryGe0,
       entryGe1,
       entryGe2,
       entryFg3,
       entryGe4,
       entryFg5,
       entryFy6
   };

   static public char[][][][] ruleTableGf =
   {
       entryGf0,
       entryFh1,
       entryGf2,
       entryFh3,
       entryFh4,
       entryFh5,
       entryFz6
   };

   static public char[][][][][] ruleTableGg =
   {
       ruleTableGc,
       ruleTableGd
   };

   static public char[][][][][] ruleTableGh =
   {
       ruleTableGe,
       ruleTableGf
   };

   static public char[][][][][][] ruleTableGi =
   {
       ruleTableGg,
       ruleTableGh,
       ruleTableGa
   };

   /**
    * Six 3×2×7 blocks. In every block, index [2][0][k] is entryFi_k, and [2][1][k] is entryFj_k
    * except at k = 1, which is entryFh1. Slot 5 (ruleTableGi) reuses the same ruleTableGa object
    * as slot 4.
    */
   static public char[][][][][][][] artModeShiftTable =
   {
       ruleTableFn,
       ruleTableFx,
       ruleTableFH,
       ruleTableFR,
       ruleTableGb,
       ruleTableGi
   };

   /**
    * Seven slots: entryGk0 at 0, 1 and 3, entryGk2 at 2, entryGk4 at 4 and 5, and entryGk6 at 6.
    */
   static public char[][][][] ruleTableGk =
   {
       entryGk0,
       entryGk0,
       entryGk2,
       entryGk0,
       entryGk4,
       entryGk4,
       entryGk6
   };

   /**
    * Alternates entryGl0 on even slots with entryGl1 on odd slots. The later first-row tables keep
    * entryGl1 at slots 1, 3 and 5 and change only the even slots.
    */
   static public char[][][][] ruleTableGl =
   {
       entryGl0,
       entryGl1,
       entryGl0,
       entryGl1,
       entryGl0,
       entryGl1,
       entryGl0
   };

   static public char[][][][] ruleTableGm =
   {
       entryGm0,
       entryGm0,
       entryGm0,
       entryGm0,
       entryGm4,
       entryGm4,
       entryGm6
   };

   /**
    * Seven copies of entryGn0. It is used as [s][1][1] in every outer slot of getArtTable.
    */
   static public char[][][][] ruleTableGn =
   {
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0
   };

   static public char[][][][] ruleTableGo =
   {
       entryGm0,
       entryGm0,
       entryGm0,
       entryGm0,
       entryGm4,
       entryGm4,
       entryGo6
   };

   /**
    * Like ruleTableGn except slot 6, which holds entryGp6. It fills [s][2][1] for every s in
    * getArtTable.
    */
   static public char[][][][] ruleTableGp =
   {
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGn0,
       entryGp6
   };

   static public char[][][][][] ruleTableGq =
   {
       ruleTableGk,
       ruleTableGl
   };

   static public char[][][][][] ruleTableGr =
   {
       ruleTableGm,
       ruleTableGn
   };

   static public char[][][][][] ruleTableGs =
   {
       ruleTableGo,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableGt =
   {
       ruleTableGq,
       ruleTableGr,
       ruleTableGs
   };

   static public char[][][][] ruleTableGu =
   {
       entryGu0,
       entryGu0,
       entryGu2,
       entryGu0,
       entryGk4,
       entryGk4,
       entryGk6
   };

   static public char[][][][] ruleTableGv =
   {
       entryGv0,
       entryGl1,
       entryGv0,
       entryGl1,
       entryGv0,
       entryGl1,
       entryGv0
   };

   static public char[][][][] ruleTableGw =
   {
       entryGw0,
       entryGw0,
       entryGw0,
       entryGw0,
       entryGw4,
       entryGw4,
       entryGw6
   };

   static public char[][][][] ruleTableGx =
   {
       entryGw0,
       entryGw0,
       entryGw0,
       entryGw0,
       entryGw4,
       entryGw4,
       entryGo6
   };

   static public char[][][][][] ruleTableGy =
   {
       ruleTableGu,
       ruleTableGv
   };

   static public char[][][][][] ruleTableGz =
   {
       ruleTableGw,
       ruleTableGn
   };

   static public char[][][][][] ruleTableGA =
   {
       ruleTableGx,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableGB =
   {
       ruleTableGy,
       ruleTableGz,
       ruleTableGA
   };

   static public char[][][][] ruleTableGC =
   {
       entryGC0,
       entryGl1,
       entryGC0,
       entryGl1,
       entryGC0,
       entryGl1,
       entryGC0
   };

   static public char[][][][] ruleTableGD =
   {
       entryGD0,
       entryGD0,
       entryGD0,
       entryGD0,
       entryGD4,
       entryGD4,
       entryGD6
   };

   static public char[][][][] ruleTableGE =
   {
       entryGD0,
       entryGD0,
       entryGD0,
       entryGD0,
       entryGD4,
       entryGD4,
       entryGo6
   };

   static public char[][][][][] ruleTableGF =
   {
       ruleTableGk,
       ruleTableGC
   };

   static public char[][][][][] ruleTableGG =
   {
       ruleTableGD,
       ruleTableGn
   };

   static public char[][][][][] ruleTableGH =
   {
       ruleTableGE,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableGI =
   {
       ruleTableGF,
       ruleTableGG,
       ruleTableGH
   };

   static public char[][][][] ruleTableGJ =
   {
       entryGJ0,
       entryGJ0,
       entryGu2,
       entryGJ0,
       entryGk4,
       entryGk4,
       entryGk6
   };

   static public char[][][][] ruleTableGK =
   {
       entryGK0,
       entryGl1,
       entryGK0,
       entryGl1,
       entryGK0,
       entryGl1,
       entryGK0
   };

   static public char[][][][] ruleTableGL =
   {
       entryGL0,
       entryGL0,
       entryGL0,
       entryGL0,
       entryGL4,
       entryGL4,
       entryGL6
   };

   static public char[][][][] ruleTableGM =
   {
       entryGL0,
       entryGL0,
       entryGL0,
       entryGL0,
       entryGL4,
       entryGL4,
       entryGo6
   };

   static public char[][][][][] ruleTableGN =
   {
       ruleTableGJ,
       ruleTableGK
   };

   static public char[][][][][] ruleTableGO =
   {
       ruleTableGL,
       ruleTableGn
   };

   static public char[][][][][] ruleTableGP =
   {
       ruleTableGM,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableGQ =
   {
       ruleTableGN,
       ruleTableGO,
       ruleTableGP
   };

   /**
    * Unlike its siblings, slot 6 holds entryGk4, so slots 4 to 6 all read the same array.
    */
   static public char[][][][] ruleTableGR =
   {
       entryGR0,
       entryGR0,
       entryGk2,
       entryGR0,
       entryGk4,
       entryGk4,
       entryGk4
   };

   static public char[][][][] ruleTableGS =
   {
       entryGS0,
       entryGl1,
       entryGS0,
       entryGl1,
       entryGS0,
       entryGl1,
       entryGS0
   };

   static public char[][][][] ruleTableGT =
   {
       entryGT0,
       entryGT0,
       entryGT0,
       entryGT0,
       entryGT4,
       entryGT4,
       entryGT6
   };

   static public char[][][][] ruleTableGU =
   {
       entryGT0,
       entryGT0,
       entryGT0,
       entryGT0,
       entryGT4,
       entryGT4,
       entryGo6
   };

   static public char[][][][][] ruleTableGV =
   {
       ruleTableGR,
       ruleTableGS
   };

   static public char[][][][][] ruleTableGW =
   {
       ruleTableGT,
       ruleTableGn
   };

   static public char[][][][][] ruleTableGX =
   {
       ruleTableGU,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableGY =
   {
       ruleTableGV,
       ruleTableGW,
       ruleTableGX
   };

   static public char[][][][] ruleTableGZ =
   {
       entryGZ0,
       entryGZ0,
       entryGu2,
       entryGZ0,
       entryGk4,
       entryGk4,
       entryGk6
   };

   static public char[][][][] ruleTableHa =
   {
       entryHa0,
       entryGl1,
       entryHa0,
       entryGl1,
       entryHa0,
       entryGl1,
       entryHa0
   };

   static public char[][][][] ruleTableHb =
   {
       entryHb0,
       entryHb0,
       entryHb0,
       entryHb0,
       entryHb4,
       entryHb4,
       entryHb6
   };

   static public char[][][][] ruleTableHc =
   {
       entryHb0,
       entryHb0,
       entryHb0,
       entryHb0,
       entryHb4,
       entryHb4,
       entryGo6
   };

   static public char[][][][][] ruleTableHd =
   {
       ruleTableGZ,
       ruleTableHa
   };

   static public char[][][][][] ruleTableHe =
   {
       ruleTableHb,
       ruleTableGn
   };

   static public char[][][][][] ruleTableHf =
   {
       ruleTableHc,
       ruleTableGp
   };

   static public char[][][][][][] ruleTableHg =
   {
       ruleTableHd,
       ruleTableHe,
       ruleTableHf
   };

   /**
    * Six 3×2×7 blocks. For every s, [s][1][1] is ruleTableGn, [s][2][1] is ruleTableGp, and
    * [s][2][0][6] is entryGo6. For example, [4][2][1][6] gives entryGp6.
    */
   static public char[][][][][][][] getArtTable =
   {
       ruleTableGt,
       ruleTableGB,
       ruleTableGI,
       ruleTableGQ,
       ruleTableGY,
       ruleTableHg
   };

   /**
    * An eight-slot row. It is one element longer than the seven-slot rows above, so index 7 is
    * valid only in these tables.
    */
   static public char[][][][] ruleTableHi =
   {
       entryHi0,
       entryHi0,
       entryHi0,
       entryHi0,
       entryHi4,
       entryHi4,
       entryHi6,
       entryHi7
   };

   static public char[][][][] ruleTableHj =
   {
       entryHj0,
       entryHj0,
       entryHj0,
       entryHj0,
       entryHj4,
       entryHj4,
       entryHj6,
       entryHj7
   };

   /**
    * Slots 0 to 6 are entryHk0, and slot 7 shares entryHj7 with ruleTableHj.
    */
   static public char[][][][] ruleTableHk =
   {
       entryHk0,
       entryHk0,
       entryHk0,
       entryHk0,
       entryHk0,
       entryHk0,
       entryHk0,
       entryHj7
   };

   static public char[][][][][] ruleTableHl =
   {
       ruleTableHi,
       ruleTableHj,
       ruleTableHk
   };

   /**
    * Six references to one ruleTableHl, so the first subscript does not affect the result, and the
    * second (0 to 2) with the third (0 to 7) selects the entry.
    */
   static public char[][][][][][] artDivideTable =
   {
       ruleTableHl,
       ruleTableHl,
       ruleTableHl,
       ruleTableHl,
       ruleTableHl,
       ruleTableHl
   };

   static public char[][][][] ruleTableHn =
   {
       entryHn0,
       entryHn1,
       entryHn2,
       entryHn3,
       entryHn4,
       entryHn5
   };

   static public char[][][][] ruleTableHo =
   {
       entryHo0,
       entryHo0,
       entryHo0,
       entryHo0,
       entryHo0,
       entryHo0
   };

   /**
    * Row 0 has six distinct entries, while row 1 is entryHo0 at every slot.
    */
   static public char[][][][][] getArtSpTable =
   {
       ruleTableHn,
       ruleTableHo
   };

   static public char[][][][] ruleTableHq =
   {
       entryHq0,
       entryHq0,
       entryHq0,
       entryHq0,
       entryHq0,
       entryHq0
   };

   static public char[][][][] ruleTableHr =
   {
       entryHr0,
       entryHr0,
       entryHr0,
       entryHr0,
       entryHr0,
       entryHr0
   };

   /**
    * Two rows of six identical slots each. Only the row index changes the result.
    */
   static public char[][][][][] getArtDivideSpTable =
   {
       ruleTableHq,
       ruleTableHr
   };

   static public char[][][][] artContinueTable =
   {
       entryHt0
   };

   /**
    * Wraps the two-dimensional spaceCharTrans in one more array level, so startGZoneTable below
    * has the same char[][][][] type as the other single-slot tables. startGZoneTable[0][0] is
    * therefore spaceCharTrans itself.
    */
   static public char[][][] ruleTableHu =
   {
       spaceCharTrans
   };

   static public char[][][][] startGZoneTable =
   {
       ruleTableHu
   };

   static public char[][][][] ruleTableHw =
   {
       entryHw0,
       entryHw1,
       entryHw1
   };

   static public char[][][][] ruleTableHx =
   {
       entryHx0,
       entryHx1,
       entryHw1
   };

   static public char[][][][] ruleTableHy =
   {
       entryHy0,
       entryHy1,
       entryHw1
   };

   /**
    * Three rows of three. Slot 2 of every row is entryHw1, which is also slot 1 of row 0.
    */
   static public char[][][][][] noticeGameCountTable =
   {
       ruleTableHw,
       ruleTableHx,
       ruleTableHy
   };

   // Not in the source: each lottery class counts one game (1), the neutral value its reader
   // (3-32, which takes index - 1) accepts.
   static public char[][] noticeGameCountIndex =
   {
       {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
   };
   /**
    * Builds a 13-slot table that rounds 5 to 12 up to the next even number (5→6, 8→8, 11→12).
    * Indices 0 to 4 stay 0, and any index past 12 throws.
    */
   static public char[] createIndexTableHB()
   {
       char[] ret = new char[13];
       ret[5] = 6;
       ret[6] = 6;
       ret[7] = 8;
       ret[8] = 8;
       ret[9] = 10;
       ret[10] = 10;
       ret[11] = 12;
       ret[12] = 12;
       return ret;
   }
   static public char[] modeStageTable = createIndexTableHB();
   /**
    * The odd-rounding counterpart of createIndexTableHB: 5 to 12 round down to an odd number (6→5,
    * 9→9, 12→11), and 0 to 4 give 0. For n from 5 to 12, the modeStageTable value is always one
    * more than this one.
    */
   static public char[] createIndexTableHC()
   {
       char[] ret = new char[13];
       ret[5] = 5;
       ret[6] = 5;
       ret[7] = 7;
       ret[8] = 7;
       ret[9] = 9;
       ret[10] = 9;
       ret[11] = 11;
       ret[12] = 11;
       return ret;
   }
   static public char[] specialStageTable = createIndexTableHC();

   static public char[][][][] settingZugaModeTable =
   {
       entryHD0
   };

   /**
    * Seven slots indexed 0 to 6.
    */
   static public char[][][][] zugaModeShiftTable =
   {
       entryHE0,
       entryHE1,
       entryHE2,
       entryHE3,
       entryHE4,
       entryHE5,
       entryHE6
   };

   static public char[][][][] ruleTableHF =
   {
       entryHF0,
       entryHF1,
       entryHF2,
       entryHF3,
       entryHF4,
       entryHF5
   };

   static public char[][][][] ruleTableHG =
   {
       entryHG0,
       entryHG1,
       entryHG2,
       entryHG3,
       entryHG4,
       entryHG5
   };

   /**
    * Two rows of six distinct entries.
    */
   static public char[][][][][] zugaFakeTable =
   {
       ruleTableHF,
       ruleTableHG
   };

   static public char[][][][] ruleTableHI =
   {
       entryHI0,
       entryHI1,
       entryHI2
   };

   static public char[][][][] ruleTableHJ =
   {
       entryHJ0,
       entryHJ1,
       entryHJ2
   };

   static public char[][][][] ruleTableHK =
   {
       entryHK0,
       entryHK1,
       entryHK2
   };

   static public char[][][][][] zugaMapTable =
   {
       ruleTableHI,
       ruleTableHJ,
       ruleTableHK
   };

   /**
    * Builds a 31-slot table: 0 and 1 give 0, 2 to 11 give n − 1, 12 to 20 give 10, and 21 to 30
    * give 11. For example, 6→5, 15→10, 25→11. Any index past 30 throws.
    */
   static public char[] createIndexTableHM()
   {
       char[] ret = new char[31];
       ret[2] = 1;
       ret[3] = 2;
       ret[4] = 3;
       ret[5] = 4;
       ret[6] = 5;
       ret[7] = 6;
       ret[8] = 7;
       ret[9] = 8;
       ret[10] = 9;
       ret[11] = 10;
       ret[12] = 10;
       ret[13] = 10;
       ret[14] = 10;
       ret[15] = 10;
       ret[16] = 10;
       ret[17] = 10;
       ret[18] = 10;
       ret[19] = 10;
       ret[20] = 10;
       ret[21] = 11;
       ret[22] = 11;
       ret[23] = 11;
       ret[24] = 11;
       ret[25] = 11;
       ret[26] = 11;
       ret[27] = 11;
       ret[28] = 11;
       ret[29] = 11;
       ret[30] = 11;
       return ret;
   }
   static public char[] zugaMapIndex = createIndexTableHM();

   static public char[][][][] zugaTable =
   {
       entryHN0,
       entryHN1,
       entryHN2,
       entryHN3,
       entryHN4,
       entryHN5
   };

   /**
    * One slot, like each single-entry table that follows, so index 0 is the only valid first
    * subscript.
    */
   static public char[][][][] zugaZoneTable =
   {
       entryHO0
   };

   static public char[][][][] zugaPriorityTable =
   {
       entryHP0
   };

   static public char[][][][] zugaArtTable =
   {
       entryHQ0,
       entryHQ1,
       entryHQ2
   };

   static public char[][][][] zugaraTable =
   {
       entryHR0
   };

   static public char[][][][] zugaChangeVTable =
   {
       entryHS0
   };

   static public char[][][][] zugaMirrorTable =
   {
       entryHT0
   };

   static public char[][][][] uwaZenTable =
   {
       entryHU0
   };

   static public char[][][][] zugaStockPatternTable =
   {
       entryHV0
   };

   /**
    * Six group entries, one more than artDirGroupTable.
    */
   static public char[][][][] normalDirGroupTable =
   {
       entryHW0,
       entryHW1,
       entryHW2,
       entryHW3,
       entryHW4,
       entryHW5
   };

   static public char[][][][] artDirGroupTable =
   {
       entryHX0,
       entryHX1,
       entryHX2,
       entryHX3,
       entryHX4
   };

   /**
    * Builds a sparse 33-slot table, valid for indices 0 to 32. Only 0, 1, 2, 3, 5, 14, 15, 26, 27
    * and 28 are set, and every other index gives 0. At 0, 1, 2, 3, 5, 14, 15 and 26 the value is
    * exactly one more than syoutouIndex at the same index; at 27 and 28 it is 3 where syoutouIndex
    * gives 0.
    */
   static public char[] createIndexTableHY()
   {
       char[] ret = new char[33];
       ret[0] = 1;
       ret[1] = 4;
       ret[2] = 5;
       ret[3] = 6;
       ret[5] = 3;
       ret[14] = 2;
       ret[15] = 2;
       ret[26] = 2;
       ret[27] = 3;
       ret[28] = 3;
       return ret;
   }
   static public char[] dirGroupIndex = createIndexTableHY();

   /**
    * Twenty-one entries. The last one, entryHZ20, is also slot 0 of artDirPatternTable.
    */
   static public char[][][][] normalDirPatternTable =
   {
       entryHZ0,
       entryHZ1,
       entryHZ2,
       entryHZ3,
       entryHZ4,
       entryHZ5,
       entryHZ6,
       entryHZ7,
       entryHZ8,
       entryHZ9,
       entryHZ10,
       entryHZ11,
       entryHZ12,
       entryHZ13,
       entryHZ14,
       entryHZ15,
       entryHZ16,
       entryHZ17,
       entryHZ18,
       entryHZ19,
       entryHZ20
   };

   /**
    * Seventeen entries. Slot 0 is the same array as normalDirPatternTable[20], and slots 1 to 16
    * are this table's own.
    */
   static public char[][][][] artDirPatternTable =
   {
       entryHZ20,
       entryIa1,
       entryIa2,
       entryIa3,
       entryIa4,
       entryIa5,
       entryIa6,
       entryIa7,
       entryIa8,
       entryIa9,
       entryIa10,
       entryIa11,
       entryIa12,
       entryIa13,
       entryIa14,
       entryIa15,
       entryIa16
   };

   static public char[][][][] syoutouTable =
   {
       entryIb0
   };

   static public char[][][][] syoutouZoneTable =
   {
       entryIc0
   };

   /**
    * Same 33-slot length as createIndexTableHY. It sets only seven indices: 1→3, 2→4, 3→5, 5→2,
    * and 14, 15, 26→1. Its values run 0 to 5.
    */
   static public char[] createIndexTableId()
   {
       char[] ret = new char[33];
       ret[1] = 3;
       ret[2] = 4;
       ret[3] = 5;
       ret[5] = 2;
       ret[14] = 1;
       ret[15] = 1;
       ret[26] = 1;
       return ret;
   }
   static public char[] syoutouIndex = createIndexTableId();

   static public char[][][][] ruleTableIe =
   {
       entryIe0,
       entryIe1,
       entryIe2,
       entryIe3,
       entryIe4,
       entryIe5,
       entryIe6
   };

   /**
    * Slots 4 and 5 share entryIf4.
    */
   static public char[][][][] ruleTableIf =
   {
       entryIf0,
       entryIf1,
       entryIf2,
       entryIf3,
       entryIf4,
       entryIf4,
       entryIf6
   };

   /**
    * Slots 4, 5 and 6 all share entryIg4.
    */
   static public char[][][][] ruleTableIg =
   {
       entryIg0,
       entryIg1,
       entryIg2,
       entryIg3,
       entryIg4,
       entryIg4,
       entryIg4
   };

   /**
    * Slots 0 and 1 share entryIh0, and slots 4 and 5 share entryIh4.
    */
   static public char[][][][] ruleTableIh =
   {
       entryIh0,
       entryIh0,
       entryIh2,
       entryIh3,
       entryIh4,
       entryIh4,
       entryIh6
   };

   /**
    * Four rows of seven slots. Its inner length of seven matches the length of stageDirNo and
    * stageNext.
    */
   static public char[][][][][] normalStageTable =
   {
       ruleTableIe,
       ruleTableIf,
       ruleTableIg,
       ruleTableIh
   };

   /**
    * Seven slots in which only 4, 5 and 6 are set (to 1, 2 and 3). Indices 0 to 3 give 0.
    */
   static public char[] createIndexTableIj()
   {
       char[] ret = new char[7];
       ret[4] = 1;
       ret[5] = 2;
       ret[6] = 3;
       return ret;
   }
   static public char[] stageDirNo = createIndexTableIj();
   /**
    * For indices 4 to 6 this is stageDirNo plus one (4→2, 5→3, 6→4). Indices 0 to 3 give 0 in both
    * tables.
    */
   static public char[] createIndexTableIk()
   {
       char[] ret = new char[7];
       ret[4] = 2;
       ret[5] = 3;
       ret[6] = 4;
       return ret;
   }
   static public char[] stageNext = createIndexTableIk();

   /**
    * Wraps renderMapCh in one extra level so gZoneStageTable[0][0] is renderMapCh itself, with the
    * same four-level type as the other single-slot tables.
    */
   static public char[][][] ruleTableIl =
   {
       renderMapCh
   };

   static public char[][][][] gZoneStageTable =
   {
       ruleTableIl
   };

   static public char[][][][] ruleTableIn =
   {
       entryIn0,
       entryIn0,
       entryIn0,
       entryIn0
   };

   static public char[][][][] ruleTableIo =
   {
       entryIo0,
       entryIo1,
       entryIo2,
       entryIo3
   };

   /**
    * Row 0 is entryIn0 at all four slots, and row 1 has four distinct entries.
    */
   static public char[][][][][] artStageTable =
   {
       ruleTableIn,
       ruleTableIo
   };

   /**
    * Maps 1, 2, 3 to 5, 7, 9 (that is, 2n + 3), and 0 to 0. These results are fixed points of
    * specialStageTable, and artStageByCount maps each one back: artStageByCount[artStageNext[2]] =
    * artStageByCount[7] = 2.
    */
   static public char[] createIndexTableIq()
   {
       char[] ret = new char[4];
       ret[1] = 5;
       ret[2] = 7;
       ret[3] = 9;
       return ret;
   }
   static public char[] artStageNext = createIndexTableIq();

   /**
    * Thirteen slots: 5 and 6 give 1, 7 and 8 give 2, 9 and 10 give 3. Indices 0 to 4, 11 and 12
    * give 0.
    */
   static public char[] createIndexTableIr()
   {
       char[] ret = new char[13];
       ret[5] = 1;
       ret[6] = 1;
       ret[7] = 2;
       ret[8] = 2;
       ret[9] = 3;
       ret[10] = 3;
       return ret;
   }
   static public char[] artStageByCount = createIndexTableIr();

   static public char[][][][] ruleTableIs =
   {
       entryIs0,
       entryIs1,
       entryIs2
   };

   static public char[][][][] ruleTableIt =
   {
       entryIt0,
       entryIt1,
       entryIt2
   };

   /**
    * Two rows of three. bgmCountIndex values stay within 0 to 2, so any of them is a valid column
    * here.
    */
   static public char[][][][][] artBgmTable =
   {
       ruleTableIs,
       ruleTableIt
   };

   /**
    * Eleven slots: 5 to 9 give 1, 10 gives 2, and 0 to 4 give 0. An index past 10 throws.
    */
   static public char[] createIndexTableIv()
   {
       char[] ret = new char[11];
       ret[5] = 1;
       ret[6] = 1;
       ret[7] = 1;
       ret[8] = 1;
       ret[9] = 1;
       ret[10] = 2;
       return ret;
   }
   static public char[] bgmCountIndex = createIndexTableIv();

   /**
    * Twenty-one slots: 6 to 10 give 1, 11 to 20 give 2, and 0 to 5 give 0. For example, 13→2.
    */
   static public char[] createIndexTableIw()
   {
       char[] ret = new char[21];
       ret[6] = 1;
       ret[7] = 1;
       ret[8] = 1;
       ret[9] = 1;
       ret[10] = 1;
       ret[11] = 2;
       ret[12] = 2;
       ret[13] = 2;
       ret[14] = 2;
       ret[15] = 2;
       ret[16] = 2;
       ret[17] = 2;
       ret[18] = 2;
       ret[19] = 2;
       ret[20] = 2;
       return ret;
   }
   static public char[] bgmHitIndex = createIndexTableIw();

   static public char[][][][] artContinueSeTable =
   {
       entryIx0
   };

   static public char[][][][] ruleTableIy =
   {
       entryIy0,
       entryIy1
   };

   static public char[][][][] ruleTableIz =
   {
       entryIz0,
       entryIz1
   };

   /**
    * Two rows of two entries each.
    */
   static public char[][][][][] windOfLightTable =
   {
       ruleTableIy,
       ruleTableIz
   };

   /**
    * Four rows of five. Row r holds 2 in columns 0 to r − 1, 1 in column r, and 0 after that; for
    * example, row 2 is {2, 2, 1, 0, 0}. Column 4 is 0 in every row.
    */
   static public char[][] blackHoleDirTable =
   {
        new char[] { 1, 0, 0, 0, 0 },
        new char[] { 2, 1, 0, 0, 0 },
        new char[] { 2, 2, 1, 0, 0 },
        new char[] { 2, 2, 2, 1, 0 },
   };

   // Not in the source: every one of the 62 flags is of class 0 (none) in the 5-game history.
   static public char[] normalFlagTable = new char[62];

   /**
    * Sixty-two slots, left at the char default of 0. That matches the length of lotIndexTable and
    * artIndexTable, so the same index 0 to 61 fits all three.
    */
   static public char[] artFlagTable = new char[62];

   /**
    * Builds a 62-slot table whose values cover every number from 0 to 14. Only slot 0 is 0. Runs
    * of indices share a value: 7 to 14 give 5, 26 to 34 give 3, and 35 to 61 give 4. For example,
    * slot 23 gives 14.
    */
   static public char[] createIndexTableIE()
   {
       char[] ret = new char[62];
       ret[1] = 11;
       ret[2] = 12;
       ret[3] = 13;
       ret[4] = 5;
       ret[5] = 5;
       ret[6] = 6;
       ret[7] = 5;
       ret[8] = 5;
       ret[9] = 5;
       ret[10] = 5;
       ret[11] = 5;
       ret[12] = 5;
       ret[13] = 5;
       ret[14] = 5;
       ret[15] = 7;
       ret[16] = 8;
       ret[17] = 8;
       ret[18] = 9;
       ret[19] = 9;
       ret[20] = 9;
       ret[21] = 10;
       ret[22] = 10;
       ret[23] = 14;
       ret[24] = 2;
       ret[25] = 1;
       ret[26] = 3;
       ret[27] = 3;
       ret[28] = 3;
       ret[29] = 3;
       ret[30] = 3;
       ret[31] = 3;
       ret[32] = 3;
       ret[33] = 3;
       ret[34] = 3;
       ret[35] = 4;
       ret[36] = 4;
       ret[37] = 4;
       ret[38] = 4;
       ret[39] = 4;
       ret[40] = 4;
       ret[41] = 4;
       ret[42] = 4;
       ret[43] = 4;
       ret[44] = 4;
       ret[45] = 4;
       ret[46] = 4;
       ret[47] = 4;
       ret[48] = 4;
       ret[49] = 4;
       ret[50] = 4;
       ret[51] = 4;
       ret[52] = 4;
       ret[53] = 4;
       ret[54] = 4;
       ret[55] = 4;
       ret[56] = 4;
       ret[57] = 4;
       ret[58] = 4;
       ret[59] = 4;
       ret[60] = 4;
       ret[61] = 4;
       return ret;
   }
   static public char[] lotIndexTable = createIndexTableIE();
   /**
    * Same 62-slot length as lotIndexTable, with values covering 0 to 20. Slots 0, 24 and 25 give
    * the same values as lotIndexTable; elsewhere they differ. Indices 7 to 14 here repeat 10 to 13
    * twice, and 35 to 61 split into three runs (5, 6, then 3).
    */
   static public char[] createIndexTableIF()
   {
       char[] ret = new char[62];
       ret[1] = 17;
       ret[2] = 18;
       ret[3] = 19;
       ret[4] = 7;
       ret[5] = 7;
       ret[6] = 8;
       ret[7] = 10;
       ret[8] = 11;
       ret[9] = 12;
       ret[10] = 13;
       ret[11] = 10;
       ret[12] = 11;
       ret[13] = 12;
       ret[14] = 13;
       ret[15] = 9;
       ret[16] = 14;
       ret[17] = 14;
       ret[18] = 15;
       ret[19] = 15;
       ret[20] = 15;
       ret[21] = 16;
       ret[22] = 16;
       ret[23] = 20;
       ret[24] = 2;
       ret[25] = 1;
       ret[26] = 4;
       ret[27] = 4;
       ret[28] = 4;
       ret[29] = 4;
       ret[30] = 4;
       ret[31] = 4;
       ret[32] = 4;
       ret[33] = 4;
       ret[34] = 4;
       ret[35] = 5;
       ret[36] = 5;
       ret[37] = 5;
       ret[38] = 5;
       ret[39] = 5;
       ret[40] = 5;
       ret[41] = 5;
       ret[42] = 5;
       ret[43] = 5;
       ret[44] = 6;
       ret[45] = 6;
       ret[46] = 6;
       ret[47] = 6;
       ret[48] = 6;
       ret[49] = 6;
       ret[50] = 6;
       ret[51] = 6;
       ret[52] = 6;
       ret[53] = 3;
       ret[54] = 3;
       ret[55] = 3;
       ret[56] = 3;
       ret[57] = 3;
       ret[58] = 3;
       ret[59] = 3;
       ret[60] = 3;
       ret[61] = 3;
       return ret;
   }
   static public char[] artIndexTable = createIndexTableIF();
   /**
    * Builds a 309-slot table in which every non-zero value is a single power of two (1, 2, 4, 8,
    * 16, 32, 64 or 256), so values from different slots never overlap in bits. 256 still fits in a
    * char. Slot 0 and slots 285 to 308 stay 0. As an example, 87 gives 4 while its neighbours 86
    * and 88 give 2.
    */
   static public char[] createIndexTableIG()
   {
       char[] ret = new char[309];
       ret[1] = 32;
       ret[2] = 32;
       ret[3] = 32;
       ret[4] = 32;
       ret[5] = 32;
       ret[6] = 32;
       ret[7] = 32;
       ret[8] = 32;
       ret[9] = 32;
       ret[10] = 32;
       ret[11] = 32;
       ret[12] = 32;
       ret[13] = 32;
       ret[14] = 32;
       ret[15] = 32;
       ret[16] = 32;
       ret[17] = 32;
       ret[18] = 32;
       ret[19] = 32;
       ret[20] = 32;
       ret[21] = 32;
       ret[22] = 32;
       ret[23] = 32;
       ret[24] = 32;
       ret[25] = 32;
       ret[26] = 32;
       ret[27] = 32;
       ret[28] = 32;
       ret[29] = 32;
       ret[30] = 32;
       ret[31] = 32;
       ret[32] = 32;
       ret[33] = 32;
       ret[34] = 32;
       ret[35] = 32;
       ret[36] = 32;
       ret[37] = 32;
       ret[38] = 32;
       ret[39] = 32;
       ret[40] = 32;
       ret[41] = 32;
       ret[42] = 32;
       ret[43] = 32;
       ret[44] = 32;
       ret[45] = 32;
       ret[46] = 32;
       ret[47] = 32;
       ret[48] = 32;
       ret[49] = 32;
       ret[50] = 32;
       ret[51] = 32;
       ret[52] = 32;
       ret[53] = 32;
       ret[54] = 32;
       ret[55] = 32;
       ret[56] = 32;
       ret[57] = 32;
       ret[58] = 32;
       ret[59] = 32;
       ret[60] = 32;
       ret[61] = 32;
       ret[62] = 32;
       ret[63] = 32;
       ret[64] = 32;
       ret[65] = 32;
       ret[66] = 32;
       ret[67] = 32;
       ret[68] = 32;
       ret[69] = 32;
       ret[70] = 32;
       ret[71] = 32;
       ret[72] = 32;
       ret[73] = 32;
       ret[74] = 2;
       ret[75] = 2;
       ret[76] = 2;
       ret[77] = 2;
       ret[78] = 2;
       ret[79] = 2;
       ret[80] = 2;
       ret[81] = 2;
       ret[82] = 2;
       ret[83] = 2;
       ret[84] = 2;
       ret[85] = 2;
       ret[86] = 2;
       ret[87] = 4;
       ret[88] = 2;
       ret[89] = 2;
       ret[90] = 2;
       ret[91] = 2;
       ret[92] = 2;
       ret[93] = 2;
       ret[94] = 2;
       ret[95] = 2;
       ret[96] = 2;
       ret[97] = 2;
       ret[98] = 2;
       ret[99] = 8;
       ret[100] = 8;
       ret[101] = 8;
       ret[102] = 8;
       ret[103] = 8;
       ret[104] = 8;
       ret[105] = 8;
       ret[106] = 8;
       ret[107] = 8;
       ret[108] = 8;
       ret[109] = 8;
       ret[110] = 8;
       ret[111] = 8;
       ret[112] = 8;
       ret[113] = 8;
       ret[114] = 8;
       ret[115] = 8;
       ret[116] = 8;
       ret[117] = 8;
       ret[118] = 8;
       ret[119] = 8;
       ret[120] = 8;
       ret[121] = 8;
       ret[122] = 8;
       ret[123] = 8;
       ret[124] = 8;
       ret[125] = 8;
       ret[126] = 8;
       ret[127] = 8;
       ret[128] = 8;
       ret[129] = 8;
       ret[130] = 8;
       ret[131] = 8;
       ret[132] = 8;
       ret[133] = 8;
       ret[134] = 8;
       ret[135] = 16;
       ret[136] = 16;
       ret[137] = 16;
       ret[138] = 4;
       ret[139] = 4;
       ret[140] = 4;
       ret[141] = 4;
       ret[142] = 4;
       ret[143] = 4;
       ret[144] = 4;
       ret[145] = 4;
       ret[146] = 4;
       ret[147] = 4;
       ret[148] = 4;
       ret[149] = 4;
       ret[150] = 4;
       ret[151] = 4;
       ret[152] = 4;
       ret[153] = 4;
       ret[154] = 4;
       ret[155] = 4;
       ret[156] = 4;
       ret[157] = 4;
       ret[158] = 4;
       ret[159] = 4;
       ret[160] = 4;
       ret[161] = 4;
       ret[162] = 4;
       ret[163] = 4;
       ret[164] = 4;
       ret[165] = 4;
       ret[166] = 4;
       ret[167] = 4;
       ret[168] = 4;
       ret[169] = 4;
       ret[170] = 4;
       ret[171] = 4;
       ret[172] = 4;
       ret[173] = 4;
       ret[174] = 4;
       ret[175] = 4;
       ret[176] = 4;
       ret[177] = 4;
       ret[178] = 4;
       ret[179] = 4;
       ret[180] = 4;
       ret[181] = 4;
       ret[182] = 4;
       ret[183] = 4;
       ret[184] = 4;
       ret[185] = 4;
       ret[186] = 4;
       ret[187] = 4;
       ret[188] = 4;
       ret[189] = 4;
       ret[190] = 4;
       ret[191] = 4;
       ret[192] = 4;
       ret[193] = 4;
       ret[194] = 4;
       ret[195] = 4;
       ret[196] = 4;
       ret[197] = 4;
       ret[198] = 4;
       ret[199] = 4;
       ret[200] = 4;
       ret[201] = 4;
       ret[202] = 4;
       ret[203] = 4;
       ret[204] = 4;
       ret[205] = 4;
       ret[206] = 4;
       ret[207] = 4;
       ret[208] = 4;
       ret[209] = 4;
       ret[210] = 4;
       ret[211] = 4;
       ret[212] = 4;
       ret[213] = 4;
       ret[214] = 4;
       ret[215] = 4;
       ret[216] = 4;
       ret[217] = 4;
       ret[218] = 4;
       ret[219] = 4;
       ret[220] = 256;
       ret[221] = 256;
       ret[222] = 256;
       ret[223] = 1;
       ret[224] = 64;
       ret[225] = 64;
       ret[226] = 64;
       ret[227] = 64;
       ret[228] = 64;
       ret[229] = 64;
       ret[230] = 64;
       ret[231] = 64;
       ret[232] = 64;
       ret[233] = 64;
       ret[234] = 64;
       ret[235] = 64;
       ret[236] = 64;
       ret[237] = 64;
       ret[238] = 64;
       ret[239] = 64;
       ret[240] = 64;
       ret[241] = 64;
       ret[242] = 64;
       ret[243] = 64;
       ret[244] = 64;
       ret[245] = 64;
       ret[246] = 64;
       ret[247] = 64;
       ret[248] = 64;
       ret[249] = 64;
       ret[250] = 64;
       ret[251] = 64;
       ret[252] = 64;
       ret[253] = 64;
       ret[254] = 64;
       ret[255] = 64;
       ret[256] = 64;
       ret[257] = 64;
       ret[258] = 64;
       ret[259] = 64;
       ret[260] = 64;
       ret[261] = 64;
       ret[262] = 64;
       ret[263] = 64;
       ret[264] = 64;
       ret[265] = 64;
       ret[266] = 64;
       ret[267] = 64;
       ret[268] = 64;
       ret[269] = 64;
       ret[270] = 64;
       ret[271] = 64;
       ret[272] = 64;
       ret[273] = 64;
       ret[274] = 64;
       ret[275] = 64;
       ret[276] = 64;
       ret[277] = 64;
       ret[278] = 64;
       ret[279] = 64;
       ret[280] = 64;
       ret[281] = 64;
       ret[282] = 64;
       ret[283] = 64;
       ret[284] = 64;
       return ret;
   }
   static public char[] indexTableIG = createIndexTableIG();

   // Not in the source: no game count reaches a rank step, so the rank stays 0.
   static public char[] createRankThresholds()
   {
       char[] ret = new char[20];
       // The cast is required because Arrays.fill takes a char value and an int literal is not
       // narrowed when passed as an argument. 0xffff is the largest char, so no char compares
       // greater than these entries.
       java.util.Arrays.fill(ret, (char) 0xffff);
       return ret;
   }
   /**
    * Twenty slots, the same length as rankValues, so one index from 0 to 19 is valid in both.
    */
   static public char[] rankThresholds = createRankThresholds();

   /**
    * Twenty slots, left at the char default of 0.
    */
   static public char[] rankValues = new char[20];


}
