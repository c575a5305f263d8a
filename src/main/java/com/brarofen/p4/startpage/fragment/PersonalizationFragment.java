/*
 * A personalization list screen that plugs a PersonalizationLoader and a PersonalizationAdapter
 * into the shared asynchronous network list fragment. The base class asks createLoader for the
 * source of PersonalizationCardModel pages and createAdapter for the renderer of those models,
 * then drives paging through loadPage. Most overrides are final and delegate to the base, so
 * subclasses cannot change paging or the footer. The menu is turned off and the empty view hook
 * does nothing.
 */
package com.brarofen.p4.startpage.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.startpage.adapter.PersonalizationAdapter;
import com.brarofen.p4.startpage.http.loader.PersonalizationLoader;
import com.brarofen.p4.startpage.view.card.model.PersonalizationCardModel;
import com.brarofen.p4.view.FetchMoreFooterView;

/**
 * 兴趣爱好筛选页面.
 *
 */
public class PersonalizationFragment extends NetworkListAsyncloadFragment<PersonalizationCardModel> {

  @Override
  protected void onInflated(View root, Bundle data) {
    super.onInflated(root, data);
    PhoenixApplication.getLogger();
    LogPageUriSegment.buildSegment(LogPageUriSegment.PREFERENCE, LogPageUriSegment.START_PAGE);
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The screen contributes no items to the options menu.
    setHasOptionsMenu(false);
  }

  @Override
  protected final void loadPage(int page, int limit,
      DataLoader.LoadResult<PersonalizationCardModel> loadResult) {
    super.loadPage(page, limit, loadResult);
  }

  @Override
  public final FetchMoreFooterView getFooterView() {
    return super.getFooterView();
  }

  /**
   * The base fragment calls this to get the source of personalization card pages, and one new
   * loader is built per call.
   */
  @Override
  protected final DataLoader<PersonalizationCardModel> createLoader() {
    return new PersonalizationLoader();
  }

  @Override
  protected final CardAdapter<PersonalizationCardModel> createAdapter() {
    return new PersonalizationAdapter();
  }

  /**
   * The empty body means an empty result makes this class show nothing extra.
   */
  @Override
  protected final void showEmptyView() {
  }

}
