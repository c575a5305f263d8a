/*
 * Abstract list fragment that puts a header above its list rows, holding a vertical sub-tab strip
 * and a frame for tab content. In onInflated it asks the subclass's category delegate for its tab
 * delegates and keeps only the icon-tab ones. Their tab items fill the strip, and each delegate is
 * indexed by its item key so a selection can be mapped back to it. Strip selections go to a
 * SubTabSelectHandler built around this fragment, and showTabContent swaps what the frame shows.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.delegates.CategoryDelegate;
import com.brarofen.p4.app.view.VerticalSubTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class VerticalSubTabFragment<M extends BaseModel> extends NetworkListAsyncloadFragment<M> {

  private LinearLayout headerView;
  private FrameLayout contentContainer;
  private VerticalSubTabStrip subTabStrip;
  private List<VerticalSubTabStrip.SubTabItem> tabs = new ArrayList<VerticalSubTabStrip.SubTabItem>();
  protected abstract CategoryDelegate getTabDelegate();
  protected abstract String getCategoryKey();
  /**
   * Maps a tab item key to its delegate; if two delegates share a key, the later one wins here
   * while both items still show in the strip.
   */
  HashMap<String, IconTabFragmentDelegate> tabMap = new HashMap<String, IconTabFragmentDelegate>();

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    // Inflated with no parent, so the header is not attached anywhere until it is added as a list
    // header below.
    headerView = (LinearLayout)LayoutInflater.from(rootView.getContext()).inflate(
        R.layout.p4_5_vertical_header, null);
    contentContainer = (FrameLayout)headerView.findViewById(R.id.sub_tab_content);
    subTabStrip = (VerticalSubTabStrip)headerView.findViewById(R.id.sub_tab_strip);
    List<TabFragmentDelegate> delegates = getTabDelegate().getTabDelegates();
    // Cleared so that inflating again does not append a second copy of every tab.
    tabs.clear();
    for (TabFragmentDelegate tabFragmentDelegate : delegates) {
      // Delegates of any other type are skipped and get no tab in the strip.
      if (tabFragmentDelegate instanceof IconTabFragmentDelegate) {
        IconTabFragmentDelegate iconFragmentDeletate = (IconTabFragmentDelegate)tabFragmentDelegate;
        tabs.add(((IconTabFragmentDelegate)tabFragmentDelegate).getTabItem());
        tabMap.put(iconFragmentDeletate.getTabItem().getKey(), iconFragmentDeletate);
      }
    }
    subTabStrip.setTabs(tabs);
    subTabStrip.setListener(new SubTabSelectHandler(this));
    // As a list header, the strip and content frame scroll together with the list rows.
    this.getContentListView().addHeaderView(headerView);
    PhoenixApplication.getLogger();
  }

  public final void showTabContent(View view) {
    // Removing the old children first keeps exactly one tab's content in the frame, and making it
    // visible covers a frame that was hidden.
    contentContainer.removeAllViews();
    contentContainer.addView(view);
    contentContainer.setVisibility(View.VISIBLE);
  }

  public final ViewGroup getContentContainer() {
    return contentContainer;
  }

}
