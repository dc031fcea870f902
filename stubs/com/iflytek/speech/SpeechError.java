// Stand-in for the iFlytek MSC speech SDK's com.iflytek.speech.SpeechError, which no registry serves.
package com.iflytek.speech;

public class SpeechError extends Exception {
    private final int errorCode;
    private final int errorDesc;

    public SpeechError(int errorCode, int errorDesc) {
        super("speech error " + errorCode + " (" + errorDesc + ")");
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
