/*
 * Holds an Achievement array together with its owning EventParser.
 */
package app.scoring;

final class StatusHolder
{
   final EventParser context;

   Achievement[] statuses;

   StatusHolder(EventParser ctx)
   {
      context = ctx;
   }

}
