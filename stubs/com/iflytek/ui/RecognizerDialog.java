// Stand-in for the iFlytek MSC speech SDK's com.iflytek.ui.RecognizerDialog, which no registry serves.
// Speech recognition is a remote service fed by the microphone, neither of which is here: show()
// opens the listening dialog, and the recognition service (a test plays its part) hands its results
// in through deliverResults(), which reports them to the listener as the engine does.
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
    private static final String TAG = "RecognizerDialog";

    private final String appId;
    private RecognizerDialogListener listener;
    private String engine;
    private String params;
    private String grammar;
    private SpeechConfig.RATE sampleRate = SpeechConfig.RATE.rate16k;

    public RecognizerDialog(Context context, String appId) {
        super(context);
        this.appId = appId;
        TextView prompt = new TextView(context);
        prompt.setText("正在聆听…");
        setContentView(prompt);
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

    @Override
    public void show() {
        Log.d(TAG, "listening (engine " + engine + ", " + sampleRate.value + " Hz)");
        super.show();
    }

    /** Results of the recognition service; the last batch closes the dialog and ends the session. */
    public void deliverResults(ArrayList<RecognizerResult> results, boolean isLast) {
        if (listener != null) {
            listener.onResults(results, isLast);
        }
        if (isLast) {
            dismiss();
            if (listener != null) {
                listener.onEnd(null);
            }
        }
    }
}
