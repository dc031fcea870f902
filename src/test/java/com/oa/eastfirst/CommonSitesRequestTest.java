package com.oa.eastfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.Gson;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.CommonWebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The home page's common sites (HomePageView.fetchCommonWebData): the form POST that
 * net/OkHttpManager sends to user/getCommon, read into CommonWebData with Gson as
 * net/GsonCallback does. Until net/ compiles, the request is made here with the same OkHttp
 * calls; then it should go through OkHttpManager.requestOnMainThread. A plain Application stands
 * in while application/BaseApplication does not compile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonSitesRequestTest {
    @Test
    public void commonSitesComeFromTheServer() throws Exception {
        Request request = new Request.Builder().url("https://api.example/user/getCommon")
                .post(new FormBody.Builder().add("token", "").build()).build();
        Response response = new OkHttpClient().newCall(request).execute();
        assertEquals(200, response.code());

        CommonWebData data = new Gson().fromJson(response.body().string(), CommonWebData.class);
        assertEquals(0, data.getCode());
        assertFalse(data.getData().isEmpty());
        WebsiteInfo first = data.getData().get(0);
        assertEquals("百科", first.getName());
        assertEquals("https://api.navsite.example/site/11", first.getTarget());
    }
}
