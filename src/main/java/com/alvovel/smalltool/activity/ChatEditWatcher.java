/*
 * Watches the chat input box: before every change to its text it asks the input method service to
 * force the soft keyboard open for the activity's chat_edit view, and the other two callbacks
 * leave the text and the views untouched.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

final class ChatEditWatcher implements TextWatcher {
  final ChatActivity activity;

  ChatEditWatcher(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable) {
    paramEditable.toString();
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.chat_edit, InputMethodManager.SHOW_FORCED);
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
  }
}
