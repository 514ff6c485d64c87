/*
 * Draws a circular spinner. A grey rim and a red arc are drawn inside a box that onSizeChanged
 * keeps centered, with text in the middle. Spinning is driven by onDraw itself: while isSpinning
 * is set, each draw advances the arc and schedules the next redraw. spin, stopSpinning, resetCount
 * and setText each change state and then request a redraw.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈进度条：外圈为底，spin() 后一段弧线不停旋转，中间显示文字。
 */
public class ProgressWheel extends View {

	// 每帧转过的角度和帧间隔
	private static final int SPIN_SPEED = 10;
	private static final int DELAY_MILLIS = 20;
	/**
	 * Length of the red arc, in degrees.
	 */
	private static final int BAR_LENGTH = 60;

	boolean isSpinning = false;
	private int progress = 0;
	private String text = "";
	private float barWidth;
	private Paint rimPaint;
	private Paint barPaint;
	private Paint textPaint;
	private RectF circleBounds = new RectF();

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Stroke width in pixels: 12 dp, for example 24 px at density 2.
		barWidth = 12 * density;

		rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(0xffdddddd);

		barPaint = new Paint(rimPaint);
		barPaint.setColor(Color.RED);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(36 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The stroke is inset so it stays inside the view. For example, w=200 and h=300 at density
		// 1 give a radius of 100-12=88 and bounds of (12, 62, 188, 238).
		float radius = Math.min(w, h) / 2f - barWidth;
		circleBounds.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h
				/ 2f + radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
		// Angle 0 is at three o'clock, so subtracting 90 starts the arc at twelve o'clock when
		// progress is 0.
		canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint);
		float y = circleBounds.centerY()
				- (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, circleBounds.centerX(), y, textPaint);
		if (isSpinning) {
			// Wraps around at a full turn: 350 + 10 gives 0. Each frame turns 10 degrees, so one
			// full turn takes 36 frames, or about 720 ms at 20 ms per frame.
			progress = (progress + SPIN_SPEED) % 360;
			// Schedules the next frame. Once stopSpinning clears the flag, the loop ends after the
			// draw that is already queued.
			postInvalidateDelayed(DELAY_MILLIS);
		}
	}

	/**
	 * 开始转圈
	 */
	public void spin() {
		isSpinning = true;
		invalidate();
	}

	/**
	 * 停止转圈
	 */
	public void stopSpinning() {
		isSpinning = false;
		invalidate();
	}

	/**
	 * 弧线回到起点
	 */
	public void resetCount() {
		progress = 0;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}
}
