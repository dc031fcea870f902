/*
 * Runs ResultCallback methods on the Looper it is built with, treating what 1 as success and any
 * other value as an error whose obj is cast to Exception.
 */
package com.oa.eastfirst.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadHandler extends Handler
{
  final OkHttpManager manager;
  final ResultCallback callback;

  MainThreadHandler(OkHttpManager manager, Looper looper, ResultCallback callback)
  {
    super(looper);
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (this.callback != null)
    {
      if (msg.what == 1)
      {
        try
        {
          // An exception from onSuccess is printed here and never reaches onError.
          this.callback.onSuccess(msg.obj);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        this.callback.onError((Exception)msg.obj);
      }
    }
  }
}
