package com.oa.eastfirst.net;

import android.util.Log;

import com.google.gson.Gson;
import com.oa.eastfirst.entity.BaseRes;

import okhttp3.Response;

/**
 * Converts a response into responseClass. Any non-200 code or parse failure yields a status-0
 * BaseRes serialized and read back as responseClass, so the caller gets an object rather than an
 * error.
 */
class GsonCallback extends com.a.a.c.a_2
{
  final OkHttpManager manager;
  final Class responseClass;
  final ResultCallback callback;

  GsonCallback(OkHttpManager paramOkHttpManager, Class paramClass, ResultCallback paramResultCallback)
  {
    this.manager = paramOkHttpManager;
    this.responseClass = paramClass;
    this.callback = paramResultCallback;
  }

  @Override
  public Object a(Response paramResponse)
    throws Throwable
  {
    Gson localGson = new Gson();
    Object localObject;
    if (paramResponse.code() == 200)
      try
      {
        Log.i("convertSuccess", "convertSuccess");
        localObject = localGson.fromJson(paramResponse.body().string(), this.responseClass);
        return localObject;
      }
      catch (Exception localException)
      {
        BaseRes localBaseRes = new BaseRes();
        localBaseRes.setStatus(0);
        localBaseRes.setStatus_msg("网络连接失败！错误代码：-1");
        // Round-tripping through JSON lets a BaseRes become an instance of any responseClass with
        // matching fields.
        return localGson.fromJson(localGson.toJson(localBaseRes), this.responseClass);
      }
    BaseRes localBaseRes = new BaseRes();
    localBaseRes.setStatus(0);
    localBaseRes.setStatus_msg("网络连接失败！错误代码：-1");
    localObject = localGson.fromJson(localGson.toJson(localBaseRes), this.responseClass);
    return localObject;
  }

  @Override
  public void b(com.a.a.i.d paramD)
  {
    if (this.callback != null)
      this.callback.onError(paramD.b());
  }

  @Override
  public void c(com.a.a.i.d paramD)
  {
    if (this.callback != null)
    {
      try
      {
        // Exceptions thrown by onSuccess are printed and not passed to onError.
        this.callback.onSuccess(paramD.a());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
