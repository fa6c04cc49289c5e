/*
 * Read-only view of a count and an active flag; only this package can set them.
 */
package app.comm;

public final class Progress {
   
   int count;
   boolean active;

   public final int getCount() {
      return count;
   }

   public final boolean isActive() {
      return active;
   }
}
