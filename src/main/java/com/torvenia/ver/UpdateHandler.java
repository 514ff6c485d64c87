/*
 * Updates SysUpdate's download notification from messages handled on the handler's thread. What 1
 * sets the total size, 2 reports the count so far, 3 hands over the finished file and 4 removes
 * the notification. It reads and writes update's fileLength, loadcount, notification and manager
 * directly, so showCustomizeNotification must run before the first message.
 */
package com.torvenia.ver;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alvovel.smalltool.R;

import java.io.File;

final class UpdateHandler extends  Handler {
	final SysUpdate update;
	UpdateHandler(SysUpdate update){
		this.update = update;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			update.fileLength = msg.arg1;
			update.notification.contentView.setProgressBar(R.id.pProgressBar,
					update.fileLength, 0, false);
			update.manager.notify(1000, update.notification);
			break;
		case 2:
			int count = msg.arg1;
			// Truncates toward zero: count 512 of fileLength 2048 gives 25. A fileLength of 0
			// yields Infinity or NaN, which cast to Integer.MAX_VALUE or 0.
			int rate = (int) (((double) count / update.fileLength) * 100);
			// refresh the notification only in steps of 5 percent
			if (update.loadcount == 0 || rate - 5 >= update.loadcount) {
				// loadcount grows by exactly 5 per refresh however far rate jumped; for example,
				// loadcount 10 with rate 40 becomes 15, so the next message refreshes again.
				update.loadcount += 5;
				System.out.println("====" + update.loadcount);
				update.notification.contentView.setProgressBar(
						R.id.pProgressBar, update.fileLength, count, false);

				update.notification.contentView.setTextViewText(R.id.ProText,
						rate + " %");
				update.manager.notify(1000, update.notification);
			}
			break;
		// Attaches an install intent so that tapping the notification opens the file, then starts
		// the installer at once and reposts the notification.
		case 3:
			File file = (File) msg.obj;

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");

			PendingIntent pendingIntent = PendingIntent.getActivity(
					update.getContext(), 0, intent, 0);
			update.notification.contentIntent = pendingIntent;
			update.installAPK(file);
			update.manager.notify(1000, update.notification);
			break;
		case 4:
			// Uses the same id 1000 that SysUpdate posts under, which removes the progress
			// notification.
			update.manager.cancel(1000);
			break;

		}
	}
}
