/*
 * A View that draws a horizontal progress line with a percentage label at its right end. Every
 * draw recomputes the layout from the view's current width and height.
 */
package com.dalterio.msdk.views.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条：已完成的部分为实线，末端显示百分比
 */
public class LoadingLineWithText extends View {

	private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int value;

	public LoadingLineWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are given in dp and scaled by density, so a 3dp stroke is 9 pixels at density 3.
		float density = getResources().getDisplayMetrics().density;
		donePaint.setColor(Color.parseColor("#FF8C00"));
		donePaint.setStrokeWidth(3 * density);
		restPaint.setColor(Color.LTGRAY);
		restPaint.setStrokeWidth(3 * density);
		textPaint.setColor(Color.parseColor("#FF8C00"));
		textPaint.setTextSize(12 * density);
	}

	/** Progress in percent, held to 0..100. */
	public void setValue(int value) {
		// Clamping keeps the line inside its bounds: setValue(150) draws 100% and setValue(-5)
		// draws 0%; invalidate schedules a redraw.
		this.value = Math.max(0, Math.min(100, value));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = value + "%";
		float textWidth = textPaint.measureText(text);
		float gap = textPaint.getTextSize() / 2;
		// The label and a gap of half the text size are kept at the right, and the line gets the
		// rest, never less than zero. Example: width 300, text 40 and gap 18 give a line of 242.
		float lineWidth = Math.max(0, getWidth() - textWidth - gap);
		float y = getHeight() / 2f;
		// At 50% of a 242-pixel line, the orange part ends at 121 and the gray part runs from 121
		// to 242.
		float done = lineWidth * value / 100f;
		canvas.drawLine(0, y, done, y, donePaint);
		canvas.drawLine(done, y, lineWidth, y, restPaint);
		// Subtracting the average of ascent and descent centres the text vertically on the line's
		// y.
		canvas.drawText(text, lineWidth + gap, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
