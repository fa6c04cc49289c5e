/*
 * Runs the frame loop on its own thread. Each pass marks a draw as pending, posts the render task
 * to the main Handler and paces itself to about one pass per 50 ms. It then waits until the render
 * task clears drawPending and pausing has ended. When running goes false it releases the
 * Activity's resources from this thread.
 */
package com.tellenix.ue0195;

import app.input.ChannelHub;
import game.SceneManager;

// off-thread driver — under MainActivity because it sleeps/waits on
// MainActivity's paused/running flags
final class GameLoop implements Runnable
{
    final MainActivity activity;
    private final Runnable task;

    GameLoop( MainActivity parent , Runnable uiTask )
    {
        activity = parent; this.task = uiTask;
    }

    @Override
    public final void run()
    {
        long lastFrame = System.currentTimeMillis() + 50;

        while( activity.running )
        {
            activity.glView.drawPending = true;
            activity.mHandler.post(task);


            if( activity.skipFrameWait ){
                if( SceneManager.currentScene == ChannelHub.activeHub ){

                    // A zero target makes delta negative, so the pacing below is skipped while the
                    // active hub is the current scene.
                    lastFrame=0;

                }

            }


            // 調整
            try {
                long delta = (lastFrame -System.currentTimeMillis());
                while( delta > 1 ){ // ミリ秒限界
                    if( delta * -1 > 50 ){delta = 0;} // なんかへんだよ
                    if( delta > 50 ){delta = 0;}
                    // Sleeping half the remaining time closes in on the target: with 40 ms left it
                    // sleeps 20, then about 10, then 5, until 1 ms or less remains. A delta above
                    // 50 is set to 0, which ends the wait.
                    if( delta > 1 ){Thread.yield(); Thread.sleep( delta / 2); delta = lastFrame -System.currentTimeMillis();}
                    if( delta * -1 > 50 ){delta = 0;}
                    if( delta > 50 ){delta = 0;}
                }
                lastFrame = System.currentTimeMillis() + 50;
            } catch (Exception e) { e.printStackTrace(); }

            boolean flag = true;
            do
            {
                try{
                    if(activity.paused) Thread.sleep( 500 );
                    else {
                        if(! activity.glView.drawPending ){
                            flag = false;
                        }
                        else { Thread.sleep( 2 ); }
                    }
                    if(! activity.running ) {activity.paused = flag = false;}

                }
                catch (Exception e) { e.printStackTrace(); }



            }
            while( flag || activity.paused );
        }

        activity.releaseResources();
    }
}
