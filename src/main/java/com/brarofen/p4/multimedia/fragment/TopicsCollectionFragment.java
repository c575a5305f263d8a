/*
 * Shows topic feed cards in a dynamic list. TopicsCollectionCallback serves as the list request
 * and TopicsCollectionAdapter draws the cards, and both are built with this fragment.
 */
package com.brarofen.p4.multimedia.fragment;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.startpage.view.feed.model.TopicFeedModel;

public class TopicsCollectionFragment extends DynamicListFragment<TopicFeedModel>
{

  @Override
  protected final ListRequest<TopicFeedModel> createListRequest()
  {
    return new TopicsCollectionCallback(this);
  }

  @Override
  protected final CardAdapter<TopicFeedModel> createAdapter()
  {
    return new TopicsCollectionAdapter(this);
  }

  /**
   * The override leaves new data without any extra handling after an update.
   */
  protected final void onDataUpdated()
  {
    // do nothing
  }

}
