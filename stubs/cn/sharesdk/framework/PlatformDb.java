// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the signed-in account's stored profile),
// which no registry serves. Sign-in never succeeds here, so it holds no user: every field is null.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        // Always null in this stub, whereas ShareSDK's PlatformDb gives the stored account id
        // after a sign-in.
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
