/*
 * Shows an SOS screen: onCreate labels a progress wheel "sos" and calls vibrateRun, which resets
 * and spins the wheel and starts vibrationRunnable on a new thread. The call button dials a tel:
 * URI and finishes, while cancel, reset and Back stop the vibration and finish. progress is set to
 * 9 when a run starts and to 361 on pause. The runnable and WheelHandler are both given this
 * activity, so they share its fields.
 */
package com.alvovel.smalltool.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;

public class WheelActivity extends BaseBaseActivity implements View.OnClickListener {

	ProgressWheel pw_two;
	RelativeLayout oneRelative;
	boolean running;
	int progress = 9;
	TextView txtReset = null;
	Vibrator vibrator;
	/**
	 * Vibrator timing in milliseconds: wait 10, vibrate 1000, wait 10, vibrate 1000.
	 */
	long[] pattern = new long[] { 10l, 1000l, 10l, 1000l };
	RelativeLayout twoRelative;
	private Button call11OBtn;
	private Button cancelBtn;
	boolean isvibrator = false;

	Handler mHandler = new WheelHandler(this);

	private void destroyVibr() {
		if (vibrator != null) {
			vibrator.cancel();
			isvibrator = true;
		}
	}

	/**
	 * Starts only while running is false. It stops any spin still going, resets progress to 9 and
	 * the wheel's count, then spins and vibrates on a separate thread so the UI thread is not
	 * blocked.
	 */
	private void vibrateRun() {
		if (!running) {

			if (pw_two.isSpinning) {
				pw_two.stopSpinning();
			}
			
			progress = 9;
			
			pw_two.resetCount();
			pw_two.spin();
			new Thread(vibrationRunnable).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_011:

			// ACTION_CALL places the call directly instead of opening the dialer, which requires
			// the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:110")));
			finish();

			break;
		case R.id.btn_cancel:

			destroyVibr();
			finish();

			break;
		// 取消
		case R.id.btn_wheel_reset:

			destroyVibr();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(WheelActivity.this);

		setContent(R.layout.activity_wheel_activity);

		oneRelative = (RelativeLayout) findViewById(R.id.relative_one);
		pw_two = (ProgressWheel) findViewById(R.id.pw_two);
		txtReset = (TextView) findViewById(R.id.btn_wheel_reset);

		txtReset.setOnClickListener(this);

		pw_two.setText("sos");
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

		twoRelative = (RelativeLayout) findViewById(R.id.relative_two);
		call11OBtn = (Button) findViewById(R.id.btn_011);
		cancelBtn = (Button) findViewById(R.id.btn_cancel);

		// 电话号码 ＋ 取消
		call11OBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		vibrateRun();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
			destroyVibr();
			ActivityManagers.getActivityManage().removeActivity(
					WheelActivity.this);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		progress = 361;
		pw_two.stopSpinning();
		pw_two.resetCount();
		pw_two.setText("sos");
		vibrator.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final Runnable vibrationRunnable = new WheelRunnable(this);

}
