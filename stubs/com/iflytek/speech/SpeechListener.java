// Stand-in for the iFlytek MSC speech SDK's com.iflytek.speech.SpeechListener, which no registry serves.
package com.iflytek.speech;

public interface SpeechListener {
    void onData(byte[] data);

    void onEnd(SpeechError error);
}
