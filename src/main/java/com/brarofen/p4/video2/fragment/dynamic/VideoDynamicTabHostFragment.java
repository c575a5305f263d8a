/*
 * Hosts the video vertical's explore tabs. It names the vertical and the duration-tracking action,
 * and picks the tab at index 1 as the default. It initializes the video provider singleton in
 * onCreate and prepares multimedia support with a callback once the activity exists. getTabs
 * extends the parent's tab list with a community group tab.
 */
package com.brarofen.p4.video2.fragment.dynamic;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.community.fragmant.CommunityGroupListFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.multimedia.fragment.DynamicExploreTabHostFragment;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.view.TabInfo2;

import java.util.List;

public class VideoDynamicTabHostFragment extends DynamicExploreTabHostFragment {

  @Override
  protected final VerticalItem getVerticalItem() {
    return VerticalItem.VIDEO;
  }

  @Override
  protected final DurationTracker.Action getTrackerAction() {
    return DurationTracker.Action.VIDEO_TAB;
  }

  /**
   * The default is the tab at index 1 of the list, not the first, so reordering the tabs changes
   * which one opens by default.
   */
  @Override
  protected final String getDefaultTabTag() {
    return getTabTag(1);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    PhoenixApplication.getLogger();
    getCurrentTabIndex();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    // The prepare callback holds this fragment, so it can reach back into the tab host when
    // preparation completes.
    MultimediaHelper.prepare(getActivity(), VerticalItem.VIDEO, new VideoTabPrepareCallback(this));
  }

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    // The community tab is added only when the parent returned at least one tab; an empty list is
    // returned unchanged.
    List<TabFragmentDelegate> tabs = super.getTabs();
    if (!tabs.isEmpty()) {
      // When the fragment has arguments, the boolean is written into that same Bundle object,
      // which this fragment and the community tab then share.
      Bundle args = getArguments();
      if (args == null) {
        args = new Bundle();
      }
      args.putBoolean("has_subject_type_game", false);
      TabInfo2 info = new TabInfo2("community", PhoenixApplication.getAppContext()
          .getString(R.string.community));
      tabs.add(new TabFragmentDelegate(info, CommunityGroupListFragment.class, args));
    }
    return tabs;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate on every creation of this fragment, before its views or tabs are
    // built.
    VideoProviderManager.getInstance().initialize();
  }

}
