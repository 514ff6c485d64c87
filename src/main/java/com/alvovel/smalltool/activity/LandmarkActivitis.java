/*
 * Shows a location handed over in the launching intent under "selectInfo", filling an editable
 * name field and an address label from it, and wires the save button to SaveNameClickListener.
 * requestSaveLandmark sends the location to "client/savelandmark" with request code 24. The
 * server's reply comes back through receiveSuccessfull, which on state 0 stores the returned
 * landmark id on the location, adds it to the JsonMyLocationInfo built over the "landname"
 * preferences, and returns to LandmarkActivity.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.JsonMyLocationInfo;
import com.alvovel.smalltool.bean.MyLocationInfo;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.HttpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  地标确认界面
 *
 */
public class LandmarkActivitis extends Activity implements HttpListener{

	private Button btn;
	EditText editText;
	private TextView textView;
	MyLocationInfo selectInfo;
	private TextView titlename;
	private SharedPreferences sp;
	private JsonMyLocationInfo jmli = null;
	String title = "地标管理";
	/**
	 * Request code 24 is what receiveSuccessfull checks to pick the save branch; any exception is
	 * only printed, so the caller gets no signal and the screen stays as it is.
	 */
	final void requestSaveLandmark(MyLocationInfo selectInfo) {
		try {
			SendRequest.requestSavelandmark(this, "client/savelandmark",
			        24, this, selectInfo, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landmark_activity);

		titlename = (TextView)findViewById(R.id.app_title_name);
		titlename.setText(title);
		editText =(EditText)findViewById(R.id.landmark_activitis_editname);
		textView =(TextView)findViewById(R.id.landmark_activitis_place);
		btn = (Button)findViewById(R.id.landmark_activitis_savename);
		// Precondition: the intent must carry a serializable MyLocationInfo under "selectInfo",
		// otherwise the getName call below throws a NullPointerException.
		selectInfo = (MyLocationInfo) getIntent().getSerializableExtra("selectInfo");
		editText.setText(selectInfo.getName());
		textView.setText(selectInfo.getAddr());
		// LandmarkActivity opens the same "landname" preferences file, so both screens build their
		// JsonMyLocationInfo over shared storage.
		sp = getSharedPreferences("landname", MODE_PRIVATE);
		jmli = new JsonMyLocationInfo(sp);
		btn.setOnClickListener(new SaveNameClickListener(this));
	}

	//收到服务器返回的数据
	@Override
	public void receiveSuccessfull(String message, int requestCode)
	        throws JSONException {
		JSONObject object = new JSONObject(message);
		int state = object.optInt("state");
		object.optString("msg");
		// Only request code 24 with state 0 is acted on; any other state leaves the user on this
		// screen without feedback.
		if (requestCode == 24) {// 保存地标
			if (state == 0) {
				//获取landmarkid
				 int id = object.optInt("landmarkid");
				 // optInt yields 0 when "landmarkid" is absent; the number becomes the string id,
				 // e.g. 57 becomes "57".
				 selectInfo.setId(new StringBuilder(String.valueOf(id)).toString());
				 jmli.add(selectInfo);
				Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
				// Opens a fresh list screen and finishes this one, because LandmarkActivity
				// finished itself in next() before starting this screen.
				startActivity(new Intent(LandmarkActivitis.this,LandmarkActivity.class));
				finish();
			}
		}
	}
	@Override
	public void receiveFailure(int statusCode, String errorResponse) {

	}

}
