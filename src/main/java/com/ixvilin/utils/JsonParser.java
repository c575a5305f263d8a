/*
 * Builds JsonBindable objects from org.json data by creating each through its no-argument
 * constructor and letting it fill itself via fromJson; parseArray delegates to parseArrayInto.
 */
package com.ixvilin.utils;

import java.util.ArrayList;
import java.util.List;

import com.ixvilin.config.JsonBindable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {
    public static <T extends JsonBindable> T parseObject(Class<T> classz, JSONObject json) {
        if (classz == null || json == null) {
            return null;
        }

        T obj = null;
        try {
            // Access or instantiation failures leave obj null, so null is returned instead of
            // throwing.
            obj = classz.newInstance();
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        }
        if (obj != null) {
            obj.fromJson(json);
        }
        return obj;
    }

    public static <T extends JsonBindable> List<T> parseArray(Class<T> classz, JSONArray json) {
        return parseArrayInto(classz, json, null);
    }

    public static <T extends JsonBindable> List<T> parseArrayInto(Class<T> classz, JSONArray json,
                                                                  List<T> out) {
        if (classz == null || json == null) {
            return out;
        }

        if (out == null) {
            out = new ArrayList<T>();
        }

        int len = json.length();
        // Walks from the last index down, so out gets items in reverse order: [a, b, c] appends c,
        // b, a. Non-object entries yield null from optJSONObject and are skipped.
        for (int i = len - 1; i >= 0; --i) {
            JSONObject item = json.optJSONObject(i);
            T obj = parseObject(classz, item);
            if (obj != null) {
                out.add(obj);
            }
        }

        return out;
    }

}
