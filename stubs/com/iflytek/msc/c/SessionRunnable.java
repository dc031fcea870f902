// Part of the stand-in for the iFlytek MSC speech SDK's session base com.iflytek.msc.c.c: runs one
// session off the caller's thread.
package com.iflytek.msc.c;

final class SessionRunnable implements Runnable {
    private final c session;

    SessionRunnable(c session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.run();
    }
}
