/*
 * Basic checks that early classes work on Robolectric's SQLite, shared preferences and resource
 * loading. The checks cover the channel database, the `ConfigPrefs` store and inflation of the
 * main layout with its custom pager.
 */
package com.oa.eastfirst.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import com.ds.greenbrowser.R;
import com.ixrinix.ConfigPrefs;
import com.oa.eastfirst.ui.widget.RuleViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's own check: first-commit classes run on Robolectric's SQLite, prefs and resources. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    @Test
    public void channelDatabaseStoresAndReadsAChannel() {
        // Getting a writable database makes the helper create the `channel_new` table.
        SQLiteDatabase db = new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("name", "Sports");
        row.put("selected", 1);
        // Only `name` and `selected` are written; `isclicked` is left to the table's handling.
        db.insert("channel_new", null, row);
        Cursor c = db.rawQuery("select name, isclicked from channel_new", null);
        assertTrue(c.moveToFirst());
        assertEquals("Sports", c.getString(0));
        // `isclicked`, which the insert never set, reads back as 0.
        assertEquals(0, c.getInt(1));
        c.close();
    }

    @Test
    public void configPrefsRoundTripAndClear() {
        Application app = RuntimeEnvironment.getApplication();
        // A key that was never set reads back as the empty string, and after `clearAll` it reads
        // the same way again.
        assertEquals("", ConfigPrefs.getValue(app, "night"));
        ConfigPrefs.putValue(app, "night", "1");
        assertEquals("1", ConfigPrefs.getValue(app, "night"));
        ConfigPrefs.clearAll(app);
        assertEquals("", ConfigPrefs.getValue(app, "night"));
    }

    @Test
    public void mainLayoutInflatesWithItsPager() {
        // Inflating with a null parent still proves that every view class and resource in the
        // layout resolves.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        assertTrue(root.findViewById(R.id.viewpager) instanceof RuleViewPager);
    }
}
