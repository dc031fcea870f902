/*
 * Runs one of four operations (login, upload, download or search), chosen by which public a(...)
 * overload was called. Each overload stores the listener, parameters and operation inputs in
 * fields, sets j, and only then calls f(). The overridden a() reads those fields on a pass in
 * start state, calls b or o, and hands any result to the listener's onData. b() sends onEnd only
 * when d_3 is false.
 */
package com.iflytek.msc.e;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.msc.c.c;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

public class a_2
  extends c
{
  enum a_3
  {
    login,  upload,  download,  search;
    
    private a_3() {}
  }
  
  private String i = "";
  /**
   * Decides which branch a() runs; every public overload overwrites it before calling f().
   */
  private a_3 j = a_3.upload;
  private byte[] k = null;
  private String l = "";
  private String m = "";
  private String n = "";
  private b o = new b();
  private SpeechListener p = null;
  
  public a_2(Context context)
  {
    super(context);
  }
  
  @Override
  protected void a()throws Exception
  {
    // In init state this pass only switches to start; the operation runs only when a() finds the
    // state already at start.
    if (e_3 == c.a_2.init) {
      a(c.a_2.start);
    } else if (e_3 == c.a_2.start)
    {
      byte[] output = null;
      SpeechError error;
      if (j == a_3.login)
      {
        b.a(c_3, m, n, e());
      }
      else if (j == a_3.upload)
      {
        // A null or zero-length upload fails before any call to o, with SpeechError(13, 30000); an
        // empty search text fails the same way.
        if ((k == null) || (k.length <= 0))
        {
          error = new SpeechError(13, 30000);
          throw error;
        }
        output = o.a(c_3, l, k, e());
      }
      else if (j == a_3.download)
      {
        output = o.a(c_3, e());
      }
      else if (j == a_3.search)
      {
        if (TextUtils.isEmpty(i))
        {
          error = new SpeechError(13, 30000);
          throw error;
        }
        output = o.a(c_3, e(), i);
      }
      // Login returns nothing to check; for the other three a null result throws SpeechError(5,
      // 30000), and onData is skipped when no listener is set.
      if (j != a_3.login)
      {
        if (output == null)
        {
          error = new SpeechError(5, 30000);
          throw error;
        }
        if (p != null) {
          p.onData(output);
        }
      }
      // Any thrown error skips both d() and super.a().
      d();
    }
    super.a();
  }
  
  public void a(SpeechListener listener, String params)
  {
    p = listener;
    a(params);
    j = a_3.download;
    f();
  }
  
  public void a(SpeechListener listener, String params, String searchText)
  {
    p = listener;
    a(params);
    j = a_3.search;
    i = searchText;
    f();
  }
  
  /**
   * Unlike the other overloads, this one takes already parsed parameters rather than a parameter
   * string.
   */
  public void a(SpeechListener listener, String loginName, String loginPassword, com.iflytek.b.b parsedParams)
  {
    m = loginName;
    n = loginPassword;
    p = listener;
    j = a_3.login;
    a(parsedParams);
    f();
  }
  
  public void a(SpeechListener listener, String uploadKey, String params, byte[] data)
  {
    p = listener;
    a(params);
    l = uploadKey;
    k = data;
    j = a_3.upload;
    f();
  }
  
  @Override
  protected void b()
  {
    if (p != null) {
      // onEnd fires only with a listener set and d_3 false, and it receives h_3.
      if (!d_3) {
        p.onEnd(h_3);
      }
    }
    super.b();
  }
}
