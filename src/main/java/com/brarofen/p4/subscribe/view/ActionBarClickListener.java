package com.brarofen.p4.subscribe.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The back icon and the title of a transparent action bar close the screen that holds it.
 */
final class ActionBarClickListener implements View.OnClickListener {

  private final TransparentActionBarView actionBarView;

  ActionBarClickListener(TransparentActionBarView actionBarView) {
    this.actionBarView = actionBarView;
  }

  @Override
  public void onClick(View view) {
    Context context = actionBarView.getContext();
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }
}
