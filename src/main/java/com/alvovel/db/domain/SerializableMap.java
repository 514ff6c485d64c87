/*
 * Serializable wrapper for one raw Map, held in the field selectFriends and exposed through getMap
 * and setMap without copying.
 */
package com.alvovel.db.domain;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

	private Map selectFriends;

	public Map getMap() {
		return selectFriends;
	}

	public void setMap(Map selectFriends) {
		this.selectFriends = selectFriends;
	}

}
