/*
 * Feeds an expandable list with named groups, and under each group a set of Conversation entries
 * shown as a user name and a place. groupList holds one CharSequence title per group, and
 * childList holds that group's List of conversations at the same index, so the two lists must stay
 * aligned by position. Group and child rows both cache their views in a QQViewHolder kept in the
 * view tag. Group rows use the group_item layout and child rows the item_friend layout.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;

import java.util.HashMap;
import java.util.List;

/**
 * 会话列表适配器
 */
public class QQListAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Element i is the List of Conversation objects for group i, and getChild and getChildView
	 * cast it without a check.
	 */
	private List childList = null;
	private List groupList = null;
	private HashMap groupStatusMap = new HashMap();
	
	public QQListAdapter(Context ctx, List childList, List groupList) {
		this.mContext = ctx;
		inflater = LayoutInflater.from(mContext);
		this.childList = childList;
		this.groupList = groupList;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this has no bounds guard, so a group index beyond childList
		// throws IndexOutOfBoundsException.
		return ((List)childList.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so the same id repeats across groups.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		QQViewHolder groupViewHolder;
		if(convertView == null) {
			groupViewHolder = new QQViewHolder();
			// Child rows reuse the contact list's item_friend layout, with locationTV showing the
			// conversation's place.
			convertView = inflater.inflate(R.layout.item_friend, null);
			groupViewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
			groupViewHolder.placeText = (TextView) convertView.findViewById(R.id.locationTV);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (QQViewHolder) convertView.getTag();
		}
		Conversation temp= (Conversation) ((List)childList.get(groupPosition)).get(childPosition);
		groupViewHolder.nameText.setText(temp.getUsername());
		String placeStr =temp.getPlace();
		// A null or empty place clears the text the view already holds.
		if(placeStr!=null&&!placeStr.equals(""))
			groupViewHolder.placeText.setText(placeStr);
		else
			groupViewHolder.placeText.setText("");
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// A group with no entry in childList reports 0 children. For example, with 3 groups and 2
		// child lists, group 2 expands to nothing instead of failing.
		if(childList.size() > groupPosition) {
			return ((List)childList.get(groupPosition)).size();
		} else {
			return 0;
		}
	}

	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	public int getGroupCount() {
		return groupList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		QQViewHolder groupViewHolder;
		if(convertView == null) {
			groupViewHolder = new QQViewHolder();
			convertView = inflater.inflate(R.layout.group_item, null);
			groupViewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
			groupViewHolder.indicatorView = (ImageView) convertView.findViewById(R.id.group_indicator);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (QQViewHolder) convertView.getTag();
		}
		// Each group element must be a CharSequence such as a String, or this cast fails.
		groupViewHolder.nameText.setText((CharSequence)groupList.get(groupPosition));
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so child click handling receives clicks on all of them.
		return true;
	}
	
}
