/*
 * Plain data for a pinned row; AdsAdapter binds its icon, title, click listener and type.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.view.View;

public class AdsListItem {

    public ItemType type;
    public int iconResId;
    public CharSequence title;
    public View.OnClickListener clickListener;
    public int sortOrder;
    public int flags;
}
