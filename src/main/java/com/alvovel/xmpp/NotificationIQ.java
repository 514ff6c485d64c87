/*
 * Carries the fields of a push notification IQ (id, apiKey, title, message, uri) through plain
 * getters and setters, and writes the IQ's child XML when the packet is sent.
 */
package com.alvovel.xmpp;

import org.jivesoftware.smack.packet.IQ;

/**
 * 推送通知 IQ (元素 notification, 命名空间 androidpn:iq:notification), 由 NotificationIQProvider 填写
 */
public class NotificationIQ extends IQ {

	private String id;

	private String apiKey;

	private String title;

	private String message;

	private String uri;

	public NotificationIQ() {
	}

	/**
	 * Builds <notification xmlns="androidpn:iq:notification"> with only id inside, and only when
	 * id is not null, so apiKey, title, message and uri never go into the output XML; with id null
	 * the element is empty.
	 */
	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<").append("notification").append(" xmlns=\"")
				.append("androidpn:iq:notification").append("\">");
		if (id != null) {
			buf.append("<id>").append(id).append("</id>");
		}
		buf.append("</").append("notification").append(">");
		return buf.toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

}
