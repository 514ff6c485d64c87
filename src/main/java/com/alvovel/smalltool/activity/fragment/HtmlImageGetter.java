package com.alvovel.smalltool.activity.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {
    final SetupFragment setupFragment;

    HtmlImageGetter(SetupFragment setupfragment) {
        setupFragment = setupfragment;
    }

    public final Drawable getDrawable(String s) {
        // The img source must be a decimal resource id. Any other text throws
        // NumberFormatException.
        int i = Integer.parseInt(s);
        Drawable drawable = setupFragment.getResources().getDrawable(i);
        // Without bounds the drawable would render with zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
