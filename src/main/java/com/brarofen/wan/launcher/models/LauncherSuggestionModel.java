/*
 * Serializable holder for one suggested app: its package name, a reason string and an AppLiteInfo,
 * each with a plain getter and setter and null until set.
 */
package com.brarofen.wan.launcher.models;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;

public class LauncherSuggestionModel implements Serializable
{
    private AppLiteInfo appLiteInfo;
    private String packageName;
    private String reason;

    public AppLiteInfo getAppLiteInfo() {
        return this.appLiteInfo;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getReason() {
        return this.reason;
    }

    public void setAppLiteInfo(final AppLiteInfo appLiteInfo) {
        this.appLiteInfo = appLiteInfo;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }
}
