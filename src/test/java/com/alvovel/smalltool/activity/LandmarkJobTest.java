/*
 * Exercises the landmark screen against the test server. One landmark is saved on the server
 * before start and the screen lists it. Both back paths leave search mode, a keyword search offers
 * my position and a place, and the chosen place is named and saved. A landmark is then deleted in
 * edit mode. The final check reads the server store, so the deletion must reach the server and not
 * only the list.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.Store;

/** Landmarks: the list, a nearby search, naming and saving the place found, deleting one. */
@RunWith(AppTestRunner.class)
public class LandmarkJobTest {

	/**
	 * Builds a fresh row view from the adapter with no recycled view, so rows can be read even
	 * when the list has not laid them out.
	 */
	static String name(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txt_name)).getText().toString();
	}

	@Test
	public void searchNameSaveAndDelete() throws Exception {
		AppServer server = TestServer.get();
		Client me = Client.register("13800001271", "我", 39.915, 116.404);
		// The landmark is saved on the server before the app starts, so the screen's first load
		// shows one row.
		Client.post("client/savelandmark", new JSONObject().put("userid", me.user.getInt("userid")).put("landmark", "家")
				.put("latitude", "39.91").put("longitude", "116.40").put("place", "北京"));
		Host host = new Host(39.915, 116.404);
		host.login(me.user);
		host.launch(MainActivity.class);
		host.run(2000);
		// the menu's landmark item is hidden (as the code has it): the screen it opens
		host.open(new Intent(host.app, LandmarkActivity.class));
		host.run(1500);
		LandmarkActivity landmarks = (LandmarkActivity) host.top();
		ListView list = (ListView) landmarks.findViewById(R.id.landmark_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("家", name(list, 0));
		// back, by key and by the title's button, leaves the search for the saved list and its 编辑
		host.click(R.id.app_nexttab_button); // 添加
		// System back in search mode must restore the saved list and its edit button, just as the
		// title's back button does below.
		landmarks.onBackPressed();
		host.run(200);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("家", name(list, 0));
		assertEquals(View.VISIBLE, landmarks.findViewById(R.id.show_edit_landmark).getVisibility());
		host.click(R.id.app_nexttab_button); // 添加
		host.click(R.id.app_back_button);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("家", name(list, 0));
		assertEquals(View.VISIBLE, landmarks.findViewById(R.id.show_edit_landmark).getVisibility());

		host.click(R.id.app_nexttab_button); // 添加
		EditText key = (EditText) landmarks.findViewById(R.id.landmark_search);
		key.setText("咖啡馆");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.run(500);
		// Search results start with my own position, followed by the matching place.
		assertEquals("我的位置", name(list, 0));
		assertEquals("咖啡馆", name(list, 1));
		// Row 1, the found place, is chosen before next opens the naming screen.
		list.performItemClick(null, 1, 1);
		host.click(R.id.app_nexttab_button); // 下一步
		LandmarkActivitis naming = host.waitFor(LandmarkActivitis.class, 2000);
		assertNotNull(naming);
		((EditText) naming.findViewById(R.id.landmark_activitis_editname)).setText("公司");
		host.click(R.id.landmark_activitis_savename);
		host.run(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// After the save, the landmark list comes back and reloads from the server, with the new
		// landmark first.
		landmarks = host.waitFor(LandmarkActivity.class, 2000);
		host.run(1000);
		list = (ListView) landmarks.findViewById(R.id.landmark_listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("公司", name(list, 0));
		assertEquals("家", name(list, 1));

		host.click(R.id.show_edit_landmark); // 编辑
		// In edit mode row 1 is 家. Its radio button brings up the confirmation, whose OK button
		// deletes it.
		list.getAdapter().getView(1, null, list).findViewById(R.id.radio_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick(); // 确定
		host.run(1500);
		Store store = server.store();
		synchronized (store) {
			// Only 公司 is left on the server after the deletion.
			assertEquals(1, store.landmarks.size());
			assertEquals("公司", store.landmarks.get(0).landmark);
		}
	}
}
