/*
 * Roster listener that keeps an XmppConnection. Its four callbacks, for added, deleted and updated
 * entries and for presence changes, all do nothing, so registering it leaves roster handling
 * unchanged.
 */
package com.alvovel.smalltool.utils;

import java.util.Collection;

import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

final class RosterChangeListener implements RosterListener {
	final XmppConnection connection;

	RosterChangeListener(XmppConnection connection) {
		this.connection = connection;
	}

	@Override
	public void entriesAdded(Collection<String> addresses) {
	}

	@Override
	public void entriesDeleted(Collection<String> addresses) {
	}

	@Override
	public void entriesUpdated(Collection<String> addresses) {
	}

	@Override
	public void presenceChanged(Presence presence) {
	}
}
