package com.brarofen.p4.multimedia.fragment;

import android.os.Bundle;

import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.multimedia.http.model.TabInfo;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of a multimedia vertical whose tabs come from the server: each tab's data type names
 * the fragment that shows it and fills in the API it fetches (handed on under
 * {@link DynamicListFragment#EXTRA_DATA_API}). The time until the tabs come is tracked.
 */
public abstract class DynamicExploreTabHostFragment extends TabHostFragment
{
  private List<TabInfo> tabInfos = new ArrayList<TabInfo>();

  protected abstract VerticalItem getVerticalItem();

  protected abstract DurationTracker.Action getTrackerAction();

  private DurationTracker.TrackKey getTrackKey()
  {
    return DurationTracker.TrackKey.of(getVerticalItem().name(), getTrackerAction());
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DurationTracker.getInstance().start(getTrackKey(), null, DurationTracker.Phase.TOTAL);
  }

  @Override
  public List<TabFragmentDelegate> getTabs()
  {
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    for (TabInfo tabInfo : tabInfos)
    {
      TabInfo.DataType dataType = tabInfo.getDataType();
      // A tab of a type this version doesn't know is left out.
      if (dataType == null)
      {
        continue;
      }
      DataApi dataApi = new DataApi();
      dataType.setDataApi(dataApi, tabInfo);
      Bundle args = new Bundle();
      args.putSerializable(DynamicListFragment.EXTRA_DATA_API, dataApi);
      String tag = tabInfo.alias != null ? tabInfo.alias : String.valueOf(tabInfo.id);
      tabs.add(new TabFragmentDelegate(new TabInfo2(tag, tabInfo.name),
          dataType.getFragmentClaz(), args));
    }
    return tabs;
  }

  /**
   * The vertical's tabs came: they replace the tabs shown, and the one the server marks selected
   * is opened.
   */
  public void onTabsPrepared(List<TabInfo> tabs)
  {
    DurationTracker.getInstance().finish(getTrackKey(), null, DurationTracker.Phase.TOTAL);
    if (!isAdded() || tabs == null)
    {
      return;
    }
    tabInfos = new ArrayList<TabInfo>(tabs);
    setTabs(getTabs());
    int shown = 0;
    for (int i = 0; i < tabInfos.size(); i++)
    {
      if (tabInfos.get(i).getDataType() == null)
      {
        continue;
      }
      if (tabInfos.get(i).selected)
      {
        selectTabTag(getTabTag(shown));
        return;
      }
      shown++;
    }
  }
}
