/*
 * Holds one parsed page: its entries and the URL of the next page.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import java.util.List;

public class AdsResult {

    String nextUrl;

    List<AdsItem> items;

    public boolean hasNextUrl() {
        return !TextUtils.isEmpty(nextUrl);
    }
}
