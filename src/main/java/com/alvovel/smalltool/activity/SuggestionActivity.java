/*
 * Shows the feedback page for the current user in a WebView and offers a shortcut into a chat with
 * a fixed help contact. onCreate stores the preferences first, then shows a loading dialog, wires
 * the title bar and loads the page; MyWebChromeClient closes that dialog when progress reaches
 * 100. The page address comes from getURL, which picks one of two hosts by Constant.flag and
 * appends the saved XMPP_USERID. The back key and back button both unregister the activity from
 * ActivityManagers before finishing, and onResume/onPause report page start and end to
 * StatService.
 */
package com.alvovel.smalltool.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.view.NetWorkSettingsDialog;
import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 意见反馈
 *
 */
public class SuggestionActivity extends BaseBaseActivity  implements View.OnClickListener{

	final String pageName = "意见反馈";
	private SharedPreferences sharedPrefs;
	private Dialog progressDialog;
	static final String LOGTAG = LogUtil.makeLogTag(SuggestionActivity.class);
	
	 public static final String errorHtml = "<html><body> <div align=\"center\"><h3 align=\"center\">没有网络!</h3></div></body></html>";
	
	 WebView mWebView;
	   String cacheDir;
	   
	    /**
	     * Fixed chat target: onClick appends Constants.REMOTE_URL to it to form the remote user
	     * address passed to ChatActivity.
	     */
	    public static String jid = "00000000-0000-0000-0000-000000000001";
	    public static String Uid = "13000000000";
	    ChatActivity chat;
	    public static String chatno = "";
	    public static String Username = "在线帮助";
	    private Conversation conversation;
	    public static String imgsmallurl ="/resources/img/userface/little/201408/20/73680270123743694_3797.png";
	   public static String imgmaxurl = "/resources/img/userface/large/201408/20/73680270085548694_1825.png";
	
	   
	/**
	 * Removes the activity from the shared ActivityManagers list before finish, so both exit paths
	 * leave that list in step.
	 */
	private void skip(){
		
		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}
	/**
	 * Builds the page address with the numeric user id as its only variable part, so the result
	 * holds no percent escapes or plus signs.
	 */
	final String getURL(){
		
		String str = "";
		if(Constant.flag){
			
			str="http://203.0.113.10:8080/travelTool/client/tosuggest?userid="+getUserid();
		}else{
			
			str="http://app.example/assistant/client/tosuggest?userid="+getUserid();
		}
		
		return str;
	}
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        ActivityManagers.getActivityManage().addActivity(this);
	        // Must run before initWebView, since getURL reads the user id through these
	        // preferences and would hit a null field otherwise.
	        setSharedPrefs(getSharedPreferences("client_preferences", MODE_PRIVATE));
	        conversation = (Conversation) getIntent().getSerializableExtra("FRIEND");
	        setContent(R.layout.suggestion);
	        
	       cacheDir = getDir("travel", MODE_PRIVATE).getAbsolutePath();
	      
	        // The dialog is created before the page load starts so that closeLoadingDialog has a
	        // dialog to dismiss when progress reaches 100.
	        showLoadingDialog();
	        initView();
	        initWebView();
	 }

	 private int getUserid(){
	 	
	 	// Returns 0 when no user id has been saved, so the page is then requested with userid=0.
	 	return getSharedPrefs().getInt("XMPP_USERID", 0);
	 }
	 private void initView(){
	     	
	 	((TextView) findViewById(R.id.titlenametxt)).setText("意见反馈");
	     	TextView back=(TextView) this.findViewById(R.id.btn_back);
	     	back.setVisibility(View.VISIBLE);
	     	back.setOnClickListener(this);
	     	TextView setting=(TextView) this.findViewById(R.id.btn_setting);
	     	setting.setBackgroundResource(R.drawable.more_zj_icon);
	     	setting.setVisibility(View.VISIBLE);
	     	setting.setText("");
	     	setting.setOnClickListener(this);
	  	
	 }
	    @SuppressLint("SetJavaScriptEnabled")
		private void initWebView(){
	    
	      mWebView = (WebView) findViewById(R.id.webview);
	      String appCacheDir = this.getDir("travel", MODE_PRIVATE).getAbsolutePath(); 
	      WebSettings webSettings = mWebView.getSettings();
	      mWebView.setFocusable(true);
	      mWebView.requestFocus();
	      webSettings.setDefaultTextEncodingName("UTF-8");
	      mWebView.setFocusableInTouchMode(true);
	      webSettings.setAppCachePath(appCacheDir);
	      webSettings.setAppCacheEnabled(true);
	      // Online, the page is always fetched fresh; offline, cached content is used when present
	      // and the network is tried otherwise.
	      if (NetWorkSettingsDialog.isNetworkAvailable(this))
	        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	      else {
	        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	      }
	    webSettings.setJavaScriptEnabled(true);
	      mWebView.setWebChromeClient(new MyWebChromeClient(this));
	      mWebView.setWebViewClient(new SuggestionWebViewClient(this));
	     
	      mWebView.setOnClickListener(new SuggestionFocusClickListener(this));
	    
	      // The try block catches the UnsupportedEncodingException declared by urlPath, so a
	      // decoding failure logs a stack trace and leaves the page unloaded.
	      try
	      {
	        Log.d(LOGTAG, "URL:" + urlPath(getURL()));
	        loadHtml(urlPath(getURL()));
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	     }
	    
		private void loadHtml(String url) {
		      Log.d(LOGTAG, "url:" + url);
		      mWebView.loadUrl(url);
		}
	      public String dencode(String code) throws UnsupportedEncodingException 
	       {
	        return URLDecoder.decode(code,"utf-8");
	       }

	         
	          public String encode(String code)throws UnsupportedEncodingException
	          {
	          return URLEncoder.encode(code,"utf-8");
	          }

	/**
	 * Decodes percent escapes in the address; since getURL yields only literal text and digits,
	 * the decoded result equals the input.
	 */
	final String urlPath(String oriurl) throws UnsupportedEncodingException 
	       {
	        return dencode(oriurl);
	       }

		   private Object sendMsg() {
	        return null;
	        }

	       
	     private void showLoadingDialog(){
	     
	     	 progressDialog = new Dialog(this,R.style.data_loading_dialog_style);
		     
		     progressDialog.setContentView(R.layout.data_loading);

		     progressDialog.setCanceledOnTouchOutside(false);
		     progressDialog.setOnKeyListener(new SuggestionKeyListener(this));
		     progressDialog.show();
	     }
	        
        final void closeLoadingDialog(){
	     
	      	// The null check lets this run more than once, as WebView may report 100 repeatedly;
	      	// clearing the field makes later calls do nothing.
	      	if (progressDialog != null && progressDialog.isShowing())
	        {
	 	      progressDialog.dismiss();
	 	      progressDialog = null;
	        }
			System.gc();
	     }
 
	    
	   @Override
		public    boolean onKeyDown(int keyCode, KeyEvent event){
		    boolean hasHandler = false;
	           // The back key is consumed here and true is returned, so the base class never sees
	           // it; other keys fall through to the default handling.
	           if(keyCode ==KeyEvent.KEYCODE_BACK){
	        	   
	        	   skip();
	        	   hasHandler = true;
	           }else{
	        	   
	        	   hasHandler = super.onKeyDown(keyCode, event);
	           }
	           return hasHandler;
			}


	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}


	public void setSharedPrefs(SharedPreferences sharedPrefs) {
		this.sharedPrefs = sharedPrefs;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			skip();
			break;
		case R.id.btn_setting:
 			Intent intent=new Intent(this,ChatActivity.class);  
			// Sets a static shared value that ChatActivity may read, in addition to the same
			// string passed as an intent extra.
			Constants.XMPP_REMOTEUSER=new StringBuilder(String.valueOf(jid)).append(Constants.REMOTE_URL).toString();
			intent.putExtra("jid", jid);
			intent.putExtra("XMPP_MSGTOUSERNAME", new StringBuilder(String.valueOf(jid)).append(Constants.REMOTE_URL).toString());  
			// Joins the saved XMPP_UID with Uid; when no XMPP_UID is stored the empty default
			// makes chatno equal Uid alone, 13000000000.
			chatno=new StringBuilder(String.valueOf(sharedPrefs.getString("XMPP_UID", ""))).append(Uid).toString();
			intent.putExtra(Constants.CHATTING_NO_KEY, chatno);
	        intent.putExtra(Constants.CHATTING_USERNAME, Username);
	        startActivity(intent); 
			break;
		}
		
	}

	/**
	 * Closes the loading dialog once the page has finished loading.
	 */
	public static class MyWebChromeClient extends WebChromeClient {
		  final SuggestionActivity activity;

	public MyWebChromeClient(SuggestionActivity mysuggestion)
	{
	  this.activity=mysuggestion;
	}

		  
	public void onProgressChanged(WebView view, int progress)
	 {
	    // Only a completed load dismisses the dialog, so a page that never finishes keeps the
	    // non-cancelable dialog up.
	    if (progress >= 100)
	     activity.closeLoadingDialog();
	 }
	}
}
