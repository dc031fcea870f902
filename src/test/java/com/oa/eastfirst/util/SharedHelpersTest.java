/*
 * Checks three shared helpers against the application context Robolectric supplies: a CacheManager
 * entry saved with a lifetime disappears once it has passed while one saved without a lifetime
 * stays, JsonParser answers a malformed or empty reply with null instead of throwing, and
 * TypeConverter.toInt falls back to 0.
 */
package com.oa.eastfirst.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.oa.eastfirst.entity.Classify;
import com.songheng.framework.utils.TypeConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared helpers that the jobs rest on: cache expiry, reply parsing, number input. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void cacheEntryExpiresAfterItsSaveTimeAndPlainEntryStays() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // The third argument gives this entry a lifetime of 1, which the 1100 ms sleep below must
        // outlast; the two-argument put below sets no lifetime.
        cache.put("short", "news", 1);
        cache.put("kept", "sites");
        assertEquals("news", cache.getObject("short"));
        // Thread.sleep waits in real time, with a 100 ms margin over the lifetime.
        Thread.sleep(1100);
        assertNull(cache.getObject("short"));
        assertEquals("sites", cache.getObject("kept"));
    }

    @Test
    public void parseJsonReadsAnEntityAndGivesNullOnBrokenReply() {
        Classify c = JsonParser.parseJson(Classify.class, "{\"name\":\"Sports\",\"type\":1}");
        assertEquals("Sports", c.getName());
        // A reply cut off inside the object gives null, not an exception or a half-filled entity.
        assertNull(JsonParser.parseJson(Classify.class, "{\"name\":"));
        assertNull(JsonParser.parseJson(Classify.class, ""));
    }

    @Test
    public void typeConverterGivesZeroOnBadInput() {
        // Spaces around the digits do not stop the parse, but a letter inside the number, or null,
        // gives 0.
        assertEquals(42, TypeConverter.toInt(" 42 "));
        assertEquals(0, TypeConverter.toInt("4x2"));
        assertEquals(0, TypeConverter.toInt(null));
    }
}
