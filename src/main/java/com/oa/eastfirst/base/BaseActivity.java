package com.oa.eastfirst.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities that host support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
