// Stand-in for the iFlytek MSC speech SDK's internal service requests com.iflytek.msc.e.b (login,
// upload, download, search), which no registry serves. The speech service is not reachable here:
// login fails and the data requests return no data, which the caller reports as an error.
package com.iflytek.msc.e;

import android.content.Context;

import com.iflytek.speech.SpeechError;

public class b {
    public b() {
    }

    public static void a(Context context, String name, String password, com.iflytek.b.b params) throws SpeechError {
        throw new SpeechError(5, 0);
    }

    public byte[] a(Context context, String key, byte[] data, com.iflytek.b.b params) {
        return null;
    }

    public byte[] a(Context context, com.iflytek.b.b params) {
        return null;
    }

    public byte[] a(Context context, com.iflytek.b.b params, String text) {
        return null;
    }
}
