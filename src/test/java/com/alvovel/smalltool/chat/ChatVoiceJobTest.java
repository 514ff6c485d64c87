/*
 * Checks voice messages in both directions. The host's microphone is fed a generated tone and
 * every media clip is given a one-second length. The test holds the talk button for two seconds of
 * host time, reads the voice message off the friend's connection, decodes its Base64 body and
 * matches it with the stored row. The friend then sends the same clip back. Clicking that received
 * row must start the voice animation, and after playback ends the icon must show the still
 * voice_from1 drawable.
 */
package com.alvovel.smalltool.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.activity.ChatActivity;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;
import com.alvovel.smalltool.utils.Base64Utils;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.AppServer;

/**
 * Job: record a voice message by holding the talk button (the host's microphone gives a tone) and
 * send it; play the one the friend sends back, with its animation.
 */
@RunWith(AppTestRunner.class)
public class ChatVoiceJobTest {

	@Test
	public void holdToTalkSendsAVoiceAndAReceivedOnePlays() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001201", "小明", 39.915, 116.404);
		Client friend = Client.register("13800001202", "小红", 39.916, 116.405);
		me.befriend(friend);
		friend.chat();
		// Each read fills the buffer with a 440 Hz sine at 8000 samples a second, amplitude 8000
		// around an offset of 50. The field t carries across calls, so the wave stays continuous
		// from one read to the next.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int t = 0;

			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++, t++) {
					// Worked values: t = 0 gives 50, and t = 2 gives 50 + 8000·sin(0.22π) ≈ 50 +
					// 5099 = 5149.
					buffer[offset + i] = (short) (50 + 8000 * Math.sin(2 * Math.PI * 440 * t / 8000.0));
				}
				// Sleeping size/8000 seconds makes a read take as long as real capture would: 800
				// samples block for 100 ms.
				SystemClock.sleep(size * 1000L / 8000);
				return size;
			}
		});
		Host host = ChatTests.start(server, me);
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() { // a voice lasts a second
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// MediaInfo takes the length in milliseconds and a preparation delay, here 1000
				// and 0.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		ChatActivity chat = ChatTests.chatWith(host, me, "13800001202");
		host.run(500);

		host.click(R.id.iv_chat_speak);
		View talk = chat.findViewById(R.id.btn_chat_edit_speak);
		long down = SystemClock.uptimeMillis();
		// Down and up are dispatched straight to the button and share the same down time. The 2000
		// ms of host time between them is how long the button is held.
		talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		host.run(2000);
		talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		Message voice = friend.next(host, "voice");
		assertNotNull(voice);
		// The body is the whole clip in Base64. More than 500 decoded bytes and a first byte of
		// 0xFF, the start of an MP3 frame sync, show that audio was encoded.
		byte[] mp3 = Base64Utils.decode(voice.getBody());
		assertTrue(mp3.length > 500);
		assertEquals(0xFF, mp3[0] & 0xFF);
		List stored = new ChattingServerImpl().query(host.app, "13800001201" + "13800001202");
		ChatMessage mine = (ChatMessage) stored.get(0);
		// istext 1 marks the stored row as voice, and its audio time must equal the timeout
		// property the sent message carried.
		assertEquals(1, mine.getIstext());
		assertEquals(voice.getProperty("timeout"), mine.getAudiotime());

		// The clip comes back with the properties a voice message carries: type voice, a
		// two-second timeout, the sender's uid and the sender's name.
		friend.send(me.jid(), voice.getBody(), "messagetype", "voice", "timeout", "2", "uid", "13800001202",
				"tousername", "小红");
		ListView list = (ListView) chat.findViewById(R.id.messageList);
		// Polls in 100 ms steps, up to 100 times (10 s), until the list holds both the sent and
		// the received rows.
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			host.run(100);
		}
		assertEquals(2, list.getAdapter().getCount());
		host.run(200);
		// Child 1 is the received row, because the sent voice is listed first.
		View row = list.getChildAt(1);
		row.findViewById(R.id.chatting_content_audio_container_msg).performClick();
		ImageView icon = (ImageView) row.findViewById(R.id.chatting_audio_iv_msg);
		assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
		// The 1500 ms of host time outlasts the 1000 ms clip set above.
		host.run(1500); // the clip plays to its end
		assertEquals(R.drawable.voice_from1, shadowOf(icon.getDrawable()).getCreatedFromResId());
		friend.close();
		host.stopServices();
	}
}
