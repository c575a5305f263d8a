/*
 * Shows the topic history as a list of sections whose groups cannot be collapsed.
 * TopicHistoryDataSource supplies the sections, and SectionPairConverter turns each one into a
 * pair of the section and its items. DataLoader2 pages through those pairs, and
 * TopicSectionAdapter draws them as cards. Once the view is inflated, the list divider is removed
 * and the action bar title is set.
 */
package com.brarofen.p4.multimedia.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ExpandableCardAdapter;
import com.brarofen.p4.fragment.NetworkExpandableListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.multimedia.http.datasource.TopicHistoryDataSource;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.multimedia.http.model.TopicInfo.TopicMultiMediaSectionInfo;
import com.brarofen.p4.music.view.adapter.TopicSectionAdapter;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MusicChoiceTopicHistoryFragment extends
    NetworkExpandableListAsyncloadFragment<TopicMultiMediaSectionInfo, TopicInfo.TopicItemInfo>
{

  /**
   * Turns each loaded section into the (group, children) pair that the expandable list expects.
   */
  private final class SectionPairConverter implements ListModel
  {
    @Override
    public final Object map(Object obj)
    {
      TopicMultiMediaSectionInfo sectionInfo = (TopicMultiMediaSectionInfo) obj;
      // The child list is whatever getItemModels returns, which is the section's items field as it
      // stands, so it can be null.
      return new Pair<TopicMultiMediaSectionInfo, List<TopicInfo.TopicItemInfo>>(sectionInfo, sectionInfo.getItemModels());
    }

    @Override
    public final String getKey()
    {
      // The key is the converter's class name, so every instance of this converter shares one key.
      return this.getClass().getName();
    }
  }

  /**
   * 不可折叠。
   *
   * @return 不可折叠。
   */
  @Override
  protected final boolean isGroupClickEnabled()
  {
    // Returning false means tapping a section header does nothing.
    return false;
  }

  @Override
  protected final DataLoader2<Pair<TopicMultiMediaSectionInfo, List<TopicInfo.TopicItemInfo>>> createLoader()
  {
    // The first page and each next page hold two sections.
    return new DataLoader2<Pair<TopicMultiMediaSectionInfo, List<TopicInfo.TopicItemInfo>>>(createDataSource(), loadCallback,
        2, 2);
  }

  @Override
  protected final DataLoader<Pair<TopicMultiMediaSectionInfo, List<TopicInfo.TopicItemInfo>>> createDataSource()
  {
    // TopicHistoryDataSource is wrapped so that each section it yields passes through
    // SectionPairConverter.map before the loader sees it.
    return new ConvertingDataSource<>(new TopicHistoryDataSource(), new SectionPairConverter());
  }

  @Override
  protected final ExpandableCardAdapter<TopicMultiMediaSectionInfo, TopicInfo.TopicItemInfo> createAdapter()
  {
    return new TopicSectionAdapter();
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // Passing null removes the divider lines that the list view would otherwise draw between rows.
    getListView().setDivider(null);

    getSherlockActivity().getSupportActionBar().setTitle(R.string.topic_history);

    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.TOPIC.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
