/*
 * Builds a 640 by 152 panel of digit images and redraws it from values read off the single
 * GameController instance. The constructor picks the background by screenId and fills the ten
 * digit resource ids. It then lays out rows of ImageViews, one view per decimal place, with place
 * 0 on the right and each higher place 18 units further left. updateDigits splits each value into
 * decimal digits and blanks leading zeros. getLayout hands out the root view, and recycle tears it
 * down, after which getLayout returns null.
 */
package app.game;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.Drawables;

/**
 * 【UI】数字表示クラス
 *
 * 	画面に配置する数字パネル<BR>
 */
public final class DigitPanel {
	//ﾊﾟﾈﾙ
	private Activity activity = null;
	/**
	 * Parent of every digit and flag view; becomes null after recycle.
	 */
	private RelativeLayout layout = null;
	//背景ﾃﾞｺﾚｰｼｮﾝ
	private int backgroundRes = 0;
	//数字表示用ImageView
	private ImageView[][] scoreDigits;
	/**
	 * One row per bonus value, five places each: four rows on screen 0 and three on any other
	 * screen.
	 */
	private ImageView[][] bonusDigits;
	private ImageView[] resultDigits;
	/**
	 * Two rows of five places; second index 0 is the units place.
	 */
	private ImageView[][] moneyDigits;
	/**
	 * Built only when screenId is not 0; on screen 0 it stays null.
	 */
	private ImageView[] flagIcons;
    //数字画像ﾘｿｰｽ番号
	private int[] digitRes;//数字
	private int iconRes;
    /**
     * 数字ﾊﾟﾈﾙを作成する<BR>
     *
     * @param act 該当画面のｹﾟﾝﾃｷｽﾄ
     */
    public DigitPanel(Activity act){
    	activity = act;
    	// Must be sized before loadResources runs, because that method fills it.
    	digitRes = new int[10];

    	//リソースをセット
    	loadResources();

    	// Created after loadResources, because the background set two lines below comes from
    	// there.
    	layout = new RelativeLayout(activity);
		layout.setLayoutParams(GameController.instance.createLayoutParams(640, 152, 0, 0, true));
		layout.setBackgroundResource(backgroundRes);

		// Units places of the score rows sit at x 384 and of the money rows at x 152, each pair at
		// y 26 and y 88.
		buildScoreDigits(new int[]{384, 384}, new int[]{26, 88});
		buildMoneyDigits(new int[]{152, 152}, new int[]{26, 88});
		if(GameController.instance.screenId == 0) {
			buildBonusDigits(4, new int[]{532, 615, 532, 615}, new int[]{26, 26, 88, 88});
		}else{
			// Other screens get three bonus rows, the third at x 606 and y 88, plus one flag icon
			// at x 550, y 26.
			buildBonusDigits(3, new int[]{532, 604, 606}, new int[]{26, 26, 88});
			buildFlags(new int[]{550}, new int[]{26});
		}
	}
    /**
     * フラグを作成する<BR>
     * @param poxL 位置Ｘリスト
     * @param poyL 位置Ｙリスト
     */
	private void buildFlags(int[] poxL, int[] poyL) {
		// Always one icon, so poxL and poyL need at least one entry.
		flagIcons = new ImageView[1];
		for(int i = 0; i < flagIcons.length; i++){
			flagIcons[i] = new ImageView(activity);
			flagIcons[i].setBackgroundResource(iconRes);
			layout.addView(flagIcons[i], GameController.instance.createLayoutParams(20, 28, poxL[i], poyL[i], true));
		}
	}
    /**
     * ボーナス数値用ImageViewパネルを作成する<BR>
     * @param colCount 展開コラム数
     * @param poxL 位置Ｘリスト
     * @param poyL 位置Ｙリスト
     */
	private void buildBonusDigits(int colCount, int[] poxL, int[] poyL) {
		// A count of zero or less leaves bonusDigits null.
		if(colCount > 0) {
			bonusDigits = new ImageView[colCount][5];//Max99999
			for(int i = 0; i < bonusDigits.length; i++){
				for(int j = 0; j < bonusDigits[i].length; j++) {
					bonusDigits[i][j] = new ImageView(activity);
					// Place j sits 18 left of place j-1: for a row at x 532, place 0 is at 532 and
					// place 4 is at 460.
					layout.addView(bonusDigits[i][j], GameController.instance.createLayoutParams(
							20, 28,
							poxL[i]-(j*18), poyL[i] , true));
				}
			}
		}
	}
    /**
     * スコア用ImageViewパネルを作成する<BR>
     * @param poxL 位置Ｘリスト
     * @param poyL 位置Ｙリスト
     */
	private void buildScoreDigits(int[] poxL, int[] poyL) {
		// Six places per row, at x 384 down to 294 for place 5.
		scoreDigits = new ImageView[2][6];//Max999999
		for(int i = 0; i < scoreDigits.length; i++){
			for(int j = 0; j < scoreDigits[i].length; j++) {
				scoreDigits[i][j] = new ImageView(activity);
				layout.addView(scoreDigits[i][j], GameController.instance.createLayoutParams(
						20, 28,
						poxL[i]-(j*18), poyL[i] , true));
			}
		}
	}
    /**
     * 5桁の数値用ImageViewパネルを作成する<BR>
     * @param poxL 位置Ｘリスト
     * @param poyL 位置Ｙリスト
     */
	private void buildMoneyDigits(int[] poxL, int[] poyL) {
		moneyDigits = new ImageView[2][5];//Max99999
		for(int i = 0; i < moneyDigits.length; i++){
			for(int j = 0; j < moneyDigits[i].length; j++) {
				moneyDigits[i][j] = new ImageView(activity);
				layout.addView(moneyDigits[i][j], GameController.instance.createLayoutParams(
						20, 28,
						poxL[i]-(j*18), poyL[i] , true));
			}
		}
	}
	/**
	 * リソースを読み込む
	 */
	private void loadResources() {
		//背景ﾃﾞｺﾚｰｼｮﾝ
		switch(GameController.instance.screenId){
		// Screens 2 and 3 share one background; any id not listed leaves backgroundRes at 0.
		case 0:
			backgroundRes = Drawables.panelBgPrimary;
			break;
		case 1:
			backgroundRes = Drawables.panelBgSecondary;
			break;
		case 2:
		case 3:
			backgroundRes = Drawables.panelBgCommon;
			break;
		case 4:
			backgroundRes = Drawables.panelBgExtra;
			break;
		default:
			break;
		}
		for(int d = 0; d < digitRes.length; d++) {
			// The image for digit d is digitZero plus d, so the ten digit images need consecutive
			// resource ids from 0 to 9.
			digitRes[d] = Drawables.digitZero + d;
		}
		iconRes = Drawables.flagIcon;
	}
	/**
	 * このパネルを破棄します。
	 */
	public final void recycle() {
		// A second call does nothing.
		if(layout != null){
			//一括アンバインド
			layout.setBackgroundDrawable(null);
			layout.removeAllViews();
			layout = null;
		}
	}
	/**
	 * このパネルのﾚｲｱｳﾄを取得します。
	 *
	 * @return ﾊﾟﾈﾙﾚｲｱｳﾄ
	 */
	public final RelativeLayout getLayout() {
		return layout;
	}
	/**
	 * このパネルを更新します。
	 */
	public final void updateDigits() {
		// Score row 0 shows getValueC and row 1 shows getValueA.
		int[] scoreL = new int[]{GameController.instance.getValueC(), GameController.instance.getValueA()};
		//Scoreの表示更新処理実行
		for(int i = 0; i < scoreDigits.length; i++) {
			// A place is drawn only when the value reaches it, so 4075 fills places 3 to 0 with 4,
			// 0, 7, 5 and blanks places 4 and 5. The units place always draws, so 0 shows as a
			// lone 0. Only six digits fit: 1234567 shows as 234567. Values must be zero or more,
			// because a negative remainder cannot index digitRes.
			if(scoreL[i] >= 100000)
				scoreDigits[i][5].setBackgroundResource(digitRes[(scoreL[i]/100000) % 10]);
			else
				scoreDigits[i][5].setBackgroundDrawable(null);
			if(scoreL[i] >= 10000)
				scoreDigits[i][4].setBackgroundResource(digitRes[(scoreL[i]/10000) % 10]);
			else
				scoreDigits[i][4].setBackgroundDrawable(null);
			if(scoreL[i] >= 1000)
				scoreDigits[i][3].setBackgroundResource(digitRes[(scoreL[i]/1000) % 10]);
			else
				scoreDigits[i][3].setBackgroundDrawable(null);
			if(scoreL[i] >= 100)
				scoreDigits[i][2].setBackgroundResource(digitRes[(scoreL[i]/100) % 10]);
			else
				scoreDigits[i][2].setBackgroundDrawable(null);
			if(scoreL[i] >= 10)
				scoreDigits[i][1].setBackgroundResource(digitRes[(scoreL[i]/10) % 10]);
			else
				scoreDigits[i][1].setBackgroundDrawable(null);
			scoreDigits[i][0].setBackgroundResource(digitRes[scoreL[i] % 10]);
		}
		// Money row 0 shows getValueB and row 1 shows getValueE, five places each, so 123456 shows
		// as 23456.
		int[] moneyL = new int[]{GameController.instance.getValueB(), GameController.instance.getValueE()};
		//5桁数値の表示更新処理実行
		for(int i = 0; i < moneyDigits.length; i++) {
			if(moneyL[i] >= 10000)
				moneyDigits[i][4].setBackgroundResource(digitRes[(moneyL[i]/10000) % 10]);
			else
				moneyDigits[i][4].setBackgroundDrawable(null);
			if(moneyL[i] >= 1000)
				moneyDigits[i][3].setBackgroundResource(digitRes[(moneyL[i]/1000) % 10]);
			else
				moneyDigits[i][3].setBackgroundDrawable(null);
			if(moneyL[i] >= 100)
				moneyDigits[i][2].setBackgroundResource(digitRes[(moneyL[i]/100) % 10]);
			else
				moneyDigits[i][2].setBackgroundDrawable(null);
			if(moneyL[i] >= 10)
				moneyDigits[i][1].setBackgroundResource(digitRes[(moneyL[i]/10) % 10]);
			else
				moneyDigits[i][1].setBackgroundDrawable(null);
			moneyDigits[i][0].setBackgroundResource(digitRes[moneyL[i] % 10]);
		}
		int[] bonusL = GameController.instance.getArrayA();//ボーナス数字
		// A null array skips the bonus redraw. Otherwise it needs at least as many entries as
		// there are rows: four on screen 0, three elsewhere.
		if(bonusL != null){
			for(int i = 0; i < bonusDigits.length; i++) {
				if(bonusL[i] >= 10000)
					bonusDigits[i][4].setBackgroundResource(digitRes[(bonusL[i]/10000) % 10]);
				else
					bonusDigits[i][4].setBackgroundDrawable(null);
				if(bonusL[i] >= 1000)
					bonusDigits[i][3].setBackgroundResource(digitRes[(bonusL[i]/1000) % 10]);
				else
					bonusDigits[i][3].setBackgroundDrawable(null);
				if(bonusL[i] >= 100)
					bonusDigits[i][2].setBackgroundResource(digitRes[(bonusL[i]/100) % 10]);
				else
					bonusDigits[i][2].setBackgroundDrawable(null);
				if(bonusL[i] >= 10)
					bonusDigits[i][1].setBackgroundResource(digitRes[(bonusL[i]/10) % 10]);
				else
					bonusDigits[i][1].setBackgroundDrawable(null);
				bonusDigits[i][0].setBackgroundResource(digitRes[bonusL[i] % 10]);
			}
		}
	}
	/**
	 * このパネルを更新します。
	 */
	public final void updateResult() {
		// The count read here is not used; the result always shows a lone 0 in place 0, with
		// places 1 to 3 blank.
		GameController.instance.getDefaultCount();
		resultDigits[3].setBackgroundDrawable(null);
		resultDigits[2].setBackgroundDrawable(null);
		resultDigits[1].setBackgroundDrawable(null);
		resultDigits[0].setBackgroundResource(digitRes[0]);
	}
}
