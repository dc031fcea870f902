/*
 * Receives a request's parsed result, or the error that ended it.
 */
package com.oa.eastfirst.net;

public interface ResultCallback<T>
{
  void onSuccess(T result)
    throws Exception;

  void onError(Throwable error);
}
