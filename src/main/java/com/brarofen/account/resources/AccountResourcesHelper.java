/*
 * Resolves colors, drawables, layouts and strings for the account module from a Resources object
 * set through setResources, and falls back to the resources of the context held by AccountConfig
 * when none was set. The static field is shared by every caller, so setting it redirects all later
 * lookups. Each getter returns 0 or null when neither source is available.
 */
package com.brarofen.account.resources;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import com.brarofen.account.AccountConfig;

/**
 * Resource Helper
 * 资源加载器
 * */
public class AccountResourcesHelper {
    /**
     * Null until setResources is called; passing null to setResources brings back the fallback.
     */
    private static Resources resources;

    public static void setResources(Resources resource) {
        AccountResourcesHelper.resources = resource;
    }

    public static boolean isResourceValid() {
        return resources != null;
    }

    public static Resources getResources() {
        return resources;
    }

    public static int getColor(int resId) {
        return isResourceValid() ? resources.getColor(resId) : AccountConfig.getContext() != null ? AccountConfig
                .getContext().getResources().getColor(resId) : 0;
    }

    public static Drawable getDrawable(int id) {
        return isResourceValid() ? resources.getDrawable(id) : AccountConfig.getContext() != null ? AccountConfig
                .getContext().getResources().getDrawable(id) : null;
    }

    public static XmlResourceParser getLayout(int resId) {
        return isResourceValid() ? resources.getLayout(resId) : AccountConfig.getContext() != null ? AccountConfig
                .getContext().getResources().getLayout(resId) : null;
    }

    /**
     * Formatting is used only when at least one argument is given; a call with no extra arguments
     * passes an empty array and takes the plain getString path.
     */
    public static String getString(int resId, Object... formatArgs) {
        return isResourceValid() ? (formatArgs != null && formatArgs.length > 0) ? resources.getString(resId, formatArgs) : resources
                .getString(resId) : AccountConfig.getContext() != null ? (formatArgs != null && formatArgs.length > 0) ? AccountConfig
                .getContext().getString(resId, formatArgs) : AccountConfig.getContext().getString(resId) : null;
    }
}
