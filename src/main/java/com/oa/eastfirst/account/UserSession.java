/*
 * Two keys in one preferences file hold the state: the user as Gson JSON and, apart from it, the
 * token. Only the token decides isLoggedIn, and loadUser needs both keys. Every write is committed
 * synchronously before its EventBus event is posted.
 */
package com.oa.eastfirst.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signed-in user, kept in the app's preferences: set by a login, read by every screen and
 * request that needs the user, cleared by logout. The servers name the account by the token the
 * sign-in service gave, so the .aspx calls send it as UserName.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller reads the same file, whatever
        // context it passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // Only the token counts: a stored user JSON without a token is treated as signed out.
        return !TextUtils.isEmpty(getUserToken(context));
    }

    public static void saveUser(Context context, UserInfo user) {
        // The token is stored again under its own key, so checks need not parse the JSON. commit
        // writes before it returns, so subscribers to the event below read the new user.
        prefs(context).edit()
                .putString(KEY_USER, GSON.toJson(user))
                .putString(KEY_TOKEN, user.getToken())
                .commit();
        // The screens that show the user (the user-centre header) redraw it.
        EventBus.getDefault().post(AppConfig.EVENT_LOGIN);
    }

    /** The stored user, or null when nobody is signed in. */
    public static UserInfo loadUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Both keys must be present; after logout clears the file, both are gone.
        if (json == null || !isLoggedIn(context)) {
            return null;
        }
        return GSON.fromJson(json, UserInfo.class);
    }

    /** The session token, or null when nobody is signed in. */
    public static String getUserToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** The account name the .aspx calls send; null when nobody is signed in. */
    public static String getUserName(Context context) {
        return getUserToken(context);
    }

    public static void logout(Context context) {
        // clear() empties only this preferences file, so the app's other preferences are kept.
        prefs(context).edit().clear().commit();
        EventBus.getDefault().post(AppConfig.EVENT_LOGOUT);
    }

    /**
     * The FingerPrint the .aspx calls carry: an MD5 digest (hex) of the request's values, so the
     * server can tell that they arrived as sent.
     */
    public static String readSetting(String values) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // String.valueOf turns null into "null", so with nobody signed in the digest is taken
            // of those four letters and no exception is thrown.
            byte[] digest = md5.digest(String.valueOf(values).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits, so the result is always 32 lowercase hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these branches are not expected
            // to run.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
