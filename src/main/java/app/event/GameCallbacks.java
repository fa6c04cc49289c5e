/*
 * Contract the game host implements for the event package: ActionQueue and MessageQueue call
 * dispatchActions and dispatchMessages when items are waiting, and the remaining methods expose
 * lifecycle hooks, a selection setter and current game values.
 */
package app.event;

import app.comm.Progress;
import app.scoring.Threshold;

public interface GameCallbacks 
{

    public abstract void onEvent(Progress progress);

    public abstract void setSelection(int i);

    public abstract void onStart();

    public abstract void dispatchActions();

    public abstract void dispatchMessages();

    public abstract void refreshView();

    public abstract void onFinish();

    public abstract Threshold[] getItems();

    public abstract int getProgress();

    public abstract int getLevel();

    public abstract int getLives();

    public abstract int getTimer();

    public abstract int[] getSlots();

    public abstract int[] getColors();

    public abstract int getPhase();

    public abstract int[] getWeights();

    public abstract String getPlayerName();
}
