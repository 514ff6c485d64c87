/*
 * Inflates the my-friend layout and can request the same leftdata endpoint as a type 3 call
 * without the final flag. Both listener callbacks ignore the reply.
 */
package com.alvovel.smalltool.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.HttpListener;

public class MyFriendFragment extends Fragment implements HttpListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater
				.inflate(R.layout.activity_fragment_myfriend, null);
		return view;
	}

	/**
	 * Reads the user id and the last location fix; any exception while building or sending is
	 * printed.
	 */
	private void requestData() {
		try {
			final String userId = GlobalVariable.getUserId(getActivity()) + "";
			final String longitude = MapConstants.locData.longitude + "";
			final String latitude = MapConstants.locData.latitude + "";
			SendRequest.requestLeftData(getActivity(), "client/leftdata", 3,
					this, userId, latitude, longitude, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void receiveSuccessfull(String response, int type) {
	}

	@Override
	public void receiveFailure(int id, String content) {
	}
}
