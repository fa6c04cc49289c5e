/*
 * Holds a fixed table of screen buttons in parallel arrays, draws each with a tint chosen by its
 * kind and pressed state, and turns touch events into a button command. Call setScreenSize before
 * handleTouch, since touches are scaled by the stored screen size. handleTouch updates the pressed
 * array, which draw and isPressed then read. A button's hit box spans left+hitMarginX to
 * left+rightOffset and top+hitMarginY to top+bottomOffset, inclusive.
 */
package game;

import android.view.MotionEvent;

import app.graphics.SpriteRenderer;

// 画面上のボタン群。1 ボタン = 8 フィールド
// (sprite id, command, left, top, right offset, bottom offset, priority, kind)。
//
// kind 0 のボタンは描画もタッチもされない。kind 2 のボタンは alt の色で描画されるが
// タッチは受け付けない。それ以外の kind は押下状態に応じた色で描画され、タッチを受け付ける。
//
// タッチ座標は setScreenSize() で渡された実スクリーンのサイズを使い、
// 横 320 の論理座標に変換される。
public final class ButtonSet {
	public short idleAlpha = (short)255, idleRed = (short)255, idleGreen = (short)255, idleBlue = (short)255;
	public short pressedAlpha = (short)255, pressedRed = (short)128, pressedGreen = (short)128, pressedBlue = (short)128;
	public short altAlpha = (short)128, altRed = (short)255, altGreen = (short)255, altBlue = (short)255;
	int count;
	public int[] spriteId;
	public int[] command;
	public int[] left;
	public int[] top;
	public int[] rightOffset;
	public int[] bottomOffset;
	public int[] priority;
	public int[] kind;
	/**
	 * Holds 1 while a touch that went down inside the button stays inside it, and 0 otherwise;
	 * only handleTouch, releaseAll and setKind write it.
	 */
	public int[] pressed;
	public int[] hitMarginX;
	public int[] hitMarginY;
	private int screenWidth;
	private int screenHeight;
	private int designWidth;
	private int designHeight;
	private static final String WINDOW_SERVICE = null;

	public ButtonSet(int[] data) {
		// Integer division drops a trailing partial record, so 17 ints give 2 buttons.
		count = data.length / 8;
		spriteId = new int[count];
		command = new int[count];
		left = new int[count];
		top = new int[count];
		rightOffset = new int[count];
		bottomOffset = new int[count];
		priority = new int[count];
		kind = new int[count];
		pressed = new int[count];
		hitMarginX = new int[count];
		hitMarginY = new int[count];
		int pos = 0;

		for(int i = 0; i < count; ++i) {
			spriteId[i] = data[pos + 0];
			command[i] = data[pos + 1];
			left[i] = data[pos + 2];
			top[i] = data[pos + 3];
			rightOffset[i] = data[pos + 4];
			bottomOffset[i] = data[pos + 5];
			priority[i] = data[pos + 6];
			kind[i] = data[pos + 7];
			pos += 8;
		}

	}

	public final void draw(SpriteRenderer renderer) {
		for(int i = 0; i < count; ++i) {
			// A negative sprite id hides the button but does not stop it taking touches.
			if(kind[i] != 0 && spriteId[i] >= 0) {
				// Pressed values other than 0 and 1 draw nothing.
				if(pressed[i] == 0) {
					if(kind[i] == 2) {
						renderer.drawSpriteTinted(spriteId[i], left[i], top[i], altRed, altGreen, altBlue, altAlpha);
					} else {
						renderer.drawSpriteTinted(spriteId[i], left[i], top[i], idleRed, idleGreen, idleBlue, idleAlpha);
					}
				} else if(pressed[i] == 1) {
					renderer.drawSpriteTinted(spriteId[i], left[i], top[i], pressedRed, pressedGreen, pressedBlue, pressedAlpha);
				}
			}
		}

	}

	public final int isPressed(int index) {
		// index のボタンが押下中なら 1 を返す
		return pressed[index];
	}

	public final void resetHitMargins() {
		// ボタン 2 の当たり判定を左へ 31 広げる
		this.hitMarginX[2] = -31;
		this.hitMarginY[2] = 0;
	}

	public final int getNinthKind() {
		// Needs at least ten buttons.
		return this.kind[9];
	}

	public final void releaseAll() {
		for(int i = 0; i < this.pressed.length; ++i) {
			this.pressed[i] = 0;
		}

	}

	public final void setScreenSize(int designHeight, int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		designWidth = 320;
		this.designHeight = designHeight;
	}

	public final int handleTouch(MotionEvent event) {
		int px = (int)event.getX();
		int py = (int)event.getY();
		// Example: a 1080-wide screen touched at x 540 maps to 540*320/1080 = 160. While
		// screenWidth is still 0 this division throws.
		px = px * designWidth / screenWidth;
		py = py * designHeight / screenHeight;
		int selectedCommand = -1;
		int selectedPriority = -1;

		for(int i = 0; i < count; ++i) {
			if(kind[i] == 2 || kind[i] == 0) {
				pressed[i] = 0;
			} else {
				boolean hit = false;
				if(px >= left[i] + hitMarginX[i] && px <= left[i] + rightOffset[i] && py >= top[i] + hitMarginY[i] && py <= top[i] + bottomOffset[i]) {
					hit = true;
					// A hit is handled only if its priority is at least the highest handled so far
					// in this pass, so among overlapping buttons later ones of equal or higher
					// priority win. A lower one after them counts as hit but keeps its old pressed
					// state.
					if(selectedPriority <= priority[i]) {
						// Action 1 is ACTION_UP: the command fires only if this button was pressed
						// by an earlier ACTION_DOWN (0). Other actions, such as moves, leave
						// pressed unchanged while the touch stays inside.
						if(event.getAction() == 1) {
							if(pressed[i] == 1) {
								selectedCommand = command[i];
							}

							pressed[i] = 0;
						} else if(event.getAction() == 0) {
							pressed[i] = 1;
						}

						selectedPriority = priority[i];
					}
				}

				// Sliding off a held button cancels its press, so a release there fires nothing.
				if(!hit) {
					pressed[i] = 0;
				}
			}
		}

		// Returns -1 when no press was released on a button.
		return selectedCommand;
	}

	public final void setSpriteId(int index, int spriteId) {
		this.spriteId[index] = spriteId;
	}

	public final void setKind(int index, int kind) {
		this.kind[index] = kind;
		// Clearing pressed keeps a newly disabled or alt button from staying drawn or reported as
		// pressed.
		pressed[index] = 0;
	}
}
