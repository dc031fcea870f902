// Stand-in for the sign-in service api.service.example: auth/qqLogin, auth/weixinLogin and
// auth/weiboLogin take the open id that the (stand-in) social SDK gave, auth/login a phone and its
// password, and answer with the account's id and session token (the account's name);
// auth/sendCode and auth/verifyCode play the SMS code round; auth/setPassword registers a verified
// phone or resets its password; auth/changePassword changes the signed-in account's password; auth/bindPhone and auth/bindPlatform add a login to the signed-in
// account; api/GetAccountInfos.aspx lists the account's logins and pay ways. Plain answers that
// let the app's code run: nothing is checked against a real provider and no key is made. Also
// serves the help page.
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class AuthService implements Service {
    private static final long CODE_INTERVAL_MS = 60000;

    private final DataStore data;
    private final Map<String, Long> codeSentAt = new HashMap<String, Long>();
    /** Phones whose code was verified and not yet used to set a password. */
    private final Set<String> verified = new HashSet<String>();

    AuthService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        String p = call.path;
        if (p.equals("/auth/qqlogin") || p.equals("/auth/weixinlogin") || p.equals("/auth/weibologin")) {
            login(call, p.equals("/auth/qqlogin") ? "qq" : p.equals("/auth/weixinlogin") ? "wx" : "wb");
        } else if (p.equals("/auth/login")) {
            phoneLogin(call);
        } else if (p.equals("/auth/sendcode")) {
            sendCode(call);
        } else if (p.equals("/auth/verifycode")) {
            verifyCode(call);
        } else if (p.equals("/auth/setpassword")) {
            setPassword(call);
        } else if (p.equals("/auth/changepassword")) {
            changePassword(call);
        } else if (p.equals("/auth/bindphone")) {
            bindPhone(call);
        } else if (p.equals("/auth/bindplatform")) {
            bindPlatform(call);
        } else if (p.equals("/api/getaccountinfos.aspx")) {
            accountInfos(call);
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
        String code = platform.equals("qq") ? "QQ" : platform.equals("wx") ? "Wechat" : "Weibo";
        String userName = data.userByLogin(code, openId);
        if (userName == null) {
            userName = platform + "_" + openId;
        }
        JsonObject user = data.user(userName);
        logins(user).addProperty(code, openId);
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
            synchronized (verified) {
                verified.add(phone);
            }
            reply.addProperty("success", 1);
            reply.addProperty("Message", "验证成功");
        } else {
            reply.addProperty("success", 0);
            reply.addProperty("error", 4);
            reply.addProperty("Message", "手机号或验证码错误");
        }
        call.json(reply);
    }

    private static JsonObject logins(JsonObject user) {
        JsonObject logins = user.getAsJsonObject("Logins");
        if (logins == null) {
            logins = new JsonObject();
            user.add("Logins", logins);
        }
        return logins;
    }

    private static JsonObject result(boolean ok, int error, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", ok ? 1 : 0);
        if (!ok) {
            reply.addProperty("error", error);
        }
        reply.addProperty("Message", message);
        return reply;
    }

    /** True once for a phone whose code was verified: setting a password uses the verification up. */
    private boolean takeVerified(String phone) {
        synchronized (verified) {
            return verified.remove(phone);
        }
    }

    // Code 1 = no account with this phone, 2 = wrong password (the app's LoginData.code).
    private void phoneLogin(Call call) throws IOException {
        String phone = call.param("phone", "");
        String password = call.param("password", "");
        JsonObject reply = NewsService.envelope(null);
        String userName = data.userByLogin("Phone", phone);
        if (userName == null) {
            reply.addProperty("code", 1);
            reply.addProperty("message", "账号不存在");
            call.json(reply);
            return;
        }
        JsonObject user = data.user(userName);
        if (!user.has("Password") || !password.equals(user.get("Password").getAsString())) {
            reply.addProperty("code", 2);
            reply.addProperty("message", "密码错误");
            call.json(reply);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", Math.abs(userName.hashCode()));
        body.addProperty("token", userName);
        reply.add("data", body);
        call.json(reply);
    }

    // Type 1 registers the phone (or sets the password of its account) and signs it in, answering
    // with the user; other types reset the password of an existing account. Error 1 = no such
    // account, 2 = the phone's code was not verified.
    private void setPassword(Call call) throws IOException {
        String phone = call.param("phone", "");
        String password = call.param("password", "");
        int type = call.intParam("type", 1);
        String userName = data.userByLogin("Phone", phone);
        if (type != 1 && userName == null) {
            call.json(result(false, 1, "账号不存在"));
            return;
        }
        if (!takeVerified(phone)) {
            call.json(result(false, 2, "验证码无效"));
            return;
        }
        if (userName == null) {
            userName = phone;
        }
        JsonObject user = data.user(userName);
        logins(user).addProperty("Phone", phone);
        user.addProperty("Password", password);
        if (type != 1) {
            call.json(result(true, 0, "密码已重置"));
            return;
        }
        JsonObject reply = result(true, 0, "注册成功");
        reply.addProperty("id", String.valueOf(Math.abs(userName.hashCode())));
        reply.addProperty("token", userName);
        reply.addProperty("nickName", user.get("Nick").getAsString().isEmpty() ? phone : user.get("Nick").getAsString());
        reply.addProperty("avatar", user.get("HeadUrl").getAsString());
        call.json(reply);
    }

    // The change-password form (UpdateActivity): the account is the one the session key names,
    // the passwords come as the app sends them. Its reply is {stat, msg}: "0" = changed, "1" = no
    // signed-in account, "2" = the old password does not match, "3" = no new password.
    private void changePassword(Call call) throws IOException {
        String key = call.param("key", "");
        String oldPwd = call.param("oldpwd", "");
        String newPwd = call.param("newpwd", "");
        JsonObject reply = new JsonObject();
        JsonObject user = key.isEmpty() || "null".equals(key) ? null : data.existingUser(key);
        if (user == null) {
            reply.addProperty("stat", "1");
            reply.addProperty("msg", "请先登录");
        } else if (!user.has("Password") || !user.get("Password").getAsString().equals(oldPwd)) {
            reply.addProperty("stat", "2");
            reply.addProperty("msg", "原密码错误");
        } else if (newPwd.isEmpty()) {
            reply.addProperty("stat", "3");
            reply.addProperty("msg", "新密码无效");
        } else {
            user.addProperty("Password", newPwd);
            reply.addProperty("stat", "0");
            reply.addProperty("msg", "密码已修改");
        }
        call.json(reply);
    }

    // The signed-in account (token) gets the verified phone and its password as a login.
    private void bindPhone(Call call) throws IOException {
        String token = call.param("token", "");
        String phone = call.param("phone", "");
        if (token.isEmpty() || "null".equals(token)) {
            call.json(result(false, 1, "请先登录"));
            return;
        }
        String owner = data.userByLogin("Phone", phone);
        if (owner != null && !owner.equals(token)) {
            call.json(result(false, 3, "该手机号已绑定其他账号"));
            return;
        }
        if (!takeVerified(phone)) {
            call.json(result(false, 2, "验证码无效"));
            return;
        }
        JsonObject user = data.user(token);
        logins(user).addProperty("Phone", phone);
        user.addProperty("Password", call.param("password", ""));
        call.json(result(true, 0, "绑定成功"));
    }

    // platform is the social SDK's name (QQ, Wechat, SinaWeibo).
    private void bindPlatform(Call call) throws IOException {
        String token = call.param("token", "");
        String openId = call.param("open_id", "");
        String platform = call.param("platform", "");
        String code = "SinaWeibo".equals(platform) ? "Weibo" : platform;
        if (token.isEmpty() || "null".equals(token) || openId.isEmpty()) {
            call.json(result(false, 1, "绑定失败"));
            return;
        }
        logins(data.user(token)).addProperty(code, openId);
        call.json(result(true, 0, "绑定成功"));
    }

    // The app's AccountManagementInfo: LoginList (HasBind with a capital H) and PayList.
    private void accountInfos(Call call) throws IOException {
        JsonObject user = data.user(call.userName());
        JsonObject logins = logins(user);
        String[][] kinds = {{"Phone", "手机"}, {"Wechat", "微信"}, {"QQ", "QQ"}, {"Weibo", "微博"}};
        JsonArray list = new JsonArray();
        for (String[] kind : kinds) {
            JsonObject row = new JsonObject();
            row.addProperty("Name", kind[1]);
            row.addProperty("Icon", "https://api.service.example/img/login_" + kind[0].toLowerCase() + ".png");
            row.addProperty("HasBind", logins.has(kind[0]));
            row.addProperty("Code", kind[0]);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.add("LoginList", list);
        synchronized (data) {
            reply.add("PayList", PointsService.payList(data, call.userName()));
        }
        call.json(reply);
    }
}
