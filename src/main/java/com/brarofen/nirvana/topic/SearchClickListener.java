package com.brarofen.nirvana.topic;

import android.view.View;

import com.brarofen.p4.SearchLauncher;

/**
 * The topic page's search button: searches within the topic's vertical.
 */
final class SearchClickListener implements View.OnClickListener {

  private final TopicFragment fragment;

  SearchClickListener(TopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.getActivity() != null && fragment.topicType != null) {
      SearchLauncher.launch(fragment.getActivity(), fragment.topicType.getSearchType());
    }
  }
}
