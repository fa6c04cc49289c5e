/*
 * Notice entry with a message, kind, optional date window and use budget, where remaining -1 means
 * unlimited.
 */
package app.event;

public final class ScheduledNotice
{
    public String message = "";
    public int kind = 0;
    public int remaining = -1;
    public String startDate = "";
    public String endDate = "";
    public boolean pinned = false;

    public ScheduledNotice()
    {
        message = "";
        kind = 0;
        remaining = -1;
        startDate = "";
        endDate = "";
        pinned = false;
    }

    /**
     * Spends one use and reports whether the notice may be shown. With remaining 1, the first call
     * returns true and leaves 0, and the next call returns false.
     */
    public final boolean tryConsume()
    {
        if(remaining != -1)
        {
            if(remaining <= 0)
            {
                return false;
            }
            remaining--;
        }
        return true;
    }
}
