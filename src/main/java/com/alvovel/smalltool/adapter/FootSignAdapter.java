/*
 * Shows travel-note entries, each with a date and time, a place, optional text and an optional
 * grid of pictures served by a nested FriendFootAdapter. The type passed in chooses between plain
 * note rows (0, arrow hidden) and friend-footprint rows (any other value, arrow shown). An entry
 * without Adddate is drawn as a leading row that shows only durationText. Each bind attaches fresh
 * click listeners carrying the row position, and a ControlItemClick can be set with
 * setControlItemclick and is kept in the listener field.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovel.db.domain.FootSign;
import com.alvovel.smalltool.R;

import java.util.List;

/**
 * 游记数据适配器
 */
public class FootSignAdapter extends BaseAdapter{
	private Context context;
	private List footList = null;
	ControlItemClick listener;
	int type=0; //type 为0 纯游记样式 1为朋友足迹样式
	
	public FootSignAdapter(Context context, List footList, int type) {
		super();
		this.context = context;
		this.footList = footList;
		this.type = type;
	}


	@Override
	public int getCount() {
		// There is no null check, so footList must be non-null, including after setData.
		return footList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FootSignViewHolder holder;
		FootSign footsign = (FootSign)footList.get(position);
		if (convertView == null) {
			holder = new FootSignViewHolder(this);
			convertView = View.inflate(context, R.layout.app_footsign_item, null);
			holder.durationText = (TextView) convertView.findViewById(2131362071);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_footer);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_content);
			holder.gridView = (GridView) convertView.findViewById(R.id.gv_foot);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}else{
		    holder = (FootSignViewHolder) convertView.getTag();
		}
		
		if (type==0) {
			holder.arrowImage.setVisibility(View.GONE);
		}else {
			holder.arrowImage.setVisibility(View.VISIBLE);
			holder.arrowImage.setBackgroundResource(R.drawable.icon_arrow);
		}
		 // A null Adddate marks the leading row: navigation icon, durationText visible and the
		 // whole footer hidden.
		 if (footsign.getAdddate() == null) {
		        holder.iconImage.setImageResource(R.drawable.navigation);
				holder.durationText.setVisibility(View.VISIBLE);
				holder.footerLayout.setVisibility(View.GONE);
		 }else {
			holder.durationText.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.VISIBLE);
			// A null or empty picture list hides the grid; otherwise a new FriendFootAdapter is
			// created for this entry on every bind.
			if(footsign.getImgurllist() == null || footsign.getImgurllist().size()<=0){
				holder.iconImage.setImageResource(R.drawable.footprint);
				holder.gridView.setVisibility(View.GONE);
			}else {
				holder.iconImage.setImageResource(R.drawable.navigation_info);
				holder.gridView.setVisibility(View.VISIBLE);
				FriendFootAdapter adapter = new FriendFootAdapter(context,footsign.getImgurllist(),holder.gridView);
				holder.gridView.setAdapter(adapter);
				
			}
			// Adddate is split on spaces: part 0 is bold and part 1 follows in gray. With no
			// space, index 1 throws ArrayIndexOutOfBoundsException.
			String content = "<strong>" + footsign.getAdddate().split(" ")[0]
					+ "</strong>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\""
					+ context.getResources().getColor(R.color.gray4) + "\">"
					+ footsign.getAdddate().split(" ")[1];
			holder.titleText.setText(Html.fromHtml(content));
			holder.subtitleText.setText(footsign.getPlace());
			
			// Null, empty or whitespace-only content hides the text view.
			if (footsign.getContent() != null && !"".equals(footsign.getContent().trim())) {
				holder.countText.setVisibility(View.VISIBLE);
				holder.countText.setText(footsign.getContent());
			}else {
				holder.countText.setVisibility(View.GONE);
			}
		}
		
		
		 // Listeners are replaced on every bind, so each carries this row's current position.
		 holder.durationText.setOnClickListener(new FootSignFirstClickListener(this));
		 holder.arrowImage.setOnClickListener(new FootSignControlClickListener(this, position));
		 holder.gridView.setOnItemClickListener(new FootSignItemClickListener(this, position));
		 
		return convertView;
	}
	
	public void setControlItemclick(ControlItemClick listener){
		this.listener = listener;
		
	}
	public void setData(List list){
		this.footList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * 点击footsign时对控件的操作扩展
	 */
	public interface ControlItemClick {
		
		public void fristClick();
		public void onControlClick(int position,int control,int control2);

	}
	
}
