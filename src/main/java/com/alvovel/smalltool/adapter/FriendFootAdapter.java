/*
 * Shows a grid of images, one per relative path in imgurllist, each prefixed with one of two base
 * URLs chosen by Constant.flag. A drawable already cached under the URL's file name is shown at
 * once. Otherwise the cell is cleared and ImageUtil.loadBitmap fetches the image and reports to
 * callback.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

import java.util.List;

public class FriendFootAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Holds String paths, because getView casts each element. The list is read by reference, so
	 * changes by the caller show up on the next redraw.
	 */
	private List imgurllist;

	GridView gv_foot;
	private ImageCallback callback = new FriendFootImageCallback(
			this);

	public FriendFootAdapter(Context context, List imgurllist, GridView gv_foot) {
		super();
		this.context = context;
		this.imgurllist = imgurllist;
		this.gv_foot = gv_foot;
	}

	public int getCount() {
		return imgurllist.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		FriendFootViewHolder holder;

		final String full_photo =(String) imgurllist.get(arg0);
		
		if (arg1 == null) {
			arg1 = View.inflate(context, 2130903092, null);

			holder = new FriendFootViewHolder(this);
			
			holder.imageView = (ImageView) arg1
					.findViewById(2131361826);
			arg1.setTag(holder);
		} else {

			holder = (FriendFootViewHolder) arg1.getTag();
		}
		String url="";
		if(Constant.flag){
			 url="http://172.16.0.55:8080/travelTool/"+full_photo;
		}else{
			url="http://images.example/assistant/"+full_photo;
		}

		// E.g. a URL ending in "/trip/f9.jpg" gives "f9.jpg". That name is both the cache file and
		// the input to the MD5 tag.
		String head_photo = url.substring(url
				.lastIndexOf("/") + 1);
		String tag = ImageUtil.getMD5(head_photo);
		// Set on every bind, replacing the tag a recycled cell carried for its previous image.
		holder.imageView.setTag(tag);
		Drawable drawable = null;
		drawable = ImageUtil.getDrawableByFile(context,
				head_photo);

		if (drawable != null) {
			holder.imageView.setImageDrawable(drawable);
		} else {
			// Clearing the drawable stops a recycled cell from showing the old image until the
			// download finishes.
			holder.imageView.setImageDrawable(null);
			ImageUtil
					.loadBitmap(context, url,
							head_photo,this.callback);
		}
	

		return arg1;
	}

}
