package com.brarofen.nirvana.topic;

import android.app.Activity;
import android.view.View;

/**
 * The topic page's back button (and its title): closes the page.
 */
final class BackClickListener implements View.OnClickListener {

  private final TopicFragment fragment;

  BackClickListener(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
