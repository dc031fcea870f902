package com.oa.eastfirst.net;

/**
 * onSuccess may throw; callers catch and print such exceptions.
 */
public abstract interface ResultCallback<T>
{
  public abstract void onSuccess(T paramT)
    throws Exception;

  public abstract void onError(Throwable paramThrowable);
}
