/*
 * Fills a label's id, name, rank and order type from JSON. A null object leaves every field
 * untouched, and missing keys yield zero or null.
 */
package com.ixvilin.config;

import org.json.JSONObject;

public class LabelItem implements JsonBindable {
	public int id;
	public String name;
	public int rank;
	public int orderType;
	

	@Override
	public void fromJson(JSONObject json) {
		if (json != null) {			
			id = json.optInt("id", 0);
			name = json.optString("name", null);
			rank = json.optInt("rank", 0);
			orderType = json.optInt("orderType", 0);
		}
	}

}
