package com.alvovel.smalltool.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.db.domain.ImageItem;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中一个图片集的图片，点击选中或取消，选中的路径记在 pathList
 */
public class ImageGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();

	Activity act;
	List dataList;
	BitmapCache cache;
	/**
	 * 已选满时收到消息 0
	 */
	Handler mHandler;
	int selectTotal = 0;
	TextCallback textcallback = null;
	public List<String> pathList = new ArrayList<String>();
	BitmapCache.ImageCallback callback = new ImageGridImageCallback(this);

	public ImageGridAdapter(Activity act, List list, Handler mHandler) {
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
		this.mHandler = mHandler;
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (dataList != null) {
			count = dataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder holder;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.image);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.isselected);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		ImageItem item = (ImageItem) dataList.get(position);

		// The tag tells the callback which image this possibly reused view shows now.
		holder.firstImage.setTag(item.imagePath);
		cache.displayBmp(holder.firstImage, item.thumbnailPath, item.imagePath, callback);
		if (item.isSelected) {
			holder.secondImage.setImageResource(R.drawable.image_selected);
			holder.titleText.setBackgroundResource(R.drawable.bongan_photo_bg);
		} else {
			holder.secondImage.setImageResource(-1);
			holder.titleText.setBackgroundColor(0x00000000);
		}
		holder.firstImage.setOnClickListener(new ImageGridClickListener(this, position, item, holder));
		return convertView;
	}

	/**
	 * 选中数目变化时回调
	 */
	public interface TextCallback {
		public void onListen(int count);
	}
}
