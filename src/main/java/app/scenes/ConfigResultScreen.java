/*
 * Shows a statistics summary built from the shared game data and, on leaving, saves the options
 * and returns to the title menu. onCreate computes ranks, formats thirteen values for the text
 * rows, and creates one button, a dialog builder and a new sound client stored on MainActivity.
 * onDraw paints the background, the sprite list, the ranks and the buttons. When an exit state
 * arrives, getSceneClass saves once and may show a dialog that announces the setting, leaving only
 * after that dialog's OK sets finished2.
 */
package app.scenes;

import android.app.AlertDialog;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import app.input.Output;
import app.input.RankCalculator;
import app.graphics.TextOverlay;
import game.ButtonSet;
import game.SaveStore;
import game.Scene;
import app.sound.NetworkClient;

public class ConfigResultScreen extends Scene {

	/**テキストオーバーレイレイヤ*/
	TextOverlay textLayer;
	
	/**テキスト定数（座標）*/
	static final int layoutCoords[][] = {
		{ 248,101 },
		{ 248,120 },
		{ 248,139 },
		{ 248,159 },
		{ 248,180 },
		{ 248,200 },
		{ 248,220 },
		{ 245,272 },
		{ 245,292 },
		{ 245,311 },
		{ 245,330 },
		{ 245,350 },
		{ 245,369 },
	};
	
	/**
	 * Same array object as Output.gameData, so reads see the shared values.
	 */
	int[] stats;
	RankCalculator statsCalc=new RankCalculator();

	@Override
	public final void onDraw() {
		int baseX=0;
		int baseY=0;
		renderer.drawSpriteAt(R.drawable.p_back1,baseX,baseY);
		int i=0;
		// Each entry is a drawable id followed by x and y offsets from the base point.
		while(i<spriteEntries.length)
		{
			renderer.drawSpriteAt(spriteEntries[i][0],baseX+spriteEntries[i][1],baseY+spriteEntries[i][2]);
			i++;
		}
		
				
		statsCalc.drawRanks(renderer);
		
		buttons.draw(renderer);
		
	}
	
	boolean finished2;
	
	@Override
	public final Class getSceneClass() {
		// Either state starts the save-and-leave sequence; other states only wait on finished2.
		switch(previousState){
		case 0:
		case 100000:
			MainActivity.current.gameAgent.playSound(SignalIds.sceneOptions);
			pendingSave=true;
			break;
		}
		// pendingSave is cleared at once, so options are saved a single time and later calls only
		// check finished2.
		if(pendingSave){
			finished2=false;
			pendingSave=false;

			SaveStore.saveOption(MainActivity.current);
			// Slot 6 equal to 6 holds the scene until OK is pressed; slot 7 is shown one-based,
			// e.g. 2 displays 3.
			if(SaveStore.optionData[6]==6){
				dialogBuilder.setTitle("設定発表");
				dialogBuilder.setMessage("今回の設定は"+(SaveStore.optionData[7]+1)+"でした");
				dialogBuilder.setPositiveButton("OK",new ResultDialogListener(this));
				dialogBuilder.create().show();
			}
			else{
				finished2=true;
			}
			
			if(Output.soundPlayer!=null){
				Output.soundPlayer.release();
			}
			
		}
		
		
		// null keeps this scene active.
		return finished2?TitleMenuScreen.class:null;
	}
	

	/**
	 * Static, so the flag is shared by every instance of this scene.
	 */
	public static boolean pendingSave=false;

	AlertDialog.Builder dialogBuilder;


	/**スプライトリソースと座標の定義配列*/
	int spriteEntries[][] ={
			{R.drawable.p_m_01, 0+0xf9,0x00+0x5b},
			{R.drawable.p_m_01,0xf7,0x140},
			{R.drawable.p_m_02,0xf7,0x106},
			{R.drawable.p_m_03,0xfa,0xaa},
			{R.drawable.p_m_03,0xfa,0xbe},
			{R.drawable.p_m_03,0xfa,0xd2},
			{R.drawable.p_m_03,0xf6,0x11a},
			{R.drawable.p_m_03,0xf6,0x12d},
			{R.drawable.p_m_03,0xf6,0x167},
			{R.drawable.p_m_05,0xf7,0x154},
		};

	@Override
	public final void onCreate() {
		super.onCreate();
		finished2=false;
		stats=Output.gameData;
		
		statsCalc.computeRanks(stats);

		// One string per layoutCoords row, in order; the seventh is slot 49 minus slot 48, e.g.
		// 450 and 300 give 150.
		String stringEntries[]={
				String.format("%d",stats[23]),
				String.format("%d",stats[57]),
				String.format("%d",stats[58]),
				String.format("%d",stats[59]),
				String.format("%d",stats[48]),
				String.format("%d",stats[49]),
				String.format("%d",stats[49]-stats[48]),
				String.format("%1.1f",statsCalc.ratioA*100),
				String.format("%1.1f",statsCalc.ratioB),
				String.format("%d",stats[65]),
				String.format("%1.1f",statsCalc.ratioC),
				String.format("%d",stats[67]),
				String.format("%d",stats[64]),
		};
		
		
		int references[]={
				R.drawable.p_btn01,0,
				6,429,310,40,
				0,1
		};
				
		buttons=new ButtonSet(references);
		
		int w=MainActivity.width;
		int h=MainActivity.height;
		
		// Height scaled to a 320-wide layout, e.g. 1080x1920 gives 320*1920/1080 = 568 after
		// integer division.
		buttons.setScreenSize(320*h/w, w,h);

		textLayer=new TextOverlay(MainActivity.current,MainActivity.current.scene,layoutCoords,stringEntries,16);

		dialogBuilder=new AlertDialog.Builder(MainActivity.current);
		// Replaces the shared sound client that getSceneClass uses for the exit sound.
		MainActivity.current.gameAgent =new NetworkClient(SignalIds.resourceIds,false);
		MainActivity.current.gameAgent.setContext(MainActivity.current);
		
	}

}
