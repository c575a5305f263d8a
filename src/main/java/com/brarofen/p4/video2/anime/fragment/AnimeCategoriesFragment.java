/*
 * Loads the anime category list and shows it as a three-column grid. onPrepareLoading shows the
 * loading tips, and onStartLoading calls loadCategories, which starts a background task. That task
 * fetches COMIC/ANIME categories through the data cache. Back on the UI thread, the task hides the
 * loading tips and either fills the grid through a new SubCategoryAdapter or shows error tips with
 * a retry action. Because the result handler uses gridView, onInflated must have run before the
 * task finishes.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.anime.card.model.VideoCategoriesModel;
import com.brarofen.p4.video2.anime.http.GetVideoCategoriesDelegate;
import com.brarofen.p4.view.ContentGridView;

import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class AnimeCategoriesFragment extends NetworkAsyncLoadFragment
{
  private ItemAdapter<VideoCategoriesModel.SubCategory> adapter;
  private ContentGridView gridView;
  private LoadCategoriesTask loadTask;

  /**
   * Cancels any task still held before starting a new one, so loadTask always refers to the newest
   * load.
   */
  final void loadCategories()
  {
    AsyncTask runningTask = this.loadTask;
    if (runningTask != null)
      TaskExecutor.cancel(this.loadTask);
    this.loadTask = new LoadCategoriesTask();
    AsyncTask task = this.loadTask;
    Void[] params = new Void[0];
    TaskExecutor.execute(task, params);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.anime_categories_layout;
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    this.gridView = ((ContentGridView)view.findViewById(R.id.grid_view));
    // Each row holds three category cards.
    this.gridView.setNumColumns(3);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.CATEGORIES.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading()
  {
    loadCategories();
  }

  /**
   * fetchCategories runs in doInBackground, off the UI thread. onPostExecute runs on the UI
   * thread, which is why it alone touches the views.
   */
  private final class LoadCategoriesTask extends AsyncTask<Void, Void, VideoCategoriesModel>
  {
    private LoadCategoriesTask()
    {
    }

    private VideoCategoriesModel fetchCategories()
    {
      GetVideoCategoriesDelegate delegate = new GetVideoCategoriesDelegate();
      // Asks only for categories whose video type is COMIC and whose sub-type is ANIME.
      delegate.getRequestBuilder().setVideoType(VideoType.COMIC).setVideoSubType(VideoSubType.ANIME);
      VideoCategoriesModel model = null;
      try
      {
        // Blocks the background thread until the data cache returns the model or throws.
        model = PhoenixApplication.getDataCache().execute(delegate);
      }
      catch (ExecutionException e)
      {
        // a failed request leaves the result null, which shows the error tips
      }
      return model;
    }

    @Override
    protected final VideoCategoriesModel doInBackground(Void[] params)
    {
      return fetchCategories();
    }

    @Override
    protected final void onPostExecute(VideoCategoriesModel model)
    {
      TipsHelper.hideTips(AnimeCategoriesFragment.this.getContentView(), new TipsType[] { TipsType.LOADING });
      // A null model, a null list and an empty list all fall through to the error branch. For
      // example, a successful response with zero sub-categories still shows the error tips.
      if ((model != null) && (model.subCategories != null) && (!model.subCategories.isEmpty()))
      {
        // Each successful load gets a fresh adapter, which is set on the grid before its data is
        // supplied.
        AnimeCategoriesFragment.this.adapter = new SubCategoryAdapter(AnimeCategoriesFragment.this);
        AnimeCategoriesFragment.this.gridView.setAdapter(AnimeCategoriesFragment.this.adapter);
        AnimeCategoriesFragment.this.adapter.setData(model.subCategories);
      }
      else
      {
        // The plain Exception carries no detail. The retry action is bound to this fragment so it
        // can load again.
        ErrorTipsHelper.showErrorTips(AnimeCategoriesFragment.this.getContentView(), new RetryLoadAction(AnimeCategoriesFragment.this), new Exception());
      }
    }
  }
}
