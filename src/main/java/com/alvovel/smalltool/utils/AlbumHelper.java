/*
 * Reads every image row from the external media store once and groups the rows into buckets by
 * album name. The grouping is cached until a refresh is asked for. init must run first, since the
 * query uses the resolver it stores.
 */
package com.alvovel.smalltool.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alvovel.db.domain.ImageBucket;
import com.alvovel.db.domain.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册助手(单例), init 时取得读相册用的 ContentResolver
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	Context context;
	ContentResolver cr;
	// 相册名 -> 相册
	private Map<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first context is kept; later calls are ignored.
		if (this.context == null) {
			this.context = context;
			cr = context.getContentResolver();
		}
	}

	/**
	 * 按相册分组的图片
	 * @param refresh true 时重新读取相册
	 */
	public List getImagesBucketList(boolean refresh) {
		// An empty media store leaves the map empty, so the next call queries again even without
		// refresh.
		if (refresh || bucketList.isEmpty()) {
			bucketList.clear();
			Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
					MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
			if (cur != null) {
				while (cur.moveToNext()) {
					// Column indexes follow the projection: 0 is the id, 1 the file path and 2 the
					// album name.
					String name = cur.getString(2);
					ImageBucket bucket = bucketList.get(name);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = name;
						bucket.imageList = new ArrayList();
						bucketList.put(name, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = cur.getString(0);
					item.imagePath = cur.getString(1);
					bucket.imageList.add(item);
					bucket.count++;
				}
				cur.close();
			}
		}
		// Returns a fresh list on each call, but the buckets inside are the cached objects, in the
		// order each album name first appeared.
		return new ArrayList(bucketList.values());
	}
}
