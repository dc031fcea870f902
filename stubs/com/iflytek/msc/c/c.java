// Stand-in for the iFlytek MSC speech SDK's internal session base com.iflytek.msc.c.c, which no
// registry serves; the tree's com/iflytek/msc/e/a_2.java extends it. A session runs its subclass's
// step a() on a worker thread until d() ends it or a step throws, then calls b() once.
package com.iflytek.msc.c;

import android.content.Context;

import com.iflytek.speech.SpeechError;

public abstract class c {
    /** Session states. */
    public enum a_2 {
        init, start, exit
    }

    /** Current state. */
    protected volatile a_2 e_3 = a_2.init;
    protected Context c_3;
    /** True once the session was cancelled; then no end is reported. */
    protected boolean d_3;
    /** The error that ended the session, or null. */
    protected SpeechError h_3;

    private com.iflytek.b.b params = new com.iflytek.b.b();

    public c(Context context) {
        this.c_3 = context;
    }

    /** One step of the session; subclasses call super last. */
    protected void a() throws Exception {
    }

    /** Called once when the session ends. */
    protected void b() {
    }

    protected void a(a_2 state) {
        e_3 = state;
    }

    protected void a(String params) {
        this.params = new com.iflytek.b.b(params);
    }

    protected void a(com.iflytek.b.b params) {
        this.params = params != null ? params : new com.iflytek.b.b();
    }

    protected com.iflytek.b.b e() {
        return params;
    }

    /** Ends the session after the current step. */
    protected void d() {
        e_3 = a_2.exit;
    }

    /** Starts the session. */
    protected void f() {
        e_3 = a_2.init;
        h_3 = null;
        new Thread(new SessionRunnable(this)).start();
    }

    void run() {
        try {
            while (e_3 != a_2.exit && !d_3) {
                a();
            }
        } catch (SpeechError e) {
            h_3 = e;
        } catch (Exception e) {
            h_3 = new SpeechError(5, 0);
        }
        b();
    }
}
