package app.input;

/**
 * The twelve flag patterns of ruleTableDh and the two pair tables of ruleTableHv and ruleTableIm.
 * Their data are not in the source tree: each flag pattern holds only its terminator row
 * (first value 9), and each pair table has no lottery rows, so a roll on it returns 0.
 */
public interface BaseCharTables {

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
   
   static public char[][] spaceCharTrans = {};
   static public char[][] renderMapCh = {};
}
