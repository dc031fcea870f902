/*
 * Read as getData().getAddress(); data stays null when the reply lacks it, so check it before
 * reading.
 */
package com.oa.eastfirst.entity;

/**
 * Reply that resolves a video to the address the player streams from.
 */
public class VideoUrlData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
