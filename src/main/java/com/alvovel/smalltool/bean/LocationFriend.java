package com.alvovel.smalltool.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好友的位置
 */
public class LocationFriend implements Parcelable {
	public String jid;

	public String latitude;

	public String longitude;

	public LocationFriend() {
	}

	/** 与 writeToParcel 的顺序相同 */
	LocationFriend(Parcel source) {
		jid = source.readString();
		latitude = source.readString();
		longitude = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jid);
		dest.writeString(latitude);
		dest.writeString(longitude);
	}

	public static final Parcelable.Creator CREATOR = new LocationFriendCreator();
}
