// Stand-in for the obfuscated OkHttp request wrapper com.a.a.i.d (a request's outcome), which no registry
// serves.
package com.a.a.i;

public class d<T> {
    private final T body;
    private final Throwable exception;

    public d(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The converted body. */
    public T a() {
        return body;
    }

    /** The failure, or null. */
    public Throwable b() {
        return exception;
    }
}
