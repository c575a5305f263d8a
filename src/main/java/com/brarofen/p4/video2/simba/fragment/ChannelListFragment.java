/*
 * Shows the video channel list in a plain ListView, loaded once per start by LoadChannelsTask.
 * onStartLoading cancels any earlier task and starts a new one, which fetches a ChannelListRequest
 * through the application data cache off the main thread. onPostExecute hands the channels to the
 * adapter and then reapplies any scroll state that onCreate read back from the saved bundle. A
 * null result, which stands for a failed request, shows error tips with a retry listener instead.
 */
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

public class ChannelListFragment extends NetworkAsyncLoadFragment
{
  private ListView listView;
  private ChannelListAdapter adapter;
  /**
   * Saved list scroll state from a recreated fragment. It is applied after channels are set and is
   * never cleared, so every later successful load reapplies it.
   */
  private Parcelable listState;
  /**
   * The only load task this fragment tracks; it is cancelled both when a new load starts and on
   * destroy.
   */
  private ChannelListFragment.LoadChannelsTask loadTask;

  protected int getLayoutResId()
  {
    return R.layout.simba_channel_list_fragment;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
      this.listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Keeps a result from reaching a destroyed fragment; onPostExecute also checks isAdded.
    TaskExecutor.cancel(this.loadTask);
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    this.listView = ((ListView)view.findViewById(R.id.listview));
    this.adapter = new ChannelListAdapter();
    // Column and row spacing come from dimension resources as pixel offsets and are set before the
    // adapter is attached to the list.
    this.adapter.setColumnSpacing(getResources().getDimensionPixelOffset(R.dimen.simba_channel_list_column_spacing));
    this.adapter.setRowSpacing(getResources().getDimensionPixelOffset(R.dimen.simba_channel_list_row_spacing));
    this.listView.setAdapter(this.adapter);
    ViewInflater.setupListView(this.listView);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.CHANNEL_LIST.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // A list that was never inflated has no state to save.
    if ((outState != null) && (this.listView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", this.listView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading()
  {
    // An earlier task is cancelled before it is replaced, so only the newest load fills the
    // adapter.
    TaskExecutor.cancel(this.loadTask);
    this.loadTask = new LoadChannelsTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  private final class LoadChannelsTask extends AsyncTask<Void, Void, List<Channel>>
  {
    private LoadChannelsTask()
    {
    }

    /**
     * Runs on the background thread. Only ExecutionException is mapped to null; other exceptions
     * from the cache propagate.
     */
    private List<Channel> loadChannels()
    {
      ChannelListRequest request = new ChannelListRequest();
      List channels = null;
      try
      {
        channels = (List)PhoenixApplication.getDataCache().execute(request);
      }
      catch (ExecutionException e)
      {
        // a failed request is reported as a null result
      }
      return channels;
    }

    protected List<Channel> doInBackground(Void[] params)
    {
      return loadChannels();
    }

    protected void onPostExecute(List<Channel> channels)
    {
      // The fragment may be detached by the time the request finishes.
      if (!ChannelListFragment.this.isAdded())
        return;
      TipsHelper.hideTips(ChannelListFragment.this.getContentView(), new TipsType[] { TipsType.LOADING });
      // Null means the request failed. Loading tips are already hidden, and error tips with a
      // retry listener replace them.
      if (channels == null)
      {
        ErrorTipsHelper.showErrorTips(ChannelListFragment.this.getContentView(), new ChannelListRetryListener(ChannelListFragment.this), null);
        return;
      }
      ErrorTipsHelper.hideErrorTips(ChannelListFragment.this.getView());
      ChannelListFragment.this.adapter.setChannels(channels);
      if (ChannelListFragment.this.listState == null)
        return;
      ChannelListFragment.this.listView.onRestoreInstanceState(ChannelListFragment.this.listState);
    }
  }
}
