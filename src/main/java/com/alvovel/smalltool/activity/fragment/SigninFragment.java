/*
 * Check-in screen: it shows the current address, sends one of five preset messages at once, or
 * sends a custom message with up to four photos through SendRequest.requestAddSignup. Photos live
 * in Bimp's static lists (drr for file paths, bmp for bitmaps), shared with the GridAdapter, which
 * shows bmp plus an "add" cell and reloads through SigninPhotoSaveThread on each resume. Address
 * updates arrive through SigninAddressReceiver, registered in onCreate and unregistered in
 * onDestroy. A server reply with state 0 posts message 0 to SigninHandler.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.image.Bimp;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.torvenia.net.HttpListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninFragment extends Fragment implements HttpListener,View.OnClickListener{

	private static final String PAGE_NAME = "签到";
	private TextView tv_title,tv_left;
	/**
	 * Each src holds a drawable's resource id as decimal text; Html.fromHtml passes that text to
	 * imgGetter to obtain the drawable.
	 */
	private static final String source_address = "<img src=\"" + R.drawable.xmpp_sign1 + "\" />&nbsp;&nbsp;&nbsp;";
	private static final String source_hint = "<img src=\"" + R.drawable.xmpp_sign2 + "\" />";
	private static final String source_addphoto = "<img src=\"" + R.drawable.xmpp_sign3 + "\" />";
	private DisplayMetrics dm;
	/**
	 * Request code passed to startActivityForResult in photo() and matched in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0;
	private SharedPreferences sp;
	private RelativeLayout rl_left;
	private LinearLayout ll_right;
	private TextView tv_one,tv_two,tv_three,tv_four,tv_five,tv_quick_sign,tv_custom_sign,tv_signup;
	private HorizontalScrollView hsv_switch_sign;
	private TextView tv_addphoto;
	private int screenW = 0;
	String content;
	/**
	 * Set to 1 when the quick preset panel is shown and to 0 when the custom panel is shown.
	 */
	int flag = 0;
	TextView tv_address,tv_input_num;
	EditText et_msg;
	private SigninAddressReceiver receiver;
	GridView gv_photo;
	GridAdapter adapter;
	/**
	 * File path of the latest camera capture; photo() sets it before launching the camera, since
	 * the result intent carries no path.
	 */
	private String path="";
	Activity activity;
	Html.ImageGetter imgGetter = new SigninImageGetter(this);
	private Handler mhandler = new SigninHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.xmpp_signin, null);
		initView(v);
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity was stored in onAttach, which runs before onCreate.
		sp = activity.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Screen width in pixels, used by setSignSwitch to size both panels.
		screenW = dm.widthPixels;
		adapter = new GridAdapter(SigninFragment.this, activity); 
		receiver = new SigninAddressReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.androidpn.client.ADDRESS");
		// Must be matched by the unregisterReceiver call in onDestroy, or the activity keeps a
		// registered receiver after the fragment is gone.
		activity.registerReceiver(receiver, filter);
		
	}
	
	public String getString(String editText){
		if(editText != null){
			for(int i=editText.length()-1;i>0;i--){
				editText.charAt(i);
			}
			return null;
		}
		return "";
	}
	
	private void addListener(){
		tv_left.setOnClickListener(SigninFragment.this);
		tv_quick_sign.setOnClickListener(SigninFragment.this);
		tv_custom_sign.setOnClickListener(SigninFragment.this);
		tv_signup.setOnClickListener(SigninFragment.this);
		tv_one.setOnClickListener(SigninFragment.this);
		tv_two.setOnClickListener(SigninFragment.this);
		tv_three.setOnClickListener(SigninFragment.this);
		tv_four.setOnClickListener(SigninFragment.this);
		tv_five.setOnClickListener(SigninFragment.this);
		
		et_msg.addTextChangedListener(new SigninTextWatcher(this));
		gv_photo.setOnItemClickListener(new SigninItemClickListener(this));
	}
	
	private void initView(View view){
		tv_address = (TextView)view.findViewById(R.id.sign_tv_address);
		hsv_switch_sign = (HorizontalScrollView)view.findViewById(R.id.sign_hsv);
		
		tv_title =  (TextView) view.findViewById(R.id.tit);
		tv_left = (TextView)view.findViewById(R.id.tv_left);
		tv_left.setVisibility(View.VISIBLE);
		rl_left = (RelativeLayout)view.findViewById(R.id.sign_left);
		et_msg = (EditText) view.findViewById(R.id.sign_et_msg);
		tv_addphoto = (TextView) view.findViewById(R.id.sign_tv_addphoto);
		tv_quick_sign = (TextView)view.findViewById(R.id.sign_tv_sign_now);
		
		gv_photo = (GridView) view.findViewById(R.id.gv_photo);
		
		tv_signup = (TextView) view.findViewById(R.id.tv_signup);
		tv_input_num = (TextView) view.findViewById(R.id.sign_tv_number);
		ll_right = (LinearLayout)view.findViewById(R.id.sign_right);
		tv_custom_sign = (TextView)view.findViewById(R.id.sign_tv_custom_3);
		tv_one = (TextView) view.findViewById(R.id.sign_tv_1);
		tv_two = (TextView) view.findViewById(R.id.sign_tv_2);
		tv_three = (TextView) view.findViewById(R.id.sign_tv_3);
		tv_four = (TextView) view.findViewById(R.id.sign_tv_4);
		tv_five = (TextView) view.findViewById(R.id.sign_tv_5);
		// Until a location has arrived, a placeholder text is shown after the address icon.
		String myAddress = null;
		if((MapConstants.nowAddress != null) && (!"".equals(MapConstants.nowAddress))){
			myAddress = MapConstants.nowAddress;
		}else{
			myAddress = "正在获取地理位置····";
		}
		tv_address.setText(Html.fromHtml(source_address.concat(myAddress), imgGetter, null));
		et_msg.setHint(Html.fromHtml(source_hint.concat("在这里做什么"), imgGetter, null));
		gv_photo.setAdapter(adapter);
		tv_title.setText("签到");
		// Panel widths are set before listeners are attached, so the horizontal scroll view starts
		// with both full-width panels.
		setSignSwitch();
		addListener();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// The path is added only while fewer than four are held: with three it is added, with
			// four the capture is dropped.
			if (resultCode == Activity.RESULT_OK && Bimp.drr.size() < 4) {
				Bimp.drr.add(path);
			}
			break;
		}
	}
	
	public void photo() { 
	    Intent openCameraIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);

	    // The file name is the current time in milliseconds, so each capture gets a new file in
	    // the app's image directory.
	    File file=new File(ImageUtil.getImgDir(activity), String.valueOf(System.currentTimeMillis()) + ".jpg");
        path=file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);       
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	/**
	 * Grid adapter for the chosen photos, reading directly from Bimp.bmp rather than keeping its
	 * own list.
	 */
	public static class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;
		final SigninFragment fragment;

		public GridAdapter(SigninFragment signinfragment, Context context) {
			super();
			this .fragment = signinfragment;
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}
		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public int getCount() {
			// One extra cell for the "add" button: two bitmaps give three cells, positions 0 and 1
			// photos and 2 the add cell.
			return Bimp.bmp.size() + 1;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false
						);
				holder = new ViewHolder(this);
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.iv_del = (ImageView) convertView.findViewById(R.id.item_grida_image_del);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.image.setVisibility(View.VISIBLE);
			// The last position is the add cell, with no delete icon; when it sits at position 4,
			// four photos are present and the add cell is hidden.
			if (position == Bimp.bmp.size()) {
				holder.iv_del.setVisibility(View.GONE);
				holder.image.setImageResource(R.drawable.add);
				if (position == 4) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.iv_del.setVisibility(View.VISIBLE);
				holder.image.setImageBitmap((Bitmap) Bimp.bmp.get(position));
			}
			// A new delete listener is bound on every getView with the current position, because
			// recycled views would otherwise keep a stale position.
			holder.iv_del.setOnClickListener(new SigninDeletePhotoListener(this, position));
			return convertView;
		}

		public void update() {
			loading();
		}
		
		public void loading() {
			// update and loading both start a SigninPhotoSaveThread; results come back through the
			// adapter's SigninGridHandler.
			new SigninPhotoSaveThread(this).start();
		}

		public static class ViewHolder {
			public ImageView image,iv_del;
			final GridAdapter adapter;
			public ViewHolder(GridAdapter gridadapter) {
				this.adapter = gridadapter;
			}
		}
		
		Handler handler = new SigninGridHandler(this);
	}
	
	/**
	 * Full-screen popup built and shown at the bottom of parent inside the constructor, with
	 * camera, photo and cancel buttons wired to their listeners.
	 */
	public static class PopupWindows extends PopupWindow {

		final SigninFragment fragment;
		public PopupWindows(SigninFragment signinfragment, Context context, View parent) {
			super();
			this.fragment = signinfragment;
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.findViewById(R.id.ll_popup);
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			// PopupWindow needs a background drawable to handle outside touches; with
			// outside-touchable and focusable set, a touch outside dismisses it.
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new SigninPopupTakePhotoListener(this));
			bt2.setOnClickListener(new SigninPopupShowPhotosListener(this));
			bt3.setOnClickListener(new SigninPopupCancelListener(this));
		}

	}

	/**
	 * Both panels get the same LayoutParams object with width set to the screen width, so each
	 * fills one screen of the scroll view and a later change to it affects both.
	 */
	private void setSignSwitch(){
		ViewGroup.LayoutParams layoutParams = rl_left.getLayoutParams();
		layoutParams.width = screenW;
		rl_left.setLayoutParams(layoutParams);
		ll_right.setLayoutParams(layoutParams);
	}
	
	@Override
	public void receiveFailure(int reqeuestcode, String error) {
		
	}

	@Override
	public void receiveSuccessfull(String data, int requestcode) throws JSONException {
		// Only state 0 triggers the handler; any other state leaves the screen as it is. Malformed
		// data throws JSONException to the caller.
		JSONObject obj = new JSONObject(data);
		int state = obj.optInt("state");
		String msg = obj.optString("msg");
		if(state == 0){
			mhandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden before any click is handled.
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
		    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} 
		switch (v.getId()) {
		case R.id.tv_left:
			activity.finish();
			break;
		case R.id.sign_tv_sign_now:
			// Switching to the quick panel clears both Bimp lists and the text, so photos and text
			// from the custom panel are not sent with a preset.
			flag = 1;
			Bimp.bmp.clear();
			Bimp.drr.clear();
			adapter.notifyDataSetChanged();
			et_msg.setText("");
			et_msg.clearFocus();
			ll_right.setVisibility(View.VISIBLE);
			rl_left.setVisibility(View.GONE);
			break;
		case R.id.sign_tv_1:
			content = tv_one.getText().toString();
			// Preset messages are sent with no bitmaps.
			requestSignup(tv_one.getText().toString(),null);
			break;
		case R.id.sign_tv_2:
			content = tv_two.getText().toString();
			requestSignup(tv_two.getText().toString(),null);
			break;
		case R.id.sign_tv_3:
			content = tv_three.getText().toString();
			requestSignup(tv_three.getText().toString(),null);
			break;
		case R.id.sign_tv_4:
			content = tv_four.getText().toString();
			requestSignup(tv_four.getText().toString(),null);
			break;
		case R.id.sign_tv_5:
			content = tv_five.getText().toString();
			requestSignup(tv_five.getText().toString(),null);
			break;
		case R.id.sign_tv_custom_3:
			flag = 0;
			et_msg.requestFocus();
			rl_left.setVisibility(View.VISIBLE);
			ll_right.setVisibility(View.GONE);
			break;
		case R.id.tv_signup:
			// The empty check uses the trimmed text and Bimp.drr: blank text with no paths shows a
			// toast, but blank text with one photo path is sent, with the untrimmed text and
			// Bimp.bmp.
			content = et_msg.getText().toString().trim();
			if("".equals(content) && Bimp.drr.size() <=0 ){
				Toast.makeText(activity, "请输入内容或者添加图片", Toast.LENGTH_SHORT).show();
			}else{
				requestSignup(et_msg.getText().toString(),Bimp.bmp);
			}
			break;
		default:
			break;
		}
	}
	
	private void requestSignup(String content, List<Bitmap> bitmaps){
		// Sending needs a known address; otherwise a toast asks the user to retry.
		if((MapConstants.nowAddress != null) && (!"".equals(MapConstants.nowAddress))){
			// The user id is stored as an int under XMPP_USERID; a missing entry sends 0.
			long userid = sp.getInt("XMPP_USERID", 0);
			String addressname = MapConstants.nowAddress;
			String lat = String.valueOf(MapConstants.locData.latitude);
			String lng = String.valueOf(MapConstants.locData.longitude);
			// Request code 23 identifies this call when the reply comes back to receiveSuccessfull
			// or receiveFailure.
			SendRequest.requestAddSignup(activity, "client/addsign", 23, this, bitmaps, userid, addressname, lat, lng, content, true);
		}else{
			Toast.makeText(activity, "获取地理位置失败，请稍后重试····", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), PAGE_NAME);
		// onActivityResult runs before onResume, so a photo path just added from the camera is
		// loaded by this update.
		adapter.update();
		
	}
	
	
	@Override
	public void onAttach(Activity ac) {
		super.onAttach(ac);
		activity = ac;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		activity.unregisterReceiver(receiver);
	}
	
	public void onPause() {
		super.onPause();
		// Closes the page visit that onResume started in StatService.
		StatService.onPageEnd(getActivity(), PAGE_NAME);
	}
	
}
