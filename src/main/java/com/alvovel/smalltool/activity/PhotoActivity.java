/*
 * Pages through a list of footprint photos. onCreate reads a list of image strings and a start
 * index from the launching intent's bundle, and initView then builds a PhotoPagerAdapter sized to
 * that list and opens the pager at that index. The left title-bar button finishes the activity,
 * and onResume and onPause mark page start and end for StatService.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends FragmentActivity implements View.OnClickListener
{
    /**
     * The same name goes to onPageStart and onPageEnd, so the two statistics calls pair up.
     */
    private static final String PAGE_NAME     = "足迹图片展示";
    private ArrayList           listViews     = null;
    private ViewPager           viewpager;
    private PhotoPagerAdapter   adapter;
    List                        imgs;
    private int                 currentPosition;
    private TextView            tv_left, tv_title;

    private void initView()
    {
        // imgs must already be set, since the adapter is given only its count.
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager(), imgs.size());
        tv_left = (TextView) findViewById(R.id.top_bar_left);
        tv_title = (TextView) findViewById(R.id.top_title);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter);
        // Opens the pager on the photo the caller chose, counting from 0.
        viewpager.setCurrentItem(currentPosition);

        tv_title.setText("足迹");
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a "bundkey" bundle with "imgs" and "poistion" (spelled
        // as it stands); a missing position reads as 0.
        Bundle b = getIntent().getBundleExtra("bundkey");
        imgs = b.getStringArrayList("imgs");
        currentPosition = b.getInt("poistion");
        // The layout has to be set before initView, which looks up its views.
        setContentView(R.layout.activity_photo);
        initView();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.top_bar_left:
            finish();
            break;

        default:
            break;
        }
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPageEnd(this, PAGE_NAME);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onPageStart(this, PAGE_NAME);
    }

}
