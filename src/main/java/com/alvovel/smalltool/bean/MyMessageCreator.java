/*
 * Rebuilds a MyMessage from a parcel by reading body, type, timeout, date and time in the order
 * writeToParcel wrote them, and makes MyMessage arrays.
 */
package com.alvovel.smalltool.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MyMessageCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel dest) {
		MyMessage msg = new MyMessage();
		msg.setMessageBody(dest.readString()); 
		msg.setMessageType(dest.readString());
		msg.setTimeOut(dest.readString());
		msg.setDate(dest.readString());
		msg.setTime(dest.readString());
		
		return msg;
	}

	public final Object[] newArray(int size) {
		return new MyMessage[size];
	}
}
