// Stand-in for the QR scanner module's com.google.zxing.activity.CommonUtil, which no registry serves.
package com.google.zxing.activity;

import android.hardware.Camera;

public class CommonUtil {
    // The scanner may open only when a camera can be opened; a device (or host) without one says no.
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
