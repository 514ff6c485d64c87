/*
 * Walks a full gather call from the call tab. One friend is chosen, a saved landmark is offered as
 * a place, a voice note is recorded from a fake microphone, a text note is typed and the call is
 * sent. The friend's chat connection must then receive exactly a text, a voice and an sos message,
 * in that order, with the sos JSON repeating the note and the voice body. After the chat services
 * stop, a second call to the same friend is stored with send state 201, shows no toast and leaves
 * the call screen open.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.bean.JsonMyLocationInfo;
import com.alvovel.smalltool.bean.MyLocationInfo;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.server.impl.ChattingServerImpl;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The gather call: the call tab, the friends chosen there, what each of them receives, and a call that cannot go. */
@RunWith(AppTestRunner.class)
public class GatherJobTest {

	@Test
	public void chosenFriendGetsTheGatherCall() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001301", "我", 39.915, 116.404);
		Client friend = Client.register("13800001302", "朋友", 39.925, 116.414).chat();
		me.befriend(friend);
		Host host = new Host(39.915, 116.404);
		Jobs.login(host, me);
		MainActivity main = (MainActivity) host.launch(MainActivity.class);
		// Jobs.waitOnline only polls for the online state; it does not assert it.
		Jobs.waitOnline(host, server, me);
		host.run(2000); // the friends come into the database with the map

		host.click(R.id.call_rb);
		MyLocationInfo place = new MyLocationInfo(); // a landmark saved as LandmarkActivitis saves it
		place.setId("7");
		place.setName("天安门");
		place.setAddr("北京市东城区");
		place.setLatitudeE16("39908000");
		place.setLontitudeE16("116397000");
		// The landmark is written to the landname preferences through JsonMyLocationInfo, so the
		// call screen lists it after my own position.
		new JsonMyLocationInfo(host.app.getSharedPreferences("landname", 0)).add(place);
		ListView list = (ListView) main.findViewById(R.id.chooseList);
		// One friend gives one laid-out row in the choose list.
		assertEquals(1, list.getChildCount());
		// The row's action button marks this friend as chosen for the call.
		list.getChildAt(0).findViewById(R.id.friend_list_item_action).performClick();
		host.click(R.id.sl_right);
		FriendConstantActivity call = host.waitFor(FriendConstantActivity.class, 2000);
		assertNotNull(call);
		ListView places = (ListView) call.findViewById(R.id.listView1);
		assertEquals(2, places.getAdapter().getCount()); // my place, then the landmark
		String row = ((TextView) places.getChildAt(1).findViewById(R.id.tv_address)).getText().toString();
		assertTrue(row, row.endsWith("天安门"));
		// Fake microphone: each read fills a sine wave of amplitude 4000 and sleeps size/8 ms,
		// keeping to real time at 8000 samples a second. For example, 1600 samples take 200 ms.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					buffer[offset + i] = (short) (4000 * Math.sin(i / 3.0));
				}
				SystemClock.sleep(size / 8); // a microphone gives 8000 samples a second
				return size;
			}
		});
		View mic = call.findViewById(R.id.comevoicebuttom);
		long down = SystemClock.uptimeMillis();
		// The down and up events are 1800 ms apart and both at 5,5 inside the button, so the press
		// is long enough to record.
		mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		host.run(1800); // held down: the recording starts after 400 ms
		mic.dispatchTouchEvent(MotionEvent.obtain(down, down + 1800, MotionEvent.ACTION_UP, 5, 5, 0));
		host.run(300);
		EditText note = (EditText) call.findViewById(R.id.et_substance);
		note.setText("楼下见");
		note.onEditorAction(EditorInfo.IME_ACTION_SEND);
		host.click(R.id.title_right_text);
		// The send is confirmed with a success toast.
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		// Jobs.next skips online and sysmsg notices and returns null once nothing more arrives.
		Message text = Jobs.next(host, friend);
		assertEquals("text", text.getProperty("messagetype"));
		assertTrue(text.getBody().startsWith("[召集令]集合了！集合了！"));
		assertTrue(text.getBody().endsWith("楼下见"));
		Message voice = Jobs.next(host, friend);
		assertEquals("voice", voice.getProperty("messagetype"));
		// The voice message's timeout property must be positive, showing the recording had length.
		assertTrue(Integer.parseInt((String) voice.getProperty("timeout")) > 0);
		Message sos = Jobs.next(host, friend);
		assertEquals("sos", sos.getProperty("messagetype"));
		JSONObject json = new JSONObject(sos.getBody());
		assertEquals("comeFriend", json.getString("type"));
		assertEquals("楼下见", json.getString("text"));
		// The sos message's voice field equals the voice message's body, so the two can be
		// matched.
		assertEquals(voice.getBody(), json.getString("voice"));
		// Nothing beyond the three messages is sent.
		assertNull(Jobs.next(host, friend));
		friend.close();
		host.stopServices(); // the chat connection is gone: a second call to the friend fails
		// The toast record is reset so that the null check below proves this send showed no toast
		// at all.
		ShadowToast.reset();
		list.getChildAt(0).findViewById(R.id.friend_list_item_action).performClick();
		host.click(R.id.sl_right);
		host.waitFor(FriendConstantActivity.class, 2000);
		host.click(R.id.title_right_text);
		// The conversation key is my phone followed by the friend's phone; its last stored message
		// is the second, unsent call.
		List stored = new ChattingServerImpl().query(host.app, "13800001301" + "13800001302");
		assertEquals(201, ((ChatMessage) stored.get(stored.size() - 1)).getSendstate());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof FriendConstantActivity);
	}
}
