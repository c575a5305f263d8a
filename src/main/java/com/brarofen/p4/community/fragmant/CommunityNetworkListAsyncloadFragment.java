package com.brarofen.p4.community.fragmant;

import android.view.View;

import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/**
 * A list of a community: its adapter keeps the data source, and an empty first page shows the
 * community's own tips.
 */
public abstract class CommunityNetworkListAsyncloadFragment<T> extends NetworkListAsyncloadFragment<T>
{
  protected abstract DataLoader<T> createDataLoader();

  /**
   * Shows the tip of a list without topics.
   */
  protected abstract void showNoTopicTips();

  @Override
  protected final DataLoader<T> createLoader()
  {
    DataLoader<T> source = createDataLoader();
    if (getAdapter() != null)
    {
      getAdapter().setDataSource(source);
    }
    return source;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ItemAdapter<T> getAdapter()
  {
    return (ItemAdapter<T>) super.getAdapter();
  }

  /**
   * Runs when a load brought the list nothing to show.
   */
  protected void onDataLoaded()
  {
    showNoTopicTips();
  }

  @Override
  protected void showEmptyView()
  {
    onDataLoaded();
  }

  protected boolean isRefreshable()
  {
    return false;
  }

  protected View getTipsContainer()
  {
    return getContentView();
  }

  /**
   * Takes the empty-list tips away while the list has rows.
   */
  protected void refreshViewState()
  {
    if (getAdapter() != null && getAdapter().getCount() > 0 && getTipsContainer() != null)
    {
      TipsHelper.hideTips(getTipsContainer(), TipsType.COMMUNITY_NO_TOPIC, TipsType.COMMUNITY_NO_FEATURE_TOPIC);
    }
  }
}
