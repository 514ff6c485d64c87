/*
 * Runs the scan loop across two threads. This handler, on the thread that built it, asks
 * CameraManager for a preview frame addressed to a handler on a separate decode thread. That
 * thread decodes the frame and posts success or failure back here. Failure asks for the next
 * frame; success stops the loop and hands the result and a thumbnail to the activity.
 * CameraManager must be initialized, and its camera opened, before construction.
 */
package com.fenletro.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.alvovel.smalltool.activity.MipcaActivityCapture;
import com.alvovel.xmpp.LogUtil;
import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫描页面的消息处理：开始预览，把预览帧交给解码线程，解不出就取下一帧，解出后交给页面。
 */
public final class CaptureActivityHandler extends Handler {

	private static final String LOGTAG = LogUtil
			.makeLogTag(CaptureActivityHandler.class);

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final MipcaActivityCapture activity;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private boolean running = true;

	public CaptureActivityHandler(MipcaActivityCapture activity,
			Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// 没指定类型时，一维码、二维码、Data Matrix 都扫
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
		}
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// The same reader, with these hints, serves every frame on the decode thread.
		multiFormatReader.setHints(hints);

		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};

		CameraManager.get().startPreview();
		requestDecode();
	}

	private void requestDecode() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	/**
	 * 在解码线程中解一帧预览（YUV）
	 */
	private void decode(byte[] data, int width, int height) {
		// The whole frame is decoded, from (0,0) to its full width and height, not just the
		// framing area.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				width, height, 0, 0, width, height, false);
		Result result = null;
		try {
			result = multiFormatReader.decodeWithState(new BinaryBitmap(
					new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧里没有条码
		} finally {
			// decodeWithState keeps state between calls, so the reader is reset after every frame,
			// whether a code was found or not.
			multiFormatReader.reset();
		}
		if (result != null) {
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(),
					source.getThumbnailWidth(), source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888);
			// Result and thumbnail travel together as an Object[] that handleMessage unpacks.
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, barcode })
					.sendToTarget();
		} else {
			obtainMessage(DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Messages that arrive after success or after quitSynchronously are dropped.
		if (!running) {
			return;
		}
		switch (message.what) {
		case DECODE_SUCCEEDED:
			Log.d(LOGTAG, "decode succeeded");
			// running goes false before the activity call, so a later decode result cannot trigger
			// a second handleDecode.
			running = false;
			Object[] decoded = (Object[]) message.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			break;
		case DECODE_FAILED:
			requestDecode();
			break;
		}
	}

	/**
	 * 停止预览和解码线程
	 */
	public void quitSynchronously() {
		// The order counts: stop reacting, stop frames, end the decode thread (waiting up to 500
		// ms), then drop results already queued here.
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
