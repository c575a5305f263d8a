/*
 * Reads a whitelist entry's file path and type from JSON and does nothing when given null.
 */
package com.ixvilin.config;

import org.json.JSONObject;

public class WhiteListItem implements JsonBindable {
	public String filePath;
	public int type;

	@Override
	public void fromJson(JSONObject json) {
		if (json == null) {
			return;
		}
		this.filePath = json.optString("filePath", null);
		this.type = json.optInt("type", 0);
	}
}
