/*
 * Kinds of pinned rows; AdsAdapter reports the constant name as the card identity.
 */
package com.ixvilin.app.ui.view.ads_list_view;

public enum ItemType {
    DEEP_CLEAN,
    NOTIFICATION,
    HIBERNATE,
}
