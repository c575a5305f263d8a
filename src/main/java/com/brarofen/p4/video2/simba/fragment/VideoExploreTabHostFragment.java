/*
 * Hosts the video explore tabs, built from the server's "home" channel. onActivityCreated runs the
 * legal dialog check, then shows a floating tip and stops when there is no network, or when on
 * mobile data while the flow controller is in no-flow mode. Otherwise it starts
 * LoadHomeChannelTask, shows the video title once, and sets the activity title. The task shows
 * loading tips before it runs and fetches the channel through the data cache off the main thread.
 * Its result is turned into one TabFragmentDelegate per supported tab, which are appended to the
 * host, and then a tab is selected by tag. getTabs returns null, so tabs come only from
 * appendTabs.
 */
package com.brarofen.p4.video2.simba.fragment;

import android.os.AsyncTask;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.util.VideoTitleUtil;
import com.brarofen.p4.video2.simba.http.model.Channel;
import com.brarofen.p4.video2.simba.http.model.Tab;
import com.brarofen.p4.video2.simba.http.request.ChannelRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoExploreTabHostFragment extends TabHostFragment
{
  /**
   * Null until loadChannel first runs, which is why onDestroy checks it before cancelling.
   */
  private VideoExploreTabHostFragment.LoadHomeChannelTask loadTask;

  /**
   * Each call stores a new task in loadTask and starts it; only the task last stored is cancelled
   * by onDestroy.
   */
  final void loadChannel()
  {
    this.loadTask = new LoadHomeChannelTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  /**
   * Returns null, so the host starts with no tabs until the channel arrives and appendTabs adds
   * them.
   */
  public final List<TabFragmentDelegate> getTabs()
  {
    return null;
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    setOffscreenLimit(1);
    PhoenixApplication.getLogger();
    getView();
    LogPageUriSegment.VIDEO.getSegment();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    // The legal dialog check runs before the network checks, so it happens even when offline.
    MultimediaHelper.checkToShowLegalDialog(getActivity(), VerticalItem.VIDEO, new VideoExploreMultimediaCallback(this));
    // When offline, nothing is loaded and the title is left unchanged.
    if (!NetworkUtil.isNetworkConnected(getActivity()))
    {
      TipsHelper.showTips(getRootView(), TipsType.NO_NETWORK_FLOATING);
      return;
    }
    // A mobile connection combined with no-flow mode also stops the load, showing a different
    // floating tip.
    if ((NetworkUtil.isMobileNetworkConnected(getRootView().getContext())) && (FlowController.getInstance().getFlowMode() == FlowController.MODE_NO_FLOW))
    {
      TipsHelper.showTips(getRootView(), TipsType.NO_FLOW_TIPS_FLOATING);
      return;
    }
    loadChannel();
    // The title is shown only while the util reports that it has not been shown, and it is marked
    // shown right after.
    if (!VideoTitleUtil.hasShown())
    {
      VideoTitleUtil.show(getActivity());
      VideoTitleUtil.setShown(true);
    }
    getActivity().setTitle(R.string.vertical_title_video);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem item = menu.findItem(R.id.menu_my_things);
    if (item != null)
    {
      // An IllegalArgumentException while setting the target item is ignored, so menu creation
      // still completes.
      try
      {
        ((MyThingsMenuView)item.getActionView()).setTargetItem(MyThingItem.VIDEO);
      }
      catch (IllegalArgumentException e)
      {
      }
    }
  }

  public void onDestroy()
  {
    super.onDestroy();
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
      try
      {
        // On success the event is consumed; an IllegalArgumentException falls through to the
        // superclass handler.
        SearchLauncher.launch(getActivity(), SearchConst.SearchType.VIDEO);
        return true;
      }
      catch (IllegalArgumentException e)
      {
      }
    return super.onOptionsItemSelected(item);
  }

  private final class LoadHomeChannelTask extends AsyncTask<Void, Void, Channel>
  {
    private LoadHomeChannelTask()
    {
    }

    private Channel loadHomeChannel()
    {
      // Always requests the channel named "home"; only ExecutionException is mapped to a null
      // result.
      ChannelRequest request = new ChannelRequest("home");
      Channel channel = null;
      try
      {
        channel = PhoenixApplication.getDataCache().execute(request);
      }
      catch (ExecutionException e)
      {
        // a failed request is reported as a null result
      }
      return channel;
    }

    protected Channel doInBackground(Void[] params)
    {
      return loadHomeChannel();
    }

    protected void onPostExecute(Channel channel)
    {
      // The host may be detached by the time the request finishes, so no views are touched.
      if (!VideoExploreTabHostFragment.this.isAdded())
        return;
      TipsHelper.hideTips(VideoExploreTabHostFragment.this.getRootView(), new TipsType[] { TipsType.LOADING });
      if (channel == null)
      {
        VideoExploreRetryListener retryListener = new VideoExploreRetryListener(VideoExploreTabHostFragment.this);
        ErrorTipsHelper.showErrorTips(VideoExploreTabHostFragment.this.getRootView(), retryListener, null);
        return;
      }
      ErrorTipsHelper.hideErrorTips(VideoExploreTabHostFragment.this.getRootView());
      // A tag already selected in the host takes priority over the server's selected flag.
      String tag = VideoExploreTabHostFragment.this.getCurrentTag();
      // without a current tab, fall back to the tab the server marks as selected
      if ((tag == null) || (tag.equals("")))
      {
        // The first tab marked as selected wins; if none is marked, tag stays null or empty.
        Iterator iterator = channel.tabs.iterator();
        while (iterator.hasNext())
        {
          Tab tab = (Tab)iterator.next();
          if (tab.selected)
          {
            tag = tab.name;
            break;
          }
        }
      }
      // For example, if the channel has 3 tabs and one content type returns no delegate, only 2
      // tabs are appended, in server order.
      ArrayList delegates = new ArrayList();
      Iterator tabIterator = channel.tabs.iterator();
      while (tabIterator.hasNext())
      {
        Tab tab = (Tab)tabIterator.next();
        TabFragmentDelegate delegate = tab.contentType.newFragmentDelegate(tab);
        if (delegate == null)
          continue;
        delegates.add(delegate);
      }
      VideoExploreTabHostFragment.this.appendTabs(delegates);
      // The chosen tag may still be null or empty when the host had no current tag and no tab is
      // marked selected.
      VideoExploreTabHostFragment.this.selectTabByTag(tag, null);
    }

    /**
     * Runs on the main thread before the background fetch; onPostExecute hides this tip whether
     * the fetch succeeds or fails.
     */
    protected void onPreExecute()
    {
      TipsHelper.showTips(VideoExploreTabHostFragment.this.getRootView(), TipsType.LOADING);
    }
  }
}
