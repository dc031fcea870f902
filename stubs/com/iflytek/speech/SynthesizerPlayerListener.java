// Stand-in for the iFlytek MSC speech SDK's com.iflytek.speech.SynthesizerPlayerListener, which no
// registry serves.
package com.iflytek.speech;

public interface SynthesizerPlayerListener {
    void onBufferPercent(int percent, int beginPos, int endPos);

    void onPlayBegin();

    void onPlayPaused();

    void onPlayPercent(int percent, int beginPos, int endPos);

    void onPlayResumed();

    void onEnd(SpeechError error);
}
