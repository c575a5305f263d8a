package com.ixvilin.app.ui.view.ads_list_view;

/**
 * A recommended app as the recommendation server lists it, with its package download.
 */
public class AdItem {
    public String title;
    public String packageName;
    public String iconUrl;
    public String installedCount;
    public String tagline;
    public String imprUrl;
    public long size;
    public String md5;
    public String downloadUrl;
}
