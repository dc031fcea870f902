// Stand-in for the iFlytek MSC speech SDK's com.iflytek.speech.SpeechConfig, which no registry serves.
package com.iflytek.speech;

public class SpeechConfig {
    /** Recording sample rates. */
    public enum RATE {
        rate8k(8000), rate11k(11025), rate16k(16000), rate22k(22050);

        public final int value;

        RATE(int value) {
            this.value = value;
        }
    }
}
