// Stand-in for the xUtils 2 HTTP library's com.lidroid.xutils.exception.HttpException, which no registry serves.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status code, or 0 when the request failed before a response. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
