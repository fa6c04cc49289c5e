/*
 * Holds one Notice together with its owning EventParser.
 */
package app.scoring;

final class NoticeHolder
{
   final EventParser context;

   Notice notice;

   NoticeHolder( EventParser ctx )
   {
      context = ctx;
   }

}
