/*
 * Applies chat events to ChatActivity's chattinglist, adapter and mListView on the handler's
 * looper, chosen by message.what. 2002 appends one message, 5000 appends a list, and 1000 only
 * refreshes the adapter. 2003 marks a listed message with send state 201 and hands the save to
 * threadPool through MessageStateTask. 3000 and 3001 only write a log line under LOGTAG. Every
 * branch that adds or marks a message also scrolls to the last row.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alvovel.db.domain.ChatMessage;

import java.util.List;

final class ChatHandler extends Handler {
  final ChatActivity activity;

  ChatHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    default:
      break;

    case 3001:
      Log.d(ChatActivity.LOGTAG, "发送失败");
      break;

    case 1000:
      this.activity.adapter.notifyDataSetChanged();
      break;

    case 2003:
      synchronized (this.activity.chattinglist) {
        // Takes the failed message that the notice carries; with none listed, nothing is marked.
        // Removing it and adding it back at its index leaves the order unchanged.
        int index = this.activity.chattinglist.lastIndexOf(paramMessage.obj);
        if (index < 0) {
          break;
        }
        // lastIndexOf matches with equals, so when equal entries repeat, only the last one is
        // marked.
        ChatMessage localChatMessage = (ChatMessage)this.activity.chattinglist.get(index);
        localChatMessage.setSendstate(201);
        this.activity.chattinglist.remove(index);
        this.activity.chattinglist.add(index, localChatMessage);
        this.activity.adapter.notifyDataSetChanged();
        // Selecting size minus one scrolls to the newest row; with three messages that is row 2.
        this.activity.mListView.setSelection(-1 + this.activity.chattinglist.size());
        this.activity.threadPool.execute(new MessageStateTask(this, localChatMessage));
        break;
      }

    case 2002:
      ChatMessage localChatMessage = (ChatMessage)paramMessage.obj;
      synchronized (this.activity.chattinglist) {
        this.activity.chattinglist.add(localChatMessage);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.mListView.setSelection(-1 + this.activity.chattinglist.size());
        break;
      }

    case 5000:
      List localList = (List)paramMessage.obj;
      // A null obj leaves both the list and the view as they are.
      if (localList != null) {
        this.activity.chattinglist.addAll(localList);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.mListView.setSelection(-1 + this.activity.chattinglist.size());
      }
      break;

    case 3000:
      Log.d(ChatActivity.LOGTAG, "发送成功");
      break;
    }
  }
}
