/*
 * Holds the Tally array together with its owning EventParser.
 */
package app.scoring;

final class TallyHolder
{
   final EventParser context;
   Tally [] tallies;

   TallyHolder( EventParser ctx )
   {
      context = ctx;
   }

}
