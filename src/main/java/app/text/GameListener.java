/*
 * Declares the calls a game object must offer: lifecycle steps such as start, pause, resume, round
 * begin and end, and exit; two requests; saving state; and getters for the phase, counters, color
 * and stats arrays, and thresholds.
 */
package app.text;

import app.scoring.Threshold;
import app.model.Stats;

public interface GameListener
{
    void showLoading();
    
    void submitResults(Stats[] stats);
    
    void start();
    
    void onResume();
    
    void onPause();
    
    void exitGame();
    
    void beginRound();
    
    void endRound();
    
    void sendPrimaryRequest();
    
    void saveState();
    
    void sendSecondaryRequest();
    
    int getPhase();
    
    int getTotalBets();

    int getBonus();
    
    int getCurrentIndex();

    int getScore();

    int getCredits();

    int getSpins();

    int[] getColors();

    int[] getStatsB();
    
    int[] getStatsC();

    Threshold[] getThresholds();
    
    int getTotalWins();
    
    int getRoundCount();
}
