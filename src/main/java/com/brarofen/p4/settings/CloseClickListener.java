package com.brarofen.p4.settings;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

  private final FollowUsTipsTransparentActivity activity;

  CloseClickListener(FollowUsTipsTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
