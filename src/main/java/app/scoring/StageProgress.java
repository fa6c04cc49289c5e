/*
 * Snapshots progress values into plain int arrays. Each compute method reads a source array or the
 * ProgressManager and replaces one field, leaving it untouched when the source is null, and the
 * has methods report whether a field is filled. computeRequirements derives one value row per
 * stage from the stage type, the StageData pairs and items, the achievements and the tallies.
 * Setters let callers install arrays directly.
 */
package app.scoring;

import java.lang.reflect.Array;

public final class StageProgress
{
    private int id;
    private int workCounts[];
    private int achieveTotals[];
    private int bounds[];
    private int requirementValues[][];
    private int requirementTypes[];

    public StageProgress()
    {
        id = 0;
        workCounts = null;
        achieveTotals = null;
        bounds = null;
        requirementValues = null;
        requirementTypes = null;
    }

    /**
     * Records bonus plus count for each achievement in array order; every element must be
     * non-null.
     */
    public final void computeAchieveTotals(Achievement aachievement[])
    {
        if(aachievement != null)
        {
            achieveTotals = new int[aachievement.length];
            for(int i = 0; i < aachievement.length; i++)
            {
                achieveTotals[i] = aachievement[i].getTotal();
            }

        }
    }

    public final void computeWorkCounts(Tally atally[])
    {
        if(atally != null)
        {
            workCounts = new int[atally.length];
            for(int i = 0; i < atally.length; i++)
            {
                workCounts[i] = atally[i].getValue();
            }

        }
    }

    public final void computeBounds(ScoreItem ascoreitem[])
    {
        if(ascoreitem != null)
        {
            // two entries per item: total, then max
            bounds = new int[2 * ascoreitem.length];
            // Example: two items with totals 5 and 8 and maxima 7 and 9 give [5, 7, 8, 9].
            for(int i = 0; i < ascoreitem.length; i++)
            {
                bounds[2 * i] = ascoreitem[i].getTotal();
                bounds[2 * i + 1] = ascoreitem[i].getMax();
            }

        }
    }

    /**
     * Runs only when isDebug is true and stages, stage data and the notice are all present;
     * otherwise both requirement fields keep their previous values. Stage i is read alongside pair
     * i in StageData, so the pairs array must be at least as long as the stages.
     */
    public final void computeRequirements(ProgressManager progressmanager)
    {
        if(progressmanager.isDebug())
        {
            Notice notice = progressmanager.getListener();
            StageData stagedata = progressmanager.getCalcStore();
            Stage astage[] = progressmanager.getActions();
            Achievement aachievement[] = progressmanager.getAchieves();
            Tally atally[] = progressmanager.getWorks();
            if(astage != null && stagedata != null && notice != null)
            {
                // Builds a stages-by-1 int array, so each row starts with a single zero; types
                // without a case below keep that zero.
                requirementValues = (int[][])Array.newInstance(Integer.TYPE, new int[] {
                    astage.length, 1
                });
                requirementTypes = new int[astage.length];
                for(int i = 0; i < astage.length; i++)
                {
                    requirementTypes[i] = astage[i].type;
                    switch(astage[i].type)
                    {
                    case 6: // '\006'
                        // Type 6 takes the first element of the stage's second pair array as a
                        // ScoreItem index and records that item's current count. A null array
                        // leaves the zero, and type 9 works the same way.
                        int ai6[] = stagedata.getPairSecond(i);
                        if(ai6 != null)
                        {
                            ScoreItem scoreitem6 = stagedata.getItem(ai6[0]);
                            requirementValues[i][0] = scoreitem6.getCount();
                        }
                        break;

                    case 7: // '\007'
                    case 8: // '\b'
                        if(aachievement != null)
                        {
                            // Types 7 and 8 replace the one-slot row with the count of every
                            // achievement in achievement order, so those rows can be longer than
                            // one.
                            int ai8[] = new int[aachievement.length];
                            for(int i1 = 0; i1 < ai8.length; i1++)
                            {
                                ai8[i1] = aachievement[i1].getCount();
                            }

                            requirementValues[i] = ai8;
                        }
                        break;

                    case 9: // '\t'
                        int ai9[] = stagedata.getPairSecond(i);
                        if(ai9 != null)
                        {
                            ScoreItem scoreitem7 = stagedata.getItem(ai9[0]);
                            requirementValues[i][0] = scoreitem7.getCount();
                        }
                        break;

                    case 1: // '\001'
                        // For types 1 and 3 the pair array only gates the write; the value comes
                        // from getPoint or getStartPointMax.
                        int ai5[] = stagedata.getPairSecond(i);
                        if(ai5 != null)
                        {
                            requirementValues[i][0] = progressmanager.getPoint();
                        }
                        break;

                    case 3: // '\003'
                        int ai7[] = stagedata.getPairSecond(i);
                        if(ai7 != null)
                        {
                            requirementValues[i][0] = progressmanager.getStartPointMax();
                        }
                        break;

                    case 10: // '\n'
                        // Types 10 and 11 use the stage's first requirement as an index into the
                        // tallies, so those stages need a non-empty requirements array and
                        // non-null tallies.
                        Tally tally4 = atally[astage[i].requirements[0]];
                        requirementValues[i][0] = tally4.getValue();
                        break;

                    case 11: // '\013'
                        Tally tally5 = atally[astage[i].requirements[0]];
                        requirementValues[i][0] = tally5.getValue();
                        break;
                    }
                }

            }
        }
    }

    public final int[] getWorkCounts()
    {
        return workCounts;
    }

    public final int[] getAchieveTotals()
    {
        return achieveTotals;
    }

    public final int[] getBounds()
    {
        return bounds;
    }

    public final int[][] getRequirementValues()
    {
        return requirementValues;
    }

    public final int[] getRequirementTypes()
    {
        return requirementTypes;
    }

    public final boolean hasWorkCounts()
    {
        return workCounts != null;
    }

    public final boolean hasAchieveTotals()
    {
        return achieveTotals != null;
    }

    public final boolean hasBounds()
    {
        return bounds != null;
    }

    /**
     * Checks only requirementValues; requirementTypes is filled in the same pass, so a true result
     * also means the types are present.
     */
    public final boolean hasRequirements()
    {
        return requirementValues != null;
    }

    public final void setWorkCounts(int ai[])
    {
        workCounts = ai;
    }

    public final int getId()
    {
        return id;
    }

    public final void setAchieveTotals(int ai[])
    {
        achieveTotals = ai;
    }

    public final void setBounds(int ai[])
    {
        bounds = ai;
    }

    public final void setId(int i)
    {
        id = i;
    }
}
