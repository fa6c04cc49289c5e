/*
 * Holds two int arrays as given, without copying; StageData keeps an array of these and returns
 * either side by index.
 */
package app.scoring;

public final class ArrayPair
{
    private int first[];
    private int second[];

    public final void setFirst(int ai[])
    {
        first = ai;
    }

    public final void setSecond(int ai[])
    {
        second = ai;
    }

    public final int[] getFirst()
    {
        return first;
    }

    public final int[] getSecond()
    {
        return second;
    }
}
