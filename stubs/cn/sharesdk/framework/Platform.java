// Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which no registry serves.
// Sign-in is a remote service that is not available here: a request is answered through the
// app's listener with onError, and no user is ever made up.
package cn.sharesdk.framework;

public abstract class Platform {
    /** Action code of a user-profile request, as the real SDK numbers it. */
    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void showUser(String account) {
        if (listener != null) {
            // Always answers onError without making any request, whereas ShareSDK fetches the
            // account's profile and reports it through onComplete.
            listener.onError(this, ACTION_USER_INFOR,
                    new UnsupportedOperationException(getName() + " sign-in service is not available"));
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
