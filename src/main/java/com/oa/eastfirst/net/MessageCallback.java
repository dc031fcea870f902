/*
 * Forwards a result or error to a Handler as a Message, with what set to 1 for success and -1 for
 * error, the codes MainThreadHandler checks.
 */
package com.oa.eastfirst.net;

import android.os.Handler;
import android.os.Message;

class MessageCallback
  implements ResultCallback
{
  final OkHttpManager manager;
  final Handler handler;
  Message message;

  MessageCallback(OkHttpManager manager, Handler handler)
  {
    this.manager = manager;
    this.handler = handler;
    // One Message is built here and reused: each call overwrites what and obj and sends it again.
    this.message = new Message();
  }

  @Override
  public void onSuccess(Object result)
  {
    this.message.what = 1;
    this.message.obj = result;
    this.handler.sendMessage(this.message);
  }

  @Override
  public void onError(Throwable error)
  {
    this.message.what = -1;
    this.message.obj = error;
    this.handler.sendMessage(this.message);
  }
}
