/*
 * Contract for objects that fill their own fields from a JSON object.
 */
package com.ixvilin.config;

import org.json.JSONObject;

public interface JsonBindable {
    public void fromJson(JSONObject json);
}
