/*
 * Loads app ads in pages from up to four remote sections and caches the first three in static
 * fields. loadAds reads the config once, then walks the sections in order, subtracting each
 * section's length from offset until offset falls inside one. It returns a slice of that section
 * only. Each fetch goes through ImageLoader.DEFAULT.httpGet and parses a JSON array into AdItem
 * objects; any IO or JSON failure becomes an empty array.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.image.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdsRepository {
    private static String firstUrl;
    private static String secondUrl;
    /**
     * Filled once by loadConfig; an empty fourthUrl turns off the open-ended fourth section.
     */
    private static String fourthUrl;
    private static int firstSectionCount;
    private static int thirdSectionCount;

    /**
     * Cached sections, where null means not fetched yet. A failed fetch caches an empty array, so
     * that section is then skipped instead of fetched again.
     */
    private static AdItem[] firstSection;
    private static AdItem[] secondSection;
    private static AdItem[] thirdSection;

    private static boolean loaded = false;

    /**
     * Required keys use getString or getJSONObject and throw JSONException when absent, which
     * empties the whole section through fetchAds; imprUrl and tagline may be missing. Only the
     * first apk entry supplies the size, md5 and download URL.
     */
    private static AdItem parseAppInfo(JSONObject object) throws JSONException {
        AdItem item = new AdItem();
        item.title = object.getString("title");
        item.iconUrl = object.getJSONObject("icons").getString("px256");
        item.installedCount = object.getString("installedCountStr");
        item.imprUrl = object.optString("imprUrl", null);
        item.packageName = object.getString("packageName");
        item.tagline = object.optString("tagline", null);

        JSONObject apk = object.getJSONArray("apks").getJSONObject(0);
        item.size = apk.getLong("bytes");
        item.md5 = apk.getString("md5");

        item.downloadUrl = apk.getJSONObject("downloadUrl").getString("url");

        return item;
    }

    /**
     * Worked example with sections of 3, 5 and 19 items: loadAds(10, 4) skips the first (offset
     * becomes 7), skips the second (offset 2) and returns third[2..5]. A page never crosses
     * sections, so loadAds(2, 4) returns just first[2]. Because the method is synchronized,
     * concurrent callers wait while a fetch runs.
     */
    public static synchronized List<AdItem> loadAds(int offset, int limit) {
        if (!loaded) {
            loadConfig();
            loaded = true;
        }

        List<AdItem> list;
        if (firstSection == null) {
            firstSection = fetchAds(firstUrl, buildQueryParams(0, firstSectionCount));
        }
        if (firstSection.length > 0 && offset < firstSection.length) {
            list = sliceAds(firstSection, offset, limit);
        } else {
            offset -= firstSection.length;
            if (secondSection == null) {
                secondSection = fetchAds(secondUrl, null);
            }
            if (secondSection.length > 0 && offset < secondSection.length) {
                list = sliceAds(secondSection, offset, limit);
            } else {
                offset -= secondSection.length;
                if (thirdSection == null) {
                    // The third section comes from the first endpoint again, starting where the
                    // first section ended, so the two read one continuous feed.
                    thirdSection = fetchAds(firstUrl, buildQueryParams(firstSection.length, thirdSectionCount));
                }
                if (thirdSection.length > 0 && offset < thirdSection.length) {
                    list = sliceAds(thirdSection, offset, limit);
                } else {
                    offset -= thirdSection.length;
                    if (!TextUtils.isEmpty(fourthUrl)) {
                        // Past the cached sections, offset counts from the end of the third. The
                        // fourth endpoint is queried on every call with that offset and limit, and
                        // its result is not cached.
                        list = Arrays.asList(fetchAds(fourthUrl, buildQueryParams(offset, limit)));
                    } else {
                        list = Collections.emptyList();
                    }
                }
            }
        }

        return list;
    }

    private static List<AdItem> sliceAds(AdItem[] ads, int offset, int limit) {
        List<AdItem> list = new ArrayList<AdItem>(limit);

        // Clamps to what remains, e.g. length 5, offset 3 and limit 4 give 2 items. Callers slice
        // only when offset is below the length, so at least one item is copied.
        limit = Math.min(limit, ads.length - offset);
        for (int i = 0; i < limit; ++i) {
            list.add(ads[i + offset]);
        }

        return list;
    }

    private static void loadConfig() {
        firstUrl = IxviLinApplication.getConfigParam("first_url");
        // Falls back to a built-in endpoint when the config has none.
        if (TextUtils.isEmpty(firstUrl)) {
            firstUrl = "https://apps.market.example/api/v1/ads?path=autowifi.json&pos=m/clean_app&adsPadding=true";
        }
        secondUrl = IxviLinApplication.getConfigParam("second_section_url");
        if (TextUtils.isEmpty(secondUrl)) {
            secondUrl = "https://upload.cdn.market.example/tools/ixvilin/IxviLinSectionConfig0901.txt";
        }
        fourthUrl = IxviLinApplication.getConfigParam("fourth_section_url");
        if (TextUtils.isEmpty(fourthUrl)) {
            fourthUrl = "";
        }

        // Default page sizes are 3 ads for the first section and 19 for the third.
        firstSectionCount = IxviLinApplication.getConfigInt("first_section_count", 3);
        thirdSectionCount = IxviLinApplication.getConfigInt("third_section_count", 19);
    }

    private static AdItem[] parseAppInfos(String json) throws JSONException {
        JSONArray apps = new JSONArray(json);
        int size = apps.length();
        AdItem[] items = new AdItem[size];
        for (int i = 0; i < size; ++i) {
            items[i] = parseAppInfo(apps.getJSONObject(i));
        }
        return items;
    }

    private static AdItem[] fetchAds(String baseUrl, Map<String, String> params) {
        AdItem[] infos;
        try {
            // params may be null, as for the second section, which is fetched without query
            // parameters.
            String json = ImageLoader.DEFAULT.httpGet(baseUrl, params);
            infos = parseAppInfos(json);
        } catch (JSONException | IOException e) {
            infos = new AdItem[0];
        }
        return infos;
    }

    /**
     * start and max carry the offset and count sent to the endpoint, followed by the loader's
     * common parameters.
     */
    private static Map<String, String> buildQueryParams(int offset, int limit) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", Integer.toString(offset));
        params.put("max", Integer.toString(limit));
        ImageLoader.DEFAULT.addCommonParams(params);
        return params;
    }
}
