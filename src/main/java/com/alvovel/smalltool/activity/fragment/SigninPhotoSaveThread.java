package com.alvovel.smalltool.activity.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.alvovel.smalltool.utils.FileUtils;
import com.alvovel.smalltool.utils.image.Bimp;

import java.io.IOException;
import java.util.List;

final class SigninPhotoSaveThread extends Thread {
	final SigninFragment.GridAdapter gridAdapter;

	SigninPhotoSaveThread(SigninFragment.GridAdapter gridAdapter) {
		this.gridAdapter = gridAdapter;
	}

	// Reloads every selected photo, saves a copy under its file name and refreshes the grid.
	@Override
	public final void run() {
		try {
			// The bitmap list is rebuilt from the path list, so both keep the same order and size.
			Bimp.bmp.clear();
			for (String path : (List<String>) Bimp.drr) {
				Bitmap localBitmap = Bimp.revitionImageSize(path);
				Bimp.bmp.add(localBitmap);
				// The file name is the text between the last slash and the last dot. Example:
				// "/a/b/photo.jpg" gives "photo".
				FileUtils.saveBitmap(localBitmap, ""
						+ path.substring(path.lastIndexOf("/") + 1,
								path.lastIndexOf(".")));
			}
			Message localMessage = new Message();
			localMessage.what = 1;
			this.gridAdapter.handler.sendMessage(localMessage);
			return;
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}
}
