package com.zalveria.smartwatch.modle;

/**
 * 服务器上的应用最新版本: version name, the APK's MD5 (hex) and where to download it.
 */
public class AppVersion {
    private String version;
    private String MD5;
    private String url;

    public String getVersion() {
        return version;
    }

    /** "" when the server sent none. */
    public String getMD5() {
        return MD5 == null ? "" : MD5;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AppVersion{version='" + version + "', MD5='" + MD5 + "', url='" + url + "'}";
    }
}
