/*
 * Shows the signed-in user's friends as markers on a Baidu map beside a horizontal friend list,
 * and keeps their positions current. The friend list comes from the local session database or from
 * a client/leftdata request whose reply arrives in receiveSuccessfull. Each path stores the list
 * in friendList and hands message 2001 to handler. showHList filters that list, feeds the adapter
 * and rebuilds the markers through mapAddFriend, which tracks them in mapOverlay and cursorLay.
 * Call order matters: onAttach stores activity before onCreate uses it, onCreateView builds the
 * map and overlays before any refresh touches them, and onDestroy undoes the receiver and location
 * registrations.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mobstat.StatService;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.map.overlay.MyItemOverlay;
import com.alvovel.map.overlay.MyItemOverlay.MapPopClickListener;
import com.alvovel.map.overlay.MyLocationOverlayProxy;
import com.alvovel.map.tool.MyLocationPxy;
import com.alvovel.map.tool.MyLocationPxyImpl;
import com.alvovel.map.tool.MyLocationPxyImpl.OnLocationData;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TravelApplication;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.adapter.FriendListMapAdapter;
import com.alvovel.smalltool.dao.SessionDao;
import com.alvovel.smalltool.dao.impl.SessionDaoImpl;
import com.alvovel.smalltool.horizontallistview.HorizontalListView;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Utils;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.alvovel.xmpp.LogUtil;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图页面
 *
 */
public class MapFragment extends Fragment implements HttpListener{


    /**
     * Tag built from this class for LogUtil output.
     */
    private static final String LOGTAG = LogUtil.makeLogTag(MapFragment.class);

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;

    private static final int PHONES_CONTACT_ID_INDEX = 2;

    /**
     * Columns read from the phone contacts table; their positions must match the three index
     * constants above.
     */
    private static final String[] PHONES_PROJECTION = {"display_name", "data1", "contact_id"};

    /**
     * Host activity seen as the menu interface; onAttach throws ClassCastException if the host
     * does not implement it.
     */
    SLMenuListOnItemClickListener callback;

    Activity activity;

    /**
     * Marker items that doClearMapMarker removes; mapAddFriend appends each marker it adds for a
     * jid not yet in mapOverlay.
     */
    private List cursorLay = new ArrayList();

    /**
     * Parallel to mContactsNumber: entry i of each list comes from the same contact row, so both
     * must grow together.
     */
    private ArrayList mContactsName = new ArrayList();

    private ArrayList mContactsNumber = new ArrayList();

    MyLocationMapView mMapView = null;

    MapController mMapController = null;

    public MapView getMap() {
        return mMapView;
    }

    MyLocationPxy myLocationPxy = null;

    private BMapManager manager = null;

    boolean isRequest = false;

    /**
     * Starts true; while it stays true, onResume makes no friend request.
     */
    boolean isFirstLoc = true;

    MyItemOverlay myItemOverlay = null;

    MyLocationOverlayProxy myLocationOverlayProxy;


    /**
     * Map display mode flag, kept here so the satellite toggle listener can read and flip it.
     */
    int satelliteMode = 0;

    List friendList = new ArrayList();

    /**
     * Never set to true by the methods shown here, so requestFriendsList takes the remote path
     * only when the local query leaves friendList null.
     */
    boolean isFristLoad = false;

    boolean isloaded = false;

    boolean isFirst = true;

    private static final String PAGE_NAME = "位置";

    FriendListMapAdapter adapter;

    private HorizontalListView horizontalListView;

    /**
     * Index in friendList of the friend that mapAddFriend handled last, or -1 if that friend is
     * not in the list.
     */
    int mapCurrentIndex;

    SharedPreferences sharedPrefs;

    private OnLocationData onLocationData = new MapLocationListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new FriendListItemClickListener(this);

    private MapPopClickListener popListener = new MapPopClickHandler(this);

    private TextView tv_left;

    private TextView tv_title;

    Button Mapbutton;

    private ImageCallback imageCallback = new FriendIconCallback(this);

    private MapBroadcastReceiver myBroadcastReceiver;

    /**
     * Maps a friend's jid to the marker now drawn for that jid, so a redraw replaces the marker
     * instead of stacking a second one.
     */
    Map mapOverlay = new HashMap();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time, not later, if the host activity lacks the menu interface.
        callback = (SLMenuListOnItemClickListener) activity;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be set before registBroadcastReceiver and any isLogin call, since those
        // paths read them through getSharedPrefs.
        setSharedPrefs(activity.getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
        registBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.map_slide_content, container, false);
        // initView must run before initMap and before any refresh, because showHList uses adapter
        // and horizontalListView.
        initView(contentView);
        initMap(contentView);
        return contentView;
    }

    /**
     * 初始化view组件
     *
     * @param view
     */
    private void initView(View view) {
        horizontalListView = (HorizontalListView) view.findViewById(R.id.map_friend_horizontallistview);
        adapter = new FriendListMapAdapter(getActivity(), horizontalListView);
        horizontalListView.setAdapter(adapter);
        horizontalListView.setOnItemClickListener(itemClickListener);

        tv_title = (TextView) view.findViewById(R.id.title_tv_title);
        tv_title.setText("找你呐");
        Mapbutton = (Button) view.findViewById(R.id.map_broadcast);
        Mapbutton.setOnClickListener(new SatelliteToggleListener(this));

        tv_left = (TextView) view.findViewById(R.id.title_tv_left);
        tv_left.setBackgroundResource(R.drawable.icon_title_check);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * 初始化地图组件
     *
     * @param view
     */
    private void initMap(View view) {
        // 初始化地图
        manager = ((TravelApplication) getActivity().getApplication()).mBMapManager;
        mMapView = (MyLocationMapView) view.findViewById(R.id.mapView_id);
        mMapController = mMapView.getController();
        // Zoom level 15 is the starting zoom; the built-in zoom buttons are hidden below.
        mMapController.setZoom(15.0f);
        mMapController.enableClick(true);
        mMapView.setBuiltInZoomControls(false);
        // The location overlay is added before myItemOverlay, so friend markers sit above it in
        // the overlay list.
        initLocationProxy();
        myItemOverlay = new MyItemOverlay(getResources().getDrawable(R.drawable.overlay_address_default), getActivity(), mMapView);
        myItemOverlay.setMapPopClickListener(popListener);
        mMapView.getOverlays().add(myItemOverlay);
        mMapView.refresh();
    }

    private void initLocationProxy() {
        myLocationPxy = MyLocationPxyImpl.getInstance(getActivity(), onLocationData);
        myLocationPxy.regiestBDLocationListener();
        myLocationOverlayProxy = new MyLocationOverlayProxy(mMapView, getActivity());
        // The custom map view sends unhandled taps to this static field, so it must be set before
        // the user can touch the map.
        MyLocationMapView.overlayProxy = myLocationOverlayProxy;
        myLocationOverlayProxy.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
        mMapView.getOverlays().add(myLocationOverlayProxy);
        mMapView.refresh();
    }

    /**
     * 获取通讯录
     */
    final void getPhoneContacts() {
        ContentResolver resolver = activity.getContentResolver();
        // Reads every phone row, so a contact with several numbers adds one name and one number
        // for each row.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // Rows without a number are skipped, so neither list gets an entry and the two
                // stay aligned.
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
            }
            phoneCursor.close();
        }
    }

    /**
     * 初始化搜索
     *
     * @param addrSearch
     */
    final void initAddress(MKSearch addrSearch) {
        // Search results are delivered to a SearchResultListener that holds this fragment.
        addrSearch.init(((TravelApplication) activity.getApplication()).mBMapManager, new SearchResultListener(this));
    }

    /**
     * 当前登录用户
     *
     * @return true：登录
     */
    final boolean isLogin() {
        // Login state is a string flag; a missing key reads as XMPP_EXIT and so counts as logged
        // out.
        return getSharedPrefs().getString("XMPP_IS_LOGIN", "XMPP_EXIT").equals("XMPP_LOGIN");
    }

    /**
     * 地图上显示好友
     *
     * @param friend
     */
    final void mapAddFriend(Conversation friend) {
        mapCurrentIndex = friendList.indexOf(friend);
        // Entries flagged add stay in the list for the adapter but get no map marker.
        if (friend.getFlag().equals("add"))
            return;
        // Coordinates are stored as strings in degrees and converted to integer microdegrees; for
        // example latitude "39.5" becomes 39500000. A non-numeric value throws
        // NumberFormatException here.
        GeoPoint point = new GeoPoint((int) (Float.parseFloat(friend.getLatitude()) * 1E6), (int) (Float.parseFloat(friend.getLongitude()) * 1E6));
        final OverlayItem item = new OverlayItem(point, "", "");
        //自定义overlay
        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.map_friend_icon_item_frameview, null);
        final ImageView friend_icon = (ImageView) payView.findViewById(R.id.map_info_frameview_friend_icon);
        //对已加载的url进行图片处理
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.disk_friend_image);
        String imgSmallUrl = friend.getImgsmallurl();
        if (imgSmallUrl != null) {
            String imgUrlWhole = "http://app.example/assistant/" + imgSmallUrl;
            // The cache file name is the URL part after the last slash; a name without a slash is
            // used whole.
            String fileName = imgSmallUrl.substring(imgSmallUrl.lastIndexOf("/") + 1);
            Drawable imgDraw = ImageUtil.getDrawableByFile(activity, fileName);
            if (imgDraw != null) {
                bitmap = ((BitmapDrawable) imgDraw).getBitmap();
            } else {
                // When the file is not cached, the marker is drawn now with the default avatar and
                // imageCallback gets the download result later.
                ImageUtil.loadBitmap(activity, imgUrlWhole, fileName, imageCallback);
            }
        }
        // Friends whose isnear value is not 1 get a grayscale avatar; either version is given
        // corners of radius 8.
        Bitmap conner = Tool.toRoundCorner(friend.getIsnear() == 1 ? bitmap : ImageUtil.bitmap2Gray(bitmap), 8);
        friend_icon.setImageBitmap(conner);
        // Renders the inflated frame at 60 by 69 dp into a bitmap, which becomes the marker
        // drawable.
        Bitmap returnedBitmap = loadBitmapFromView(payView, 60f, 69f);
        BitmapDrawable bd = new BitmapDrawable(returnedBitmap);
        // The marker title carries the phone number, which pop-up handling can read back from the
        // item.
        item.setTitle(friend.getPhone());
        item.setMarker(bd);
        // A friend already drawn has its marker replaced; only the first item seen for a jid is
        // recorded in cursorLay, and cursorLay is what doClearMapMarker uses to remove markers.
        if (mapOverlay.containsKey(friend.getJid())) {
            // put returns the marker stored before for this jid, and that old marker is taken off
            // the overlay.
            myItemOverlay.removeItem((OverlayItem) mapOverlay.put(friend.getJid(), item));
            myItemOverlay.addItem(item);
        } else {
            mapOverlay.put(friend.getJid(), item);
            myItemOverlay.addItem(item);
            cursorLay.add(item);
        }
        mMapView.refresh();
    }

    /**
     * 更新当前位置
     */
    final void myLocationProxy() {
        // Switching from FOLLOWING to NORMAL stops the overlay from tracking the fix, so the
        // animation below is not pulled away again.
        myLocationOverlayProxy.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
        // Centres on the last fix kept in MapConstants.locData, converted to microdegrees as
        // mapAddFriend does.
        mMapView.getController().animateTo(new GeoPoint((int) (MapConstants.locData.latitude * 1e6), (int) (MapConstants.locData.longitude * 1e6)));
    }

    /**
     * 注册广播
     */
    private void registBroadcastReceiver() {
        // The receiver is created once and reused, so calling this again does not create a second
        // receiver object.
        if (myBroadcastReceiver == null) {
            myBroadcastReceiver = new MapBroadcastReceiver(this);
        }
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("org.androidpn.client.NOTIFICATION_LOGOUT");
        myIntentFilter.addAction("org.androidpn.client.prompt_LOGIN");
        myIntentFilter.addAction("locationfriendpxy");
        myIntentFilter.addAction("onlinestatus");
        myIntentFilter.addAction("DO_ACTION_REFRESH_ADDRESS");
        // Registered on the activity from onCreate; unRegistBroadcastReceiver in onDestroy must
        // pair with it.
        activity.registerReceiver(myBroadcastReceiver, myIntentFilter);
    }

    /**
     * 刷新好友请求
     */
    final void requestDate() {
        // Clearing first also empties friendList, so showHList then shows an empty list and
        // removes all markers before any reload.
        doClearMapMarker();
        showHList();
        // When logged out, the map and list stay empty after the clear.
        if (isLogin()) {
            requestFriendsList();
        }
    }

    /**
     * 获取好友数据
     */
    private void requestFriendsList() {
        SessionDao dao = new SessionDaoImpl(activity);
        try {
            // If the query throws, friendList keeps its previous value, which after requestDate is
            // the emptied list.
            friendList = dao.query(GlobalVariable.getPhone(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (friendList != null && !isFristLoad) {
            for (Iterator iterator = friendList.iterator(); iterator.hasNext(); ) {
                Conversation c = (Conversation) iterator.next();
                // A missing or empty flag defaults to normal, so the add checks elsewhere compare
                // against a non-empty value.
                if (c.getFlag() == null || "".equals(c.getFlag()))
                    c.setFlag("normal");
            }
            Message msg = new Message();
            msg.what = 2001;
            // handleMessage is called directly, so the 2001 work runs right away on the calling
            // thread instead of being queued.
            handler.handleMessage(msg);
        } else {
            try {
                isFristLoad = false;
                String longitude = String.valueOf(MapConstants.locData.longitude);
                String latitude = String.valueOf(MapConstants.locData.latitude);
                // Request type 3 routes the reply to resolveFriend through receiveSuccessfull; the
                // current fix goes along as latitude and longitude strings.
                SendRequest.requestLeftData(getActivity(), "client/leftdata", 3,
                        this, GlobalVariable.getUserId(getActivity()) + "", latitude, longitude, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ;

    /**
     * 处理请求好友的json数据
     *
     * @param strResult json
     */
    final void resolveFriend(String strResult) {
        // The parsed list replaces friendList as a new object instead of being copied into the old
        // one.
        friendList = new ClientResolve().resolveFriendList(activity, getSharedPrefs(), strResult);
        Message msg = new Message();
        msg.what = 2001;
        handler.handleMessage(msg);
    }

    /**
     * 发送通讯录集合
     */
    final void sendPhoneContants() {
        try {
            // Request type 6 sends the two parallel contact lists with the stored user id, which
            // reads as 0 when none is saved.
            SendRequest.requestWaitForResponse(activity, "client/validationlist", 6, this,
                    getSharedPrefs().getInt("XMPP_USERID", 0) + "", mContactsName, mContactsNumber, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the request is rethrown unchecked, so the caller sees it
            // instead of it being only logged.
            throw new IllegalArgumentException("待处理请求参数拼接异常");
        }
    }

    ;

    /**
     * 显示对话框
     */
    final void showDialog() {
        // isFirst is cleared whether or not the dialog appears; whether it appears depends on the
        // separate isFirst preference, which defaults to true.
        isFirst = false;
        if (sharedPrefs.getBoolean("isFirst", true)) {
            AlertDialog.Builder mapDialog = new AlertDialog.Builder(activity);
            final AlertDialog mDialog = mapDialog.create();
            mDialog.setTitle("提示");
            mDialog.setMessage("看看手机通讯录里谁在使用找你呐？\n(不保存通讯录的任何资料)");
            // The confirm button goes to the contacts listener, the cancel button to the first-run
            // listener.
            mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new PhoneContactsDialogListener(this));
            mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new FirstRunDialogListener(this));
            mDialog.show();

        }
    }

    /**
     * 地图上显示好友
     */
    final void showHList() {
        // A null list leaves the view and the markers as they were.
        if (friendList != null) {
            horizontalListView.setVisibility(View.VISIBLE);
            String imgSmallUrl = getSharedPrefs().getString("XMPP_IMGSMALLURL", null);
            for (Iterator iterator = friendList.iterator(); iterator.hasNext(); ) {
                Conversation c = (Conversation) iterator.next();
                if (c.getFlag() == null || "".equals(c.getFlag()))
                    c.setFlag("normal");
                System.out.println("Conversation" + c);
                // Entries with a blank username are dropped unless flagged add, so the adapter and
                // the markers see the same filtered list.
                if ((c.getUsername() == null || "".equals(c.getUsername().trim())) && !"add".equals(c.getFlag())) {
                    iterator.remove();
                }
            }
            // The adapter also gets the user's own small image URL, which is null if it was never
            // saved.
            adapter.setListData(friendList, imgSmallUrl);


            // Both the jid map and the overlay are emptied first, so each mapAddFriend call below
            // takes the add-new branch.
            mapOverlay.clear();
            myItemOverlay.removeAll();
            myItemOverlay.setOverlayFriends(friendList);
            for (int i = 0; i < friendList.size(); i++) {
                mapAddFriend((Conversation) friendList.get(i));
            }
            mMapView.refresh();
        }
    }

    ;

    final double stringToDouble(String value) {
        // Returns 0 for any value that does not parse, including null; for example "12.5" gives
        // 12.5 and "abc" gives 0.0.
        double dValue = 0D;
        try {
            dValue = Double.valueOf(value);
        } catch (Exception e) {
        }
        return dValue;
    }

    /**
     * 注销广播
     */
    private void unRegistBroadcastReceiver() {
        // Guards against unregistering a receiver that was never created, which would throw
        // IllegalArgumentException.
        if (myBroadcastReceiver != null) {
            activity.unregisterReceiver(myBroadcastReceiver);
        }
    }

    ;

    /**
     * 更新地址请求
     */
    final void upAddres() {
        String XMPP_USERPHONE = getSharedPrefs().getString("XMPP_USERPHONE", null);
        String XMPP_PASSWORD = getSharedPrefs().getString("XMPP_PASSWORD", null);
        // A latitude of exactly 0 is read as no fix yet, so nothing is sent until a location
        // arrives.
        if (MapConstants.locData.latitude != 0) {
        	try{
        		// Request type 1 resends the stored credentials with the current position, address
        		// and push ids; receiveSuccessfull only checks its needshow flag.
        		SendRequest.requestLogin(activity, "client/user/login", 1, this, XMPP_USERPHONE, XMPP_PASSWORD, 1, MapConstants.locData.latitude + "",
        				MapConstants.locData.longitude + "", MapConstants.nowAddress, Tool.readAppchannelid(activity), Tool.readAppuserid(activity), false,false);
        	}catch(JSONException e){
        		e.printStackTrace();
        	}
        }
    }

    ;

    /**
     * 判断是否更新好友列表
     *
     * @param strResult json
     */
    final void updataFriend(String strResult) {
        try {
            // Entries with a null uid at the end and then at the start are dropped before
            // matching; an empty list throws here, the catch below takes it, and no 2001 is sent.
            if (((Conversation) friendList.get(friendList.size() - 1)).getUid() == null) {
                friendList.remove(friendList.size() - 1);
            }
            if (((Conversation) friendList.get(0)).getUid() == null) {
                friendList.remove(0);
            }
            JSONObject jsonObject = new JSONObject(strResult);
            for (Iterator iterator = friendList.iterator(); iterator.hasNext(); ) {
                Conversation c = (Conversation) iterator.next();
                // Every entry whose userid matches the reply is overwritten with all fields from
                // it; a missing key throws JSONException and skips the redraw message.
                if (jsonObject.getString("userid").equals(c.getUserid())) {
                    c.setUid(jsonObject.getString("phone"));
                    c.setUserid(jsonObject.getString("userid"));

                    c.setUsername(jsonObject.getString("username"));
                    c.setIsnear(jsonObject.getInt("isnear"));
                    c.setJid(jsonObject.getString("jid"));
                    c.setPhone(jsonObject.getString("phone"));
                    c.setPlace(jsonObject.getString("place"));
                    c.setLatitude(jsonObject.getString("latitude"));
                    c.setLongitude(jsonObject.getString("longitude"));
                    c.setImgmaxurl(jsonObject.getString("imgmaxurl"));
                    c.setImgsmallurl(jsonObject.getString("imgsmallurl"));
                    // The distance string goes through ClientResolve.length before being parsed as
                    // a double.
                    c.setJulinew(Double.parseDouble(ClientResolve.length(jsonObject.getString("julinew"))));
                    c.setStealth(Integer.valueOf(jsonObject.getString("stealth")));
                }
            }
            // Unlike the other 2001 paths, this one is queued on the handler's looper instead of
            // running at once.
            handler.sendEmptyMessage(2001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图点处理
     */
    public void doClearMapMarker() {
        // Only markers recorded in cursorLay are removed; the location overlay is left alone.
        for (Iterator iterator = cursorLay.iterator(); iterator.hasNext(); ) {
            OverlayItem item = (OverlayItem) iterator.next();
            myItemOverlay.removeItem(item);
        }
        cursorLay.clear();
        // The list is cleared in place, so any other holder of the same list object also sees it
        // empty.
        if (friendList != null) friendList.clear();
        mMapView.refresh();
    }

    public Bitmap loadBitmapFromView(View view, float width, float height) {
        Bitmap returnedBitmap = null;
        // A null view gives a null bitmap, which the caller would then wrap in a drawable.
        if (view == null)
            return returnedBitmap;
        // Exact measure specs force the view to the dp sizes given, converted to pixels, whatever
        // its layout asks for.
        view.measure(MeasureSpec.makeMeasureSpec(Utils.dip2px(getActivity(), width), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Utils.dip2px(getActivity(), height), MeasureSpec.EXACTLY));
        // Layout must come after measure; without it getWidth and getHeight stay 0 and
        // createBitmap throws.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Create a bitmap backed Canvas to draw the view into
        returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }


    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    public void setSharedPrefs(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding closes any open marker pop-up and ends the page timing that the shown branch
            // starts.
            myItemOverlay.dismisPop();
            StatService.onPageEnd(activity, PAGE_NAME);
        } else {
            StatService.onPageStart(activity, PAGE_NAME);
            if (isLogin()) {
                SessionDao dao = new SessionDaoImpl(activity);
                try {
                    // Reloads from the local database each time the fragment is shown while logged
                    // in; a failed query keeps the old list.
                    friendList = dao.query(GlobalVariable.getPhone(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (friendList != null)
                for (Iterator iterator = friendList.iterator(); iterator.hasNext(); ) {
                    Conversation c = (Conversation) iterator.next();
                    if (c.getFlag() == null || "".equals(c.getFlag()))
                        c.setFlag("normal");
                }
                Message msg = new Message();
                msg.what = 2001;
                // Runs even if friendList is null, so the 2001 handling must cope with a null
                // list.
                handler.handleMessage(msg);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the last fix to the share preferences; the cast to float drops precision beyond
        // about seven significant digits.
        SharedPreferences xing = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        Editor user = xing.edit();
        user.putFloat("longitude", (float) MapConstants.locData.longitude);
        user.putFloat("latitude", (float) MapConstants.locData.latitude);
        // commit writes synchronously, so the values are stored before the fragment goes further
        // into the background.
        user.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(activity, PAGE_NAME);
        // Clears the static flag on MainActivity each time this page resumes.
        MainActivity.markerFlag = false;
        if (isLogin()) {
            upAddres();
        }
        if (!isFirstLoc) {
            requestDate();
        }
    }

    /**
     * Created at field initialization, before onAttach, and used by every path that posts or
     * handles 2001.
     */
    Handler handler = new FriendListHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapOverlay.clear();
        // The marker overlay is cleared before the receiver and the location listener are
        // released.
        myItemOverlay.removeAll();
        unRegistBroadcastReceiver();
        // The listener is unregistered before the proxy is destroyed and the field set to null.
        myLocationPxy.unRegiestBDLocationListener();
        myLocationPxy.destory();
        if (myLocationPxy != null) {
            myLocationPxy = null;
        }
    }

    @Override
    public void receiveSuccessfull(String result, int requestType) throws JSONException {
        JSONObject json = new JSONObject(result);
        // A missing needshow counts as 0; a value of 1 sends the friendmsg broadcast for every
        // request type.
        int needShow = json.optInt("needshow", 0);
        if (needShow == 1) {
            Intent intent = new Intent("friendmsg");
            activity.sendBroadcast(intent);
        }
        // Only types 3 and 18 change state here; a malformed reply throws JSONException before
        // this, and the broadcast is skipped too.
        if (requestType == 3) {
            resolveFriend(result);
        } else if (requestType == 18) {
            Tool.saveSharetext(getActivity(), json.getString("sharetext"));
        }
    }

    @Override
    public void receiveFailure(int requestType, String errorMsg) {
    }

    /**
     * The host activity must implement this; onAttach casts the activity to it.
     */
    public interface SLMenuListOnItemClickListener {
        void Showmenu();
    }
}
