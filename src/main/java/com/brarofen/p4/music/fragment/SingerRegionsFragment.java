/*
 * Shows singer regions as categories of tags in a sticky-header list, and pages hot-singer cards
 * through a separate loader. onStartLoading starts two things at the same time. One is a
 * background RegionLoadTask that fetches regions through the data cache and turns each one into a
 * Category. The other is regionsLoader. Back on the main thread, the task hides the loading tip
 * and either shows error tips or fills regionAdapter, which the list sees through the
 * CategoryAdapter wrapper. The list's scroll state is saved under a bundle key, read back in
 * onCreate, and applied only once regions have arrived.
 */
package com.brarofen.p4.music.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.categories.CategoryListAdapter;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.delegate.RegionListDelegate;
import com.brarofen.p4.music.http.fetcher.HotSingerFetcher;
import com.brarofen.p4.music.http.model.Region;
import com.brarofen.p4.music.view.adapter.SingerRegionAdapter;
import com.brarofen.p4.music.view.card.model.SingerCardConverter;
import com.brarofen.p4.music.view.card.model.SingerCardModel;
import com.brarofen.p4.music.view.card.model.SingerCardModelUtil;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.FlowLayout;
import com.brarofen.p4.view.SectionHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class SingerRegionsFragment extends NetworkAsyncLoadFragment {

  protected StickyListHeadersListView listView;
  private View tipsView;
  protected SingerRegionAdapter regionAdapter;
  protected CategoryAdapter categoryAdapter;
  /**
   * Wraps the hot-singer fetcher so that each result is converted into a grid-style singer card,
   * and is started in onStartLoading next to the region task.
   */
  private DataLoader2<SingerCardModel> regionsLoader =
      new DataLoader2<>(new ConvertingDataSource(HotSingerFetcher.create(),
          new SingerCardConverter(SingerCardModelUtil.DisplayType.GRID)),
          new TabEntry(this), 15, 0);
  /**
   * Kept in a field so that onDestroy can cancel a fetch that is still running.
   */
  private AsyncTask<Void, Void, List<Category>> regionTask;
  FlowLayout flowLayout;

  /**
   * Stays set after onCreate and is applied to the list only when a non-empty region list arrives,
   * so the restore happens once there are rows to position.
   */
  private Parcelable listState;

  @Override
  protected int getLayoutResId() {
    return R.layout.music_singer_regions_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On first creation there is no bundle, so listState stays null and nothing is restored.
    if (savedInstanceState != null) {
      listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    TaskExecutor.cancel(regionTask);
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    listView = (StickyListHeadersListView) contentView.findViewById(R.id.listview);
    tipsView = contentView.findViewById(R.id.tips_view);
    ViewInflater.applyListStyle(listView);
    regionAdapter = new SingerRegionAdapter(getActivity());
    // regionAdapter sits inside a CategoryListAdapter, which sits inside this wrapper, so later
    // setCategories and notifyDataSetChanged calls on regionAdapter show up in the list.
    categoryAdapter = new CategoryAdapter(null, null, new CategoryListAdapter(regionAdapter));
    listView.setAdapter(categoryAdapter);
    listView.setClipToPadding(false);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.SINGER.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.show(tipsView, TipsType.LOADING);

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The key must match the one read in onCreate, or the saved scroll position is lost.
    outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStartLoading() {
    // A fresh task is made on every start because an AsyncTask instance can be executed only once.
    regionTask = new RegionLoadTask();
    TaskExecutor.execute(regionTask, new Void[0]);

    regionsLoader.load();
  }

  final class RegionLoadTask extends AsyncTask<Void, Void, List<Category>> {

    SingerRegionsFragment getFragment() {
      return SingerRegionsFragment.this;
    }

    /**
     * Runs off the main thread, and yields null when the cached fetch fails.
     */
    protected final List<Category> doInBackground(Void... params) {
      return loadRegions();
    }

    protected final void onPostExecute(List<Category> result) {

      // The fragment may have been detached while the fetch ran, so no views are touched in that
      // case.
      if (!SingerRegionsFragment.this.isAdded()) {
        return;
      }
      TipsHelper.hide(tipsView, new TipsType[] {TipsType.LOADING});
      // A null result means the fetch failed, and the retry listener lets the user try again. An
      // empty list only hides the loading tip and leaves the list and its state untouched.
      if (result == null) {
        ErrorTipsHelper.showErrorTips(SingerRegionsFragment.this.getContentView(),
            new RegionRetryListener(this), null);
      } else if (!result.isEmpty()) {
        regionAdapter.setCategories(result);
        regionAdapter.notifyDataSetChanged();
        if (listState != null) {
          listView.onRestoreInstanceState(listState);
        }
      }
    }

    /**
     * Each Region becomes one Category titled with its title. Each entry becomes a TagInfo named
     * by the entry's title, with the entry itself stored as the tag. For example, a region with
     * three entries gives one category with three tags, and a region whose entries are null gives
     * a category with no tags.
     */
    private List<Category> loadRegions() {
      try {
        RegionListDelegate fetcher = new RegionListDelegate();
        List<Region> data = PhoenixApplication.getDataCache().execute(fetcher);
        List<Category> result = new ArrayList<Category>();
        for (Region region : data) {
          List<TagInfo> tags = new ArrayList<TagInfo>();
          if (region.entries != null) {
            for (Region.Entry entry : region.entries) {
              TagInfo tag = new TagInfo();
              tag.setName(entry.title);
              tag.setTag(entry);
              tags.add(tag);
            }
          }
          Category category = new Category(region.title, tags);
          result.add(category);
        }
        return result;
      } catch (ExecutionException e) {
        return null;
      }
    }
  }

  final class CategoryAdapter extends CardAdapter2 {
    public CategoryAdapter(List<View> headers, List<View> footers, ListAdapter adapter) {
      super(null, null, adapter);
    }

    @Override
    protected final View createHeaderView(ViewGroup parent) {
      // A new header is built on every call, titled with the hot-singers string and with its
      // action hidden.
      SectionHeaderView indexHeader = new SectionHeaderView(parent.getContext());
      indexHeader.setTitle(PhoenixApplication.getAppContext().getString(R.string.hot_singers));
      indexHeader.setActionVisible(false);
      return indexHeader.getView();
    }
  }
}
