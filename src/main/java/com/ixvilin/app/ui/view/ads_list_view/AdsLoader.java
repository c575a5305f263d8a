/*
 * Fetches one page of list entries over HTTP and turns the JSON reply into an AdsResult. load
 * falls back to a fixed URL when given null, and fetch asks the shared image loader to fill a
 * parameter map and run the request. Any exception from the request or the parse gives an
 * AdsResult whose nextUrl and items are both null, so one bad entry empties the whole page.
 * parseResponse, parseArray and parseItem call one another so that SECTION entries are flattened
 * into their sub-entities. Each other entry becomes either an APP download item or a PROMOTION
 * item whose action comes from its id_string.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.os.Build;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.BaseItem;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdsLoader {

    private static String defaultUrl = "https://startpage.example/five/v3/tabs/clean?&forcePageName=clean_test_4";

    /**
     * Being static and synchronized, concurrent loads run one after another.
     */
    public static synchronized AdsResult load(String url) {
        if (url == null) {
            url = defaultUrl;
        }
        return fetch(url, createHeaders());
    }

    private static AdsResult fetch(String url, Map<String, String> params) {
        AdsResult result;
        try {
            String response = ImageLoader.DEFAULT.httpGet(url, params);
            result = parseResponse(response);
        } catch (Exception e) {
            // Both fields stay null here, so hasNextUrl reports false for a failed page.
            result = new AdsResult();
        }
        return result;
    }

    private static List<AdsItem> parseArray(JSONArray arr) throws JSONException {
        List<AdsItem> items;
        if (arr == null) {
            items = new ArrayList<>();
        } else {
            // The capacity is only a hint, because one entry may add zero, one or many items.
            items = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                // addAll is used because parseItem returns a list: a SECTION expands into its
                // children and a dropped promotion adds nothing.
                items.addAll(parseItem(arr.getJSONObject(i)));
            }
        }
        return items;
    }

    private static List<AdsItem> parseItem(JSONObject obj) throws JSONException {
        List<AdsItem> items;
        if (obj == null) {
            items = new ArrayList<>();
        } else {
            // optString gives an empty string when the key is absent, which matches no AdType
            // name, so such entries take the promotion branch.
            String contentType = obj.optString("content_type");
            if (AdType.APP.name().equals(contentType)) {
                items = new ArrayList<>();
                AdsItem adsItem = new AdsItem();
                adsItem.type = AdType.APP;
                // getString throws JSONException when the key is missing, which reaches fetch and
                // empties the page.
                String templateType = obj.getString("template_type");
                // Any template other than SINGLE_TINY gets the normal style.
                adsItem.style = ("SINGLE_TINY".equals(templateType)) ? AdStyle.STYLE_TINY : AdStyle.STYLE_NORMAL;
                adsItem.action = AdAction.DOWNLOAD;
                JSONObject json = obj.getJSONObject("detail").getJSONObject("app_detail");
                AdItem ai = new AdItem();
                ai.title = json.getString("title");
                ai.iconUrl = json.getJSONObject("icons").getString("px256");
                ai.installedCount = json.getString("installed_count_str");
                ai.imprUrl = json.optString("impr_url", null);
                ai.packageName = json.getString("package_name");
                ai.tagline = json.optString("editor_comment", null);
                // Only the first apk entry is read, and an empty array throws.
                json = json.getJSONArray("apk").getJSONObject(0);
                ai.size = json.getLong("bytes_");
                ai.md5 = json.getString("md5");
                json = json.getJSONObject("download_url");
                ai.downloadUrl = json.getString("url");
                adsItem.appInfo = ai;
                items.add(adsItem);
            } else if (AdType.SECTION.name().equals(contentType)) {
                // The recursion flattens nested sections to any depth into one list.
                items = parseArray(obj.getJSONArray("sub_entity"));
            } else {
                items = new ArrayList<>();
                AdsItem adsItem = new AdsItem();
                adsItem.type = AdType.PROMOTION;
                adsItem.style = AdStyle.STYLE_NORMAL;
                // A failure inside this block still adds the entry, but with a null action.
                try {
                    String id = obj.getString("id_string");
                    // For example, "tab-3-DEEP_CLEAN" leaves "DEEP_CLEAN", and an id with no dash
                    // is used whole.
                    int pos = id.lastIndexOf('-');
                    if (pos >= 0) {
                        id = id.substring(pos + 1);
                    }
                    // valueOf throws IllegalArgumentException for a name that is not a constant,
                    // and the catch below turns that into a null action.
                    adsItem.action = AdAction.valueOf(id);
                    switch (adsItem.action) {
                        case DEEP_CLEAN:
                            adsItem.imageResId = 2130837680;
                            adsItem.iconResId = 2130837672;
                            long size = 0;
                            // Counts only items that are not hidden, not checked and not cleaned,
                            // the same test as the garbage list's footer.
                            for (BaseItem item : IxviLinApplication.garbageItems) {
                                if (!item.hidden && !item.checked && !item.cleaned) {
                                    size += item.size;
                                }
                            }
                            adsItem.description = IxviLinApplication.getString2(2131099872, new Object[]{SizeFormatter.formatSize(size)});
                            break;
                        case HIBERNATE:
                            adsItem.imageResId = 2130837713;
                            adsItem.iconResId = 2130837672;
                            break;
                        case NOTIFICATION:
                            adsItem.imageResId = 2130837699;
                            adsItem.iconResId = 2130837672;
                            // On API 18 and later the entry is dropped when that package is
                            // installed, and the preference is cleared first. Below API 18 it is
                            // always dropped. Because items is still empty here, returning it
                            // drops only this entry.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (PackageRegistry.instance.getPackageInfo("com.brarofen.notification") != null) {
                                    PreferenceUtils.putBoolean("ne", false);
                                    return items;
                                }
                            } else {
                                return items;
                            }
                            break;
                    }
                } catch (Exception e) {
                    // The action is cleared even when valueOf succeeded and a later step in the
                    // switch threw.
                    adsItem.action = null;
                }
                // Only DEEP_CLEAN sets a description. Others show the entry's title, or an empty
                // string when it has none.
                if (adsItem.description == null) {
                    adsItem.description = obj.optString("title");
                }
                items.add(adsItem);
            }
        }
        return items;
    }

    private static Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The map starts empty and holds only what the shared loader adds; fetch passes it to
        // httpGet.
        ImageLoader.DEFAULT.addCommonParams(headers);
        return headers;
    }

    private static AdsResult parseResponse(String data) throws JSONException {
        JSONObject obj = new JSONObject(data);
        AdsResult result = new AdsResult();
        // next_url and entity are both required; a missing key throws and fetch returns the empty
        // result.
        result.nextUrl = obj.getString("next_url");
        result.items = parseArray(obj.getJSONArray("entity"));
        return result;
    }

}
