package com.brarofen.p4.video2.anime.fragment;

import android.view.View;

import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/** The retry of the categories tab's error tip: shows the loading tip and loads again. */
final class RetryLoadAction implements View.OnClickListener {
  private final AnimeCategoriesFragment fragment;

  RetryLoadAction(AnimeCategoriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    TipsHelper.showTips(fragment.getContentView(), TipsType.LOADING);
    fragment.loadCategories();
  }
}
