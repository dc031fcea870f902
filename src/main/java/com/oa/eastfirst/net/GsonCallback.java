/*
 * Turns an HTTP response into an instance of responseClass with Gson and hands the outcome to a
 * ResultCallback, printing rather than passing on any exception thrown by onSuccess.
 */
package com.oa.eastfirst.net;

import android.util.Log;

import com.google.gson.Gson;
import com.oa.eastfirst.entity.BaseRes;

import okhttp3.Response;

class GsonCallback extends com.a.a.c.a_2
{
  final OkHttpManager manager;
  final Class responseClass;
  final ResultCallback callback;

  GsonCallback(OkHttpManager manager, Class responseClass, ResultCallback callback)
  {
    this.manager = manager;
    this.responseClass = responseClass;
    this.callback = callback;
  }

  @Override
  public Object a(Response response)
    throws Throwable
  {
    Gson gson = new Gson();
    // Only status 200 is parsed; any other code, such as 204 or 500, falls through to the failure
    // object below.
    if (response.code() == 200)
      try
      {
        Log.i("convertSuccess", "convertSuccess");
        return gson.fromJson(response.body().string(), this.responseClass);
      }
      catch (Exception e)
      {
        BaseRes baseRes = new BaseRes();
        baseRes.setStatus(0);
        baseRes.setStatus_msg("网络连接失败！错误代码：-1");
        return gson.fromJson(gson.toJson(baseRes), this.responseClass);
      }
    BaseRes baseRes = new BaseRes();
    baseRes.setStatus(0);
    baseRes.setStatus_msg("网络连接失败！错误代码：-1");
    return gson.fromJson(gson.toJson(baseRes), this.responseClass);
  }

  @Override
  public void b(com.a.a.i.d reply)
  {
    if (this.callback != null)
      this.callback.onError(reply.b());
  }

  @Override
  public void c(com.a.a.i.d reply)
  {
    // Without a callback the result is dropped.
    if (this.callback != null)
    {
      try
      {
        this.callback.onSuccess(reply.a());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
