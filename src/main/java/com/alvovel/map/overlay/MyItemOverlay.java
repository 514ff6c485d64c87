/*
 * Draws markers for a list of Conversation entries on a Baidu map and shows one popup at a time,
 * either for a tapped marker or for the user's own position. Tapping marker i calls showPop(i +
 * 1), which reads friendList at i. Index 0 is kept for the self popup and is reached only through
 * onClickedPopup(0). The friend popup wires its area and its phone, foot and route buttons to
 * listener classes. Each of those removes the popup through the package-visible popUpView and
 * mapView fields, then reports the entry and a MapPopClickListener constant to the listener set
 * here.
 */
package com.alvovel.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.alvovel.smalltool.R;
import com.alvovel.db.domain.Conversation;
import com.alvovel.map.config.MapConstants;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

import java.util.List;

public class MyItemOverlay extends ItemizedOverlay{
	/**
	 * The single popup currently in use. It is package-visible so the click listener classes can
	 * remove it.
	 */
	View popUpView;
	/**
	 * Must be set through setMapPopClickListener before any friend popup button is clicked,
	 * because the popup button listeners call it without a null check.
	 */
	MapPopClickListener listener;
	private List friendList;//只保存朋友出去自己的位置的信息
	private Context context;
	private LayoutInflater inflater;
	MapView mapView;
	public MyItemOverlay(Drawable defaultMarker, Context context,MapView mapView) {
		super(defaultMarker,mapView);
		this.context = context;
		this.mapView = mapView;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Items come from the base class's own list, so i must be below size().
	 */
	@Override
	protected OverlayItem createItem(int i) {
		return (OverlayItem) getAllItem().get(i);
	}
	
	/**
	 * Index 0 builds the self popup. Any other index n shows friendList entry n - 1, so friendList
	 * must be set and hold at least n entries.
	 */
	private void showPop(int index) {
		// Only a popup that is still attached and visible is removed. The field is replaced either
		// way.
		if(popUpView != null && popUpView.isShown()){
			mapView.removeView(popUpView);
		}
		if(index==0){
			popUpView=inflater.inflate(R.layout.showself_mappop, null);
			showMyself();
		}else{
			popUpView=inflater.inflate(R.layout.showingo_pop, null);
			final Conversation item = (Conversation) friendList.get(index - 1);
			final RelativeLayout itemLay = (RelativeLayout)popUpView.findViewById(R.id.gogo_mapinfo_lay);
			ImageView im_into = (ImageView)popUpView.findViewById(R.id.gogo_mapinfo_touxiang);
			TextView name = (TextView)popUpView.findViewById(R.id.gogo_mapinfo_name);
			TextView juli = (TextView)popUpView.findViewById(R.id.gogo_mapinfo_juli);
			TextView address = (TextView)popUpView.findViewById(R.id.gogo_mapinfo_view);
			ImageView mapphone = (ImageView)popUpView.findViewById(R.id.gogo_mapinfo_phone);
			ImageView mapfoot = (ImageView)popUpView.findViewById(R.id.gogo_mapinfo_foot);
			ImageView maprote = (ImageView)popUpView.findViewById(R.id.gogo_mapinfo_rote);
			String imgsurl = item.getImgsmallurl();
			// With a null URL the name stays empty. Otherwise it is the text after the last slash,
			// so a/b/c.png gives c.png.
			String imageName = "";
			if(imgsurl !=null){
				imageName = imgsurl.substring(imgsurl.lastIndexOf("/")+1);
				
			}
			// When no drawable exists for that name, the bundled default image is used instead.
			// Either bitmap gets corners of radius 10.
			Drawable bitmapD=ImageUtil.getDrawableByFile(context,imageName);
			if(bitmapD!=null){
				Bitmap btp=((BitmapDrawable)bitmapD).getBitmap();
				im_into.setImageBitmap(Tool.toRoundCorner(btp, 10));
			}else{
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.boy);
				im_into.setImageBitmap(Tool.toRoundCorner(bitmap, 10));
			}			
			name.setText(item.getUsername());
			// Distances under 1000 show as whole metres, so 850 gives 850m. Larger ones show
			// kilometres to one decimal, so 2345 gives 2.3km.
			if(item.getJulinew()/1000.0<1){
				juli.setText("距离 "+item.getJulinew().intValue()+"m");
			}else{
				juli.setText("距离 "+String.format("%.1f",item.getJulinew()/1000.0)+"km");
			}
			address.setText("地址: "+item.getPlace());
			//设置各个按钮监听器
			itemLay.setOnClickListener(new PopAllClickListener(this,item));
			mapphone.setOnClickListener(new PopPhoneClickListener(this,item));
			mapfoot.setOnClickListener(new PopFootClickListener(this,item));
			maprote.setOnClickListener(new PopRouteClickListener(this,item));
			//加入动画
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			// Fades the popup area from transparent to opaque over 3000 ms.
			anim.setDuration(3000); 
			itemLay.setAnimation(anim);
			anim.start();
			itemLay.setVisibility(View.VISIBLE);
			// The latitude and longitude strings are parsed as floats and scaled by 1E6 into the
			// integers GeoPoint takes. A non-numeric string throws NumberFormatException.
			GeoPoint pt1 = new GeoPoint((int)(Float.parseFloat(item.getLatitude()) * 1E6), (int)(Float.parseFloat(item.getLongitude()) * 1E6));
			// The negative offset lifts the popup above the marker, so a first marker 40 high
			// gives -70. It reads item 0, so the overlay must hold at least one item.
			MapView.LayoutParams myParamPOP = new MapView.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					pt1,
					0,
					-(((OverlayItem) getAllItem().get(0)).getMarker().getMinimumHeight() + 30),
					MapView.LayoutParams.BOTTOM_CENTER);
			myParamPOP.mode = MapView.LayoutParams.MODE_MAP;
			// The tag lets dismisPop find this view by lookup.
			popUpView.setTag("mypopView");
			mapView.addView(popUpView, myParamPOP);
		}
	}
	
	/**
	 * Without a location in MapConstants.locData nothing is added, although popUpView already
	 * holds the newly inflated layout.
	 */
	private void showMyself(){
		if(MapConstants.locData != null){
			GeoPoint pt1 = new GeoPoint((int)(MapConstants.locData.latitude * 1E6),(int)(MapConstants.locData.longitude * 1E6));
			TextView address = (TextView)popUpView.findViewById(R.id.myself_mapview);
			// A missing or empty address shows a waiting message instead.
			if(MapConstants.nowAddress==null|| MapConstants.nowAddress.equals("")){
				address.setText("正在获取地理描述！请稍后....");
			}else{
				address.setText("我的位置:"+MapConstants.nowAddress);
			}
			MapView.LayoutParams myParamPOP = new MapView.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					pt1,
					0,
					0,
					MapView.LayoutParams.BOTTOM_CENTER);
			popUpView.setTag("mypopView");
			//点击我的位置时自己消失
			mapView.addView(popUpView, myParamPOP);
			popUpView.setOnClickListener(new DismissPopClickListener(this));
		}

	}
	/**
	 * 响应MapView的点击事件 
	 */
	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) { 
		// A tap on the map closes the current popup before the base class handles the tap.
		if(popUpView!=null){
			mMapView.removeView(popUpView);
		}
		return super.onTap(pt, mapView);
	}
	/**
	 * 响应item的点击事件 
	 */
	@Override
	protected boolean onTap(int i) { 
		// Shifting by one makes item i read friendList at i, so a marker tap never reaches the
		// self popup at index 0.
		showPop(i+1);
		return true; 
	}
	public void onClickedPopup(int index) {
		showPop(index);
	}
	
	public void setOverlayFriends(List friendList) {
		this.friendList = friendList;
	}
	
	public void setMapPopClickListener(MapPopClickListener listener){
		this.listener = listener;
	}
	/**
	 * Removes whichever view carries the popup tag, if one is attached.
	 */
	public void dismisPop() {
		if(mMapView.findViewWithTag("mypopView") != null){
			mMapView.removeView(mMapView.findViewWithTag("mypopView"));
		}
	}
	
	@Override
	public int size() {
		return getAllItem().size();
	}

	/**
	 * <p>Description: 从这里实现overlay上pop的点击事件的监听</p>
	 */
	public interface MapPopClickListener {
		
		public static final int ALL = 0; //点击通用的view，填充全部的信息
		public static final int FOOT = 1; //点击脚印的view
		public static final int ROTE = 2; //点击路线的view
		public static final int PHONE = 3; //点击电话的view
		
		/**
		 * Receives the clicked entry and one of the four constants above, naming which part of the
		 * popup was clicked.
		 */
		void clickItem(Conversation item,int which);
	}
}
