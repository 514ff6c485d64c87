/*
 * Shows one image full screen. newInstance stores a relative image path in the arguments, and
 * onCreate reads it back. onActivityCreated builds the full URL and shows a locally cached
 * drawable if one exists; otherwise it starts a load that reports to ImageDetailImageCallback.
 */
package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

/**
 * 广场图片全屏
 */
public class ImageDetailFragment extends Fragment {
    private static final String IMAGE_DATA_EXTRA = "resId";
    private String imgurl;
    ImageView mImageView;
	private ImageCallback callback = new ImageDetailImageCallback(this);
	
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        f.setArguments(args);

        return f;
    }
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imgurl stays null.
        imgurl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.imageView);
        return v;
    }
    @Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
        super.onActivityCreated(savedInstanceState); 
        String path;
        // Constant.flag picks which of the two base URLs prefixes the path.
        if(Constant.flag){
        	path = "http://203.0.113.10:8080/travelTool/" + imgurl;
		}else{
			path = "http://images.example/assistant/" + imgurl;
		}
        
        // The cache name is the last path segment, e.g. a path ending in /pics/a.jpg gives a.jpg;
        // it is used for the lookup and is also passed to loadBitmap.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        ImageUtil.getMD5(filename);  
        
        Drawable d = ImageUtil.getDrawableByFile(this.getActivity(), filename);  
        if(d != null){  
        	mImageView.setImageDrawable(d);  
        }  
        else {  
            ImageUtil.loadBitmap(this.getActivity(), path, filename, callback);  
        }  
        
        
    }  


    
	/**
	 * After this, mImageView is null, so any later use of the field on this instance would fail.
	 */
	public void cancelWork() {
    	mImageView.setImageDrawable(null);
        mImageView = null;
    }
}
