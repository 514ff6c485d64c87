package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

final class IconImageCallback implements ImageUtil.ImageCallback {
    final SetupFragment setupFragment;

    IconImageCallback(SetupFragment setupfragment) {
        setupFragment = setupfragment;
    }

    public final void loadImage(Drawable drawable, String s) {
        // The view is found by its URL tag, so a load whose view no longer carries that tag is
        // dropped. The drawable must be a BitmapDrawable. A round copy is shown, and a copy with
        // corner radius 10 is kept.
        ImageView imageview = (ImageView)setupFragment.icon.findViewWithTag(s);
        if(imageview != null) {
            imageview.setImageBitmap(Tool.toRoundBitmap(((BitmapDrawable)drawable).getBitmap()));
            Constant.myIcon = Tool.toRoundCorner(((BitmapDrawable)drawable).getBitmap(), 10);
        }
    }
}
