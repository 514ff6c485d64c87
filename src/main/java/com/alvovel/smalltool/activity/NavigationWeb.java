/*
 * Sets its layout through setContent and immediately starts navigation with BaiduNaviManager from
 * one fixed coordinate pair to another, passing a NavigationStartListener. initWebView holds the
 * setup for the navigation WebView: UTF-8 text, JavaScript, an app cache directory and DOM
 * storage.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.alvovel.smalltool.R;

public class NavigationWeb extends BaseBaseActivity
{
    private ImageView back;
    private TextView  title;
    private WebView   navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_navogation);
        launchNavigator();

    }

    /** 设置webview的属性 **/
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        // 设定缓存目录，用于离线缓存
        String appCachePath = getDir("pocketbook", Context.MODE_WORLD_WRITEABLE).getAbsolutePath();

        WebSettings settings = navigation.getSettings();

        settings.setDefaultTextEncodingName("UTF-8"); // 设置网页的编码
        settings.setJavaScriptEnabled(true); // 设置是否加载JavaScript
        // 应用缓存目录
        settings.setAppCachePath(appCachePath);
        // The app cache is enabled only after its directory path has been set above.
        settings.setAppCacheEnabled(true);
        // 是否开启DOM storage API功能
        settings.setDomStorageEnabled(true);

        // Page loads go through NavigationWebViewClient, which gets this activity.
        navigation.setWebViewClient(new NavigationWebViewClient(this));
    }

    private void launchNavigator()
    {
        // The first pair is the start point and the second the destination; launchNavigator takes
        // latitude before longitude for each point.
        double longitude = 116.30142;
        double latitude = 40.05087;

        double longitude2 = 116.39750;
        double latitude2 = 39.90882;

        BaiduNaviManager.getInstance().launchNavigator(this, latitude, longitude, "", latitude2, longitude2, "", 2,
                true, 1, new NavigationStartListener(this));

    }
}
