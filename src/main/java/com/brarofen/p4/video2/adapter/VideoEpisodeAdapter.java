package com.brarofen.p4.video2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.detail.VideoEpisodeContainer;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment.VideoEpisodeSectionKey;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.view.VideoEpisodeSectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a video's episodes, one row each. The selected section opens and shows its
 * episodes in the one episode grid; a press on another section's header selects that one, and
 * its episodes are asked for.
 */
public class VideoEpisodeAdapter extends BaseAdapter
    implements VideoDetailTabHostFragment.EpisodeDataListener {

  /** Told which section the user chose, so that its episodes are loaded. */
  public interface SectionListener {
    void onSectionSelected(VideoEpisodeSectionKey sectionKey);
  }

  public final VideoEpisodeContainer episodeContainer;

  private VideoDetailModel detailModel;
  private List<VideoEpisodeSectionKey> sectionKeys = new ArrayList<VideoEpisodeSectionKey>();
  private SectionListener listener;
  private int selectedIndex;
  private boolean loading;
  private boolean empty;

  public VideoEpisodeAdapter(Context context, VideoEpisodeContainer.EpisodeActionStyle actionStyle) {
    episodeContainer = new VideoEpisodeContainer(context);
    episodeContainer.setActionStyle(actionStyle);
  }

  public final void bindData(VideoDetailModel detailModel, int selectedIndex,
      List<VideoEpisodeSectionKey> sectionKeys, SectionListener listener) {
    this.detailModel = detailModel;
    this.sectionKeys = sectionKeys == null ? new ArrayList<VideoEpisodeSectionKey>() : sectionKeys;
    this.listener = listener;
    select(selectedIndex);
  }

  final void select(int index) {
    if (index < 0 || index >= sectionKeys.size()) {
      return;
    }
    selectedIndex = index;
    loading = true;
    notifyDataSetChanged();
    listener.onSectionSelected(sectionKeys.get(index));
  }

  @Override
  public void onEpisodeDataLoaded(VideoEpisodeSectionKey sectionKey,
      List<VideoEpisodeModel> episodeModels, List<DownloadInfo> downloadInfos,
      LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel) {
    if (sectionKeys.isEmpty() || !isSame(sectionKey, sectionKeys.get(selectedIndex))) {
      return;
    }
    loading = false;
    empty = episodeModels == null || episodeModels.isEmpty();
    if (!empty) {
      episodeContainer.bind(detailModel.getVideoMetaModel(), localVideoAlbumModel,
          videoPlayRecordModel, episodeModels, downloadInfos);
    }
    notifyDataSetChanged();
  }

  private static boolean isSame(VideoEpisodeSectionKey key, VideoEpisodeSectionKey other) {
    return key == other || (key != null && other != null && key.start == other.start
        && key.max == other.max && String.valueOf(key.section).equals(other.section));
  }

  @Override
  public int getCount() {
    return sectionKeys.size();
  }

  @Override
  public VideoEpisodeSectionKey getItem(int position) {
    return sectionKeys.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    VideoEpisodeSectionItem item = convertView instanceof VideoEpisodeSectionItem
        ? (VideoEpisodeSectionItem) convertView : VideoEpisodeSectionItem.inflate(parent);
    item.bindSectionKey(sectionKeys.get(position));
    item.getHeaderLayout().setOnClickListener(new SectionClickListener(this, position));
    item.setBottomLineVisible(position < sectionKeys.size() - 1);
    item.collapseEpisodes();
    if (position != selectedIndex) {
      item.hideLoading();
    } else if (loading) {
      item.showLoading();
    } else {
      item.hideLoading();
      if (empty) {
        item.expandEpisodes();
      } else {
        if (episodeContainer.getParent() != null) {
          ((ViewGroup) episodeContainer.getParent()).removeView(episodeContainer);
        }
        item.addEpisodeContainer(episodeContainer);
      }
    }
    return item;
  }

  private static final class SectionClickListener implements View.OnClickListener {
    private final VideoEpisodeAdapter adapter;
    private final int position;

    SectionClickListener(VideoEpisodeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View view) {
      adapter.select(position);
    }
  }
}
