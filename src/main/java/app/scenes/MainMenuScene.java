package app.scenes;

import android.content.DialogInterface;

import app.force.DrawHelper;
import app.input.ChannelHub;
import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;
import game.ButtonSet;
import game.SaveStore;
import game.Scene;
import game.SceneManager;

/**
 * Menu scene whose button layout depends on SaveStore.gameMode. Stage and toggle choices are
 * written straight into SaveStore.optionData, and navigation is decided by the id of the last
 * pressed button (previousState).
 */
public class MainMenuScene extends Scene implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
	static final String[] modeNames = { "GG", "EXTRA GAME", "PGG" };
	static final int[] toggleIcons = { R.drawable.c_cs_of, R.drawable.c_cs_on };
	static final int[] extraStageIcons = {
		R.drawable.c_cs06, R.drawable.c_cs07, R.drawable.c_cs08,
		R.drawable.c_cs09
	};
	static final int[] stageIcons = {
		R.drawable.c_cs01, R.drawable.c_cs02, R.drawable.c_cs03,
		R.drawable.c_cs04, R.drawable.c_cs05
	};

	boolean pendingSubScreen;
	boolean pendingOptionsScreen;
	int[] layoutData;
	boolean started;

	@Override
	final public void onDraw()
	{
		// Modes 0 and 1 share a background. Any other mode value draws none but still draws the
		// icons and buttons below.
		switch(SaveStore.gameMode) {
		case 0:
		case 1:
			DrawHelper.drawLabel(R.drawable.c_back, 0, 0);
			break;
		case 2:
			DrawHelper.drawLabel(R.drawable.c_back2, 0, 0);
			break;
		}
		// optionData[0] must stay in 0..4 to index the five stageIcons. Only button ids 1-5 write
		// it, storing id minus one.
		renderer.drawSpriteAt(stageIcons[SaveStore.optionData[0]], 167, 93);
		// optionData[1] and [2] are only ever toggled between 0 and 1, matching the two entries of
		// toggleIcons.
		buttons.setSpriteId(6, toggleIcons[SaveStore.optionData[1]]);
		buttons.setSpriteId(7, toggleIcons[SaveStore.optionData[2]]);
		buttons.draw(renderer);
	}

	@Override
	final public Class getSceneClass()
	{
		// While a dialog holds inputLocked, no press is handled. onCancel and onDismiss release
		// it.
		if(inputLocked)
			return null;
		// These one-shot flags are cleared before returning, so the switch happens once.
		if(pendingSubScreen) {
			pendingSubScreen = false;
			return SubMenuScreen.class;
		}
		if(pendingOptionsScreen) {
			pendingOptionsScreen = false;
			return PlayScene.class;
		}

		// The signal sent goes by id range: 0 gives sceneOptions, 1-9 and 16 give sceneGame, and
		// ids above 9 (including 100000) give sceneMain. Negative states send nothing.
		int state = previousState;
		if(state >= 0){
			if(state == 0){
				MainActivity.current.gameAgent.playSound(SignalIds.sceneOptions);
			}else if(state > 9 && state != 16){
				MainActivity.current.gameAgent.playSound(SignalIds.sceneMain);
			}else{
				MainActivity.current.gameAgent.playSound(SignalIds.sceneGame);
			}
		}

		// Ids not listed here (8, 9, 15-19 and -1) only send the signal above and stay on this
		// scene.
		switch(previousState){
		case -1:
		default:
			return null;
		case 0:
		case 100000:
			SaveStore.saveOption(MainActivity.current);
			if(SaveStore.gameMode == 0)
				return PlayScene.class;
			else {
				// For modes other than 0, the scene change is handed to SceneManager as the
				// current ChannelHub instance instead of a returned class.
				SceneManager.pendingScene = ChannelHub.instance;
				return null;
			}
		case 1:
			// Ids 1-5 map to stage index id-1, e.g. id 3 stores 2.
			SaveStore.optionData[0] = 0;
			return null;
		case 2:
			SaveStore.optionData[0] = 1;
			return null;
		case 3:
			SaveStore.optionData[0] = 2;
			return null;
		case 4:
			SaveStore.optionData[0] = 3;
			return null;
		case 5:
			SaveStore.optionData[0] = 4;
			return null;
		case 6:
			SaveStore.optionData[1] = (SaveStore.optionData[1] == 0) ? 1 : 0;
			return null;
		case 7:
			SaveStore.optionData[2] = (SaveStore.optionData[2] == 0) ? 1 : 0;
			return null;
		case 10:
			SaveStore.saveOption(MainActivity.current);
			return RecordScreen.class;
		case 11:
			SaveStore.saveOption(MainActivity.current);
			return ShopScreen.class;
		case 12:
			SaveStore.saveOption(MainActivity.current);
			return HelpScreen.class;
		case 13:
			SaveStore.saveOption(MainActivity.current);
			return ItemViewHolder.class;
		case 14:
			SaveStore.saveOption(MainActivity.current);
			// snsManager may be absent, in which case id 14 only reloads options.
			if(MainActivity.snsManager != null){
				MainActivity.snsManager.queueDismiss();
			}
			return null;
		case 20:
			SaveStore.saveOption(MainActivity.current);
			return ConfigResultScreen.class;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Lets getSceneClass handle presses again once the dialog closes.
		inputLocked = false;
	}

	@Override
	final public void onCreate()
	{
		int[] data;
		super.onCreate();
		started = false;
		// Button table: eight ints per entry, starting with the sprite and the button id.
		switch (SaveStore.gameMode) {
		case 0:
			// Mode 0 has 19 entries (152 / 8). Fields 2-5 are x, y, width and height, and field 6
			// is left 0.
			data = new int[152];
			data[0] = R.drawable.modoru;
			data[2] = 14;
			data[3] = 38;
			data[4] = 65;
			data[5] = 32;
			data[7] = 1;
			data[8] = -1;
			data[9] = 1;
			// The five stage buttons tile one strip: x 167, 196 (167+29), 219, 242 and 265, each
			// 23 wide after the first. The stage icon in onDraw is drawn at the strip's origin
			// 167,93.
			data[10] = 167;
			data[11] = 93;
			data[12] = 29;
			data[13] = 30;
			data[14] = 1;
			data[15] = 1;
			data[16] = -1;
			data[17] = 2;
			data[18] = 196;
			data[19] = 93;
			data[20] = 23;
			data[21] = 30;
			data[22] = 1;
			data[23] = 1;
			data[24] = -1;
			data[25] = 3;
			data[26] = 219;
			data[27] = 93;
			data[28] = 23;
			data[29] = 30;
			data[30] = 1;
			data[31] = 1;
			data[32] = -1;
			data[33] = 4;
			data[34] = 242;
			data[35] = 93;
			data[36] = 23;
			data[37] = 30;
			data[38] = 1;
			data[39] = 1;
			data[40] = -1;
			data[41] = 5;
			data[42] = 265;
			data[43] = 93;
			data[44] = 23;
			data[45] = 30;
			data[46] = 1;
			data[47] = 1;
			// Ids 6 and 7 start with the off sprite; onDraw swaps in the on sprite from optionData
			// each frame.
			data[48] = R.drawable.c_cs_of;
			data[49] = 6;
			data[50] = 167;
			data[51] = 133;
			data[52] = 130;
			data[53] = 30;
			data[55] = 1;
			data[56] = R.drawable.c_cs_of;
			data[57] = 7;
			data[58] = 167;
			data[59] = 172;
			data[60] = 130;
			data[61] = 30;
			data[63] = 1;
			data[64] = -1;
			data[65] = 9;
			data[66] = 167;
			data[67] = 220;
			data[68] = 130;
			data[69] = 30;
			data[71] = 1;
			data[72] = R.drawable.c_btn01;
			data[73] = 10;
			data[74] = 21;
			data[75] = 340;
			data[76] = 139;
			data[77] = 37;
			data[79] = 1;
			data[80] = R.drawable.c_btn02;
			data[81] = 11;
			data[82] = 161;
			data[83] = 340;
			data[84] = 139;
			data[85] = 37;
			data[87] = 1;
			data[88] = R.drawable.c_btn05;
			data[89] = 12;
			data[90] = 90;
			data[91] = 390;
			data[92] = 139;
			data[93] = 40;
			data[95] = 1;
			// Ids 13-19 carry no sprite and a zero-size rectangle in this mode, and end with 2
			// instead of 1.
			data[96] = -1;
			data[97] = 13;
			data[103] = 2;
			data[104] = -1;
			data[105] = 14;
			data[111] = 2;
			data[112] = -1;
			data[113] = 15;
			data[119] = 2;
			data[120] = -1;
			data[121] = 16;
			data[127] = 2;
			data[128] = -1;
			data[129] = 17;
			data[135] = 2;
			data[136] = -1;
			data[137] = 18;
			data[143] = 2;
			data[144] = -1;
			data[145] = 19;
			data[151] = 2;
			layoutData = data;
			break;
		case 1:
			// Mode 1 has 20 entries (160 / 8) and is the only layout holding id 20, which leads to
			// TitleScreen.
			data = new int[160];
			data[0] = R.drawable.modoru;
			data[2] = 14;
			data[3] = 38;
			data[4] = 65;
			data[5] = 32;
			data[7] = 1;
			data[8] = -1;
			data[9] = 1;
			data[10] = 167;
			data[11] = 93;
			data[12] = 29;
			data[13] = 30;
			data[14] = 1;
			data[15] = 1;
			data[16] = -1;
			data[17] = 2;
			data[18] = 196;
			data[19] = 93;
			data[20] = 23;
			data[21] = 30;
			data[22] = 1;
			data[23] = 1;
			data[24] = -1;
			data[25] = 3;
			data[26] = 219;
			data[27] = 93;
			data[28] = 23;
			data[29] = 30;
			data[30] = 1;
			data[31] = 1;
			data[32] = -1;
			data[33] = 4;
			data[34] = 242;
			data[35] = 93;
			data[36] = 23;
			data[37] = 30;
			data[38] = 1;
			data[39] = 1;
			data[40] = -1;
			data[41] = 5;
			data[42] = 265;
			data[43] = 93;
			data[44] = 23;
			data[45] = 30;
			data[46] = 1;
			data[47] = 1;
			data[48] = R.drawable.c_cs_of;
			data[49] = 6;
			data[50] = 167;
			data[51] = 133;
			data[52] = 130;
			data[53] = 30;
			data[55] = 1;
			data[56] = R.drawable.c_cs_of;
			data[57] = 7;
			data[58] = 167;
			data[59] = 172;
			data[60] = 130;
			data[61] = 30;
			data[63] = 1;
			data[64] = -1;
			data[65] = 9;
			data[71] = 2;
			data[72] = R.drawable.c_btn01;
			data[73] = 10;
			data[74] = 21;
			data[75] = 304;
			data[76] = 139;
			data[77] = 37;
			data[79] = 1;
			data[80] = R.drawable.c_btn02;
			data[81] = 11;
			data[82] = 161;
			data[83] = 304;
			data[84] = 139;
			data[85] = 37;
			data[87] = 1;
			data[88] = R.drawable.c_btn09;
			data[89] = 20;
			data[90] = 21;
			data[91] = 359;
			data[92] = 139;
			data[93] = 40;
			data[95] = 1;
			data[96] = R.drawable.c_btn04;
			data[97] = 13;
			data[98] = 161;
			data[99] = 359;
			data[100] = 139;
			data[101] = 40;
			data[103] = 1;
			data[104] = R.drawable.c_btn05;
			data[105] = 12;
			data[106] = 21;
			data[107] = 414;
			data[108] = 139;
			data[109] = 40;
			data[111] = 1;
			data[112] = R.drawable.c_btn06;
			data[113] = 14;
			data[114] = 161;
			data[115] = 414;
			data[116] = 139;
			data[117] = 40;
			data[119] = 1;
			data[120] = -1;
			data[121] = 15;
			data[127] = 2;
			data[128] = -1;
			data[129] = 16;
			data[135] = 2;
			data[136] = -1;
			data[137] = 17;
			data[143] = 2;
			data[144] = -1;
			data[145] = 18;
			data[151] = 2;
			data[152] = -1;
			data[153] = 19;
			data[159] = 2;
			layoutData = data;
			break;
		case 2:
			data = new int[152];
			data[0] = R.drawable.modoru;
			data[2] = 14;
			data[3] = 38;
			data[4] = 65;
			data[5] = 32;
			data[7] = 1;
			data[8] = -1;
			data[9] = 1;
			data[10] = 167;
			data[11] = 93;
			data[12] = 29;
			data[13] = 30;
			data[14] = 1;
			data[15] = 1;
			data[16] = -1;
			data[17] = 2;
			data[18] = 196;
			data[19] = 93;
			data[20] = 23;
			data[21] = 30;
			data[22] = 1;
			data[23] = 1;
			data[24] = -1;
			data[25] = 3;
			data[26] = 219;
			data[27] = 93;
			data[28] = 23;
			data[29] = 30;
			data[30] = 1;
			data[31] = 1;
			data[32] = -1;
			data[33] = 4;
			data[34] = 242;
			data[35] = 93;
			data[36] = 23;
			data[37] = 30;
			data[38] = 1;
			data[39] = 1;
			data[40] = -1;
			data[41] = 5;
			data[42] = 265;
			data[43] = 93;
			data[44] = 23;
			data[45] = 30;
			data[46] = 1;
			data[47] = 1;
			data[48] = R.drawable.c_cs_of;
			data[49] = 6;
			data[50] = 167;
			// Mode 2 places the two toggles higher (y 127 and 158) than the other modes (133 and
			// 172).
			data[51] = 127;
			data[52] = 130;
			data[53] = 30;
			data[55] = 1;
			data[56] = R.drawable.c_cs_of;
			data[57] = 7;
			data[58] = 167;
			data[59] = 158;
			data[60] = 130;
			data[61] = 30;
			data[63] = 1;
			data[64] = -1;
			data[65] = 9;
			data[66] = 167;
			data[67] = 220;
			data[68] = 130;
			data[69] = 30;
			data[71] = 1;
			data[72] = R.drawable.c_btn01;
			data[73] = 10;
			data[74] = 21;
			data[75] = 302;
			data[76] = 139;
			data[77] = 37;
			data[79] = 1;
			data[80] = R.drawable.c_btn02;
			data[81] = 11;
			data[82] = 161;
			data[83] = 302;
			data[84] = 139;
			data[85] = 37;
			data[87] = 1;
			data[88] = R.drawable.c_btn05;
			data[89] = 12;
			data[90] = 161;
			data[91] = 340;
			data[92] = 139;
			data[93] = 40;
			data[95] = 2;
			data[96] = R.drawable.c_btn04;
			data[97] = 13;
			data[98] = 21;
			data[99] = 340;
			data[100] = 139;
			data[101] = 40;
			data[103] = 1;
			data[104] = R.drawable.c_btn06;
			data[105] = 14;
			data[106] = 21;
			data[107] = 380;
			data[108] = 139;
			data[109] = 40;
			data[111] = 2;
			data[112] = -1;
			data[113] = 15;
			data[114] = 161;
			data[115] = 380;
			data[116] = 139;
			data[117] = 40;
			data[119] = 1;
			data[120] = -1;
			data[121] = 16;
			data[122] = 167;
			data[123] = 251;
			data[124] = 130;
			data[125] = 30;
			data[127] = 1;
			data[128] = R.drawable.c_btngg;
			data[129] = 17;
			data[130] = 20;
			data[131] = 424;
			data[132] = 96;
			data[133] = 40;
			data[135] = 1;
			data[136] = R.drawable.c_btnpg;
			data[137] = 18;
			data[138] = 204;
			data[139] = 424;
			data[140] = 96;
			data[141] = 40;
			data[143] = 1;
			data[144] = R.drawable.c_btnex;
			data[145] = 19;
			data[146] = 112;
			data[147] = 424;
			data[148] = 96;
			data[149] = 40;
			data[151] = 1;
			layoutData = data;
			break;
		}

		// layoutData must be set by one of the three cases before this point.
		buttons = new ButtonSet(layoutData);
		int w = MainActivity.width;
		int h = MainActivity.height;
		// The first argument is the logical height for a 320-wide layout. For example, 640x960
		// gives 320*960/640 = 480. Integer division truncates.
		buttons.setScreenSize(320 * h / w, w, h);
		pendingSubScreen = false;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Same release as onCancel, so either way of closing a dialog unlocks input.
		inputLocked = false;
	}

	@Override
	final public void onResume()
	{
	}
}
