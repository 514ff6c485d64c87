/*
 * Saves send state 201 for one message through updateSendMessageState, keyed by the message's id
 * and chat number; ChatHandler runs it on threadPool, so the save does not run on the handler's
 * thread.
 */
package com.alvovel.smalltool.activity;

import com.alvovel.db.domain.ChatMessage;

final class MessageStateTask implements Runnable {
  final ChatHandler handler;
  private final ChatMessage message;

  MessageStateTask(ChatHandler handler, ChatMessage message) {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public final void run() {
    this.handler.activity.updateSendMessageState(this.message.getId(), this.message.getChatno(), 201);
  }
}
