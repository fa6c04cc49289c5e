/*
 * Draws text labels on a transparent Android View added to the parent, mapping label positions
 * from a 320-unit-wide logical space to display pixels. The constructor records the display size
 * and scales the text; setLabels swaps in new labels and rescales; onDraw places each label
 * according to alignMode, which defaults to right alignment.
 */
package app.graphics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 文字标签指定行与列（x,y）坐标绘制 文字标签统一使用x,y坐标（逻辑点）定位，支持居左、居中、居右三种对齐方式，并支持量设置来指定字体大小
 */
public final class TextOverlay extends View {

	/**
	 * 初始化对齐方式、文字标签位置与文字大小 <br>
	 * 文字标签位置使用逻辑点，支持居左、居中、居右三种对齐方式 <br>
	 * 文字标签统一使用 320 逻辑点的屏幕宽度作为文字标签位置的基准
	 * 
	 * @param activity 活动对象
	 * @param parent view的父对象
	 * @param positions 指定逻辑点的文字标签位置的列表
	 * @param labels 文字标签标示
	 * @param textSize 文字大小
	 */
	public TextOverlay(Activity activity, ViewGroup parent, int[][] positions, String[] labels,
		int textSize) {
		super(activity);
		setBackgroundColor(Color.TRANSPARENT);
		// Without this, the View would skip onDraw.
		setWillNotDraw(false);
		parent.addView(this);

		// 保存当前屏大小
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The size comes from the default display, not from the View's own bounds.
		width = display.getWidth();
		height = display.getHeight();
		// 保存文字标签位置
		this.positions = positions;
		this.labels = labels;
		// 根据当前屏大小来计算标签大小
		this.textSize = width * textSize / 320;
		// 设置逻辑画布的尺寸
		referenceWidth = 320;
		// For a 480 by 800 display, textSize 16 becomes 24 pixels and referenceHeight becomes 533.
		referenceHeight = height * 320 / width;
		// 设置默认的文字标签为白色
		textColor = Color.WHITE;
	}

	/**
	 * 设置文字标签的对齐方式
	 * 
	 * @param alignMode 对齐模式
	 */
	public final void setAlignMode(int alignMode) {
		this.alignMode = alignMode;
	}

	/**
	 * 替换当前的文字标签集合
	 * 
	 * @param positions 指定逻辑点的文字标签位置的列表
	 * @param labels 文字标签名称
	 * @param textSize 字体大小
	 */
	public final void setLabels(int[][] positions, String[] labels, int textSize) {
		this.positions = positions;
		this.labels = labels;
		// 根据当前屏大小来计算标签大小
		this.textSize = width * textSize / 320;
		// 设置逻辑画布的尺寸
		referenceWidth = 320;
		// Uses the display size recorded in the constructor; the text color and alignment are
		// kept.
		referenceHeight = height * 320 / width;
	}

	public final void setTextColorBlue() {
		textColor = Color.BLUE;
	}

	/**
	 * 绘制文字标签并确保文字是垂直居中的
	 * 
	 * @param canvas 画布
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		if (labels != null) {
			canvas.drawColor(Color.TRANSPARENT);

			Paint paint = new Paint();
			paint.setColor(textColor);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);

			int length = labels.length;

			Paint.FontMetrics fm = paint.getFontMetrics();
			// Because ascent is negative, this shifts the baseline so the text centers on the
			// given y. For example, ascent -20 and descent 5 give y = 7.
			int y = -(int) (fm.ascent + fm.descent) / 2;

			if (alignMode == 1) { // 右对齐
				// positions must have at least as many entries as labels.
				for (int i = 0; i < length; ++i) {
					final int offset = (int) paint.measureText(labels[i]);
					// The scaled x is the label's right edge, so the measured width is subtracted
					// from it.
					canvas.drawText(labels[i], positions[i][0] * width / referenceWidth - offset,
						positions[i][1] * height / referenceHeight + y, paint);
				}
			} else if (alignMode == 0) { // 左对齐
				for (int i = 0; i < length; ++i) {
					canvas.drawText(labels[i], positions[i][0] * width / referenceWidth,
						positions[i][1] * height / referenceHeight + y, paint);
				}
			} else if (alignMode == 2) { // 居中对齐
				for (int i = 0; i < length; ++i) {
					final int offset = (int) paint.measureText(labels[i]) / 2;
					// The logical x is ignored; each label is centered on the display's horizontal
					// middle, 160 * 480 / 320 = 240 on a 480-wide display.
					canvas.drawText(labels[i],
						referenceWidth / 2 * width / referenceWidth - offset,
						positions[i][1] * height / referenceHeight + y, paint);
				}
			}
		}
	}

	/**
	 * 文字标签位置，单位为逻辑点（逻辑宽度为320）
	 */
	int[][] positions;
	/**
	 * 与positions顺序对应的文字标签
	 */
	String[] labels;
	/**
	 * 文字标签颜色
	 */
	int textColor;
	/**
	 * 文字标签大小
	 */
	int textSize;
	/**
	 * 文字标签位置计算时候的基准宽度
	 */
	int referenceWidth;
	/**
	 * 文字标签位置计算时候的基准高度
	 */
	int referenceHeight;
	/**
	 * 屏幕真实宽度
	 */
	int width;
	/**
	 * 屏幕真实高度
	 */
	int height;
	/**
	 * 文字标签对齐方式，0 表示居左，1 表示居右，2 表示居中
	 */
	int alignMode = 1;
}
