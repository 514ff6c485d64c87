/*
 * Keeps one shared camera holder. A static instance is created by init, opened on a preview
 * surface and previewed, and it is asked for single preview frames that go to a caller's Handler.
 * The previewing flag keeps start and stop from running twice, and closeDriver stops the preview
 * before releasing. It also works out a centred square framing area, cached after the first call.
 */
package com.fenletro.app.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理（单例）：打开/关闭摄像头、预览，并把预览帧交给解码线程；还给出屏幕上的取景框位置。
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;
	private boolean previewing;

	public static void init(Context context) {
		// Only the first init creates the instance; later contexts are ignored, and get returns
		// null until init has run.
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * 打开摄像头，预览画在 holder 上
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none, hence the check.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有可用的摄像头");
			}
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			// Continuous picture focus is set only where supported; otherwise the camera keeps its
			// default mode.
			if (focusModes != null
					&& focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 取下一帧预览，作为消息 what 发给 handler（arg1 宽，arg2 高，obj 为 YUV 数据）
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			// A one-shot callback yields at most one frame per call, so the receiver must call
			// again to get the next one.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {

				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					Camera.Size size = camera.getParameters().getPreviewSize();
					handler.obtainMessage(what, size.width, size.height, data)
							.sendToTarget();
				}
			});
		}
	}

	/**
	 * 屏幕中间的正方形取景框，边长为屏幕短边的 3/5
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Example: a 1080x1920 screen gives size 1080*3/5 = 648, left (1080-648)/2 = 216, top
			// (1920-648)/2 = 636.
			int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
			int left = (metrics.widthPixels - size) / 2;
			int top = (metrics.heightPixels - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}
}
