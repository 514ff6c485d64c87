/*
 * Shows a grid of album images passed in by the caller and lets the user pick from them. onCreate
 * initialises the shared AlbumHelper and reads the image list from the EXTRA_IMAGE_LIST extra
 * before initView. That order matters because initView hands the list to ImageGridAdapter together
 * with mHandler, a MaxSelectHandler bound to this activity. Cancel, the done-count callback, grid
 * clicks and the confirm button each go to a listener class that receives this activity.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.adapter.ImageGridAdapter;
import com.alvovel.smalltool.utils.AlbumHelper;

import java.util.List;

public class ImageGridActivity extends Activity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private List dataList;
	private GridView gridView;
	ImageGridAdapter adapter;
	private AlbumHelper helper;
	private TextView tv_left, tv_title;

	Handler mHandler = new MaxSelectHandler(this);

	private void initView() {
		this.tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_left.setVisibility(View.VISIBLE);
		tv_title.setText("相册");
		tv_left.setOnClickListener(new CancelClickListener(this));
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector means the grid draws no press highlight of its own.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList,
				mHandler);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new DoneCountListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Must be read before initView, because the adapter is built from dataList there.
		dataList = (List) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		initView();
		bt = (Button) findViewById(R.id.bt_ok_upload);
		bt.setOnClickListener(new ConfirmSelectClickListener(this));
	}

	Button bt;

}
