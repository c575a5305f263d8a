/*
 * Maps each AdAction ordinal to a case number so a switch can branch on it: DEEP_CLEAN gives 1,
 * NOTIFICATION 2 and HIBERNATE 3, while any other constant keeps the default 0.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.ui.view.ads_list_view.AdAction;

class AdsTypeSwitchMap {

    static final int[] $SwitchMap$com$ixvilin$app$ui$view$ads_list_view$PromoteType = new int[AdAction.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0.
        try {
            $SwitchMap$com$ixvilin$app$ui$view$ads_list_view$PromoteType[AdAction.DEEP_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixvilin$app$ui$view$ads_list_view$PromoteType[AdAction.NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixvilin$app$ui$view$ads_list_view$PromoteType[AdAction.HIBERNATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
