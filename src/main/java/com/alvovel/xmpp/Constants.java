/*
 * Gathers the values that the XMPP chat and notification code shares: broadcast action names,
 * Intent extra and preference key names, message type tags and small integer codes. It also holds
 * several non-final statics that serve as process-wide state, such as the XMPPConnection, the
 * current local and remote user names, location strings, a paging index and service flags. The
 * final constants never change, while the other statics are plain fields that any class can
 * overwrite. localPath and path are computed once, when the class is first initialized, so later
 * changes to the values they read do not reach them.
 */
package com.alvovel.xmpp;

import android.os.Environment;

import com.alvovel.smalltool.utils.TimeRender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

public class Constants{

	public final static String ACTION_CONNECT_XMPP = "action_connect_xmpp";
	
	/**
	 * These actions are matched by exact string comparison, as NotificationReceiver does for
	 * ACTION_SHOW_NOTIFICATION and ACTION_SHOW_NOTIFICATION_FRIEND, so a sender and its receiver
	 * must use the same constant; editing a value silently disconnects them.
	 */
	public static final String ACTION_SHOW_NOTIFICATION =
		"org.androidpn.client.SHOW_NOTIFICATION";
	public static final String ACTION_SHOW_MAINMENUPOP =
		"org.androidpn.client.SHOW_MAINMENUPOP";
	public static final String ACTION_PROMPT_LOGIN =
			"org.androidpn.client.prompt_LOGIN";
	public static final String ACTION_ADDRESS =
			"org.androidpn.client.ADDRESS";
	public static final String ACTION_SHOW_NOTIFICATION_FRIEND =
		"org.androidpn.client.SHOW_NOTIFICATIO_FRIEND";
	public static final String ACTION_SHOW_NOTIFICATION_FRIENDAGREE =
			"org.androidpn.client.SHOW_NOTIFICATIO_FRIENDAGREE";
	public static final String ACTION_SHOW_NOTIFICATION_FRIENDREFUSE =
			"org.androidpn.client.SHOW_NOTIFICATIO_FRIENDREFUSE";
	public static final String ACTION_NOTIFICATION_CLICKED =
			"org.androidpn.client.NOTIFICATION_CLICKED";

	public static final String ACTION_NOTIFICATION_REFRESH_FRIEND =
			"org.androidpn.client.NOTIFICATION_REFRESH_FRIEND";
	public static final String ACTION_NOTIFICATION_SYNC_FRIEND =
			"org.androidpn.client.NOTIFICATION_SYNC_FRIEND";

	public static final String ACTION_FRIEND_MSG ="friendmsg";
	public static final String ACTION_ONLINE_STATUS ="onlinestatus";
	public static final String ACTION_CONNECTIVITY_STATUS ="connectivitystatus";
	public static final String ACTION_RECEIVETEXTCHAT_SUCCESS ="receivetxtchatsuccess";
	public static final String ACTION_RECEIVETEXTCHAT_FAILURE ="receivetextchatfailure";
	public static final String ACTION_SENDERRORAGAIN ="senderroragain";
	public static final String ACTION_RED_HOT ="redhot";
	public static final String ACTION_RECEIVEVOICECHAT_SUCCESS ="receivevoicechatsuccess";
	public static final String ACTION_RECEIVEVOICECHAT_FAILURE ="receivevoicechatfailure";
	public static final String ACTION_NOTIFICATION_LOGIN =
		"org.androidpn.client.NOTIFICATION_LOGIN";
	public static final String ACTION_NOTIFICATION_LOGOUT =
			"org.androidpn.client.NOTIFICATION_LOGOUT";
	public static final String ACTION_NOTIFICATION_CLEARED =
		"org.androidpn.client.NOTIFICATION_CLEARED";
	/**
	 * NotificationReceiver reacts to this action only by constructing a Notifier, without calling
	 * notify on it.
	 */
	public static final String ACTION_LOCATION_SOS =
			"locationsos";
	public static final String ACTION_LOCATION_SHARESIGN =
			"sharefriend";
	public static final String ACTION_LOCATION_FINDFRIEND = "tofriend";// 当前位置发送给好友
	public static final String ACTION_LOCATION_CALLFRIEND = "fromfiend";// 好友邀请回传给自己
	public static final String ACTION_LOCATION_PXY = "mylocationpxy";// 自己上传位置完成
	public static final String ACTION_LOCATION_FRIEND_PXY = "locationfriendpxy";// 好友上传位置完成
	
	/**
	 * These have the same text as MESSAGETYPE_TEXT and MESSAGETYPE_VOICE, so a type string equal
	 * to one constant also equals the other.
	 */
	public final static String ACTION_MSG_TEXT = "text";
	public final static String ACTION_MSG_VOICE = "voice";
	
	public static final String API_KEY = "API_KEY";
	
	/**
	 * NotificationReceiver reads a serialized ChatMessage from the NOTIFICATION_MYMESSAGE key, so
	 * whatever broadcasts ACTION_SHOW_NOTIFICATION has to put one there.
	 */
	public static final String NOTIFICATION_MESSAGE_TYPE = "NOTIFICATION_MESSAGE_TYPE";
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
	public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
	public static final String NOTIFICATION_MYMESSAGE = "NOTIFICATION_MYMESSAGE";//fromuser,touser  , initiate,chatcontent
	public static final String NOTIFICATION_URI = "NOTIFICATION_URI";
	public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";

	/**
	 * These are the key names under which host, port and login details are passed or stored, not
	 * the values themselves.
	 */
	public static final String XMPP_HOST = "XMPP_HOST";

	public static final String XMPP_PORT = "XMPP_PORT";

	public static final String XMPP_USERNAME = "XMPP_USERNAME";

	public static final String XMPP_PASSWORD = "XMPP_PASSWORD";
	
	public static final String XMPP_EXIT = "XMPP_EXIT";
	
	public static final String XMPP_USER_LATITUDE = "XMPP_USER_LATITUDE";// 纬度
	public static final String XMPP_USER_LONGITUDE = "XMPP_USER_LONGITUDE";// 经度
	
	public static final int FTP_MODE_UP = 0;
	
	public static final int FTP_MODE_DOWN = 1;
	
	
	/**
	 * VOICE and UP_IMAGE, together with PLAY, PAUSE, RECEICE and SEND, take the values 1 to 6 with
	 * no repeats, so none of them can be mistaken for another where they are compared together.
	 */
	public final static int VOICE = 5;
	
	public final static int UP_IMAGE = 6;
	
	public final static String ACTION_REFRESH_ADDRESS = "DO_ACTION_REFRESH_ADDRESS";
	
	public final static String ACTION_OPEN_MAP = "DO_ACTION_OPEN_MAP";
	
    public static String APP_VER_NAME = "";
	
	public static final String XMPP_UID = "XMPP_UID";

	public static final String XMPP_USERNAME_JID = "XMPP_USERNAME_JID";

	public static final String XMPP_LOCALUSER_PWD = "1";

	/**
	 * Mutable current user names. path reads both only once, during class initialization, so
	 * assigning them later leaves path unchanged.
	 */
	public static String XMPP_LOCALUSER = "";
	
	public static String XMPP_REMOTEUSER = "";
	
	public static String REMOTE_URL = "@im.example";
	
	public static final String XMPP_LOGIN = "XMPP_LOGIN";
	
	public static final String XMPP_IS_LOGIN = "XMPP_IS_LOGIN";
	
	/**
	 * These are declared non-final although they are used as key names, so any class can reassign
	 * them; code that writes before such a change and reads after it would use different keys.
	 */
	public static String  CHATTING_NO_KEY = "chatno";

	public static String  CHATTING_USERNAME = "chatusername";
	public static String USER_ICON = "user_icon"; 
	public static String WHO_ICON = "who_icon";
	public static String TABLE_STRUCTURE = "table_structure";
	public static String ICON_URL = "icon_url";
	
	/**
	 * Process-wide flags that start out true; any class may flip them, and every reader sees the
	 * one shared value.
	 */
	public static boolean STOP_SERVICE = true;
	
	public static boolean STOP_CONNECT = true;
	
	public static final String XMPP_MSGFROM_USER_NAME="XMPP_MSGFROMUSERNAME"; 
	public static final String XMPP_MSGTO_USER_NAME="XMPP_MSGTOUSERNAME"; 

	
	/**
	 * The single shared connection stays null until other code assigns it, so readers need a null
	 * check.
	 */
	public static XMPPConnection xmppConnection = null;
	
	public static final String USER_NAME = "username";
	public static final String USER_PWD = "userpwd";
	public static final String AREANAME ="areaname";
	public static final String PROVINCE ="province";
	public static final String CITY ="city";
	public final static String FTP_PWD = "ftppwd";
	public final static String FTP_USER = "ftpuser";
	public final static String FTP_SERVER_IP = "ftpserverip";
	public final static String FTP_SERVER_PORT = "ftpserverport";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";//for store device ID on the emulator
	
	public static final String XMPP_USERID = "XMPP_USERID";
	public static final String XMPP_USERPHONE = "XMPP_USERPHONE";
	
	public static final String XMPP_IMGSMALLURL = "XMPP_IMGSMALLURL";
	
	public static final String XMPP_IMGMAXURL = "XMPP_IMGMAXURL";
	
	/** 接受语音消息成功*/
	public static final int RECEICE=3;
	/**
	 * A fixed server-side directory for audio; localPath is the external storage root, looked up
	 * once at class initialization.
	 */
	public static final String remotePath="/xdw/audio";
	public static final String localPath=Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Built once at class initialization from the storage root, then xmpps and audio, then a
	 * folder named from the date returned by TimeRender.getCurrDate and the local and remote user
	 * names, joined by dashes. It ends with a separator so that a file name can be appended
	 * directly.
	 */
	public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"xmpps"+File.separator+"audio"+File.separator+TimeRender.getCurrDate()+"-"+Constants.XMPP_LOCALUSER+"-"+Constants.XMPP_REMOTEUSER+File.separator;
	
	/**
	 * With no initializer this is null until some code stores a location; longitude below behaves
	 * the same way.
	 */
	public static  String latitude;
	
	//录音对话框切换
	public static final int PLAY = 1;
	
	//录音对话框切换
	public static final int PAUSE = 2;
	
	//录音对话框切换
	public static final int SEND = 4;
	
	public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
	
	public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
	
	public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
	
	public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";
	
	public static final String VERSION = "VERSION";
	
	/**
	 * Key names for the message timeout and for the package and class of the activity to call
	 * back.
	 */
	public static final String MESSAGETIMEOUT="timeout";
	public static final String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";
	public static final String CALLBACK_ACTIVITY_CLASS_NAME =  "CALLBACK_ACTIVITY_CLASS_NAME";
	
	public static String longitude;
	
	public final static int MESSAGE_FROM = 0;
	public final static int MESSAGE_TO = 1;

	/**
	 * Key names for a message's time, date and type fields.
	 */
	public final static String MESSAGETIME="time";
	public final static String MESSAGEDATE="date";
	public final static String MESSAGETYPE="messagetype";
	/**系统消息*/
	public final static String MESSAGETYPE_SYSMSG="sysmsg"; 
	/**用户间消息*/
	public final static String MESSAGETYPE_TEXT="text";
	
	public final static String MESSAGETYPE_VOICE="voice";
	public final static String MESSAGETYPE_SOS="sos";
	/**加好友请求**/
	public final static String MESSAGETYPE_ADD_FRIENDREQUEST="addfriend";
	/**加好友应答**/
	public final static String MESSAGETYPE_ADD_FRIENDAGREE="agree";
	/** 删除好友**/
	public final static String MESSAGETYPE_FRIEND_DEL="delete";
	/**处理好友申请**/
	public final static String MESSAGETYPE_FRIENDSTATUS="handle";
	/**个人签名**/
	public final static String MESSAGETYPE_FRIENDMESSAGESTATUS="status";
	/**加好友应答**/
	public final static String MESSAGETYPE_ADD_REFUSE="refuse";
	/**上下线**/
	public final static String MESSAGETYPE_ONLINE="online";
	/** 狀態变化 */
	public final static String PROCESSTATE="processtate";
	
	public final static String REPORTNO="reportno";
	
	public final static String ORG_CODE="orgcode";
	
	public final static String TASKNO="123456";
	
	// 当前用户是否已暂停登录
    public final static String LOGIN_FLAG = "loginflag";
    
    // 标记是否首次运行app
	public final static String APP_IS_LOGIN = "2000";
	
	// 标记app退出已进行了登出
	public final static String APP_IS_EXITLOGIN = "2001";
	public final static String APP_IS_EXITLOGIN_KEY = "";
	
	
	public static boolean CHAT_IS_RESUME = false;
	
	
	public final static int LOGIN_SUCCESS = 200;
	public final static int LOGIN_FAILURE = 201;
	// 当前类型为名称类型文本
	public static int isText = 0;
	// 消息类型: 文本 / 语音
	public static final int IS_TEXT = 0;
	/**
	 * IS_TEXT and IS_VOICE are the fixed message kinds; isText above is a mutable field whose
	 * starting value equals IS_TEXT.
	 */
	public static final int IS_VOICE = 1;
	
	// 每页项目数量
    public final static int pageSize = 6;
    
    // 页码索引(用于分页)
	public static int pageNum = 0;
	
	/**
	 * A raw, untyped list shared by the whole process, so its elements come out as Object and must
	 * be cast; nothing here bounds its size.
	 */
	public static List IMAGES = new ArrayList();

	// 按文件目录分区的可持久的 SharedPreferences 名称
	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	

	/**
	 * DEVELOPER_MODE is a compile-time constant, so its value is copied into each class that reads
	 * it, and those classes must be rebuilt after a change.
	 */
	public static class Config {
		public static final boolean DEVELOPER_MODE = false;
	}

	/**
	 * Extra keys for passing an image list and a selected position between screens.
	 */
	public static class Extra {
		public static final String IMAGES = "com.image.test.IMAGES";
		public static final String IMAGE_POSITION = "com.image.test.IMAGE_POSITION";
	}
}
