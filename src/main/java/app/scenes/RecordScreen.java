/*
 * Shows the same statistics summary from the shared game data over its own background and returns
 * to the main menu when an exit state is reported. onCreate computes ranks, formats thirteen
 * values for the text rows, and builds the buttons and a sound client kept in this scene. onDraw
 * paints the background, the sprite list, the ranks and the buttons on each frame. Leaving saves
 * nothing and shows no dialog.
 */
package app.scenes;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

import app.input.Output;
import app.input.RankCalculator;
import app.graphics.TextOverlay;
import game.ButtonSet;
import game.Scene;
import app.sound.NetworkClient;

public class RecordScreen extends Scene {

	/**
	 * Scene-local sound client, used here only for the exit sound.
	 */
	NetworkClient network;
	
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
	
	int[] stats;
	boolean paused=false;
	RankCalculator statsCalc=new RankCalculator();

	@Override
	public final void onDraw() {
		int baseX=0;
		int baseY=0;
		
		renderer.drawSpriteAt(R.drawable.p_back2,baseX,baseY);
		int i=0;
		while(i<spriteEntries.length)
		{
			renderer.drawSpriteAt(spriteEntries[i][0],baseX+spriteEntries[i][1],baseY+spriteEntries[i][2]);
			i++;
		}
		
				
		statsCalc.drawRanks(renderer);
		
		buttons.draw(renderer);
		
		
	}
	
	@Override
	public final void onPause() {
		// Only records that the scene was paused.
		paused=true;
	}
	
	@Override
	public final Class getSceneClass() {
		// State 0 or 100000 plays the sound and moves on; any other state keeps this scene.
		switch(previousState){
		case 0:
		case 100000:
			network.playSound(SignalIds.sceneOptions);
			
			return MainMenuScene.class;
		}
		return null;
	}
	
	
	@Override
	public final void onCreate() {
		super.onCreate();
		
		stats=Output.gameData;	
		// Must run before the strings are built, since they read ratioA, ratioB and ratioC.
		statsCalc.computeRanks(stats);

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
				R.drawable.modoru,0,
				0x0e,0x26,0x41,0x20,
				0,1,
				-1,1,
				6,0x1ad,0x136,0x28,
				0,2,
		};
		buttons=new ButtonSet(references);
		
		int w=MainActivity.width;
		int h=MainActivity.height;
		
		// Scales to a 320-wide layout, e.g. 480x800 gives 320*800/480 = 533.
		buttons.setScreenSize(320*h/w, w,h);

		textLayer=new TextOverlay(MainActivity.current,MainActivity.current.scene,layoutCoords,stringEntries,16);
		
		// Created per scene rather than taken from MainActivity.
		network=new NetworkClient(SignalIds.resourceIds,false);
		network.setContext(MainActivity.current);
		
	}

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

	

}
