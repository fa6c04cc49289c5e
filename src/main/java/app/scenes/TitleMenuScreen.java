/*
 * Title scene that draws a background and buttons and picks the next scene from the last button
 * state. It chooses one of two button layouts by whether the SNS manager reports a net item,
 * storing that answer in MainActivity.hasPendingInit. State 100000 exits the app. State 0 starts
 * play only without a pending item and state 1 only with one, and each passes its index to
 * handleChoice before returning PlayScene. The scene also shows a fixed version label and releases
 * any sound player. It stops the selected sound when paused, and on dialog cancel or dismiss it
 * also unlocks input.
 */
package app.scenes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.WindowManager;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import app.input.Output;
import app.graphics.TextOverlay;
import game.ButtonSet;
import game.Scene;

/**
 * タイトル画面のシーン
 */
public class TitleMenuScreen extends Scene implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener{

	/**テキストオーバーレイレイヤ*/
	TextOverlay textLayer;
	
	AlertDialog.Builder dialogBuilder;
	int sceneIndex;
	boolean ready2;
	/**
	 * Sound slot to stop on pause, cancel or dismiss; any value below zero means nothing to stop.
	 */
	int	 selectedSlot=-1;
	int lastSlot=-1;
	boolean handled=false;
	
	int activeId=-1;


	@Override
	public final void onDraw() {
		renderer.drawSpriteAt(R.drawable.t_back,0,0);
		buttons.draw(renderer);
		
	}
	

	/*
	 * (非 Javadoc)
	 * @see game.Scene#getSceneClass()
	 */
	@Override
	public final Class getSceneClass() {
		
		switch(previousState){
		case 100000:
			MainActivity current=MainActivity.current;
			current.exitApp();
			break;
		case 0:
			// hasPendingInit comes from onCreate, so only one of states 0 and 1 leads to play for
			// the layout shown.
			if(!MainActivity.hasPendingInit){
				MainActivity.current.gameAgent.playSound(SignalIds.sceneMain);

				MainActivity.snsManager.handleChoice(0);
				return PlayScene.class;
			}
			break;
		case 1:
			
			if(MainActivity.hasPendingInit){
				MainActivity.current.gameAgent.playSound(SignalIds.sceneMain);

				MainActivity.snsManager.handleChoice(1);
				return PlayScene.class;
			}
			break;
		}
		
		return null;
	}


	@Override
	public final void onCreate() {
		super.onCreate();
		ready2=false;
		// Button scaling uses the display's own size rather than MainActivity.width and height.
		Display display=((WindowManager) MainActivity.current.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width;
		int height;
		width=display.getWidth();
		height=display.getHeight();
		MainActivity.enabledFlag=MainActivity.snsManager.isDebug();

		MainActivity.hasPendingInit=MainActivity.snsManager.hasNetItem();
		
		//フラグに応じてボタン配置を切り替える
		if(MainActivity.hasPendingInit){
			buttons=new ButtonSet(titleLayoutOn);
		}
		else{
			buttons=new ButtonSet(titleLayoutOff);
		}
		// Height in a 320-wide layout, e.g. 1080x1920 gives 568 after integer division.
		buttons.setScreenSize(320*height/width, width,height);

		sceneIndex=0;
		
		int layoutCoords[][] = {
			{ 0,467 },
		};
		
		String stringEntries[]={
				"VER 1.0.7",
			};
		// One label drawn at x 0, y 467 with size 18.
		textLayer=new TextOverlay(MainActivity.current,MainActivity.current.scene,layoutCoords,stringEntries,18);
		textLayer.setAlignMode(0);
		textLayer.setTextColorBlue();
		dialogBuilder=new AlertDialog.Builder(MainActivity.current);
		// Cancelling a dialog from this builder stops the selected sound and clears inputLocked
		// through onCancel.
		dialogBuilder.setOnCancelListener(this);
		if(Output.soundPlayer!=null){
			// Releases any sound player still held on arriving at the title.
			Output.soundPlayer.release();
		}
	}
	
	/* (非 Javadoc)
	 * @see game.Scene#onPause()
	 */
	@Override
	public final void onPause() {
		if(selectedSlot>=0){
			MainActivity.current.gameAgent.stopSound(selectedSlot);
		}	
	}

	/*
	 * (非 Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if(selectedSlot>=0){
			MainActivity.current.gameAgent.stopSound(selectedSlot);
		}
		// Unlocks input once the dialog is gone.
		inputLocked=false;
	}

	/*
	 * (非 Javadoc)
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(selectedSlot>=0){
			MainActivity.current.gameAgent.stopSound(selectedSlot);
		}
		inputLocked=false;
		
	}
	
	
	/**タイトルメニューのボタン配置（フラグ有効時）*/
	int[] titleLayoutOn={
			R.drawable.title_menu04,0,
			32,400,256,48,
			0,1,
			R.drawable.title_menu01,
			1,
			32,340,256,48,
			0,1
		};
	
	/**タイトルメニューのボタン配置（フラグ無効時）*/
	int[] titleLayoutOff={
			R.drawable.title_menu02,0,
			32,400,256,48,
			0,1,
			R.drawable.title_menu03,
			1,
			32,340,256,48,
			0,1
		};

}
