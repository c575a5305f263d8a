package com.ixvilin.update;

import com.ixvilin.config.JsonBindable;

import org.json.JSONObject;

/**
 * The newest release of the cleaner as the update server describes it. level "EXTREME" marks an
 * update that can't be put off.
 */
public class UpdateInfo implements JsonBindable {
    public int versionCode;
    public String title;
    public String description;
    public String level;
    public String downloadUrl;
    public long fileSize;
    public String md5;

    @Override
    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        versionCode = json.optInt("versionCode", 0);
        title = json.optString("title", null);
        description = json.optString("description", null);
        level = json.optString("level", null);
        downloadUrl = json.optString("downloadUrl", null);
        fileSize = json.optLong("fileSize", 0);
        md5 = json.optString("md5", null);
    }
}
