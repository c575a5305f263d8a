/*
 * Shows a two-column sticky-header grid of video categories for the video type named in the
 * fragment arguments. onStartLoading cancels any earlier LoadCategoriesTask and starts a new one.
 * The task runs a FilterListRequest through the application data cache off the main thread, then
 * in onPostExecute turns each returned filter into a Category of tags that each carry a content
 * URL. Scroll state saved in onSaveInstanceState is read back in onCreate and reapplied only after
 * the adapter has been filled. A failed request yields a null list, which shows error tips with a
 * retry listener.
 */
package com.brarofen.p4.video2.simba.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;

import com.ixvilin.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.VideoCategoryNavigator;
import com.brarofen.p4.video2.simba.adapter.CategoryGridAdapter;
import com.brarofen.p4.video2.simba.http.request.FilterListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class CategoryGroupFragment extends NetworkAsyncLoadFragment
{
  /**
   * Assigned in onInflated, so it is still null if the view was never inflated;
   * onSaveInstanceState checks for that.
   */
  private StickyGridHeadersGridView gridView;
  private CategoryGridAdapter adapter;
  /**
   * Saved grid scroll state from a recreated fragment. It is applied only after categories are
   * set, so the position lands on a filled grid; it is never cleared, so every later successful
   * load reapplies it.
   */
  private Parcelable listState;
  /**
   * Stays null when there are no arguments, yet loadFilters calls name() on it, so the fragment
   * must be created with a "categoryType" argument.
   */
  private VideoType videoType;
  /**
   * The only load task this fragment tracks; it is replaced on each start and cancelled on
   * destroy.
   */
  private CategoryGroupFragment.LoadCategoriesTask loadTask;

  protected int getLayoutResId()
  {
    return R.layout.aa_common_sticky_gridview_card;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
      this.listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    if (getArguments() != null)
      this.videoType = VideoType.getVideoType(getArguments().getString("categoryType"));
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Cancelling here keeps a late result from reaching a destroyed fragment; onPostExecute also
    // checks isAdded.
    TaskExecutor.cancel(this.loadTask);
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    this.gridView = ((StickyGridHeadersGridView)view.findViewById(R.id.listview));
    this.gridView.setNumColumns(2);
    this.gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    // The adapter is built with the same count of 2 that the grid uses for its columns.
    this.adapter = new CategoryGridAdapter(getActivity(), 2);
    this.gridView.setAdapter(this.adapter);
    ViewInflater.setupListView(this.gridView);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.CATEGORIES.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // outState is checked too, and a missing grid means there is no scroll state to save.
    if ((outState != null) && (this.gridView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", this.gridView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading()
  {
    // An earlier task is cancelled before the new one is stored, so two loads do not both fill the
    // adapter.
    TaskExecutor.cancel(this.loadTask);
    this.loadTask = new LoadCategoriesTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  private final class LoadCategoriesTask extends AsyncTask<Void, Void, List<FilterInfo>>
  {
    private LoadCategoriesTask()
    {
    }

    /**
     * Runs on the background thread. Only ExecutionException is mapped to a null return; any other
     * exception from the cache propagates.
     */
    private List<FilterInfo> loadFilters()
    {
      FilterListRequest request = new FilterListRequest();
      request.getRequestBuilder().setVideoType(CategoryGroupFragment.this.videoType.name());
      List filters = null;
      try
      {
        filters = (List)PhoenixApplication.getDataCache().execute(request);
      }
      catch (ExecutionException e)
      {
        // a failed request is reported as a null result
      }
      return filters;
    }

    protected List<FilterInfo> doInBackground(Void[] params)
    {
      return loadFilters();
    }

    protected void onPostExecute(List<FilterInfo> filters)
    {
      // The fragment may have been detached while the request ran, so the UI is left alone.
      if (!CategoryGroupFragment.this.isAdded())
        return;
      TipsHelper.hideTips(CategoryGroupFragment.this.getContentView(), new TipsType[] { TipsType.LOADING });
      // Loading tips are already hidden at this point, so a failure swaps them for error tips
      // whose listener can restart the load.
      if (filters == null)
      {
        ErrorTipsHelper.showErrorTips(CategoryGroupFragment.this.getContentView(), new CategoryGroupRetryListener(CategoryGroupFragment.this), null);
        return;
      }
      ErrorTipsHelper.hideErrorTips(CategoryGroupFragment.this.getView());
      // For example, a filter named N with key k and items (a, 1) and (b, 2) becomes category N
      // with tags a and b, whose URLs are built from the selections {k=1} and {k=2}.
      List categories = new ArrayList();
      Iterator filterIterator = filters.iterator();
      while (filterIterator.hasNext())
      {
        FilterInfo filter = (FilterInfo)filterIterator.next();
        ArrayList tags = new ArrayList();
        Iterator itemIterator = filter.items.iterator();
        while (itemIterator.hasNext())
        {
          FilterItemInfo item = (FilterItemInfo)itemIterator.next();
          TagInfo tag = new TagInfo();
          tag.setName(item.name);
          // A fresh map per item means each tag's URL selects only that item's value.
          HashMap selection = new HashMap();
          selection.put(filter.key, item.value);
          tag.setContentUrl(VideoCategoryNavigator.buildContentUrl(CategoryGroupFragment.this.videoType, selection));
          tags.add(tag);
        }
        categories.add(new Category(filter.name, tags));
      }
      CategoryGroupFragment.this.adapter.setCategories(categories);
      if (CategoryGroupFragment.this.listState == null)
        return;
      CategoryGroupFragment.this.gridView.onRestoreInstanceState(CategoryGroupFragment.this.listState);
    }
  }
}
