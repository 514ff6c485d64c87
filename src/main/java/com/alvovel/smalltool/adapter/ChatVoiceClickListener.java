/*
 * Plays a chat voice message when its row is tapped. It resolves a local file path for the message
 * content, records the row as the one now playing, then starts the adapter's playback animation on
 * that row's voice image.
 */
package com.alvovel.smalltool.adapter;

import android.view.View;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.utils.FileCache;
import com.alvovel.smalltool.utils.GlobaAvai;
import com.alvovel.smalltool.utils.Util;

import java.io.File;

final class ChatVoiceClickListener implements View.OnClickListener {
	final ChattingAdapter adapter;
	private final ChatMessage message;
	private final int position;
	private final ChattingViewHolder holder;

	ChatVoiceClickListener(final ChattingAdapter paramChattingAdapter, final ChatMessage message,
			final int position, final ChattingViewHolder holder) {
		this.adapter = paramChattingAdapter;
		this.message = message;
		this.position = position;
		this.holder = holder;
	}

	public final void onClick(View view) {
		// Messages with no audio time are not treated as voice, so the tap is ignored.
		if (message.getAudiotime() != null) {
			String path;
			String voicePath = message.getContent();
			// Non-HTTP content maps straight to a chat file. HTTP content plays only if a cached
			// copy already exists; otherwise the tap does nothing.
			if (!Util.isHttp(voicePath)) {
				path = FileCache.getChatFile(voicePath, this.adapter.mcontext).getAbsolutePath();
			} else {
				File cachedFile = FileCache.getCachedChatFile(voicePath, this.adapter.mcontext);
				if (cachedFile == null) {
					return;
				}
				path = cachedFile.getAbsolutePath();
			}
			GlobaAvai.currentPlayPos = this.position;
			// Direction 0 and every other direction pass different animation and image resources
			// to the same player.
			if (this.message.getDirection() == 0) {
				this.adapter.myAnim.play(this.holder.voiceImage, 2130968589,
						2130837790, path);
			} else {
				this.adapter.myAnim.play(this.holder.voiceImage, 2130968588,
						2130837786, path);
			}
		}
	}
}
