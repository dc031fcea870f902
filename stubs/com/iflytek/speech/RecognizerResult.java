// Stand-in for the iFlytek MSC speech SDK's com.iflytek.speech.RecognizerResult, which no registry serves.
package com.iflytek.speech;

public class RecognizerResult {
    /** The recognised text. */
    public String text;
    public int confidence;
}
