/*
 * Shows one row per ImageBucket with its name, its image count and a thumbnail of its first image,
 * reusing rows through an ImageBucketViewHolder tag. Thumbnails come from a BitmapCache owned by
 * the adapter, which receives the thumbnail path, the source path and the shared callback.
 */
package com.alvovel.smalltool.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.db.domain.ImageBucket;
import com.alvovel.db.domain.ImageItem;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.BitmapCache;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();

	Activity act;
	/**
	 * 图片Cache
	 */
	BitmapCache cache;
	List dataList;
	/**
	 * One callback instance, created with this adapter, is passed to every displayBmp call.
	 */
	BitmapCache.ImageCallback callback = new ImageBucketImageCallback(this);

	public ImageBucketAdapter(Activity act, List list) {
		this.act = act;
		dataList = list;
		cache = new BitmapCache();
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
		// Returns null for every position, so callers must read buckets from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBucketViewHolder ibHolder = null;
		
		if (convertView == null) {
			ibHolder = new ImageBucketViewHolder(this);
			convertView = View.inflate(act, R.layout.imagebucketitem, null);
			
			ibHolder.thumbnailImage = (ImageView) convertView.findViewById(R.id.thumbnailImage);
			ibHolder.flagImage = (ImageView) convertView.findViewById(R.id.flagImage);
			ibHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			ibHolder.countText = (TextView) convertView.findViewById(R.id.countText);
			convertView.setTag(ibHolder);
			
		} else {
			ibHolder = (ImageBucketViewHolder) convertView.getTag();
		}
		
		ImageBucket item = (ImageBucket) dataList.get(position);
		ibHolder.countText.setText(item.count + "");
		ibHolder.nameText.setText(item.bucketName);
		// The flag image is hidden on every bind, so recycled rows never show it.
		ibHolder.flagImage.setVisibility(View.GONE);
		
		if (item.imageList != null && item.imageList.size() > 0) {
			String thumbPath = ((ImageItem) item.imageList.get(0)).thumbnailPath;
			String sourcePath = ((ImageItem) item.imageList.get(0)).imagePath;

			// The source path is stored as the tag before asking the cache, giving the view the
			// key of the image it is meant to show.
			ibHolder.thumbnailImage.setTag(sourcePath);
			
			cache.displayBmp(ibHolder.thumbnailImage, thumbPath, sourcePath, callback);
		} else {
			// An empty or missing image list clears both the bitmap and the tag, so a recycled row
			// keeps no stale thumbnail, and the bucket name is logged.
			ibHolder.thumbnailImage.setImageBitmap(null);
			ibHolder.thumbnailImage.setTag(null);
			Log.e(TAG, "no images in bucket " + item.bucketName);
		}
		return convertView;
	}
}
