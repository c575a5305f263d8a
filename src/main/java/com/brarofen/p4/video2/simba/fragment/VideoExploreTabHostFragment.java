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

/**
 * Tab host for video explore; the tabs come from the server's home channel instead of getTabs.
 */
public class VideoExploreTabHostFragment extends TabHostFragment
{
  private VideoExploreTabHostFragment.LoadHomeChannelTask loadTask;

  final void loadChannel()
  {
    this.loadTask = new LoadHomeChannelTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  public final List<TabFragmentDelegate> getTabs()
  {
    return null;
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    setOffscreenLimit(1);
    PhoenixApplication.getLogger();
    getView();
    LogPageUriSegment.VIDEO.getSegment();
    getRootView();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.VIDEO;
    MultimediaHelper.checkToShowLegalDialog(getActivity(), VerticalItem.VIDEO, new VideoExploreMultimediaCallback(this));
    // Without a network, or on mobile data while the flow mode is 3, only a tip is shown and
    // nothing loads.
    if (!NetworkUtil.isNetworkConnected(getActivity()))
    {
      TipsHelper.showTips(getRootView(), TipsType.NO_NETWORK_FLOATING);
      return;
    }
    if ((NetworkUtil.isMobileNetworkConnected(getRootView().getContext())) && (FlowController.getInstance().getFlowMode() == 3))
    {
      TipsHelper.showTips(getRootView(), TipsType.NO_FLOW_TIPS_FLOATING);
      return;
    }
    loadChannel();
    if (!VideoTitleUtil.hasShown())
    {
      VideoTitleUtil.show(getActivity());
      VideoTitleUtil.setShown(true);
    }
    getActivity().setTitle(R.string.vertical_title_video);
  }

  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    MenuItem localMenuItem = paramMenu.findItem(R.id.menu_my_things);
    if (localMenuItem != null)
    {
      // A failure to set the menu target is ignored and the menu stays as it is.
      try
      {
        ((MyThingsMenuView)localMenuItem.getActionView()).setTargetItem(MyThingItem.VIDEO);
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
      }
    }
  }

  public void onDestroy()
  {
    super.onDestroy();
    // The task exists only once loadChannel has run, so it is null if loading was skipped.
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.menu_search)
      try
      {
        SearchLauncher.launch(getActivity(), SearchConst.SearchType.VIDEO);
        return true;
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
      }
    return super.onOptionsItemSelected(paramMenuItem);
  }

  private final class LoadHomeChannelTask extends AsyncTask<Void, Void, Channel>
  {
    private LoadHomeChannelTask()
    {
    }

    private Channel loadHomeChannel()
    {
      ChannelRequest localRequest = new ChannelRequest("home");
      Channel localChannel = null;
      try
      {
        localChannel = PhoenixApplication.getDataCache().execute(localRequest);
      }
      catch (ExecutionException localExecutionException)
      {
        // a failed request is reported as a null result
      }
      return localChannel;
    }

    protected Channel doInBackground(Void[] paramArrayOfVoid)
    {
      return loadHomeChannel();
    }

    protected void onPostExecute(Channel paramChannel)
    {
      // A result arriving after detachment is ignored.
      if (!VideoExploreTabHostFragment.this.isAdded())
        return;
      TipsHelper.hideTips(VideoExploreTabHostFragment.this.getRootView(), new TipsType[] { TipsType.LOADING });
      // Null means the request failed; retry tips replace the tab content.
      if (paramChannel == null)
      {
        VideoExploreRetryListener localRetryListener = new VideoExploreRetryListener(VideoExploreTabHostFragment.this);
        ErrorTipsHelper.showErrorTips(VideoExploreTabHostFragment.this.getRootView(), localRetryListener, null);
        return;
      }
      ErrorTipsHelper.hideErrorTips(VideoExploreTabHostFragment.this.getRootView());
      // A tab that is already current, for example after recreation, takes priority over the
      // server's choice.
      String str = VideoExploreTabHostFragment.this.getCurrentTag();
      // without a current tab, fall back to the tab the server marks as selected
      if ((str == null) || (str.equals("")))
      {
        // The first tab marked as selected wins; if none is marked, str stays null or empty.
        Iterator localIterator = paramChannel.tabs.iterator();
        while (localIterator.hasNext())
        {
          Tab localTab1 = (Tab)localIterator.next();
          if (localTab1.selected)
          {
            str = localTab1.name;
            break;
          }
        }
      }
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator2 = paramChannel.tabs.iterator();
      while (localIterator2.hasNext())
      {
        Tab localTab2 = (Tab)localIterator2.next();
        TabFragmentDelegate localTabFragmentDelegate = localTab2.contentType.newFragmentDelegate(localTab2);
        // Tabs whose content type gives no fragment delegate are skipped.
        if (localTabFragmentDelegate == null)
          continue;
        localArrayList.add(localTabFragmentDelegate);
      }
      VideoExploreTabHostFragment.this.appendTabs(localArrayList);
      VideoExploreTabHostFragment.this.selectTabByTag(str, null);
    }

    protected void onPreExecute()
    {
      TipsHelper.showTips(VideoExploreTabHostFragment.this.getRootView(), TipsType.LOADING);
    }
  }
}
