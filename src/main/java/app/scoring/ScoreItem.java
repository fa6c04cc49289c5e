/*
 * Per-item score state. base, step and multiplier are fixed at construction, and count changes
 * through setCount, which keeps the prior count for getDelta. Two two-slot arrays hold thresholds
 * and averages, each set by index 0 or 1.
 */
package app.scoring;

public final class ScoreItem
{
    private int base;
    private int step;
    private int multiplier;
    private int thresholds[];
    private int count;
    private int previous;
    private int averages[];

    public ScoreItem(int baseValue, int maxValue, int bonus)
    {
        base = baseValue;
        step = maxValue;
        multiplier = bonus;
        thresholds = new int[2];
        count = 0;
        previous = 0;
        averages = new int[2];
        thresholds[1] = 0;
        thresholds[0] = 0;
        averages[0] = 0;
        averages[1] = 0;
    }

    final void setThreshold(int i, int j)
    {
        thresholds[i] = j;
    }

    /**
     * Stores j divided by step with integer division, and skips the write when step is not
     * positive to avoid division by zero. Step 10 and j 95 store 9.
     */
    final void setAverage(int i, int j)
    {
        if(step > 0)
        {
            averages[i] = j / step;
        }
    }

    /**
     * Compares the stored average with j/step: with a stored 9 and j 100, 9 < 10 gives true.
     * Always false when step is not positive.
     */
    public final boolean isBelowAverage(int i, int j)
    {
        return step > 0 && averages[i] < j / step;
    }

    final void setCount(int i)
    {
        previous = count;
        count = i;
    }

    public final int getThreshold(int i)
    {
        return thresholds[i];
    }

    public final int getCount()
    {
        return count;
    }

    /**
     * Adds thresholds[0] to count, while getMax picks the larger of thresholds[1] and count.
     */
    public final int getTotal()
    {
        return thresholds[0] + count;
    }

    public final int getBase()
    {
        return base;
    }

    public final int getStep()
    {
        return step;
    }

    public final int getMultiplier()
    {
        return multiplier;
    }

    public final int getMax()
    {
        return thresholds[1] > count ? thresholds[1] : count;
    }

    public final int getWeightedTotal()
    {
        return count * multiplier;
    }

    public final int getPrevious()
    {
        return previous;
    }

    public final int getDelta()
    {
        return count - previous;
    }
}
