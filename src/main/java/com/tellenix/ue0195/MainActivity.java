/*
 * Hosts the game in one Activity. onCreate stacks a GL sprite view, an overlay layout and a black
 * fade view, loads save data, creates the GameController with a GameBridge listener, starts the
 * SceneManager and launches GameLoop on a background thread. GameLoop posts RenderTask to mHandler
 * each frame. Scene changes run through fadeOutState: 1 fading to black, 2 black so RenderTask
 * swaps scenes, 3 swapped, 4 fading back, 0 idle. GameBridge, GameLoop and RenderTask read and
 * write many of these static and public fields directly.
 */
package com.tellenix.ue0195;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.input.ChannelHub;
import app.scenes.SignalIds;
import game.Scene;
import game.SceneManager;
import app.graphics.SpriteRenderer;
import app.game.GameController;
import app.sound.NetworkClient;
import app.text.GameListener;

public class MainActivity extends Activity implements Animation.AnimationListener
{
	public static SceneManager host=new SceneManager();


    Handler	mHandler;

	public static MainActivity current=null;
    public RelativeLayout scene;


   /**
    * Holds a lifecycle request that GameBridge received before onCreate finished: 1 for pause, 2
    * for resume, 0 for none. onCreate replays it and resets it to 0.
    */
   public static int pendingLifecycle = 0;


   // returned by GameBridge while no ChannelHub is active
   public static int[] bufferA = new int[10];
   public static int[] bufferB =  new int[4];
   public static int[] bufferC =  new int[4];

   public static int width = 0;
   public static int height = 0;

   public View fadeOut;
   public  SpriteRenderer glView;
    public SpriteRenderer renderer;


    public boolean	suspended = false;
    public static boolean suppressResume = false;
    public int fadeOutState = 0;

    public boolean pendingRecreate = false;

    public boolean keepScreen = true;
    public boolean running = true;
    public boolean loading = false;
    public boolean activeFlag = false;
    public boolean created = false;
    public boolean skipFrameWait = false;

    /**
     * Created in the field initializer so it exists before onCreate hands it to GameController.
     */
    private GameListener platformAPI = new GameBridge(this);





    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        created = false;
        super.onCreate( savedInstanceState );

        Display disp = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        width = disp.getWidth();
        height = disp.getHeight();

        // current must be set before fadeIn runs below, because fadeIn registers current as the
        // animation listener.
        current = this;
        if(keepScreen)getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        fadeOut = new View( this );
        fadeOut.setBackgroundColor( Color.BLACK );
        scene = new RelativeLayout( this );



        //リソースの初期化
        glView = new SpriteRenderer( this );
        renderer = glView;
        // The same SpriteRenderer serves as both view and renderer. GLSurfaceView requires
        // setRenderer before setRenderMode, and in WHEN_DIRTY mode a frame is drawn only when
        // RenderTask calls requestRender.
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        setContentView(glView);
        // Each addContentView stacks above the earlier views, so fadeOut ends up on top, covering
        // both the GL view and the overlay layout.
        addContentView( scene, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT ) );
        addContentView( fadeOut, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT ) );

        // Starts the screen black and fades it in. fadeOutState stays 4 for those 250 ms, and
        // onTouchEvent drops touches meanwhile.
        fadeIn(false);

        //セーブデータの初期化
        game.SaveStore.loadOptionAndReset(this);
        game.SaveStore.loadHistory(this);



		//SL端子初期化
		snsManager = null;
		snsManager = new GameController( this, "ue0195", "", platformAPI );
		suppressResume = false;
		if(snsManager == null )Log.e("Error", "new SnsLibMng" );



		host.setActivity(this);
		host.startGame();




		//ネットワーク関連
       gameAgent = new NetworkClient(SignalIds.resourceIds, false);
        gameAgent.setContext(this);


		//ハンドラ
		mHandler = new Handler();

        //ゲームループ
        Runnable uiThread = new RenderTask(this );

		Thread t = new Thread( new GameLoop(this , uiThread) );
		t.start();

        // created turns true only after the game thread has started, so GameBridge defers any
        // lifecycle calls that arrive before this point into pendingLifecycle.
        created = true;

        if( pendingLifecycle > 0 ){
            if( pendingLifecycle == 1 ){
	            suppressResume = true;
                onPause();
            }
            else if( pendingLifecycle == 2 ){
	            suppressResume = false;
                onResume();
            }
            pendingLifecycle = 0;
        }
    }

    final void fadeIn( boolean vis ){
    	if( vis ){
            fadeOutState = 1;
	        AlphaAnimation anime = new AlphaAnimation( 0.0f, 1.0f );
	        anime.setDuration( 250 );
	        // With fadeOutState 1 and alpha going from 0 to 1 the screen darkens; onAnimationEnd
	        // then moves the state to 2, which is what RenderTask waits for before swapping
	        // scenes.
	        anime.setAnimationListener( current );
	        fadeOut.startAnimation( anime );
	        fadeOut.setVisibility( View.VISIBLE );
    	}
    	else{
 	        fadeOutState = 4;
	        AlphaAnimation anime = new AlphaAnimation( 1.0f, 0.0f );
	        anime.setDuration( 250 );
	        anime.setAnimationListener( current );
	        fadeOut.startAnimation( anime );
    	}
    }



    @Override
    public void onAnimationEnd( Animation animation ) {
        //フェードイン or フェードアウト終了
        if( fadeOutState == 1 )fadeOutState=2;
        else if( fadeOutState == 4 ){
        	fadeOutState = 0;
            fadeOut.setVisibility( View.INVISIBLE );
        }
    }
    @Override
    public void onAnimationRepeat( Animation animation ) {}
    @Override
    public void onAnimationStart( Animation animation ) {}

	public boolean paused = false;


    @Override
    public void onDestroy()
    {
        // Stopping the loop is what leads to releaseResources, because GameLoop calls it after its
        // while ends; with no active hub, running stays true and the loop continues.
        if( ChannelHub.activeHub != null ){

            running=false;

        }

        suppressResume = false;
        System.gc();


        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Releasing held buttons keeps none stuck pressed while the game is paused.
        if(SceneManager.currentScene != null && ((Scene)SceneManager.currentScene).buttons != null ) {
            ((Scene)SceneManager.currentScene).buttons.releaseAll();
        }
       SceneManager.onPause();
       super.onPause();
       // paused makes GameLoop poll every 500 ms instead of waiting on frames.
       paused = true;
   }
   @Override
   public void onResume()
   {
        super.onResume();
       // When GameBridge has set suppressResume, only the framework resume runs, and the game
       // stays paused until the bridge's own onResume.
       if(!suppressResume) {
           SceneManager.onResume();
           paused = false;
           if (snsManager != null) snsManager.retryIfPaused();
       }
    }


    @Override
    public void onBackPressed()
    {
    	SceneManager.onBackPressed();
    }

    @Override
    public boolean onSearchRequested()
    {
    	return false;
    }



    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // Touches are ignored while any fade step is in progress, and are always reported as
        // consumed.
        if( fadeOutState == 0 ) SceneManager.onTouchEvent(event);
        return true;
    }




    //========================================================================================
    // SL
    //========================================================================================
    public static GameController snsManager = null;
    public NetworkClient gameAgent;


    public static int eventMode = 0;

    public static boolean hasPendingInit = false;


    public static boolean enabledFlag = false;

    public static int lastIndex = 0;



    /**
     * This and the two forwarders below drop their input when no controller exists, for example
     * after exitGame has cleared it.
     */
    public static void forwardArray(int[] results)
    {
        if(snsManager != null){
            snsManager.onCommandResult(results);
        }
    }



    public static void exitApp() {


        android.os.Process.killProcess(android.os.Process.myPid());



    }


    public static void dispatchCounts(int[] counts) {
        if (snsManager != null) {
            snsManager.onPurchaseResult(counts);
        }
    }

    public static void notifyEvent(int type)
    {
        if(snsManager != null ){
            snsManager.addDirection(type  );
        }
    }


    /**
     * Called from the GameLoop thread, so view removal is posted to mHandler, because Android
     * views may only be changed on the main thread.
     */
    public final void releaseResources()
    {


        mHandler.post( new ClearViewsTask(this) );




        // With currentScene null, a RenderTask still waiting in the queue skips all scene work.
        SceneManager.currentScene = null;
        SceneManager.sceneClass = null;
        SceneManager.pendingScene = null;

        current = null;

        ChannelHub.activeHub = null;


        glView = null;
        fadeOut = null;


        //ネットワーク関係
        if( gameAgent != null ){
            gameAgent.release();
            gameAgent.releaseMusic();
        }
    }
}
