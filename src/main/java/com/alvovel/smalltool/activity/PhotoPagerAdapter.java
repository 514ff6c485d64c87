package com.alvovel.smalltool.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.alvovel.smalltool.activity.fragment.ImageDetailFragment;

/**
 * The adapter that backs the photo ViewPager, creating an ImageDetailFragment for each image
 * and cancelling its work when it is destroyed.
 */
final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final PhotoActivity activity;
	private int count;
	
	public  PhotoPagerAdapter(PhotoActivity photoActivity,FragmentManager fm, int size) {
		super(fm);
		activity = photoActivity;
		count = size;
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = ImageDetailFragment.newInstance((String) activity.imgs.get(position));
		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ImageDetailFragment) object).cancelWork();
		super.destroyItem(container, position, object);
	}

}
