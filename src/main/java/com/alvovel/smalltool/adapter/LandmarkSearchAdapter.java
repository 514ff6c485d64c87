/*
 * Lists MyLocationInfo landmarks and works in two modes chosen by flag. In mode 1 each row's radio
 * button marks whether that row is the selected position. In mode 2 the buttons act as delete
 * buttons that open a confirm dialog. A confirmed delete is sent to the server under request token
 * 26. The HTTP callbacks then reload mList from jmli and refresh the list. On success they also
 * toggle the edit text view and show a toast.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.JsonMyLocationInfo;
import com.alvovel.smalltool.bean.MyLocationInfo;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.view.CustomDialogs.Builder;
import com.torvenia.net.HttpListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LandmarkSearchAdapter extends BaseAdapter implements HttpListener {
	List mList;
	private Context mContext;
	/**
	 * Starts at -1, so no row is highlighted until setFlagPositoin is called, since row positions
	 * start at 0.
	 */
	private int mFlagPosition = -1;
	private boolean isSelect = false;
	private boolean isDelete = false;
	private JsonMyLocationInfo jmli = null;
	private LandmarkSearchViewHolder holder;
	private TextView tv_edit = null;
	/**
	 * 1 means select mode and 2 means delete mode. Any other value, including the default -1,
	 * leaves a recycled row's button visibility, background and listener as they were.
	 */
	private int flag = -1;
	/**
	 * Landmark id read by receiveSuccessfull. Only when it is non-null does a successful response
	 * remove that entry from jmli.
	 */
	String id = null;

	public LandmarkSearchAdapter(List mList, Context cxt, TextView tv_edit) {
		super();
		this.mContext = cxt;
		this.mList = mList;
		this.tv_edit = tv_edit;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	public int getFlag() {
		return flag;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public JsonMyLocationInfo getJmli() {
		return jmli;
	}

	public List getMlist() {
		return mList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new LandmarkSearchViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_landmark_item_layout, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.txt_name);
			holder.addressText = (TextView)convertView.findViewById(R.id.txt_address);
			holder.radioButton = (RadioButton)convertView.findViewById(R.id.radio_btn);
			convertView.setTag(holder);
		} else {
			holder = (LandmarkSearchViewHolder)convertView.getTag();
		}
		// Visibility is set on every bind because convertView may come from a row drawn in the
		// other mode.
		if ( flag==1) {
			if ( isSelect ) {
				holder.radioButton.setVisibility(View.VISIBLE);
			} else {
				holder.radioButton.setVisibility(View.GONE);
			}
		} else if ( flag==2 ){
			if ( isDelete ) {
				holder.radioButton.setBackgroundResource(R.drawable.delete_selected);
				holder.radioButton.setVisibility(View.VISIBLE);
			} else {
				holder.radioButton.setVisibility(View.GONE);
			}
		}
		holder.nameText.setText(((MyLocationInfo) mList.get(position)).getName());
		holder.addressText.setText(((MyLocationInfo) mList.get(position)).getAddr());
		// Select mode clears the click listener, so a row recycled from delete mode cannot start a
		// delete. Example: with mFlagPosition 2, only row 2 gets the selected background.
		if(flag == 1) {
			holder.radioButton.setOnClickListener(null);
			if ( position== mFlagPosition) {
				holder.radioButton.setBackgroundResource(R.drawable.login_way_selected);
			} else {
				holder.radioButton.setBackgroundResource(R.drawable.delete_unselected);
			}
		} else if(flag == 2) {
			// A new listener is made on each bind so that it carries the row's current position.
			holder.radioButton.setOnClickListener(new LandmarkInfoClickListener(this, position));
		}
		return convertView;
	}

	public int getmFlagPosition() {
		return mFlagPosition;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public boolean isSelect() {
		return isSelect;
	}

	@Override
	public void receiveFailure(int errCode, String message) {
		// jmli must have been set through setJmli before any response arrives, because both
		// callbacks read it. On failure the list is just rebuilt from jmli.
		mList = jmli.list();
		notifyDataSetChanged();
		Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void receiveSuccessfull(String message, int requestToken)
			throws JSONException {
		JSONObject obj = new JSONObject(message);
		// optInt returns 0 when state is absent, so a response with no state field is handled like
		// a success.
		int state = obj.optInt("state");
		obj.optString("msg");
		switch (requestToken) {
		// 26 is the token requestDeletelandmark sends, so only delete responses are handled here.
		case 26:
			if ( state == 0 ) {
				if ( id!=null ) {
					jmli.del(id);
					mList = jmli.list();
					notifyDataSetChanged();
					// The edit view is hidden once no landmarks remain, and shown again otherwise.
					if ( jmli.list().size() <=0 ) {
						tv_edit.setVisibility(View.INVISIBLE);
					} else {
						tv_edit.setVisibility(View.VISIBLE);
					}
					Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
				}
			} else {
				mList = jmli.list();
				notifyDataSetChanged();
				Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Exceptions are printed and swallowed, so the result arrives only through this adapter's
	 * HttpListener methods. receiveSuccessfull reads the id field, not this parameter.
	 */
	public void requestDeletelandmark(String id) {

		try {
			SendRequest.requestDeletelandmark(mContext, "client/deletelandmark",
					26, this, id, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
		notifyDataSetChanged();
	}

	/**
	 * Unlike setDelete and setFlagPositoin, this setter does not refresh the list. The caller must
	 * call notifyDataSetChanged for the new mode to show.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFlagPositoin(int flagPositoin) {
		this.mFlagPosition = flagPositoin;
		notifyDataSetChanged();
	}

	public void setJmli(JsonMyLocationInfo jmli) {
		this.jmli = jmli;
	}

	public void setList(List mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	/**
	 * Also does not refresh the list, so radio visibility in select mode changes only on the next
	 * redraw.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Asks for confirmation first. Only the positive button, handled by
	 * LandmarkDeleteClickListener with this row's position, goes on toward deletion.
	 */
	public void showInfo(int position) {
		Builder builder = new Builder(mContext);
		builder.setMessage("确定要删除吗？");
		builder.setPositiveButton("确定",
				new LandmarkDeleteClickListener(this, position));
		builder.setNegativeButton("取消", new LandmarkDialogDismissListener(this));
		builder.create().show();
	}

}
