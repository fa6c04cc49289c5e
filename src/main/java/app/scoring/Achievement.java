/*
 * Tracks one achievement's progress. Name, target, limit and message come from the constructor;
 * count, bonus, target and done change through package-private setters. getTotal adds bonus and
 * count, and isRemaining is true while count stays below limit, for example limit 3 and count 2.
 * done stays false until setDone is called.
 */
package app.scoring;

public final class Achievement
{
    private boolean done;
    private String name;
    private int target;
    private int limit;
    private String message;
    private int count;
    private int bonus;

    public Achievement(String label, int requiredScore, int maxStages, String description)
    {
        name = label;
        target = requiredScore;
        limit = maxStages;
        message = description;
        count = 0;
        bonus = 0;
    }

    final void setCount(int i)
    {
        count = i;
    }

    final void setBonus(int i)
    {
        bonus = i;
    }

    final void setTarget(int i)
    {
        target = i;
    }

    final void incrementCount()
    {
        count++;
    }

    public final int getTarget()
    {
        return target;
    }

    public final int getLimit()
    {
        return limit;
    }

    public final int getCount()
    {
        return count;
    }

    /**
     * StageProgress.computeAchieveTotals records this sum for each achievement.
     */
    public final int getTotal()
    {
        return bonus + count;
    }

    public final boolean isDone()
    {
        return done;
    }

    public final int getBonus()
    {
        return bonus;
    }

    public final boolean isRemaining()
    {
        return limit > count;
    }

    public final String getMessage()
    {
        return message;
    }

    public final String getName()
    {
        return name;
    }

    final void setDone(boolean flag)
    {
        done = flag;
    }
}
