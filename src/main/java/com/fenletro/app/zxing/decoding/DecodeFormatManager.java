/*
 * Three fixed lists of barcode formats, filled once when the class loads: nine one-dimensional
 * formats, QR code and Data Matrix. CaptureActivityHandler uses all three when the caller names no
 * formats. The private constructor keeps the class from being instantiated.
 */
package com.fenletro.app.zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * 可扫描的条码类型
 */
public final class DecodeFormatManager {

	public static final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<BarcodeFormat>();
	public static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>();
	public static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>();

	static {
		ONE_D_FORMATS.add(BarcodeFormat.UPC_A);
		ONE_D_FORMATS.add(BarcodeFormat.UPC_E);
		ONE_D_FORMATS.add(BarcodeFormat.EAN_13);
		ONE_D_FORMATS.add(BarcodeFormat.EAN_8);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
		ONE_D_FORMATS.add(BarcodeFormat.ITF);
		ONE_D_FORMATS.add(BarcodeFormat.CODABAR);
		QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
	}

	private DecodeFormatManager() {
	}
}
