/*
 * Runs on the main thread once per GameLoop pass. It advances the fade-driven scene switch and
 * then calls the current scene's transition. When the scene reports finished it clears
 * drawPending, which ends GameLoop's wait, and it then pumps GameController.
 */
package com.tellenix.ue0195;

import game.Scene;
import game.SceneManager;

// queued onto the main Handler once per frame by GameLoop — applies
// fade actions against the current scene, then advances the scene update
final class RenderTask implements Runnable
{
    final MainActivity activity;

    RenderTask(MainActivity a) { activity = a; }

    @Override
    public final void run()
    {
        if(SceneManager.currentScene != null)
        {
            if( activity.fadeOutState == 0 )
            {
                // A held pendingScene takes priority over a new sceneClass. Either one starts the
                // fade to black and locks input, and the new state 1 keeps this branch from firing
                // again on the next pass.
                if( SceneManager.pendingScene != null )
                {
                    activity.fadeIn(true);
                    SceneManager.currentScene.inputLocked = true;
                }
                else if( SceneManager.sceneClass != null )
                {
                    activity.fadeIn(true);
                    // Only the sceneClass path pauses the outgoing scene here; a pendingScene swap
                    // instead resumes the incoming scene later.
                    SceneManager.currentScene.onPause();
                    SceneManager.currentScene.inputLocked = true;
                }
            }
            else if( activity.fadeOutState == 2 )
            {
                activity.scene.removeAllViews();
                if( SceneManager.pendingScene == null )
                {
                    SceneManager.currentScene.onUpdate();
                    try {
                        // The next scene is built by reflection, so each scene class needs an
                        // accessible no-argument constructor.
                        SceneManager.currentScene = (Scene)SceneManager.sceneClass.newInstance();
                        SceneManager.sceneClass = null;
                    } catch( Exception e ) { e.printStackTrace(); }
                    SceneManager.currentScene.onCreate();
                }
                else
                {
                    SceneManager.currentScene.onUpdate();
                    SceneManager.currentScene = SceneManager.pendingScene;
                    SceneManager.currentScene.onResume();
                    SceneManager.pendingScene = null;
                }
                // State 3 lets the next pass unlock input and start the fade back in through
                // fadeIn(false), which sets state 4.
                activity.fadeOutState = 3;

            }
            else if( activity.fadeOutState == 3 )
            {
                SceneManager.currentScene.inputLocked = false;
                activity.fadeIn(false);
            }
            SceneManager.currentScene.transition();

            // While the scene is not finished, a render is requested on each pass and drawPending
            // stays set.
            if(! SceneManager.currentScene.finished) {
                activity.glView.requestRender();
            }
            else {
                SceneManager.currentScene.finished = false;
                activity.glView.drawPending = false;
            }
        }


        if(MainActivity.snsManager != null ){
            MainActivity.snsManager.reloadIfPaused();
            MainActivity.snsManager.queueClose();

        }



    }
}
