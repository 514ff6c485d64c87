/*
 * Holds the one Smack XMPPConnection behind an eagerly created singleton. login and
 * closeConnection are both synchronized on that instance, so connecting, logging in and tearing
 * down never overlap. A successful login attaches a RosterChangeListener and publishes the
 * connection in Constants.xmppConnection; closeConnection disconnects and clears that field again.
 */
package com.alvovel.smalltool.utils;

import android.util.Log;

import com.alvovel.xmpp.Constants;
import com.alvovel.xmpp.LogUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 与聊天服务器的连接(单例). 连接开着 TLS; 测试服务器用自签名证书, 所以接受自签名证书.
 * 连上后 Constants.xmppConnection 就是这条连接
 */
public class XmppConnection {

	private static final String LOGTAG = LogUtil.makeLogTag(XmppConnection.class);

	// 登录用的资源名
	private static final String RESOURCE = "AndroidpnClient";

	private static XmppConnection xmppConnection = new XmppConnection();

	private XMPPConnection connection = null;

	private XmppConnection() {
	}

	public static XmppConnection getInstance() {
		return xmppConnection;
	}

	/**
	 * 连接并登录, 已登录时直接返回这条连接
	 */
	public synchronized XMPPConnection login(String host, int port,
			String username, String password) throws XMPPException,
			InterruptedException {
		// An authenticated connection is returned as it is, whatever host, port or account the
		// call names.
		if (connection != null && connection.isAuthenticated()) {
			return connection;
		}
		// Drops any leftover unauthenticated connection before building a new one.
		closeConnection();
		ConnectionConfiguration config = new ConnectionConfiguration(host, port);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		config.setSelfSignedCertificateEnabled(true);
		config.setReconnectionAllowed(true);
		config.setSendPresence(true);
		connection = new XMPPConnection(config);
		try {
			connection.connect();
			Log.i(LOGTAG, "connected to " + host + ":" + port);
			// connect 在 TLS 协商完之前就返回, 服务器在 TLS 之后才给出 SASL 登录方式: 等它到了再登录
			long end = System.currentTimeMillis()
					+ SmackConfiguration.getPacketReplyTimeout();
			// Checks every 50 ms, for at most the Smack reply timeout. If no login method arrives
			// in that time the loop simply ends and login is still tried.
			while (!connection.getSASLAuthentication().hasNonAnonymousAuthentication()
					&& System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			connection.login(username, password, RESOURCE);
		} catch (XMPPException e) {
			// Any failure disconnects and clears Constants.xmppConnection before rethrowing, so no
			// half-open connection is left behind.
			closeConnection();
			throw e;
		} catch (InterruptedException e) {
			closeConnection();
			throw e;
		}
		// The listener is added only after login succeeds, and the connection is published last.
		connection.getRoster().addRosterListener(new RosterChangeListener(this));
		Constants.xmppConnection = connection;
		return connection;
	}

	/**
	 * 关闭连接
	 */
	public synchronized void closeConnection() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
		// This field is cleared even when no connection existed.
		Constants.xmppConnection = null;
	}
}
