/*
 * Opens the font-size popup from settings, picks the fourth option and confirms. It then checks
 * where the choice lands: the index in FontSizePrefs, the text_size preference,
 * UiUtils.currentTextSize and the row's label. The popup is read by reflection from the private
 * field brightnessPopup, which holds it.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.setting.FontSizePrefs;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The text-size row opens the size popup; choosing the largest size and OK stores its index,
 * which the article screen reads, and the text size that lists and UiUtils read.
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {

    @Test
    public void largestSizeIsStored() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_font_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The popup has no accessor, so the field is read by name; renaming it breaks this test at
        // run time and not at compile time.
        Field field = SettingActivity.class.getDeclaredField("brightnessPopup");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(settings);
        View content = popup.getContentView();
        // ll_font_size_4 is the fourth option, stored as index 3.
        content.findViewById(R.id.ll_font_size_4).performClick();
        content.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 3 of the four sizes corresponds to UiUtils.textSizeLargest in both the preference
        // and the static field.
        assertEquals(3, new FontSizePrefs(settings).getFontSize());
        assertEquals(UiUtils.textSizeLargest, PrefsUtil.getInt(settings, "text_size", 0));
        assertEquals(UiUtils.textSizeLargest, UiUtils.currentTextSize);
        String[] names = settings.getResources().getStringArray(R.array.font_size_item_name);
        // The row label is entry 3 of font_size_item_name, the same index that was stored.
        assertEquals(names[3], ((TextView) settings.findViewById(R.id.tv_font_size)).getText().toString());
    }
}
