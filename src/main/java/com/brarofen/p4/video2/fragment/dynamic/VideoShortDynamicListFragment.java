/*
 * A paged video list that differs from VideoDynamicListFragment only in its card adapter and list
 * request, both swapped for short-video versions. Refresh, tip handling, load-more and
 * pull-to-refresh are inherited unchanged.
 */
package com.brarofen.p4.video2.fragment.dynamic;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

public class VideoShortDynamicListFragment extends VideoDynamicListFragment {

  @Override
  protected final CardAdapter<VideoCardViewModel> createAdapter() {
    return new VideoShortCardAdapter(this);
  }

  @Override
  protected final ListRequest<VideoCardViewModel> createListRequest() {
    return new VideoShortListRequest(this);
  }

}
