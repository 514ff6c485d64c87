/*
 * Share screen fragment that shows a circular seek bar, a text view and a send button, and hands
 * their events to ShareSeekBarListener and ShareSendClickListener. The menu button uses
 * ShareMenuClickListener. The host activity, saved in onAttach, supplies the preferences opened in
 * onCreate and, when it is a MainActivity, the menu callback. Page start and end are reported to
 * StatService as the fragment resumes, hides or shows.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.view.ZJBCircleSeekBar;

public class ShareFragment extends Fragment{
	
	private static final String PAGE_NAME = "分享";
	private ZJBCircleSeekBar circleSeekBar;
	TextView title, left_tit, right_tit, textView;
	Button sendBnt;
	MapFragment.SLMenuListOnItemClickListener callback;
	private Activity activity;
	long uid;
	String mProgress, mDate;
	private SharedPreferences sp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the layout's root layout parameters are not applied against
		// the container.
		View v = inflater.inflate(R.layout.share_layout, null);
		
		initView(v);
		
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Relies on onAttach having already stored activity, which the fragment lifecycle
		// guarantees before onCreate.
		sp = activity.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		Bundle args = getArguments();
		if(null!=args){
			// The id is read as an int and widened into the long field; without arguments or the
			// key, uid stays 0.
			uid = args.getInt("userid");
		}
	}
	
	private void initView(View view){
		
		circleSeekBar = (ZJBCircleSeekBar)view.findViewById(R.id.share_seekbar_final);
		textView = (TextView)view.findViewById(R.id.share_text_final);
		title = (TextView)view.findViewById(R.id.tit);
		title.setText("分享");
		sendBnt = (Button)view.findViewById(R.id.share_send_bnt);
		left_tit = (TextView)view.findViewById(R.id.tv_left);
		left_tit.setBackgroundResource(R.drawable.home_menu);
		left_tit.setVisibility(View.VISIBLE);
		left_tit.setOnClickListener(new ShareMenuClickListener(this));
		circleSeekBar.setOnSeekBarChangeListener(new ShareSeekBarListener(this));
		sendBnt.setOnClickListener(new ShareSendClickListener(this));
	}
	
	@Override
	public void onAttach(Activity ac) {
		super.onAttach(ac);
		// callback is set only for a MainActivity host and stays null for any other activity.
		if(ac instanceof MainActivity){
			callback = (MapFragment.SLMenuListOnItemClickListener)ac; 
		}
		activity = ac;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Page end is recorded when the fragment is hidden. Page start comes from onResume,
		// and also when a hidden fragment is shown again without a resume.
		if(hidden){
			StatService.onPageEnd(getActivity(), PAGE_NAME);
		}else{
			StatService.onPageStart(getActivity(), PAGE_NAME);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), PAGE_NAME);
	}
	
}
