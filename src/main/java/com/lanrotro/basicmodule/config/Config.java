/*
 * Per-app configuration base. The constructor builds each SDK key name by suffixing the app name.
 * For example, the app "luck_koi" gives UMENG_ID "luck_koi_umeng_id".
 */
package com.lanrotro.basicmodule.config;

import android.content.pm.ApplicationInfo;

import com.lanrotro.basicmodule.base.app.BaseApplication;

public abstract class Config {
    public final String UMENG_ID, QQ_APP_ID, QQ_APP_KEY, WECHAT_APP_ID, WECHAT_APP_SECRET, BUGLY_ID;
    private final String app;

    protected Config(String app) {
        this.app = app;
        UMENG_ID = app + "_umeng_id";
        QQ_APP_ID = app + "_qq_app_id";
        QQ_APP_KEY = app + "_qq_app_key";
        WECHAT_APP_ID = app + "_wechat_app_id";
        WECHAT_APP_SECRET = app + "_wechat_app_secret";
        BUGLY_ID = app + "_bugly_id";
    }

    /**
     * The privacy page address is built from the app name, one HTML page per app.
     */
    public String getPRIVACY_POLICY_URL() {
        return "https://www.server-host.example/static/html/privacy_" + app + ".html";
    }

    public static boolean isDebug() {
        // Reads FLAG_DEBUGGABLE of the running app, so the result follows the build's debuggable
        // setting. BaseApplication's instance must already be set.
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
