package com.brarofen.p4.video2.simba.fragment;

import com.brarofen.p4.video2.simba.card.model.PageItemCardModel;
import com.brarofen.p4.video2.simba.loader.PageLoader;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** Hands each loaded page, or its failure, to the page fragment while it is still shown. */
final class PageFragmentLoadListener implements PageLoader.LoadListener {
  private final PageFragment fragment;

  PageFragmentLoadListener(PageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoaded(List<PageItemCardModel> items, boolean hasMore) {
    if (fragment.isAdded()) {
      PageFragment.onPageLoaded(fragment, items, hasMore);
    }
  }

  @Override
  public void onFailed(ExecutionException exception) {
    if (fragment.isAdded()) {
      PageFragment.onPageLoadFailed(fragment, exception);
    }
  }
}
