// Stand-in for the iFlytek MSC speech SDK's com.iflytek.ui.RecognizerDialog, which no registry serves.
// Speech recognition is a remote service fed by the microphone, neither of which is here: show()
// recognises nothing and ends the session at once, reporting an error to the listener.
package com.iflytek.ui;

import android.content.Context;
import android.util.Log;

import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

public class RecognizerDialog {
    private static final String TAG = "RecognizerDialog";
    /** Error code told to the listener when no recognition service is reachable. */
    private static final int ERROR_NO_SERVICE = 5;

    private final Context context;
    private final String appId;
    private RecognizerDialogListener listener;
    private String engine;
    private String params;
    private String grammar;
    private SpeechConfig.RATE sampleRate = SpeechConfig.RATE.rate16k;

    public RecognizerDialog(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void setEngine(String engine, String params, String grammar) {
        this.engine = engine;
        this.params = params;
        this.grammar = grammar;
    }

    public void setSampleRate(SpeechConfig.RATE rate) {
        this.sampleRate = rate;
    }

    public void show() {
        Log.d(TAG, "speech recognition not available (engine " + engine + ", " + sampleRate.value + " Hz)");
        if (listener != null) {
            listener.onEnd(new SpeechError(ERROR_NO_SERVICE, 0));
        }
    }
}
