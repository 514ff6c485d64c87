/*
 * Plain holder pairing a name string with a location string.
 */
package com.alvovel.smalltool.bean;

/**
 * 模拟好友 
 * */
public class FriendBean  {
	 
	public String name;

	public String location;

}
