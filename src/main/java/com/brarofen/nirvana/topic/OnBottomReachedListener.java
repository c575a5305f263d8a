package com.brarofen.nirvana.topic;

/**
 * The end of the topic's cards was scrolled to: the footer tells there are no more once the cards
 * have loaded.
 */
final class OnBottomReachedListener implements TopicListViewScrollListener.OnBottomListener {

  private final TopicFragment fragment;

  OnBottomReachedListener(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBottomReached() {
    if (fragment.isDataLoaded && fragment.getFooterView() != null) {
      fragment.getFooterView().showNoMore();
    }
  }
}
