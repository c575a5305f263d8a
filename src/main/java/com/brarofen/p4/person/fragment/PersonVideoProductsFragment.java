/*
 * Shows one person's video products as a single, non-paging list of cards, fetched by the person's
 * name. onCreate reads the name and product count from saved state or from the fragment arguments,
 * and onSaveInstanceState writes them back. The count decides whether loading starts at all: when
 * it is zero or less, onStartLoading shows the empty tip and skips the loader. Each page load
 * first clears any failure tip and any empty tip, so a retry does not leave an old message on
 * screen.
 */
package com.brarofen.p4.person.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.video.data.card.parser.TagParser;
import com.brarofen.p4.video2.request.VideoProductsRequest;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

public class PersonVideoProductsFragment extends NetworkListAsyncloadFragment<VideoCardViewModel>
{
  /**
   * Key for VideoProductsRequest; it is set in onCreate, so createLoader relies on onCreate having
   * run first.
   */
  private String name;
  /**
   * Stays 0 when neither bundle supplies it, and then onStartLoading goes straight to the empty
   * tip.
   */
  private int videoProductsCount;

  private void showEmptyTips()
  {
    // The content view can be null before inflation or after the view is torn down, and then there
    // is nothing to show tips on.
    if (getContentView() != null)
    {
      // The loading tip is hidden first so it is not left showing under the empty tip.
      TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.LOADING });
      TipsHelper.showTips(getContentView(), TipsType.NO_VIDEO_PRODUCTS);
    }
  }

  @Override
  protected final DataLoader<VideoCardViewModel> createLoader()
  {
    VideoProductsRequest videoProductsRequest = new VideoProductsRequest(this.name);
    // Request results pass through a ConvertingDataSource with a TagParser for TagType.TAG before
    // reaching the AsyncLoader, which reports back to this fragment.
    return new AsyncLoader<>(new ConvertingDataSource<>(videoProductsRequest, new TagParser(CardViewModel.TagType.TAG)), this);
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<VideoCardViewModel> result)
  {
    // Tips left over from an earlier failed or empty attempt are cleared before the base class
    // starts the load.
    if (getView() != null)
    {
      TipsHelper.hideTips(getView(), new TipsType[] { TipsType.FETCH_FAILED_FLOATING });
      TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.NO_VIDEO_PRODUCTS });
    }
    super.loadPage(offset, limit, result);
  }

  @Override
  protected final CardAdapter<VideoCardViewModel> createAdapter()
  {
    return new VideoProductsAdapter(this);
  }

  @Override
  protected final void showEmptyView()
  {
    showEmptyTips();
  }

  @Override
  protected final boolean isLoadMoreEnabled()
  {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Saved state takes precedence over the arguments, so a recreated fragment keeps the values it
    // saved rather than the original ones.
    if (savedInstanceState != null)
    {
      this.name = savedInstanceState.getString("name");
      this.videoProductsCount = savedInstanceState.getInt("video_products_count");
    }
    else if (args != null)
    {
      this.name = args.getString("name");
      this.videoProductsCount = args.getInt("video_products_count");
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    PhoenixApplication.getLogger();
    LogPageUriAnchor.VIDEO_PRODUCTS.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getActivity();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.name != null)
      outState.putString("name", this.name);
    // A negative count is not saved; on restore getInt then yields 0, which still leads to the
    // empty tip.
    if (this.videoProductsCount >= 0)
      outState.putInt("video_products_count", this.videoProductsCount);
  }

  @Override
  protected void onStartLoading()
  {
    // Nothing to load when the person has no video products.
    if (this.videoProductsCount <= 0)
    {
      showEmptyTips();
      return;
    }
    super.onStartLoading();
  }
}
