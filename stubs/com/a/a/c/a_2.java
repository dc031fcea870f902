// Stand-in for the obfuscated OkHttp request wrapper com.a.a.c.a_2 (the callback base), which no
// registry serves: a(response) converts the OkHttp response (off the main thread), then c(result)
// is called on success or b(result) on error, both on the main thread.
package com.a.a.c;

import okhttp3.Response;

public abstract class a_2<T> {
    public abstract T a(Response response) throws Throwable;

    public void b(com.a.a.i.d<T> result) {
    }

    public void c(com.a.a.i.d<T> result) {
    }
}
