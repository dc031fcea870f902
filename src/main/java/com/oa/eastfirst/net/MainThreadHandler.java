package com.oa.eastfirst.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the callback on its looper's thread: what 1 means success, any other value error.
 */
class MainThreadHandler extends Handler
{
  final OkHttpManager manager;
  final ResultCallback callback;

  MainThreadHandler(OkHttpManager paramOkHttpManager, Looper paramLooper, ResultCallback paramResultCallback)
  {
    super(paramLooper);
    this.manager = paramOkHttpManager;
    this.callback = paramResultCallback;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if (this.callback != null)
    {
      if (paramMessage.what == 1)
      {
        try
        {
          this.callback.onSuccess(paramMessage.obj);
        }
        catch (Exception localException)
        {
          // A failing onSuccess is printed only; onError is not called.
          localException.printStackTrace();
        }
      }
      else
      {
        // obj must be an Exception here; any other Throwable makes this cast fail.
        this.callback.onError((Exception)paramMessage.obj);
      }
    }
  }
}
