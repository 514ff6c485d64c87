/*
 * When the avatar for a url loads, the callback rounds its corners and shows it in the view tagged
 * with that url. It then builds a QR code of size 350 from contentString and draws a reduced
 * avatar over the center into imageview.
 */
package com.alvovel.smalltool.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.google.zxing.WriterException;
import com.fenletro.app.zxing.encoding.EncodingHandler;

final class QrCodeImageCallback implements ImageCallback {
	final MyQRCode code;

	QrCodeImageCallback(MyQRCode myQRCode) {
		code = myQRCode;
	}

	public final void loadImage(Drawable drawable, String url) {
		ImageView imageView = (ImageView) code.icon
				.findViewWithTag(url);

		if (imageView != null) {
			// The cast requires the loader to deliver a BitmapDrawable.
			Bitmap bm = Tool.toRoundCorner(
					((BitmapDrawable) drawable).getBitmap(), 15);
			imageView.setImageBitmap(bm);
			try {
				// 以下为写在图片中间一个头像
				Bitmap qRcodeBitmap = EncodingHandler
						.createQRCode(
								code.contentString,
								350);

				Bitmap smallIcon = code.small(bm);
				// 组合
				Bitmap resizeBmp = Bitmap.createBitmap(
						qRcodeBitmap.getWidth(), qRcodeBitmap.getHeight(),
						qRcodeBitmap.getConfig());
				Canvas canvas = new Canvas(resizeBmp);
				canvas.drawBitmap(qRcodeBitmap, 0, 0, null);
				// The offsets center the icon. For a 350x350 code and an 80x80 icon, the icon is
				// drawn at (135, 135).
				canvas.drawBitmap(smallIcon, qRcodeBitmap.getWidth() / 2
						- smallIcon.getWidth() / 2, qRcodeBitmap.getHeight()
						/ 2 - smallIcon.getHeight() / 2, null);

				code.imageview
						.setImageBitmap(resizeBmp);
			} catch (WriterException e) {
				e.printStackTrace();
			}

		}
	}
}
