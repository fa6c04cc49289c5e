/*
 * Fields and static methods of an interface are implicitly public, and the fields are final; their
 * arrays can still be changed element by element.
 */
package app.input;

/**
 * The twelve flag patterns of ruleTableDh and the two pair tables of ruleTableHv and ruleTableIm.
 * Their data are not in the source tree: each flag pattern holds only its terminator row
 * (first value 9), and each pair table has no lottery rows, so a roll on it returns 0.
 */
public interface BaseCharTables {

   /**
    * Each flag pattern is a separate array with one five-wide row, so changing one pattern touches
    * no other.
    */
   static public char[][] otherCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] numberCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] latinCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] kanaCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] han2ZenKanaCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] spaceCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] enterCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] tabCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] zenSpaceCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] dualCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] escCharMap = {{9, 0, 0, 0, 0}};
   static public char[][] backSpaceCharMap = {{9, 0, 0, 0, 0}};
   
   /**
    * With zero rows, indexing these throws; only a scan bounded by length can read them.
    */
   static public char[][] spaceCharTrans = {};
   static public char[][] renderMapCh = {};

   /**
    * A group of count lottery tables in which every roll draws result. It stands in for the
    * missing weights of a lottery where a draw of 0 is no valid choice (a mode, a direction
    * group or pattern, a BGM), with the value the code itself falls back to.
    */
   static char[][][] draws(int count, int result) {
      // Each call builds new arrays, so changing one table of a group, as keeps does, touches no
      // other.
      char[][][] group = new char[count][][];
      for (int i = 0; i < count; i++) {
         // The result is cast to char, so values outside 0..65535 wrap; example: draws(2, 5) gives
         // two tables, each the single row {0x8000, 5}.
         group[i] = new char[][] {{0x8000, (char) result}};
      }
      return group;
   }

   /**
    * A group of stage tables in which table i draws i + 1: the stage lottery keeps the current
    * stage.
    */
   static char[][][] keeps(int count) {
      char[][][] group = draws(count, 0);
      for (int i = 0; i < count; i++) {
         // Example: keeps(3) gives tables drawing 1, 2 and 3; draws supplies the shape, and the
         // second column is overwritten.
         group[i][0][1] = (char) (i + 1);
      }
      return group;
   }
}
