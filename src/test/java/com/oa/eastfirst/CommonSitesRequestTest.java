/*
 * Sends a request through OkHttpManager.requestOnMainThread to user/getCommon and checks the
 * CommonWebData parsed from the reply. The callback stores its result in a one-element array,
 * because an anonymous class can only capture final locals. The test then polls, idling the main
 * looper each round so that the callback, delivered on the main thread, can run.
 */
package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oa.eastfirst.entity.CommonWebData;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.net.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The home page's common sites: the app's own request path (net/OkHttpManager → the com.a.a
 * stand-in → GsonCallback) to user/getCommon on the stand-in server, read into CommonWebData.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSitesRequestTest {
    @Test
    public void commonSitesComeFromTheServer() throws Exception {
        final CommonWebData[] reply = new CommonWebData[1];
        Map<String, String> params = new HashMap<String, String>();
        // An empty token is sent, and a list of common sites is still expected back.
        params.put("token", "");
        OkHttpManager.getInstance().requestOnMainThread("https://api.example/user/getCommon", params,
                CommonWebData.class, new ResultCallback<CommonWebData>() {
                    public void onSuccess(CommonWebData data) {
                        reply[0] = data;
                    }

                    public void onError(Throwable error) {
                    }
                });
        // Runs at most 200 rounds of 50 ms, about ten seconds. onError leaves reply[0] null, so a
        // failed request ends the loop by timeout, and the next line throws a
        // NullPointerException.
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Code 0 is read as a successful reply; the first site's name and target must match the
        // server's seeded entry.
        assertEquals(0, reply[0].getCode());
        assertFalse(reply[0].getData().isEmpty());
        WebsiteInfo first = reply[0].getData().get(0);
        assertEquals("百科", first.getName());
        assertEquals("https://api.navsite.example/site/11", first.getTarget());
    }
}
