/*
 * Shows the albums for the id passed as the "singerId" argument in a grid with sticky section
 * headers. onCreate stores that id in tabInfo, and createDataSource gives tabInfo and an
 * AlbumLoadCallback to a TabInfoDataLoader. The loaded items reach HeaderAdapter.setData, which
 * rebuilds the list of distinct section names. The grid then asks the adapter for the header
 * count, the items per header and the header views. Items are counted under a header by matching
 * each item's section name against that header's name.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.NetworkStickyGridAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.http.loader.TabInfoDataLoader;
import com.brarofen.p4.multimedia.http.model.TabInfo;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.music.view.card.controller.AlbumCardController;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.view.CommonHeaderLabel;
import com.brarofen.p4.view.CommonStickyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class AlbumStickyGridFragment
    extends NetworkStickyGridAsyncloadFragment<TopicInfo.TopicItemInfo>
{
  private final static String logTag = AlbumStickyGridFragment.class.getName();
  /**
   * One instance for the fragment's lifetime: onCreate fills in its id, and the same object is
   * passed to the loader; AlbumTabInfo fixes its data type.
   */
  private AlbumTabInfo tabInfo = new AlbumTabInfo();

  @Override
  protected final DataLoader<TopicInfo.TopicItemInfo> createDataSource()
  {
    return new TabInfoDataLoader<TopicInfo.TopicItemInfo>(
        tabInfo, new AlbumLoadCallback(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getArguments() must be set before onCreate; if "singerId" is absent, Bundle.getLong returns
    // 0.
    tabInfo.id = getArguments().getLong("singerId");
    Log.d(logTag, "onCreate singer id: " + tabInfo.id);
  }

  @Override
  protected final CardAdapter<TopicInfo.TopicItemInfo> createAdapter()
  {
    return new HeaderAdapter();
  }

  /**
   * Groups TopicItemInfo items by their section name; a null name counts as "" both here and in
   * setData, so the two stay consistent.
   */
  private final class HeaderAdapter
      extends ItemAdapter
      implements StickyGridHeadersBaseAdapter
  {
    /**
     * Distinct section names in first-seen order; it is null until the first setData, and header
     * index i maps to element i.
     */
    private List<String> sections;

    @Override
    public final int getNumHeaders()
    {
      // Reports no headers before any data has been set.
      return sections == null ? 0 : sections.size();
    }

    @Override
    public final int getCountForHeader(int section)
    {
      // Scans all the data on every call, so the cost is linear in the item count; getHeaderView
      // calls it again for the count label.
      int count = 0;
      // An empty list or an out-of-range section gives 0 instead of throwing. For example, with
      // sections [A, B] and items A, B, A, section 0 gives 2 and section 2 gives 0.
      if (!CollectionUtils.isEmpty(sections) && section < sections.size())
      {
        String name = sections.get(section);
        for (Object obj : getData())
        {
          TopicInfo.TopicItemInfo item = (TopicInfo.TopicItemInfo) obj;
          // sections store a missing name as ""
          String itemName = item.topicSectionInfo.name == null ? "" : item.topicSectionInfo.name;
          if (name.equals(itemName))  count++;
        }
      }
      return count;
    }

    @Override
    public final View getHeaderView(int section, View convertView, ViewGroup parent)
    {
      // A convertView is reused only when it is a CommonHeaderLabel; any other view, or null,
      // causes a new header to be inflated.
      CommonStickyHeaderView view =
          !(convertView instanceof CommonHeaderLabel)
              ? CommonStickyHeaderView.inflate(parent)
              : (CommonStickyHeaderView) convertView;
      view.setTitle(sections.get(section));
      // The header label shows the number of items under this section, formatted through the
      // total_album_count_is_for_short string.
      view.setCount(parent.getResources().
          getString(R.string.total_album_count_is_for_short, getCountForHeader(section)));
      return view;
    }

    @Override
    protected final BaseController createController(int viewType, BaseModel model)
    {
      // Every call returns a new AlbumCardController; the view type and model are ignored.
      return new AlbumCardController();
    }

    @Override
    protected final BaseView createView(int viewType, BaseModel model, ViewGroup parent)
    {
      return ContentCardView.inflateMusicCoverGridItem(parent);
    }

    @Override
    protected final void bindItem(BaseController controller, BaseView view, BaseModel model)
    {
      // Each model must be a TopicItemInfo whose cardModel is an AlbumCardModel, and the view must
      // be an AppCardView, or these casts throw.
      TopicInfo.TopicItemInfo itemInfo = (TopicInfo.TopicItemInfo) model;
      ((AlbumCardController) controller).bind((AppCardView) view,
          (AlbumCardModel) itemInfo.cardModel);
    }

    @Override
    public final void setData(List data)
    {
      // super runs first so that getData already returns the new list when header counts are
      // computed.
      super.setData(data);

      // The list is created once and cleared on later calls, so the section order always follows
      // the latest data.
      if (sections == null)
      {
        sections = new ArrayList<String>();
      }
      else
      {
        sections.clear();
      }
      for (TopicInfo.TopicItemInfo itemInfo : (List<TopicInfo.TopicItemInfo>) data)
      {
        String name = itemInfo.topicSectionInfo.name;
        if (name == null)  name = "";
        // Keeps only the first occurrence of each name. For example, items with sections A, B, A,
        // null give [A, B, ""]. The contains check makes this quadratic in the number of distinct
        // sections.
        if (!sections.contains(name))
        {
          sections.add(name);
        }
      }
    }
  }

  /**
   * Exists only to report the MUSIC_ALBUM_WITH_SECTION data type to the loader.
   */
  private class AlbumTabInfo extends TabInfo
  {
    @Override
    public DataType getDataType()
    {
      return DataType.MUSIC_ALBUM_WITH_SECTION;
    }
  }
}
