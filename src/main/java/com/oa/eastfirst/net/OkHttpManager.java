/*
 * Builds form-encoded requests for the com.a.a classes and parses replies with GsonCallback.
 * requestOnMainThread routes the outcome through MessageCallback and MainThreadHandler, so the
 * caller's callback runs on the main looper.
 */
package com.oa.eastfirst.net;

import android.os.Looper;

import com.oa.eastfirst.util.ParamUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class OkHttpManager
{
  /**
   * Created when the class loads and shared by all callers.
   */
  private static OkHttpClient client = new OkHttpClient();
  private static OkHttpManager instance;

  private static final MediaType MEDIA_TYPE_IMAGE_PNG = MediaType.parse("image/png");

  public static synchronized OkHttpManager getInstance()
  {
    // Created lazily under the class lock, so concurrent first calls get the same instance.
    if (instance == null)
      instance = new OkHttpManager();
    return instance;
  }

  public <T> void request(String url, Map<String, String> params, Class<T> responseClass, ResultCallback<T> callback)
  {
    com.a.a.a_2.a();
    // ParamUtil.encodeParams turns params into the body, typed as
    // application/x-www-form-urlencoded in UTF-8.
    com.a.a.a_2.a(url).b(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), ParamUtil.encodeParams(params))).a(this).a(new GsonCallback(this, responseClass, callback));
  }

  // Delivers the result of request() on the main thread.
  public <T> void requestOnMainThread(String url, Map<String, String> params, Class<T> responseClass, ResultCallback<T> callback)
  {
    MainThreadHandler handler = new MainThreadHandler(this, Looper.getMainLooper(), callback);
    request(url, params, responseClass, new MessageCallback(this, handler));
  }
}
