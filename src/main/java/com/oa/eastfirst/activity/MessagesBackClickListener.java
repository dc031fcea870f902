/*
 * Finishes the messages activity when its back button is clicked.
 */
package com.oa.eastfirst.activity;

import android.view.View;

/**
 * Back button click handler
 */
class MessagesBackClickListener implements View.OnClickListener {

  final MessagesActivity messagesActivity;

  MessagesBackClickListener(MessagesActivity messagesActivity) {
    this.messagesActivity = messagesActivity;
  }

  @Override
  public void onClick(View v) {
    messagesActivity.finish();
  }

}
