// Stand-in for the QR scanner module's com.google.zxing.activity.CaptureActivity, which no registry serves.
// Scanning needs a camera: this Activity reads nothing and finishes at once with no scan result.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
