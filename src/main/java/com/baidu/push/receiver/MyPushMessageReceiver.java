/*
 * Handles callbacks from the push library's receiver base class. Bind results are printed, the ids
 * are saved through Tool when both are present, and the BDUtils bind flag is set true on a
 * successful bind and false on a successful unbind; tag callbacks only log. Pass-through messages
 * are shown in a toast and their optional custom JSON is parsed. Notification clicks parse the
 * same way, then add a timestamped line to BDUtils.logStringCache and open WelcomeActivity.
 */
package com.baidu.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.alvovel.smalltool.activity.WelcomeActivity;
import com.alvovel.smalltool.utils.Tool;
import com.torvenia.net.HttpListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  百度推送消息接收器：处理绑定、解绑、tag相关操作、透传消息和通知点击的回调。<br>
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver implements HttpListener {
	
	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();
	
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        // Goes to standard output rather than the Android log, unlike the other callbacks.
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        System.out.println("baidu----" + responseString);
        // Both ids must be non-empty; Long.valueOf throws NumberFormatException on non-numeric
        // text, which leaves onBind before the bind flag is set.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId))
		{
			Tool.saveBaiduPushMessage(context, Long.valueOf(channelId), Long.valueOf(userId) );
		}
        
        
		// The flag depends only on errorCode, not on whether the ids were saved.
		if (errorCode == 0)
		{
			// 绑定成功
			BDUtils.setBind(context,true);
		}
		
    }
    
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
        
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);
        if (errorCode == 0) {
            // 解绑定成功
        	BDUtils.setBind(context,false);
        }
    }
    
    /**
     * 接收透传消息的函数。
     *
     * @param context 上下文
     * @param message 推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" +  customContentString;
        System.out.println("baidu----" + messageString);

        // Every pass-through message is shown in full as a long toast.
        Toast.makeText(context, messageString, Toast.LENGTH_LONG).show();

        // 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Malformed custom content is caught and printed, and the method simply ends.
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 接收通知点击的函数。
     *
     * @param context 上下文
     * @param title 推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
        // 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs whether the custom content was empty, valid or malformed.
        updateContent(context, notifyString);
    }
    
    /**
     * Both HttpListener callbacks do nothing, so HTTP results never reach this receiver's logic.
     */
    @Override
    public void receiveSuccessfull(String url, int status) {
    	
    }

	@Override
	public void receiveFailure(int status, String httpMessage) {
		
	}
    
    private void updateContent(Context context, String content) {
        Log.d(TAG, "updateContent");
        String logText = "" + BDUtils.logStringCache;
        
        // The newline goes only between entries, so the first entry starts the cache without one.
        if (!logText.equals("")) {
            logText += "\n";
        }
        
        // HH is the 24-hour clock, so a click at 14:05:09 adds "14-05-09: " before the
        // notification text.
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logText += sdf.format(new Date()) + ": ";
        logText += content;
        
        // The cache grows by one line per click and is written back to the static field on
        // BDUtils.
        BDUtils.logStringCache = logText;
        
        Intent tent = new Intent();
        tent.setClass(context.getApplicationContext(), WelcomeActivity.class);
        // Android requires NEW_TASK here because the activity is started from the application
        // context, not from an activity.
        tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(tent);

    }
    
}
