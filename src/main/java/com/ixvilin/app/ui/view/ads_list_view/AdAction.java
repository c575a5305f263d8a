/*
 * Lists the four click actions that AdsItem.performAction dispatches on.
 */
package com.ixvilin.app.ui.view.ads_list_view;

public enum AdAction {
    DOWNLOAD,
    DEEP_CLEAN,
    NOTIFICATION,
    HIBERNATE
}
