/*
 * Shows a paged list of one user's footprints under a header that holds the date, the user's name,
 * a round head image and a background scaled to the screen width. The arguments read in onCreate
 * pick the user; when type is 0, each reshow reloads the user from the stored XMPP preferences
 * instead. loadData sends the request with this fragment as the HttpListener, and
 * receiveSuccessfull then replaces or extends footList and signals the handler. currentType,
 * currentPage and lastid are the paging state that loadData and the reply share. Row buttons go
 * through onControlClick to the share, route or photo screens, and the right title button opens
 * map mode with the whole list.
 */
package com.alvovel.smalltool.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.FootSign;
import com.alvovel.db.domain.MapfootList;
import com.alvovel.map.config.GeoPointxy;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.MainActivity;
import com.alvovel.smalltool.activity.MapfootprintActivity;
import com.alvovel.smalltool.activity.PhotoActivity;
import com.alvovel.smalltool.activity.RouteActivity;
import com.alvovel.smalltool.activity.SigninActivity;
import com.alvovel.smalltool.activity.fragment.MapFragment.SLMenuListOnItemClickListener;
import com.alvovel.smalltool.adapter.FootSignAdapter;
import com.alvovel.smalltool.adapter.FootSignAdapter.ControlItemClick;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Utils;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.view.PullRefreshListView;
import com.torvenia.net.HttpListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FootprintFragment extends Fragment
  implements View.OnClickListener, ControlItemClick, HttpListener
{
  private static final String PAGE_NAME = "足迹";
  /**
   * The host activity is set in onAttach, which runs before onCreate, so onCreate can already read
   * the window metrics and preferences through it.
   */
  Activity activity;
  FootSignAdapter adapter;
  /**
   * This is set only when the host is a MainActivity; the left title button relies on it whenever
   * type is 0.
   */
  private SLMenuListOnItemClickListener callback;
  private String currentDate;
  private DisplayMetrics dm;
  public List<FootSign> footList;
  /**
   * The user whose footprints are requested: the "userid" argument at first, replaced by
   * XMPP_USERID on a reshow when type is 0.
   */
  private long friendid;
  private ImageView iv_bg;
  ImageView iv_head;
  private String largeimgUrl;
  PullRefreshListView mListView;
  private List<String> mapfoofs = new ArrayList<String>();
  int pagesize;
  private String smallimgUrl;
  private SharedPreferences sp;

  int totalsize;
  private TextView tv_currentDate;
  TextView tv_foot_prompt;
  private TextView tv_left;
  TextView tv_right;
  private TextView tv_title;
  private TextView tv_username;
  /**
   * With 0 the left button opens the menu and the own user is reloaded on each reshow; with any
   * other value the left button finishes the activity.
   */
  int type;
  private String username;

  /**
   * 0 restarts paging at page 1 with lastid -1 and makes the reply replace footList, 1 makes the
   * reply append, and other values leave footList as it is.
   */
  int currentType=0;
  int currentPage=1;
  int totalpage=1;

  int lastid=-1;
  /**
   * Target width and height of the background bitmap, filled in onCreate before setImg first uses
   * them.
   */
  private int screenW=0;
  private int height=0;

  /**
   * Stays true until the view is first created, so onHiddenChanged does not reload before
   * onCreateView has built the views and made its own request.
   */
  private boolean isFirst = true;

  /**
   * True after a reply that replaced footList, false after one that appended to it.
   */
  boolean isFirstLoad = true;

  /**
   * Set just before the sign-in screen opens, so that the next onResume reloads the first page
   * once and then clears it.
   */
  private boolean isBack=false;


  int position=0;
  /**
   * After each successful reply, receives an empty message with what 0.
   */
  private Handler handler = new FootprintHandler(this);
  int cursor=0;

  private ImageUtil.ImageCallback headCallback = new FootprintImageCallback(this);

  private void addListener()
  {
    this.tv_left.setOnClickListener(this);
    this.tv_right.setOnClickListener(this);
    this.mListView.setOnRefreshListener(new FootprintRefreshListener(this));
    this.mListView.setOnLoadListener(new FootprintLoadMoreListener(this));
  }

  private void initView(View paramView)
  {
    this.tv_left = ((TextView)paramView.findViewById(R.id.txt_left));
    this.tv_title = ((TextView)paramView.findViewById(R.id.txt_middle));
    this.tv_right = ((TextView)paramView.findViewById(R.id.txt_right));
    this.tv_currentDate = ((TextView)paramView.findViewById(R.id.tv_currentDate));
    this.tv_username = ((TextView)paramView.findViewById(R.id.tv_username));
    this.iv_head = ((ImageView)paramView.findViewById(R.id.iv_head));
    this.iv_bg = ((ImageView)paramView.findViewById(R.id.iv_bg));
    this.tv_foot_prompt = ((TextView)paramView.findViewById(R.id.tv_foot_prompt));
    this.mListView = ((PullRefreshListView)paramView.findViewById(R.id.mListView));
    if (this.type == 0) {
      this.tv_title.setText("足迹");
      this.tv_left.setBackgroundResource(R.drawable.icon_menu_left);
      this.tv_left.setVisibility(View.VISIBLE);
    } else {
    	this.tv_title.setText("TA的足迹");
    	this.tv_left.setVisibility(View.VISIBLE);
    }
    this.tv_right.setText("地图模式");
    this.tv_right.setVisibility(View.VISIBLE);
    setImg();
  }

  /**
   * Resets the paging state first when currentType is 0; the reply comes back through
   * receiveSuccessfull or receiveFailure because this fragment is passed as the listener.
   */
  final void loadData(boolean isClick)
  {
    if (this.currentType == 0) {
      this.currentPage = 1;
      this.lastid = -1;
    }
    try {
      // Sends the request with flag 22, friendid, the page, lastid and isClick; an exception
      // thrown while sending is dropped, so no reply arrives and the list keeps its current state.
      SendRequest.requestFootprint(this.activity, "client/getsignlist", 22, this, this.friendid, this.currentPage, this.lastid, isClick);
    } catch (Exception localException) {
    }
  }

  /**
   * A null smallimgUrl keeps the default head image. The file name is the text after the last '/', so "a/b/c.jpg"
   * gives "c.jpg", and a string without '/' is used whole. A cached file is shown at once;
   * otherwise the image is loaded through headCallback.
   */
  private void setImg()
  {
    this.tv_currentDate.setText(this.currentDate);
    this.tv_username.setText(this.username);
    Bitmap localBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.img_me);
    this.iv_head.setImageBitmap(Tool.toRoundBitmap(localBitmap1));
    if (this.smallimgUrl != null) {
    String str1;
    if (Constant.flag.booleanValue())
      str1 = "http://172.16.0.55:8080/travelTool/" + this.smallimgUrl;
    else
      str1 = "http://server.example/assistant/" + this.smallimgUrl;
    String str2 = this.smallimgUrl.substring(1 + this.smallimgUrl.lastIndexOf("/"));
    this.iv_head.setTag(ImageUtil.getMD5(str2));
    Drawable localDrawable = ImageUtil.getDrawableByFile(this.activity, str2);
    if (localDrawable != null) {
      Bitmap localBitmap2 = ((BitmapDrawable)localDrawable).getBitmap();
      this.iv_head.setImageBitmap(Tool.toRoundBitmap(localBitmap2));
    } else {
      ImageUtil.loadBitmap(this.activity, str1, str2, this.headCallback);
    }
    }
    // The background gets a plain color, and then an image scaled to screenW by height.
    this.iv_bg.setBackgroundColor(-7829368);
    Bitmap localBitmap3 = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.footprint_bg);
    this.iv_bg.setImageBitmap(zoomImg(localBitmap3, this.screenW, this.height));
  }

  /**
   * Input that is null or does not parse gives 0.0, because the exception is caught; "39.5" gives
   * 39.5 and "abc" gives 0.0.
   */
  private double stringToDouble(String paramString)
  {
    double d = 0.0D;
    try {
      Double localDouble = Double.valueOf(paramString);
      d = localDouble.doubleValue();
    } catch (Exception localException) {
    }
    return d;
  }

  /**
   * Uses the width ratio for both axes: a 720-pixel-wide bitmap shown on a 1080-pixel screen gets
   * f1 = 1.5, so it is scaled by 1.5 in each direction, and then the top-left paramInt1 by
   * paramInt2 area is kept.
   */
  private Bitmap zoomImg(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    Matrix localMatrix = new Matrix();
    float f1 = (float) paramInt1 / i;
    float f2 = (float) paramInt2 / j;
    Math.max(f1, f2);
    // scaled by the width ratio, then cropped to the target size
    localMatrix.postScale(f1, f1);
    Bitmap localBitmap1 = Bitmap.createBitmap(paramBitmap, 0, 0, i, j, localMatrix, true);
    return Bitmap.createBitmap(localBitmap1, 0, 0, paramInt1, paramInt2);
  }

  /**
   * Opens sign-in with request code 1000; setting isBack makes onResume reload the first page when
   * the user returns.
   */
  @Override
  public void fristClick()
  {
    this.isBack=true;
    startActivityForResult(new Intent(this.activity, SigninActivity.class), 1000);
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    if ((paramActivity instanceof MainActivity))
    {
      this.callback = ((SLMenuListOnItemClickListener)paramActivity);
    }
    this.activity = paramActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId()) {
    default:
      break;
    // With type 0 this calls the menu callback set in onAttach; otherwise it closes the host
    // activity.
    case R.id.txt_left:
    	if(this.type==0)
    	{
    		this.callback.Showmenu();
    	}else {
			activity.finish();
		}
      break;
    case R.id.txt_right:
      // The whole current footList goes to map mode, wrapped in a MapfootList under the key
      // "FootSign".
      Intent localIntent = new Intent(this.activity, MapfootprintActivity.class);
      MapfootList localMapfootList = new MapfootList();
      localMapfootList.setFootList(this.footList);
      localIntent.putExtra("FootSign", localMapfootList);
      startActivity(localIntent);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
public void onControlClick(int what, int arg1, int imageIndex)
  {
    // arg1 is the row index into footList; what 0 shares the text, 1 opens the route screen, and
    // 10 opens the photo viewer at imageIndex; any other value only reads the row.
    FootSign localFootSign = (FootSign)this.footList.get(arg1);
    if (what == 0) {
      Intent localIntent = new Intent(Intent.ACTION_SEND);
      localIntent.setType("text/plain");
      localIntent.putExtra(Intent.EXTRA_TEXT, localFootSign.getContent());
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(Intent.createChooser(localIntent, "分享"));
    }
    else if(what==1){

    	Intent intent = new Intent(getActivity(), RouteActivity.class);
        GeoPointxy localGeoPointxy = new GeoPointxy();
        double d1 = stringToDouble(localFootSign.getLatitude());
        double d2 = stringToDouble(localFootSign.getLongitude());
        // Coordinates are passed in millionths of a degree, so a latitude of "39.5" becomes
        // 39500000.0, and an unparseable string gives 0.
        localGeoPointxy.setLatitudeE6(1E6D * d1);
        localGeoPointxy.setLongitudeE6(1E6D * d2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pxy", localGeoPointxy);
        // The raw degrees go in "la" and "lo" only when both strings are non-empty; otherwise both
        // are 0.0.
        if ((!TextUtils.isEmpty(localFootSign.getLatitude())) && (!TextUtils.isEmpty(localFootSign.getLongitude()))) {
            bundle.putDouble("la", Double.valueOf(localFootSign.getLatitude()).doubleValue());
            bundle.putDouble("lo", Double.valueOf(localFootSign.getLongitude()).doubleValue());
        } else {
          bundle.putDouble("la", 0.0D);
          bundle.putDouble("lo", 0.0D);
        }
        bundle.putString("who", "TA的足迹");

        intent.putExtra("bu", bundle);
        startActivity(intent);


    }else if(what==10)
    {
    	// The cast requires getImgMaxlist to return an ArrayList, since putStringArrayList accepts
    	// only that type.
    	ArrayList<String> list = (ArrayList<String>) ((FootSign)footList.get(arg1)).getImgMaxlist();
    	Bundle bundle=new Bundle();
    	bundle.putStringArrayList("imgs", list);
    	// The key is spelled "poistion", and the reader in PhotoActivity must use the same
    	// spelling.
    	bundle.putInt("poistion", imageIndex);

		Intent intent = new Intent(activity,PhotoActivity.class);
		intent.putExtra("bundkey", bundle);
		activity.startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Formats today's date as month and day with the fixed characters of the pattern, shown in the
    // header by setImg.
    this.currentDate = new SimpleDateFormat("MM月dd日").format(new Date(System.currentTimeMillis()));
    this.dm = new DisplayMetrics();
    this.activity.getWindowManager().getDefaultDisplay().getMetrics(this.dm);
    this.screenW = this.dm.widthPixels;
    // The background is 145 dp high, converted to pixels for this screen.
    this.height = Utils.dip2px(this.activity, 145.0F);
    this.sp = this.activity.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
    Bundle localBundle = getArguments();
    if (localBundle != null) {
      // The id is stored as an int argument and widened here to fit the long field.
      this.friendid = localBundle.getInt("userid");
      this.username = localBundle.getString("username");
      this.smallimgUrl = localBundle.getString("smallimgurl");
      this.largeimgUrl = localBundle.getString("largeimgurl");
      this.type = localBundle.getInt("type");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_footprint, null);
    // Clearing isFirst here lets later calls to onHiddenChanged reload the list.
    this.isFirst = false;
    initView(view);
    addListener();
    // The first page is requested with isClick true; that flag goes on to SendRequest unchanged.
    loadData(true);
    return view;
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    if (!hidden)
    {
      StatService.onPageStart(this.activity, "足迹");
      // Reloads only for the own-user view and only after the view exists, always starting again
      // from page 1.
      if ((this.type == 0) && (!this.isFirst)) {
        this.currentType = 0;
        int i = this.sp.getInt("XMPP_USERID", 0);
        this.username = this.sp.getString("XMPP_USERNAME", null);
        this.smallimgUrl = this.sp.getString("XMPP_IMGSMALLURL", null);
        this.largeimgUrl = this.sp.getString("XMPP_IMGMAXURL", null);
        setImg();
        // When the stored user differs from the one shown, the list is reloaded with isClick true;
        // otherwise it is refreshed with false.
        if (this.friendid != i) {
          this.friendid = i;
          setImg();
          loadData(true);
        } else {
          loadData(false);
        }
      }
    } else
      StatService.onPageEnd(this.activity, "足迹");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    StatService.onPageStart(getActivity(), "足迹");
    // Runs only once after returning from sign-in, because isBack is cleared right after the
    // reload.
    if (this.isBack)
    {
      this.currentType = 0;
      loadData(false);
      this.isBack=false;
    }
  }

  @Override
  public void receiveFailure(int flag, String message)
  {
  }

  @Override
  @SuppressWarnings("unchecked")
public void receiveSuccessfull(String json, int flag)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject(json);
    int state = localJSONObject.optInt("state");
    String msg = localJSONObject.optString("msg");

    // These paging values are overwritten on every reply; a key missing from the JSON gives 0
    // through optInt.
    this.currentPage = localJSONObject.optInt("currentpage");
    this.totalpage = localJSONObject.optInt("totalpage");
    this.pagesize = localJSONObject.optInt("pagesize");
    this.totalsize = localJSONObject.optInt("totalsize");
    // Replies are resolved into FootSign items with ClientResolve; a restart replaces the list,
    // and a next page adds to the existing one.
    if (this.currentType == 0) {
      this.footList = ClientResolve.resolveFootSign(json);
      this.isFirstLoad = true;
    } else if (this.currentType == 1) {
      this.footList.addAll(ClientResolve.resolveFootSign(json));
      this.isFirstLoad = false;
    }
    // The list views are updated through the handler, not inside this callback.
    this.handler.sendEmptyMessage(0);
  }
}
