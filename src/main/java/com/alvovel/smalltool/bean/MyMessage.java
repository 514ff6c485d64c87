/*
 * Parcelable message holding five strings (body, type, timeout, date and time), which are public
 * and also reachable through getters and setters. writeToParcel writes them in a fixed order that
 * MyMessageCreator reads back in the same order, so adding or reordering a field has to change
 * both.
 */
package com.alvovel.smalltool.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMessage implements Parcelable {
	public String messageBody;

	public String messageType;
	
	public String timeOut;
	
	public String date;
	
	public String time;
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(String timeOut) {
		this.timeOut = timeOut;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(messageBody); 
		dest.writeString(messageType );
		dest.writeString(timeOut);
		dest.writeString(date);
		dest.writeString(time);
	}
	public static final Parcelable.Creator CREATOR = new MyMessageCreator();

}
