/*
 * Container for one stage's computed data: a grid, a sequence, score items, program steps and
 * array pairs, all null until set. Setters store the given arrays directly. getItem and getSlot
 * return null when their array is unset, while getPairFirst and getPairSecond index pairs without
 * a null check.
 */
package app.scoring;

public final class StageData
{
    private int grid[][];
    private int sequence[];
    private ScoreItem items[];
    private ProgramStep slots[];
    private ArrayPair pairs[];

    public StageData()
    {
        grid = null;
        sequence = null;
        items = null;
        slots = null;
        pairs = null;
    }

    /**
     * Ignored when no items array is set; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setItemAt(int i, ScoreItem scoreitem)
    {
        if(items != null)
        {
            items[i] = scoreitem;
        }
    }

    public final void setPairs(ArrayPair aarraypair[])
    {
        pairs = aarraypair;
    }

    public final void setItems(ScoreItem ascoreitem[])
    {
        items = ascoreitem;
    }

    public final void setSlots(ProgramStep aprogramstep[])
    {
        slots = aprogramstep;
    }

    public final void setGrid(int ai[][])
    {
        grid = ai;
    }

    public final ScoreItem getItem(int i)
    {
        ScoreItem scoreitem;
        if(items != null)
        {
            scoreitem = items[i];
        } else
        {
            scoreitem = null;
        }
        return scoreitem;
    }

    public final ProgramStep getSlot(int i)
    {
        ProgramStep programstep;
        if(slots != null)
        {
            programstep = slots[i];
        } else
        {
            programstep = null;
        }
        return programstep;
    }

    public final int[] getPairFirst(int i)
    {
        return pairs[i].getFirst();
    }

    public final int[] getPairSecond(int i)
    {
        return pairs[i].getSecond();
    }

    public final int[] getSequence()
    {
        return sequence;
    }

    public final ScoreItem[] getItemsArray()
    {
        return items;
    }

    /**
     * Sums count times multiplier across items, or returns 0 with no items array. Counts 3 and 2
     * with multipliers 10 and 5 give 30 + 10 = 40. Every element must be non-null.
     */
    public final int getTotalScore()
    {
        if(items != null)
        {
            ScoreItem ascoreitem[] = items;
            int i = ascoreitem.length;
            int j = 0;
            for(int k = 0; k < i; k++)
            {
                j += ascoreitem[k].getWeightedTotal();
            }

            return j;
        } else
        {
            return 0;
        }
    }

    public final void setSequence(int ai[])
    {
        sequence = ai;
    }
}
