/*
 * Shows the ACG vertical as a paged list of sections under a header that holds a sub-tab strip and
 * a content frame. The fragment listens on the default EventBus only between attach and detach,
 * and sends community events to HomeNavigator together with its list view. onInflated inflates the
 * header and fills the strip from the infos that InfosLoader holds. onStartLoading runs a
 * SectionLoadTask on ThreadPool, and the list pages come from ACGSectionLoader into a
 * SectionAdapter.
 */
package com.brarofen.p4.game.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.delegates.VerticalACGCategoryImpl;
import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.community.eventbus.event.CommunityEvent;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabItem;
import com.brarofen.p4.game.http.loader.ACGSectionLoader;
import com.brarofen.p4.game.infos.InfosLoader;
import com.brarofen.p4.home.HomeNavigator;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.section.SectionVertical;
import com.brarofen.p4.section.adapter.SectionAdapter;
import com.brarofen.p4.section.loading.tasks.SectionLoadTask;
import com.brarofen.p4.section.model.VerticalSectionViewModel;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ACGSelectListFragment
    extends NetworkListAsyncloadFragment<VerticalSectionViewModel>
{
  /**
   * Frame inside the header whose single child is replaced by showContentView.
   */
  FrameLayout subTabContent;
  VerticalACGCategoryImpl categoryImpl = new VerticalACGCategoryImpl();
  private LinearLayout headerView;
  private VerticalSubTabStrip subTabStrip;
  private List<VerticalSubTabStrip.SubTabItem> subTabs = new ArrayList();
  /**
   * Maps each sub-tab key to its TabItem. It is filled in loadSubTabs and never cleared, so a
   * repeated key overwrites the earlier entry.
   */
  HashMap<String, TabItem> categoryFragments = new HashMap();
  private InfosLoader infosLoader = new InfosLoader(new ACGInfosCallback(this), "sub_acg_verticals_infos");

  @Override
  public void onAttach(Activity paramActivity)
  {
    // Paired with the unregister in onDetach, so events reach this fragment only while it is
    // attached.
    EventBus.getDefault().register(this);
    super.onAttach(paramActivity);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public void onDetach()
  {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  /**
   * Under greenrobot EventBus naming, this runs on the main thread for each posted CommunityEvent,
   * so it may touch the list view directly.
   */
  public void onEventMainThread(CommunityEvent paramCommunityEvent)
  {
    HomeNavigator.handleEvent(getListView(), paramCommunityEvent.getData());
  }

  @Override
  protected void onInflated(View paramView, Bundle paramBundle)
  {
    super.onInflated(paramView, paramBundle);
    // Inflated with a null parent, because the header is attached to the list through the header
    // helper below.
    headerView = ((LinearLayout)LayoutInflater.from(paramView.getContext()).inflate(R.layout.p4_5_vertical_header, null));
    subTabContent = ((FrameLayout)headerView.findViewById(R.id.sub_tab_content));
    subTabStrip = ((VerticalSubTabStrip)headerView.findViewById(R.id.sub_tab_strip));
    // Must run after subTabStrip is looked up, because loadSubTabs calls setTabs and setListener
    // on it.
    loadSubTabs();
    getHeaderHelper().addHeaderView(headerView);
    getListView().setVerticalScrollBarEnabled(false);
    PhoenixApplication.getLogManager();
    // log values are looked up but not used further
    VerticalSubTabStrip strip = subTabStrip;
    LogModule module = LogModule.TAB;
    PhoenixApplication.getLogManager();
    LogPageUriSegment.ACG.getSegment();
  }

  @Override
  protected void onStartLoading()
  {
    super.onStartLoading();
    // Section loading runs on a pool thread, and its callback keeps a reference to this fragment.
    ThreadPool.execute(new SectionLoadTask(SectionVertical.ACG, new ACGSectionCallback(this)));
  }

  final void loadSubTabs()
  {
    // Builds tabs from whatever infos the loader holds at this moment, keeping their order.
    List<TabFragmentDelegate> localList = VerticalACGCategoryImpl.buildTabs(infosLoader.getInfos());
    // Clearing first keeps a repeated call from adding the same tabs twice to the strip.
    subTabs.clear();
    for (TabFragmentDelegate localTabEntry : localList)
    {
      // Only TabItem entries become sub-tabs; other TabFragmentDelegate kinds are skipped.
      if ((localTabEntry instanceof TabItem))
      {
        TabItem localTabItem = (TabItem)localTabEntry;
        subTabs.add(localTabItem.getSubTab());
        categoryFragments.put(localTabItem.getSubTab().getKey(), localTabItem);
      }
    }
    subTabStrip.setTabs(subTabs);
    // A new listener is set on each call, replacing the previous one.
    subTabStrip.setListener(new ACGSubTabListener(this));
  }

  @Override
  protected final boolean isAutoLoadEnabled()
  {
    return true;
  }

  @Override
  protected final boolean isCacheEnabled()
  {
    return true;
  }

  @Override
  protected final boolean isFooterEnabled()
  {
    return true;
  }

  @Override
  protected final CardAdapter<VerticalSectionViewModel> createAdapter()
  {
    return new SectionAdapter(SectionVertical.ACG);
  }

  @Override
  protected final DataLoader<VerticalSectionViewModel> createLoader()
  {
    return new ACGSectionLoader();
  }

  /**
   * The first page, later pages and the page limit are all 10 items.
   */
  @Override
  protected final int getFirstPageSize()
  {
    return 10;
  }

  @Override
  protected final int getPageSize()
  {
    return 10;
  }

  @Override
  protected final int getPageSizeLimit()
  {
    return 10;
  }

  protected final void showContentView(View paramView)
  {
    // Removing first keeps at most one view in the frame from this method.
    subTabContent.removeAllViews();
    subTabContent.addView(paramView);
    // 0 is View.VISIBLE.
    subTabContent.setVisibility(0);
  }

  @Override
  protected final void showEmptyView()
  {
    // An empty result shows the NO_GAME_RESULT tips over the content view.
    TipsHelper.showTips(getContentView(), TipsType.NO_GAME_RESULT);
  }
}
