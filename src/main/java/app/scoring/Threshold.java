/*
 * Named, labelled integer that starts at 0 and changes only through update, whose rule depends on
 * the mode fixed at construction.
 */
package app.scoring;

/**
 * 成果を保持します。
 *
 */

public final class Threshold
{
   String name;
   String label;
   int mode;
   int value;

   public Threshold( String name, String label, int mode )
   {
      this.name = name;
      this.label = label;
      this.mode = mode;
      this.value = 0;
   }

   public final void update( int newValue )
   {
      // モード1は現在値より大きい場合のみ更新、未知のモードは更新しない
      switch( mode ){
         case 1:
            if( newValue <= value )
               return;
            break;
         // Modes 0, 2 and 3 overwrite unconditionally, e.g. value 5 then update(3) gives 3, where
         // mode 1 would keep 5.
         case 0:
         case 2:
         case 3:
            break;
         default:
            return;
      }
      value = newValue;
   }
}
