package app.text;

import app.scoring.Threshold;
import app.model.Stats;

/**
 * Contract for a game component: lifecycle and persistence callbacks, plus getters for its level,
 * counts, indices, histories and thresholds.
 */
public interface GameListener
{
    void onReset();
    
    void updateStats(Stats[] stats);
    
    void onStart();
    
    void onResume();
    
    void onSuspend();
    
    void onExit();
    
    void onUpdate();
    
    void onRefresh();
    
    void onClear();
    
    void onSave();
    
    void onLoad();
    
    int getLevel();
    
    int getTotal();

    int getCount();
    
    int getIndexA();

    int getIndexB();

    int getMaxA();

    int getMaxB();

    int[] getHistoryA();

    int[] getHistoryB();
    
    int[] getSnapshot();

    Threshold[] getThresholds();
    
    int getStreak();
    
    int getRank();
}
