/*
 * Draws the scanning overlay around CameraManager's framing rectangle, so init must have run
 * before the first draw. The overlay is a translucent mask outside the frame, green corner marks,
 * and a scan line that moves down on each redraw. After drawing it schedules its own next redraw
 * of the frame area, which keeps the line moving.
 */
package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenletro.app.zxing.camera.CameraManager;

/**
 * 取景框：框外半透明遮罩，框的四角，一条上下移动的扫描线。
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 20L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xff00ff00;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int cornerLength;
	private final int cornerWidth;
	private final int lineStep;
	private int lineTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are dp scaled to pixels; at density 2 a corner is 40 px long and 8 px thick, and
		// the line moves 6 px per redraw.
		cornerLength = (int) (20 * density);
		cornerWidth = (int) (4 * density);
		lineStep = (int) (3 * density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		int width = getWidth();
		int height = getHeight();

		// 框外遮罩
		paint.setColor(MASK_COLOR);
		// Four bands, above, left, right and below the frame, cover everything outside it without
		// touching the frame.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		// 四个角
		paint.setColor(FRAME_COLOR);
		// Each corner is two bars, one horizontal and one vertical, meeting at the frame's corner.
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

		// 扫描线
		if (lineTop < frame.top || lineTop >= frame.bottom - cornerWidth) {
			// Reached when the line is above the frame, as on the first draw when lineTop is 0, or
			// within one corner width of the bottom.
			lineTop = frame.top;
		}
		canvas.drawRect(frame.left + cornerWidth, lineTop, frame.right - cornerWidth,
				lineTop + cornerWidth / 2, paint);
		lineTop += lineStep;

		// Example: with a 648 px frame and a 6 px step, the line crosses in about 107 redraws,
		// roughly 2 s at 20 ms each.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
				frame.right, frame.bottom);
	}

	/**
	 * 重画取景框
	 */
	public void drawViewfinder() {
		invalidate();
	}
}
