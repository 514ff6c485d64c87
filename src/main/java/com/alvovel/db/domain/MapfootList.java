/*
 * Serializable wrapper around one raw list, which the setter stores and the getter returns by
 * reference.
 */
package com.alvovel.db.domain;

import java.io.Serializable;
import java.util.List;

public class MapfootList implements Serializable{

	private List footList;

	public List getFootList() {
		return footList;
	}

	public void setFootList(List footList) {
		this.footList = footList;
	}

}
