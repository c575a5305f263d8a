/*
 * Click handler that opens BoosterHomeActivity, using the layout's activity as both launcher and
 * Intent context; when the layout has no activity, the click does nothing.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.view.View;

import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;

class CleanedBoosterClickListener implements View.OnClickListener {

    final CleanedLayout layout;

    CleanedBoosterClickListener(CleanedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.activity != null) {
            layout.activity.startActivity(new Intent(layout.activity, BoosterHomeActivity.class));
        }
    }
}
