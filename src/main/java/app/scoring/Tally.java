/*
 * Named integer value that starts at 0; the name is fixed at construction, and only same-package
 * code can change the value through setValue.
 */
package app.scoring;

/**
 * タリーを保持します。
 *
 */
public final class Tally
{
   /** タリー名 */
   private String name;
   /** タリー値 */
   private int value;

   public Tally( String name)
   {
      this.name = name;
      this.value = 0;
   }
   
   final void setValue( int newValue )
   {
      value = newValue;
   }

   /**
    * タリー値を取得します。
    */
   public final int getValue()
   {
      return value;
   }

   /**
    * タリー名を取得します。
    */
   public final String getName()
   {
      return name;
   }
}
