package com.brarofen.p4.video2.simba.fragment;

import android.view.View;

/** Retry of the error tips: loads the page that failed again. */
final class PageRetryListener implements View.OnClickListener {
  private final PageFragment fragment;

  PageRetryListener(PageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.reload();
  }
}
