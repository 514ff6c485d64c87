package com.alvovel.smalltool.activity.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.alvovel.smalltool.utils.FileUtils;
import com.alvovel.smalltool.utils.image.Bimp;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

final class SigninPhotoSaveThread extends Thread {
	final SigninFragment.GridAdapter gridAdapter;

	SigninPhotoSaveThread(SigninFragment.GridAdapter gridAdapter) {
		this.gridAdapter = gridAdapter;
	}

	// Reloads every selected photo, saves a copy under its file name and refreshes the grid.
	@Override
	public final void run() {
		// The bitmap list is rebuilt from the path list, so both keep the same order and size;
		// a path whose photo can't be read is dropped from the path list.
		Bimp.bmp.clear();
		for (Iterator<String> it = ((List<String>) Bimp.drr).iterator(); it.hasNext();) {
			String path = it.next();
			try {
				Bitmap localBitmap = Bimp.revitionImageSize(path);
				Bimp.bmp.add(localBitmap);
				// The file name is the text between the last slash and the last dot. Example:
				// "/a/b/photo.jpg" gives "photo".
				FileUtils.saveBitmap(localBitmap, ""
						+ path.substring(path.lastIndexOf("/") + 1,
								path.lastIndexOf(".")));
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
				it.remove();
			}
		}
		Message localMessage = new Message();
		localMessage.what = 1;
		this.gridAdapter.handler.sendMessage(localMessage);
	}
}
