/*
 * Applies and saves the screen brightness as the seek bar moves. The first change switches off the
 * follow-system mode.
 */
package com.oa.eastfirst;

import android.support.v4.content.ContextCompat;
import android.widget.SeekBar;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.ParseUtils;
import com.miraria.mobiletool.Setting;
import com.oa.eastfirst.util.JsonParser;

class SettingBrightnessListener implements SeekBar.OnSeekBarChangeListener {
    final SettingActivity activity;
    /**
     * The bar whose look is changed; onProgressChanged styles this field, not its own parameter.
     */
    final SeekBar seekBar;

    SettingBrightnessListener(SettingActivity settingActivity, SeekBar seekBar) {
        this.activity = settingActivity;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // When the setScreenLight_system setting is on, any move turns it off and swaps in the
        // manual seek bar and thumb drawables.
        if (ParseUtils.parseBoolean(Setting.getValue(activity, "setScreenLight_system", false))) {
            Setting.setValue(activity, "setScreenLight_system", false);
            this.seekBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_seekbar));
            this.seekBar.setThumb(ContextCompat.getDrawable(activity, R.drawable.bg_thumb_bar));
        }
        // fromUser is not checked, so progress set from code also changes and saves the
        // brightness.
        MainActivity.homeKeyPressed = true;
        JsonParser.setScreenBrightness(activity, progress);
        Setting.setValue(activity, "setScreenLight", progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
