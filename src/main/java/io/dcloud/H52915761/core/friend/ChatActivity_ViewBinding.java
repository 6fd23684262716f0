/*
 * Finds the chat screen's title bar, message list, input box and send button by id in the source
 * view and assigns them to ChatActivity's fields. unbind nulls those fields and may run only once;
 * a repeat call throws IllegalStateException. No listeners are attached here, so ChatActivity sets
 * up its own.
 */
package io.dcloud.H52915761.core.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.chatTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'chatTitle'", SuperTextView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", EditText.class);
    target.chatSendMsg = Utils.findRequiredViewAsType(source, R.id.chat_sendMsg, "field 'chatSendMsg'", Button.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check catch a repeat unbind.
    this.target = null;

    target.chatTitle = null;
    target.rvChat = null;
    target.chatInput = null;
    target.chatSendMsg = null;
  }
}
