/*
 * Read-only reply values, in which the version code arrives as text.
 */
package com.oa.eastfirst.entity;

/**
 * The newest version that config/getVersion offers: name, code (as text), release notes and the
 * apk's download URL.
 */
public class VersionInfo {
    private String version;
    private String versionCode;
    private String versionMemo;
    private String url;

    public String getVersion() {
        return version;
    }

    /**
     * Text, so it must be parsed before comparing it with an installed version code: as strings,
     * "10" sorts before "9".
     */
    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionMemo() {
        return versionMemo;
    }

    public String getUrl() {
        return url;
    }
}
