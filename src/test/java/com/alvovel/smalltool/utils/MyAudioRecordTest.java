package com.alvovel.smalltool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alvovel.smalltool.AppTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Records a second of a 440 Hz tone from the host's microphone through MyAudioRecord (mp3ecode and
 * the LAME glue) and checks what ChatActivity would send: an MP3 file and its Base64.
 */
@RunWith(AppTestRunner.class)
public class MyAudioRecordTest {

	@Test
	public void recordsAnMp3() throws Exception {
		ThreadUtil.init(3);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int t = 0;

			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++, t++) {
					buffer[offset + i] = (short) (50 + 8000 * Math.sin(2 * Math.PI * 440 * t / 8000.0));
				}
				try {
					Thread.sleep(size * 1000L / 8000); // a microphone gives 8000 samples a second
				} catch (InterruptedException e) {
				}
				return size;
			}
		});
		MyAudioRecord record = new MyAudioRecord(Robolectric.buildActivity(Activity.class).create().get());
		final int[] level = { 0 };
		record.setRecordListener(100, new MyAudioRecord.ProcessListener() {
			public void onProgress(int l, long timeLong) {
				level[0] = l;
			}
		});
		assertTrue(record.begin());
		for (int i = 0; i < 12; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(record.end());
		shadowOf(Looper.getMainLooper()).idle();

		byte[] mp3 = Files.readAllBytes(record.getAudioFile().toPath());
		assertTrue(mp3.length > 500);
		assertEquals(0xFF, mp3[0] & 0xFF); // an MP3 frame header first
		assertEquals(0xE0, mp3[1] & 0xE0);
		assertTrue(Arrays.equals(mp3, Base64Utils.decode(Base64Utils.encodeToString(mp3, false))));
		assertTrue(level[0] > 7000);
	}
}
