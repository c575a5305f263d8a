/*
 * Builds the configuration lists from a JSON object through JsonParser. The "contentTypes" array
 * becomes advice items, and the "labels" and "whiteList" arrays become their matching item types.
 */
package com.ixvilin.config;

import com.ixvilin.utils.JsonParser;

import java.util.List;

import org.json.JSONObject;

public class ConfigData implements JsonBindable {

    public List<AdviceItem> adviceItems;
    public List<LabelItem> labels;
    public List<WhiteListItem> whiteList;


    @Override
    public void fromJson(JSONObject object) {
        // A null object sets all three lists to null instead of keeping earlier values, unlike the
        // item classes, which ignore null.
        if (object == null) {
            adviceItems = null;
            labels = null;
            whiteList = null;
            return;
        }

        adviceItems = JsonParser.parseArray(AdviceItem.class, object.optJSONArray("contentTypes"));
        labels = JsonParser.parseArray(LabelItem.class, object.optJSONArray("labels"));
        whiteList = JsonParser.parseArray(WhiteListItem.class, object.optJSONArray("whiteList"));
    }
}
