/*
 * Shows a list of video cards recommended for one video, ten per page. The video id comes from the
 * saved state or the fragment arguments. createLoader wraps a VideoRecommendFetcher for that id,
 * and loadPage and onLoadFailed show or hide a floating failure tip around each page load.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import java.util.concurrent.ExecutionException;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.fetcher.VideoRecommendFetcher;

public class VideoDetailRecommendListFragment extends NetworkListAsyncloadFragment<VideoCardViewModel>
{
  /**
   * This is 0 until onCreate reads it. The fetcher receives the value that is current when
   * createLoader runs.
   */
  private long videoId;

  @Override
  protected final DataLoader<VideoCardViewModel> createLoader()
  {
    return new AsyncLoader<VideoCardViewModel>(new VideoRecommendFetcher(videoId), this);
  }

  @Override
  protected final void loadPage(int i, int j, DataLoader.LoadResult<VideoCardViewModel> loadResult)
  {
    if (getView() != null)
    {
      // A failure tip left by an earlier page is removed before the next page loads.
      TipsHelper.hideTips(getView(), new TipsType[]{TipsType.FETCH_FAILED_FLOATING});
    }
    super.loadPage(i, j, loadResult);
  }

  @Override
  protected final CardAdapter<VideoCardViewModel> createAdapter()
  {
    return new VideoRecommendCardAdapter(this);
  }

  @Override
  protected final void onLoadFailed(int offset, ExecutionException exception)
  {
    if (getView() != null)
    {
      // Failures show a floating tip only while the view exists. The offset and exception are not
      // used here.
      TipsHelper.showTips(getView(), TipsType.FETCH_FAILED_FLOATING);
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_content_listview_card;
  }

  @Override
  protected final int getPageSize()
  {
    // The first page and later pages use the same size of 10.
    return 10;
  }

  @Override
  public final int getFirstPageSize()
  {
    return 10;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The saved value is read first, but the arguments win when both exist. A restored fragment
    // with its original arguments therefore keeps the argument id.
    if (savedInstanceState != null)
    {
      videoId = savedInstanceState.getLong("video_id");
    }
    Bundle bundle = getArguments();
    if (bundle != null)
    {
      videoId = bundle.getLong("video_id");
    }
  }

  @Override
  protected void onInflated(View view, Bundle bundle)
  {
    super.onInflated(view, bundle);
    PhoenixApplication.getLogger();
    LogPageUriAnchor.RECOMMEND.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getActivity();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    // An id of 0 is not saved, so a restore then falls back to the arguments.
    if (videoId != 0L)
    {
      bundle.putLong("video_id", videoId);
    }
  }
}
