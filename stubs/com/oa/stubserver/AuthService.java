// Stand-in for the sign-in service api.service.example: auth/qqLogin and auth/weixinLogin take the
// open id that the (stand-in) social SDK gave and answer with the account's id and session token;
// auth/sendCode and auth/verifyCode play the SMS code round. Plain answers that let the app's code
// run: nothing is checked against a real provider and no key is made. Also serves the help page.
package com.oa.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class AuthService implements Service {
    private static final long CODE_INTERVAL_MS = 60000;

    private final DataStore data;
    private final Map<String, Long> codeSentAt = new HashMap<String, Long>();

    AuthService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        String p = call.path;
        if (p.equals("/auth/qqlogin") || p.equals("/auth/weixinlogin")) {
            login(call, p.equals("/auth/qqlogin") ? "qq" : "wx");
        } else if (p.equals("/auth/sendcode")) {
            sendCode(call);
        } else if (p.equals("/auth/verifycode")) {
            verifyCode(call);
        } else if (p.equals("/api/help/activedetail.aspx")) {
            PortalService.page(call, "收徒活动", "<p>" + data.points.get("apprenticeRule").getAsString() + "</p>");
        } else {
            call.notFound();
        }
    }

    // The account is named after the platform and open id; its nickname and avatar are kept.
    private void login(Call call, String platform) throws IOException {
        String openId = call.param("open_id", "");
        JsonObject reply = NewsService.envelope(null);
        if (openId.isEmpty()) {
            reply.addProperty("code", 1);
            reply.addProperty("message", "open_id missing");
            call.json(reply);
            return;
        }
        String userName = platform + "_" + openId;
        JsonObject user = data.user(userName);
        user.addProperty("Nick", call.param("nickname", userName));
        user.addProperty("HeadUrl", call.param("avatar", ""));
        JsonObject body = new JsonObject();
        body.addProperty("id", Math.abs(userName.hashCode()));
        body.addProperty("token", userName);
        reply.add("data", body);
        call.json(reply);
    }

    // Error 3 = asked again within a minute, as the app's code shows "wait".
    private void sendCode(Call call) throws IOException {
        String phone = call.param("phone", "");
        JsonObject reply = new JsonObject();
        synchronized (codeSentAt) {
            Long last = codeSentAt.get(phone);
            long now = System.currentTimeMillis();
            if (phone.length() < 6) {
                reply.addProperty("success", 0);
                reply.addProperty("error", 4);
                reply.addProperty("Message", "手机号码有误");
            } else if (last != null && now - last < CODE_INTERVAL_MS) {
                reply.addProperty("success", 0);
                reply.addProperty("error", 3);
                reply.addProperty("Message", "请稍后再试");
            } else {
                codeSentAt.put(phone, now);
                reply.addProperty("success", 1);
                reply.addProperty("Message", "验证码已发送");
            }
        }
        call.json(reply);
    }

    // The stand-in sends no SMS: the code it accepts is the last six digits of the phone number.
    private void verifyCode(Call call) throws IOException {
        String phone = call.param("phone", "");
        String code = call.param("code", "");
        boolean sent;
        synchronized (codeSentAt) {
            sent = codeSentAt.containsKey(phone);
        }
        JsonObject reply = new JsonObject();
        if (sent && phone.length() >= 6 && phone.endsWith(code) && code.length() == 6) {
            reply.addProperty("success", 1);
            reply.addProperty("Message", "验证成功");
        } else {
            reply.addProperty("success", 0);
            reply.addProperty("error", 4);
            reply.addProperty("Message", "手机号或验证码错误");
        }
        call.json(reply);
    }
}
