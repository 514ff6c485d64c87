/*
 * Parcel creator that rebuilds a LocationFriend by passing the parcel to its constructor, and
 * makes LocationFriend arrays of the requested size.
 */
package com.alvovel.smalltool.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LocationFriend的内部Parcel 
 * */
final class LocationFriendCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel dest) {
		return new LocationFriend(dest);
	}

	public final Object[] newArray(int size) {
		return new LocationFriend[size];
	}
}
