package com.brarofen.p4.video2.simba.fragment;

import android.view.View;

/** Retry of the error tips: loads the categories again. */
final class CategoryGroupRetryListener implements View.OnClickListener {
  private final CategoryGroupFragment fragment;

  CategoryGroupRetryListener(CategoryGroupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.reload();
  }
}
