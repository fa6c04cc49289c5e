/*
 * Holds the stage array together with its owning EventParser.
 */
package app.scoring;

final class StageHolder
{
   final EventParser context;
   Stage[] stages;

   StageHolder( EventParser ctx )
   {
      context = ctx;
   }

}
