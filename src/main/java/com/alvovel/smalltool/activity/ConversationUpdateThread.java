/*
 * Off the UI thread, passes the chat bean's uid, a key of lid followed by uid (lid 12 and uid 34
 * give "1234") and the current Tool.getTime3 time to updateIsConverstion; a null bean skips the
 * call.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.smalltool.server.impl.SessionServerImpl;
import com.alvovel.smalltool.utils.Tool;

final class ConversationUpdateThread extends Thread {
  final ChatActivity activity;

  ConversationUpdateThread(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (this.activity.bean != null)
	  new SessionServerImpl().updateIsConverstion(this.activity.getApplicationContext(), this.activity.bean.getUid(), String.valueOf(this.activity.bean.getLid()) + this.activity.bean.getUid(), Tool.getTime3(), "", 4, 1);
  }
}
