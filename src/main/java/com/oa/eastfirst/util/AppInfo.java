/*
 * Gives the values that request URLs carry about the device and install: the maker, taken from
 * Build, and the channel, which BaseApplication.getChannel supplies.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.os.Build;

import com.oa.eastfirst.application.BaseApplication;

/**
 * Facts about the device and install that request URLs carry.
 */
public class AppInfo {
    /** Sent as the "Vendor" parameter: the device maker. */
    public static String platformName = Build.MANUFACTURER;

    public static String getChannel(Context context) {
        return BaseApplication.getChannel(context);
    }
}
