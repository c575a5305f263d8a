/*
 * Lists video cards in pages, with load-more and pull-to-refresh, by supplying DynamicListFragment
 * with a video card adapter and a video list request. Refresh and each finished load hide the
 * "filter nothing" tip, so that tip does not stay over fresh content. Subclasses swap in their own
 * adapter or request through the two factory methods.
 */
package com.brarofen.p4.video2.fragment.dynamic;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader.LoadResult;
import com.brarofen.p4.multimedia.fragment.DynamicListFragment;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

public class VideoDynamicListFragment extends DynamicListFragment<VideoCardViewModel> {

  @Override
  protected CardAdapter<VideoCardViewModel> createAdapter() {
    return new VideoDynamicCardAdapter(this);
  }

  @Override
  protected ListRequest<VideoCardViewModel> createListRequest() {
    return new VideoDynamicListRequest(this);
  }

  /**
   * Clears the loaded list before requesting, so the reload starts from an empty list rather than
   * appending; the tip is hidden only when the content view already exists.
   */
  @Override
  protected void refresh() {
    getContentList().reset();
    requestLoad();
    if (contentView != null) {
      TipsHelper.hideTips(getTipsContainer(),
          TipsType.FILTER_NOTHING);
    }
  }

  /**
   * Hides the tip before the parent processes the result, so any tip the parent shows for this
   * load is not removed right after.
   */
  @Override
  protected final void onDataLoaded(
      final int totalCount, final int pageSize, LoadResult<VideoCardViewModel> loadResult) {
    TipsHelper.hideTips(getTipsContainer(),
        new TipsType[] {TipsType.FILTER_NOTHING});
    super.onDataLoaded(totalCount, pageSize, loadResult);
  }

  @Override
  protected final boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected final boolean isPullToRefreshEnabled() {
    return true;
  }

}
