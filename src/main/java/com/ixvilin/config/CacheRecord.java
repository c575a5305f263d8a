package com.ixvilin.config;

import com.brarofen.base.utils.EncryptUtils;

import org.json.JSONObject;

/**
 * One junk rule of the rule server, stored in tb_garbage_bean. pathType tells its kind: 1 an
 * app's cache folder, 4 files of an app's folder that match subPath (a regex, searched
 * subPathLevel levels deep), 2 the label of an installed package, 3 an ad folder, 5 a folder left
 * behind by an app, junk once regPkgName's app is gone. Paths are relative to a storage root and,
 * like package names, travel in EncryptUtils form.
 */
public class CacheRecord implements JsonBindable {
    public int id;
    public int contentType;
    public long latestModification;
    public boolean deleted;
    public int pathType;
    public String regPkgName;
    public String subPath;
    public int subPathLevel;
    public int flag;
    public String appName;
    public String title;
    public String desc;
    public String alertInfo;
    public String simpleAlertInfo;
    public String rootPathEncrypted;
    public String pathEncrypted;
    public String pkgNameEncrypted;

    /** Not stored: only rules fresh from the server carry them. */
    public String versionName;
    public String iconPath;

    /**
     * The folder of this rule, relative to a storage root.
     */
    public String getPath() {
        return EncryptUtils.decrypt(pathEncrypted);
    }

    public String getDescription() {
        return getPath();
    }

    public String getPackageName() {
        return EncryptUtils.decrypt(pkgNameEncrypted);
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optInt("id", 0);
        contentType = json.optInt("contentType", 0);
        latestModification = json.optLong("latestModification", 0);
        deleted = json.optBoolean("deleted", false);
        pathType = json.optInt("pathType", 0);
        regPkgName = json.optString("regPkgName", null);
        subPath = json.optString("subPath", "");
        subPathLevel = json.optInt("subPathLevel", 0);
        flag = json.optInt("flag", 0);
        appName = json.optString("appName", null);
        title = json.optString("title", null);
        desc = json.optString("desc", null);
        alertInfo = json.optString("alertInfo", null);
        simpleAlertInfo = json.optString("simpleAlertInfo", null);
        rootPathEncrypted = json.optString("rootPathEncrypted", null);
        pathEncrypted = json.optString("pathEncrypted", null);
        pkgNameEncrypted = json.optString("pkgNameEncrypted", null);
        versionName = json.optString("versionName", null);
        iconPath = json.optString("iconPath", null);
    }
}
