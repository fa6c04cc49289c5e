/*
 * Loading scene that shows a "now loading" sprite, a tip chosen at random and a progress view.
 * onCreate arms a start flag and sets a three-second deadline. Once the activity's fade-out has
 * finished, getSceneClass replaces the shared ChannelHub and starts a LoadingProgressTask. The
 * next onDraw starts the hub. When loadFinished is set and the deadline has passed, the hub
 * becomes the pending scene.
 */
package app.scenes;

import android.view.View;
import android.widget.RelativeLayout;

import app.input.ChannelHub;
import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;
import app.game.GameController;
import game.SaveStore;
import game.Scene;
import game.SceneManager;
import app.graphics.TextOverlay;

import java.util.Random;

public class PlayScene extends Scene {
	public static boolean loadFinished = false;
	public static LoadingProgressTask loadTask;
	boolean running = false;

	TextOverlay tipDialog;
	long loadDeadline;

	boolean pendingStart;

	int[][] tipPositions = {
            { 10, 320 }, 
            { 10, 342 }, 
            { 10, 364 }, 
            { 10, 386 }, 
            { 10, 408 },
    };
    String[] tipsNotice = {
            "※注意※", 
            "お客様の使用状況（その他のアプリを", 
            "起動している等）によってはメモリが",
            "不足し終了することがあります。"
    };
    String[] tipsLoad = {
            "※注意※", 
            "メール・電話・GPS等で", 
            "負荷がかかった場合、", 
            "動作が鈍化することがあります。"
    };
    String[] tipsAbort = {
            "※注意※", 
            "本アプリを中断した場合、", 
            "その他のアプリ使用状況によっては、", 
            "アプリが終了している場合があります。"
    };

	@Override
	final public void onDraw()
	{
		// running is raised only after a new hub is built, so start and its first onDraw happen
		// once per load.
		if(running){
			running = false;
			ChannelHub.instance.start();
			ChannelHub.instance.onDraw();
		}
		renderer.clearScreen();
		renderer.drawSpriteAt(R.drawable.nowloading, 0, 0);
	}

	@Override
	final public Class getSceneClass()
	{
		// Startup waits until fadeOutState is 0; until then only the deadline check below runs.
		if(MainActivity.current.fadeOutState == 0){
			if(pendingStart){
				if(ChannelHub.instance != null){
					ChannelHub.instance.release();
				}
				ChannelHub.instance = new ChannelHub();
				ChannelHub.instance.onCreate();
				loadTask = new LoadingProgressTask(this);
				loadTask.execute(0);
				// Set right after execute, so the handoff below waits only on loadDeadline, not on
				// the task's count.
				loadFinished = true;
				pendingStart = false;
				running = true;
			}
		}
		if(loadFinished && loadDeadline < System.currentTimeMillis()){
			SceneManager.pendingScene = ChannelHub.instance;
			loadFinished = false;
		}

		return null;
	}

	@Override
	final public void onCreate()
	{
		super.onCreate();
		pendingStart = true;

		String[] tips;
		switch(new Random().nextInt(3)){
		case 0:
			tips = tipsNotice;
			break;
		case 1:
			tips = tipsLoad;
			break;
		default:
			tips = tipsAbort;
		}

		tipDialog = new TextOverlay(
				MainActivity.current, MainActivity.current.scene,
				tipPositions, tips, 16);
		tipDialog.setAlignMode(2);

		// Layout is scaled from a 320-wide design. For width 720 the scale is 2.25: margins 56,
		// 652, 56 and 360, and height 798.
		float displayScale = (float) MainActivity.width / 320;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) (320 * displayScale), (int) (480 * displayScale));
		params.setMargins (
				(int) (25 * displayScale),
				(int) (290 * displayScale),
				(int) (25 * displayScale),
				(int) (160 * displayScale));
		params.height = (int) (355 * displayScale);
		View progressView = MainActivity.current.getLayoutInflater()
				.inflate(R.layout.progress_icon, null);
		MainActivity.current.scene.addView(progressView, params);

		// Keeps this scene up for at least three seconds before the handoff.
		loadDeadline = System.currentTimeMillis() + 3000;
		MainActivity.eventMode = MainActivity.snsManager.switchEventMode();
		MainActivity.lastIndex = 0;
		// lastIndex stays 0 unless resolveSaveSlot returns -1.
		if(SaveStore.resolveSaveSlot(MainActivity.current) == -1){
			MainActivity.lastIndex = -1;
		}
		MainActivity.hasPendingInit = MainActivity.snsManager.hasNetItem();
		MainActivity.enabledFlag = GameController.isDebug();
	}
}
