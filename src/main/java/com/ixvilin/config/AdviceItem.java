/*
 * Fills one advice entry from a JSON object and leaves every field unchanged when the object is
 * null. Missing keys fall back to zero or to null strings, except adviceLevel, which defaults to
 * 1.
 */
package com.ixvilin.config;

import org.json.JSONObject;

public class AdviceItem implements JsonBindable {
    public int id;
    public String title;
    public int adviceLevel;
    public String desc;
    public String alertInfo;
    public int orderType;
    public int rank;
    public int labelId;

    @Override
    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optInt("id", 0);
        adviceLevel = json.optInt("adviceLevel", 1);
        labelId = json.optInt("labelId", 0);
        orderType = json.optInt("orderType", 0);
        rank = json.optInt("rank", 0);
        title = json.optString("title", null);
        desc = json.optString("desc", null);
        alertInfo = json.optString("alertInfo", null);
    }
}
