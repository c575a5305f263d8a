package com.brarofen.p4.video2.simba.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.simba.adapter.ChannelListAdapter;
import com.brarofen.p4.video2.simba.http.model.Channel;
import com.brarofen.p4.video2.simba.http.request.ChannelListRequest;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

/**
 * Lists video channels, loaded in the background, and restores the saved list position once the
 * data arrives.
 */
public class ChannelListFragment extends NetworkAsyncLoadFragment
{
  private ListView listView;
  private ChannelListAdapter adapter;
  private Parcelable listState;
  private ChannelListFragment.LoadChannelsTask loadTask;

  protected int getLayoutResId()
  {
    return R.layout.simba_channel_list_fragment;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Only a recreated fragment has saved list state to restore.
    if (paramBundle != null)
      this.listState = paramBundle.getParcelable("ixvilin.intent.extra.LIST_STATE");
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Cancelling here prevents a late result from updating a destroyed fragment.
    TaskExecutor.cancel(this.loadTask);
  }

  protected void onInflated(View paramView, Bundle paramBundle)
  {
    this.listView = ((ListView)paramView.findViewById(R.id.listview));
    this.adapter = new ChannelListAdapter();
    this.adapter.setColumnSpacing(getResources().getDimensionPixelOffset(R.dimen.simba_channel_list_column_spacing));
    this.adapter.setRowSpacing(getResources().getDimensionPixelOffset(R.dimen.simba_channel_list_row_spacing));
    this.listView.setAdapter(this.adapter);
    ViewInflater.setupListView(this.listView);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.CHANNEL_LIST.getSegment();
    BasicNameValuePair[] arrayOfBasicNameValuePair = new BasicNameValuePair[0];
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    // The list exists only after inflation, so there may be no state to save yet.
    if ((paramBundle != null) && (this.listView != null))
      paramBundle.putParcelable("ixvilin.intent.extra.LIST_STATE", this.listView.onSaveInstanceState());
    super.onSaveInstanceState(paramBundle);
  }

  protected void onStartLoading()
  {
    // Any earlier load is cancelled so that only the newest result reaches the adapter.
    TaskExecutor.cancel(this.loadTask);
    this.loadTask = new LoadChannelsTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  private final class LoadChannelsTask extends AsyncTask<Void, Void, List<Channel>>
  {
    private LoadChannelsTask()
    {
    }

    private List<Channel> loadChannels()
    {
      ChannelListRequest localRequest = new ChannelListRequest();
      // Remains null on failure, the signal onPostExecute uses to show the retry tips.
      List localList = null;
      try
      {
        localList = (List)PhoenixApplication.getDataCache().execute(localRequest);
      }
      catch (ExecutionException localExecutionException)
      {
        // a failed request is reported as a null result
      }
      return localList;
    }

    protected List<Channel> doInBackground(Void[] paramArrayOfVoid)
    {
      return loadChannels();
    }

    protected void onPostExecute(List<Channel> paramList)
    {
      // Results arriving after detachment are dropped because the views may be gone.
      if (!ChannelListFragment.this.isAdded())
        return;
      TipsHelper.hideTips(ChannelListFragment.this.getContentView(), new TipsType[] { TipsType.LOADING });
      // A null list means the request failed; an empty list is shown as-is.
      if (paramList == null)
      {
        ErrorTipsHelper.showErrorTips(ChannelListFragment.this.getContentView(), new ChannelListRetryListener(ChannelListFragment.this), null);
        return;
      }
      ErrorTipsHelper.hideErrorTips(ChannelListFragment.this.getView());
      ChannelListFragment.this.adapter.setChannels(paramList);
      // The position is restored only after data is set, so the list has rows to scroll to.
      if (ChannelListFragment.this.listState == null)
        return;
      ChannelListFragment.this.listView.onRestoreInstanceState(ChannelListFragment.this.listState);
    }
  }
}
