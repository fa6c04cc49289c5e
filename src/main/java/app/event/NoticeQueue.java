/*
 * Keeps a rotating list of ScheduledNotice objects and hands out the next one that is currently
 * eligible. nextNotice walks the queue round-robin, moving each examined notice to the tail and
 * spending its use count with tryConsume. scheduleEndNotice derives countdown and expiry notices
 * from the controller's play record and queues them as pinned, and retainPinned drops everything
 * except pinned entries. nextNotice, retainPinned and enqueue lock on the queue.
 */
package app.event;

import app.session.GameSession;
import app.session.SdkController;
import app.scoring.Notice;
import app.scoring.ProgressManager;
import app.util.DateUtil;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

public final class NoticeQueue
{
    private GameSession host;
    private SdkController gameData;
    private LinkedList pending;
    /**
     * Lowest hour count for which a countdown notice has been created so far. It starts at 24,
     * drops with each new countdown and becomes -1 once the expiry notice is queued, so each
     * threshold produces one notice.
     */
    private int maxHours;

    public NoticeQueue(GameSession session)
    {
        host = null;
        host = session;
        gameData = host.getController();
        pending = new LinkedList();
        maxHours = 24;
    }

    public final synchronized boolean enqueue(ScheduledNotice scheduledNotice)
    {
        pending.add(scheduledNotice);
        return true;
    }

    /**
     * Returns the first eligible notice found while rotating, or null. Example with three notices
     * and none eligible: the counter reaches 4 after the fourth check, which exceeds the size 3,
     * so the first notice is examined twice before null is returned. Each examined notice moves to
     * the tail, so the next call starts after the one just returned.
     */
    public final ScheduledNotice nextNotice()
    {
        synchronized(this)
        {
            int i = 0;
            while(true)
            {
                if(pending.size() <= 0)
                {
                    return null;
                }
                ScheduledNotice schedulednotice = (ScheduledNotice)pending.remove();
                // put it back at the end so the queue rotates
                enqueue(schedulednotice);
                // A notice with a start date must have started and not yet ended, compared as
                // timestamp strings. A notice without a start date only needs uses left.
                if(!schedulednotice.startDate.equals(""))
                {
                    boolean flag = false;
                    if(!schedulednotice.startDate.equals(""))
                    {
                        // The comparison is lexicographic, so startDate, endDate and
                        // DateUtil.currentTimestamp must share one fixed-width format ordered from
                        // largest unit to smallest.
                        String s = DateUtil.currentTimestamp();
                        flag = schedulednotice.startDate.compareTo(s) <= 0;
                    }
                    boolean flag1 = false;
                    if(flag)
                    {
                        // An empty endDate leaves flag2 false, so a dated notice without an end
                        // date is never returned.
                        boolean flag2 = false;
                        if(!schedulednotice.endDate.equals(""))
                        {
                            String s1 = DateUtil.currentTimestamp();
                            flag2 = schedulednotice.endDate.compareTo(s1) >= 0;
                        }
                        flag1 = flag2;
                    }
                    // tryConsume runs only after the date window passes, so a notice outside its
                    // window keeps its remaining uses.
                    if(flag1 && schedulednotice.tryConsume())
                    {
                        return schedulednotice;
                    }
                } else
                if(schedulednotice.tryConsume())
                {
                    return schedulednotice;
                }
                i++;
                if(i > pending.size())
                {
                    return null;
                }
            }
        }
    }

    /**
     * Replaces the list with a new one holding only pinned notices in their existing order;
     * unpinned notices are dropped whatever uses they have left. Always returns true.
     */
    public final synchronized boolean retainPinned()
    {
        LinkedList linkedlist = new LinkedList();
        for(Iterator iterator = pending.iterator(); iterator.hasNext();)
        {
            ScheduledNotice schedulednotice = (ScheduledNotice)iterator.next();
            if(schedulednotice.pinned)
            {
                linkedlist.add(schedulednotice);
            }
        }
        pending.clear();
        pending = linkedlist;
        return true;
    }

    /**
     * Does nothing unless the game state is enabled and the link field of the controller's play
     * record is non-empty. That field is parsed as the end time, and a parse result of zero also
     * stops the method.
     */
    public final void scheduleEndNotice()
    {
        ScheduledNotice schedulednotice = null;
        ProgressManager progressmanager = host.getGameState();
        if(progressmanager.getEnabled())
        {
            Notice notice = gameData.getPlayRecord();
            if(!notice.link.equals(""))
            {
                long l = DateUtil.parseTimeMillis(notice.link);
                // l1 is the end time minus the controller's getElapsedTime value; a positive
                // result means the end still lies ahead.
                long l1 = l - gameData.getElapsedTime();
                if(l != 0L)
                {
                    if(l1 > 0L)
                    {
                        // hours left, rounded up
                        long l2 = l1 / 3600000L;
                        // Example: 5,400,000 ms divides to 1 with 1,800,000 left over, so l2
                        // becomes 2.
                        if(l1 % 3600000L > 0L)
                        {
                            l2++;
                        }
                        // maxHours starts at 24 and is lowered to l2 here, so a countdown notice
                        // is created only when the rounded hours fall below every earlier value.
                        // For example, one is created at 5 hours and another at 4, but no second
                        // one at 5.
                        if(l2 < 24L && l2 < (long)maxHours)
                        {
                            maxHours = (int)l2;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(DateUtil.parseDate(notice.link));
                            ScheduledNotice schedulednotice1 = new ScheduledNotice();
                            schedulednotice1.message = (new StringBuilder(String.valueOf(notice.link))).append("\u306B\u7D42\u4E86\u3057\u307E\u3059\u3002").toString();
                            schedulednotice1.remaining = 1;
                            schedulednotice1.kind = 1;
                            // Start and end are both set to the end time moved back l2 hours. With
                            // remaining 1, nextNotice can return this notice once.
                            schedulednotice1.startDate = DateUtil.addHours(calendar, (int)(-1L * l2));
                            schedulednotice1.endDate = DateUtil.addHours(calendar, (int)(-1L * l2));
                            schedulednotice = schedulednotice1;
                        }
                    } else
                    if(maxHours >= 0)
                    {
                        new ScheduledNotice();
                        // Expired case, which runs once because maxHours becomes -1 afterward. The
                        // notice has no dates and remaining -1, so nextNotice returns it on every
                        // pass while it stays queued.
                        ScheduledNotice schedulednotice2 = new ScheduledNotice();
                        schedulednotice2.message = (new StringBuilder("\u3053\u306E\uFF72\uFF8D\uFF9E\uFF9D\uFF84\u306F")).append(notice.link).append("\u306B\u7D42\u4E86\u3057\u307E\u3057\u305F\u3002").toString();
                        schedulednotice2.remaining = -1;
                        schedulednotice2.kind = 1;
                        schedulednotice2.startDate = "";
                        schedulednotice2.endDate = "";
                        schedulednotice = schedulednotice2;
                        maxHours = -1;
                    }
                    if(schedulednotice != null)
                    {
                        // Pinning keeps these notices through retainPinned, which discards the
                        // rest.
                        schedulednotice.pinned = true;
                        enqueue(schedulednotice);
                    }
                }
            }
        }
    }
}
