/*
 * Shows a paged, pull-to-refresh list of video cards filtered by video type, category, year and
 * region, with a filter bar that is loaded in the background. The filter values come from the
 * arguments on first creation and from saved state after that. createLoader turns them into a
 * VideoProductsRequest, and a TagParser converts its results into cards. onStartLoading starts one
 * FilterLoadTask per instance; the task fetches the available filter options through the data
 * cache and, back on the main thread, builds a FilterView and touch handling over the list
 * container. needsRefresh lets a caller force a full reload on the next start instead of taking
 * the base loading path.
 */
package com.brarofen.p4.video2.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.filter.view.FilterView;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.http.delegate.VideoFilterDelegate;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.data.card.parser.TagParser;
import com.brarofen.p4.video.model.VideoAreasInfo;
import com.brarofen.p4.video.model.VideoCategoriesInfo;
import com.brarofen.p4.video.model.VideoFilterResult;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video.model.VideoYearsInfo;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.request.VideoProductsRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class VideoListFragment extends NetworkListAsyncloadFragment<VideoCardViewModel>
{
  /**
   * These titles are resolved from the application context once, when the class is initialised,
   * and are used as the headings of the filter groups.
   */
  public static final String CATEGORIES_TITLE = PhoenixApplication.getAppContext().getString(R.string.video_filter_categories);
  public static final String YEARS_TITLE = PhoenixApplication.getAppContext().getString(R.string.video_filter_years);
  public static final String AREAS_TITLE = PhoenixApplication.getAppContext().getString(R.string.video_filter_areas);
  private ItemAdapter<VideoCardViewModel> adapter;
  /**
   * A null value in any of these three fields means that dimension is not filtered. showEmptyView
   * and FilterLoadTask both treat null this way.
   */
  String categories;
  String region;
  String year;
  private FilterLoadTask loadTask;
  FilterView filterView;
  GestureDetector gestureDetector;
  /**
   * This is set through markNeedsRefresh, and onStartLoading reads and clears it.
   */
  boolean needsRefresh;
  private boolean isInsideOfCategory;
  VideoType videoType;

  public static VideoListFragment newInstance(VideoType contentType, String categories, String year, String region, boolean isInsideOfCategory)
  {
    VideoListFragment fragment = new VideoListFragment();
    Bundle args = new Bundle();
    args.putSerializable("content_type", contentType);
    args.putString("categories", categories);
    args.putString("year", year);
    args.putString("region", region);
    // Stores the passed isInsideOfCategory, which decides whether card tags are shown.
    args.putBoolean("is_inside_of_category", isInsideOfCategory);
    fragment.setArguments(args);
    return fragment;
  }

  // Always flags the list for a reload on the next start, whatever value is passed.
  static boolean markNeedsRefresh(VideoListFragment fragment, boolean value)
  {
    fragment.needsRefresh = true;
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Saved state takes precedence over the arguments. onSaveInstanceState writes a key only when
    // its value is non-null, so the containsKey checks leave a field null when its key is absent.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("content_type"))
        videoType = ((VideoType)savedInstanceState.getSerializable("content_type"));
      if (savedInstanceState.containsKey("categories"))
        categories = savedInstanceState.getString("categories");
      if (savedInstanceState.containsKey("year"))
        year = savedInstanceState.getString("year");
      if (savedInstanceState.containsKey("region"))
        region = savedInstanceState.getString("region");
      isInsideOfCategory = savedInstanceState.getBoolean("is_inside_of_category", false);
    } else if (getArguments() != null) {
      if (getArguments().containsKey("content_type")) {
        videoType = ((VideoType)getArguments().getSerializable("content_type"));
      }
      if (getArguments().containsKey("categories"))
        categories = getArguments().getString("categories");
      if (getArguments().containsKey("year"))
        year = getArguments().getString("year");
      if (getArguments().containsKey("region"))
        region = getArguments().getString("region");
      isInsideOfCategory = getArguments().getBoolean("is_inside_of_category", false);
    }
  }

  @Override
  protected final DataLoader<VideoCardViewModel> createLoader()
  {
    // In a category view, card tags are suppressed with TagType.NONE; otherwise TagType.TAG is
    // used. The request captures the filter values as they are when the loader is created.
    return new AsyncLoader(new ConvertingDataSource(new VideoProductsRequest(videoType, categories, year, region), new TagParser(isInsideOfCategory ? CardViewModel.TagType.NONE : CardViewModel.TagType.TAG)), this);
  }

  @Override
  protected final void loadPage(int page, int totalPage, DataLoader.LoadResult<VideoCardViewModel> result)
  {
    // Hides the filter-empty tip before each page reaches the base class, so a tip left from an
    // earlier empty result does not cover new data.
    TipsHelper.hideTips(getContainer(), new TipsType[] { TipsType.FILTER_NOTHING });
    super.loadPage(page, totalPage, result);
  }

  @Override
  protected final void onLoadFailed(int page, ExecutionException e)
  {
    super.onLoadFailed(page, e);
  }

  protected final boolean isPullRefreshEnabled()
  {
    return true;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Stops the filter task if it is still running. onPostExecute also checks isAdded and getView
    // before touching views.
    TaskExecutor.cancel(loadTask);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState)
  {
    List params = new ArrayList();
    if (categories != null) {
      params.add(new BasicNameValuePair(LogPageUriParams.CATEGORY.getKey(), categories));
    }
    if (region != null) {
      params.add(new BasicNameValuePair("region", region));
    }
    if (year != null) {
      params.add(new BasicNameValuePair("year", year));
    }
    if (rootView != null) {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
      videoType.name().toLowerCase();
    }
    super.onInflated(rootView, savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Only non-null filters are written, matching the containsKey checks in onCreate.
    // isInsideOfCategory is always written.
    if (categories != null) {
      outState.putString("categories", categories);
    }
    if (year != null) {
      outState.putString("year", year);
    }
    if (region != null) {
      outState.putString("region", region);
    }
    if (videoType != null) {
      outState.putSerializable("content_type", videoType);
    }
    outState.putBoolean("is_inside_of_category", isInsideOfCategory);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStartLoading()
  {
    // loadTask is never cleared in this class, so filter options are fetched at most once per
    // instance, however many times loading starts.
    if (loadTask == null) {
      loadTask = new FilterLoadTask();
      TaskExecutor.execute(loadTask, new Void[0]);
    }
    // A forced refresh resets the list state and calls load directly, skipping
    // super.onStartLoading. The flag is cleared afterwards, so the next start takes the normal
    // path.
    if (needsRefresh) {
      resetState();

      getLoader().load();
      needsRefresh = false;
    }
    else
    {
      super.onStartLoading();
    }
  }

  @Override
  protected final CardAdapter createAdapter()
  {
    adapter = new VideoListAdapter(this);

    return adapter;
  }

  @Override
  protected final void showEmptyView() {
    // The "nothing matches" tip is shown only when at least one filter is set. For example,
    // categories "X" with a null year and region shows FILTER_NOTHING, while an unfiltered empty
    // list shows no tip here.
    if ((categories != null) || (region != null) || (year != null))
      TipsHelper.showTips(getContainer(), TipsType.FILTER_NOTHING);
  }

  @Override
  protected final boolean isLoadMoreEnabled()
  {
    return true;
  }

  final class FilterLoadTask extends AsyncTask<Void, Void, List<FilterInfo>>
  {
    private FilterLoadTask()
    {
    }

    /**
     * Runs on the background thread and reads the fragment's fields directly. It returns null when
     * videoType is null, when the cached request returns null, or when the request throws
     * ExecutionException; in those cases onPostExecute builds no filter bar.
     */
    private List<FilterInfo> loadFilters()
    {
      VideoType videoTypeTemp = videoType;
      try
      {
        if (videoTypeTemp != null) {
          VideoFilterDelegate request = new VideoFilterDelegate();
          request.getRequestBuilder().setVideoType(videoType);
          // The request runs synchronously through the data cache, which is acceptable only
          // because this method runs off the main thread.
          VideoFilterResult result = PhoenixApplication.getDataCache().execute(request);
          if (result != null) {
            // Up to three groups are added, in the order categories, areas, years. A group is
            // skipped when the result has no list for it.
            List filterInfos = new ArrayList();

            if (result.getCategories() != null) {
              List itemInfos = new ArrayList();
              Iterator iterator = result.getCategories().iterator();
              while (iterator.hasNext()) {
                VideoCategoriesInfo info = (VideoCategoriesInfo)iterator.next();
                // Category and area items pass the same name as both constructor arguments.
                itemInfos.add(new FilterItemInfo(info.getName(), info.getName()));
              }
              // The current selection is rebuilt from the fragment's own string, passed as both
              // arguments. With no filter set, it is null.
              FilterItemInfo selectedInfo =categories != null ? new FilterItemInfo(categories, categories) : null;
              filterInfos.add(new FilterInfo(CATEGORIES_TITLE, selectedInfo, itemInfos));
            }

            if (result.getAreas() != null) {
              List itemInfos = new ArrayList();
              Iterator iterator = result.getAreas().iterator();
              while (iterator.hasNext()) {
                VideoAreasInfo info = (VideoAreasInfo)iterator.next();
                itemInfos.add(new FilterItemInfo(info.getName(), info.getName()));
              }
              FilterItemInfo selectedInfo =region != null ? new FilterItemInfo(region, region) : null;
              filterInfos.add(new FilterInfo(VideoListFragment.AREAS_TITLE, selectedInfo, itemInfos));
            }

            if (result.getYears() != null) {
              List itemInfos = new ArrayList();
              Iterator iterator = result.getYears().iterator();
              while (iterator.hasNext()) {
                VideoYearsInfo info = (VideoYearsInfo)iterator.next();
                // Year items pass the name first and a "begin-end" string second. For example,
                // getBegin 2000 and getEnd 2009 give "2000-2009".
                itemInfos.add(new FilterItemInfo(info.getName(), info.getBegin() + "-" + info.getEnd()));
              }
              // For years, the selection carries the stored year string twice, not a begin-end
              // range.
              FilterItemInfo selectedInfo =year != null ? new FilterItemInfo(year, year) : null;
              filterInfos.add(new FilterInfo(VideoListFragment.YEARS_TITLE, selectedInfo, itemInfos));
            }
            return filterInfos;
          }
        }
      }
      catch (ExecutionException e)
      {
      }
      return null;
    }

    @Override
    protected final List<FilterInfo> doInBackground(Void[] params)
    {
      return loadFilters();
    }

    @Override
    protected final void onPostExecute(List<FilterInfo> filterInfos)
    {
      // The result is used only if it is non-null and the fragment is still attached with a view;
      // otherwise it is dropped. The filter view, gesture detector and container touch listener
      // are all tied to this fragment instance.
      if ((filterInfos != null) && (VideoListFragment.this.isAdded()) && (VideoListFragment.this.getView() != null)) {
        VideoListFragment.this.filterView = FilterView.create((ViewGroup)VideoListFragment.this.getView(), filterInfos, new FilterChangeListener(VideoListFragment.this));

        VideoListFragment.this.gestureDetector = new GestureDetector(VideoListFragment.this.getActivity(), new FilterGestureListener(VideoListFragment.this));

        VideoListFragment.this.getContainer().setOnTouchListener(new FilterTouchListener(VideoListFragment.this));
      }
    }
  }
}
