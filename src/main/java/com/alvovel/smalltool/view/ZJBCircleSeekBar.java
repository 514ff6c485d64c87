/*
 * A custom View that draws a gray ring, a blue arc for the current progress, and a round pointer
 * at the arc's end. onSizeChanged fits the ring to the view, onDraw turns progress into a sweep
 * angle, and onTouchEvent turns the touch angle back into progress and reports changes to the
 * listener.
 */
package com.alvovel.smalltool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆形拖动条：从正上方顺时针走一圈为 0 到 max，手指在圆环上拖动改变进度。
 */
public class ZJBCircleSeekBar extends View {

	public interface OnCircleSeekBarChangeListener {
		public void onProgressChanged(ZJBCircleSeekBar seekBar, int progress,
				boolean fromUser);
	}

	private int max = 100;
	private int progress;
	private float wheelSize;
	private float pointerSize;
	private Paint wheelPaint;
	private Paint activePaint;
	private Paint pointerPaint;
	private RectF wheelRect = new RectF();
	private OnCircleSeekBarChangeListener listener;

	public ZJBCircleSeekBar(Context context) {
		this(context, null);
	}

	public ZJBCircleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		wheelSize = 8 * density;
		pointerSize = 12 * density;

		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(wheelSize);
		wheelPaint.setColor(Color.LTGRAY);

		activePaint = new Paint(wheelPaint);
		activePaint.setColor(0xff33b5e5);

		pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointerPaint.setColor(0xff33b5e5);
	}

	public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Shrinks the ring by pointerSize so the pointer circle stays inside the view: a 200x300
		// view at density 1 gives radius 88.
		float radius = Math.min(w, h) / 2f - pointerSize;
		wheelRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f
				+ radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float sweep = 360f * progress / max;
		canvas.drawArc(wheelRect, 0, 360, false, wheelPaint);
		// Arc angles start at 3 o'clock and run clockwise, so −90 starts at the top; progress 25
		// of 100 sweeps 90 degrees.
		canvas.drawArc(wheelRect, -90, sweep, false, activePaint);
		// Uses the same offset for the pointer. Because y grows downward, a sweep of 90 gives
		// angle 0 and puts the pointer at 3 o'clock.
		double angle = Math.toRadians(sweep - 90);
		float radius = wheelRect.width() / 2;
		canvas.drawCircle((float) (wheelRect.centerX() + radius * Math.cos(angle)),
				(float) (wheelRect.centerY() + radius * Math.sin(angle)),
				pointerSize, pointerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			// 从正上方顺时针量的角度
			double angle = Math.toDegrees(Math.atan2(event.getX()
					- wheelRect.centerX(), wheelRect.centerY() - event.getY()));
			// atan2(dx, −dy) measures clockwise from the top, so a touch straight to the right
			// gives 90, and one straight to the left gives −90, which becomes 270.
			if (angle < 0) {
				angle += 360;
			}
			// The value is rounded, so 359 degrees with max 100 gives 100. Any point in the view
			// counts, because the distance from the ring is not checked.
			int newProgress = (int) Math.round(angle * max / 360);
			if (newProgress != progress) {
				progress = newProgress;
				invalidate();
				if (listener != null) {
					listener.onProgressChanged(this, progress, true);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
