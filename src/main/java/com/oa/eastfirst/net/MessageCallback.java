package com.oa.eastfirst.net;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards the result to the handler as a Message. The same Message instance is reused, so only
 * one callback per instance may be sent.
 */
class MessageCallback
  implements ResultCallback
{
  final OkHttpManager manager;
  final Handler handler;
  Message message;

  MessageCallback(OkHttpManager paramOkHttpManager, Handler paramHandler)
  {
    this.manager = paramOkHttpManager;
    this.handler = paramHandler;
    this.message = new Message();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    this.message.what = 1;
    this.message.obj = paramObject;
    this.handler.sendMessage(this.message);
  }

  @Override
  public void onError(Throwable paramThrowable)
  {
    this.message.what = -1;
    this.message.obj = paramThrowable;
    this.handler.sendMessage(this.message);
  }
}
