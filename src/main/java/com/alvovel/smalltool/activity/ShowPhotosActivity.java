package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.ImageBucketAdapter;
import com.alvovel.smalltool.utils.AlbumHelper;

import java.util.List;

/**
 * 相册列表：选一个图片集后到 ImageGridActivity 挑选签到照片
 */
public class ShowPhotosActivity extends Activity {

	List dataList;
	private GridView gridView;
	private ImageBucketAdapter adapter;
	private AlbumHelper helper;
	/** 读不出缩略图时显示的图片 */
	public static Bitmap bimap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		dataList = helper.getImagesBucketList(false);
		bimap = BitmapFactory.decodeResource(getResources(), R.drawable.no_image_icon);
		initView();
	}

	private void initView() {
		TextView tv_left = (TextView) findViewById(R.id.tv_left);
		tv_left.setVisibility(View.VISIBLE);
		tv_left.setOnClickListener(new ShowPhotosCloseClickListener(this));
		((TextView) findViewById(R.id.tv_title)).setText("相册");
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ShowPhotosItemClickListener(this));
	}
}
