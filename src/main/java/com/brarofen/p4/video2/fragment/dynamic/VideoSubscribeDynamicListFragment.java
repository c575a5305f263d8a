/*
 * A video list that uses the subscription card adapter and the parent's list request, with refresh
 * replaced by a direct call to loadData.
 */
package com.brarofen.p4.video2.fragment.dynamic;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

public class VideoSubscribeDynamicListFragment extends VideoDynamicListFragment {

  @Override
  protected final CardAdapter<VideoCardViewModel> createAdapter() {
    return new VideoSubscribeCardAdapter(this);
  }

  /**
   * Replaces the parent's reset, request and tip hiding with a direct loadData call, so refreshing
   * this tab does not clear the list or hide the filter tip first.
   */
  @Override
  protected final void refresh() {
    loadData(0, null);
  }

}
