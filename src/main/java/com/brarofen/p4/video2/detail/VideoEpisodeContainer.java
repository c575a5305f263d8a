/*
 * Arranges one item view per episode in a grid and binds each to its episode, local download
 * state, download progress and the current play record. The constructors register four listeners
 * with app-wide singletons, and those callbacks refresh single items through episodeViews, which
 * maps episode id to view. bind reuses existing children by index, inflates only the missing ones
 * and removes extras. onMeasure picks a column count from the minimum item width and stretches
 * items to fill the row, and onLayout places children using the values from that last measure.
 * setWithTitle and setActionStyle must be called before bind to affect newly inflated items.
 */
package com.brarofen.p4.video2.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoEpisodeContainer extends FrameLayout {

  private List<VideoEpisodeModel> episodeModels;
  
  VideoMetaModel videoMeta;
  private LocalVideoAlbumModel albumModel;
  private VideoPlayRecordModel playRecord;
  private List<DownloadInfo> downloadInfos;
  private EpisodeActionStyle actionStyle;
  
  /**
   * Chooses both the item layout and the item size; it only affects items inflated later and the
   * next measure, so reused children keep their earlier type.
   */
  private boolean withTitle = false;

  /**
   * Keyed by download URL and rebuilt on each bind.
   */
  private Map<String, DownloadInfo> downloadInfoMap = new HashMap<String, DownloadInfo>();
  /**
   * Keyed by episodeId and refilled on each bind; with duplicate ids the later view wins.
   */
  Map<Long, VideoEpisodeItemView> episodeViews = new HashMap<Long, VideoEpisodeItemView>();

  /**
   * Each listener holds this container and is created at field initialization, before the
   * constructor body registers it.
   */
  private DownloadListener downloadListener = new EpisodeDownloadListener(this);
  private LocalEventBus.LocalEpisodeListener localVideoListener = new LocalVideoListener(this);
  private LocalEventBus.LocalAlbumListener localAlbumListener = new LocalVideoAlbumListener(this);
  private PlayRecordManager.VideoEpisodeListener playRecordListener = new PlayRecordListener(this);

  private int minItemWidth;
  private int minItemWidthWithTitle;
  private int minItemHeight;
  private int minItemHeightWithTitle;
  private int itemPadding;
  /**
   * Set to the minimum width in onMeasure and then replaced by the stretched width that onLayout
   * uses.
   */
  private int itemWidth;
  private int itemHeight;

  /**
   * Set in onMeasure; onLayout divides by it, so a measure must run before layout, after which it
   * is at least 1.
   */
  private int columnCount;
  private int rowCount;

  /**
   * Reads the item dimensions once and registers the four listeners; every new container adds
   * another set of registrations.
   */
  public VideoEpisodeContainer(Context context) {
    super(context);
    Resources res = getResources();
    minItemWidth = res.getDimensionPixelSize(R.dimen.video_episode_item_min_item_width);
    minItemWidthWithTitle = res.getDimensionPixelSize(R.dimen.video_episode_item_min_item_width_with_title);
    minItemHeight = res.getDimensionPixelSize(R.dimen.video_episode_item_height);
    minItemHeightWithTitle = res.getDimensionPixelSize(R.dimen.video_episode_item_height_with_title);
    itemPadding = res.getDimensionPixelSize(R.dimen.video_episode_item_padding);
    LocalEventBus.getInstance().addAlbumListener(localAlbumListener);
    LocalEventBus.getInstance().addEpisodeListener(localVideoListener);
    PlayRecordManager.getInstance().addListener(playRecordListener);
    DownloadManager.getInstance().addObserver(downloadListener);
  }

  /**
   * Duplicates the one-argument setup, so any change must be made in both constructors.
   */
  public VideoEpisodeContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    Resources res = getResources();
    minItemWidth = res.getDimensionPixelSize(R.dimen.video_episode_item_min_item_width);
    minItemWidthWithTitle = res.getDimensionPixelSize(R.dimen.video_episode_item_min_item_width_with_title);
    minItemHeight = res.getDimensionPixelSize(R.dimen.video_episode_item_height);
    minItemHeightWithTitle = res.getDimensionPixelSize(R.dimen.video_episode_item_height_with_title);
    itemPadding = res.getDimensionPixelSize(R.dimen.video_episode_item_padding);
    LocalEventBus.getInstance().addAlbumListener(localAlbumListener);
    LocalEventBus.getInstance().addEpisodeListener(localVideoListener);
    PlayRecordManager.getInstance().addListener(playRecordListener);
    DownloadManager.getInstance().addObserver(downloadListener);
  }

  // Refreshes the item view of a local episode whose read or downloaded state changed.
  static void onLocalEpisodeChanged(VideoEpisodeContainer container, LocalVideoEpisodeModel localModel) {
    VideoEpisodeItemView view = container.episodeViews.get(localModel.episodeId);
    if (view != null) {
      view.setBadgeHidden(localModel.isRead);
      view.setDownloaded(localModel.isDownloaded());
      view.refresh();
    }
  }
  
  public final void setActionStyle(EpisodeActionStyle actionStyle) {
    this.actionStyle = actionStyle;
  }

  /**
   * episodeModels must be non-null because its size is read; the other arguments may be null.
   */
  public final void bind(VideoMetaModel videoMeta, LocalVideoAlbumModel albumModel, VideoPlayRecordModel playRecord,
      List<VideoEpisodeModel> episodeModels, List<DownloadInfo> downloadInfos) {
    this.downloadInfos = downloadInfos;
    this.videoMeta = videoMeta;
    this.albumModel = albumModel;
    this.playRecord = playRecord;
    this.episodeModels = episodeModels;
    // Null entries are skipped, and with a duplicate URL the last entry wins.
    downloadInfoMap.clear();
    if (downloadInfos != null && !downloadInfos.isEmpty()) {
      for (DownloadInfo info : downloadInfos) {
        if (info != null) {
          downloadInfoMap.put(info.getUrl(), info);
        }
      }
    }
    episodeViews.clear();
    Map<Long, LocalVideoEpisodeModel> localModels = new HashMap<Long, LocalVideoEpisodeModel>();
    // Only the album's downloaded episode list is consulted, keyed by episode id.
    if (albumModel != null && !CollectionUtils.isEmpty(albumModel.getDownloadedEpisodeModelList())) {
      for (LocalVideoEpisodeModel localModel : albumModel.getDownloadedEpisodeModelList()) {
        localModels.put(localModel.episodeId, localModel);
      }
    }
    for (int i = 0; i < episodeModels.size(); i++) {
      VideoEpisodeModel episodeModel = episodeModels.get(i);
      // Existing children are reused by position and must be VideoEpisodeItemView instances or the
      // cast fails.
      VideoEpisodeItemView episodeView = (VideoEpisodeItemView) getChildAt(i);
      if (episodeView == null) {
        if (withTitle) {
          episodeView = VideoEpisodeItemViewWithTitle.inflateWithTitle(this);
        } else {
          episodeView = VideoEpisodeItemView.inflate(this);
        }
        // The action style is applied only to newly inflated items, not to reused ones.
        episodeView.setActionStyle(actionStyle);
        addView(episodeView);
      }
      // reset clears state left by the episode previously shown, because downloaded state and
      // download info are set only when a match is found.
      episodeView.reset();
      episodeView.setMetaModel(videoMeta).setEpisodeModel(episodeModel).setPlayRecordModel(playRecord);
      LocalVideoEpisodeModel localModel = localModels.get(episodeModel.episodeId);
      if (localModel != null) {
        episodeView.setDownloaded(localModel.isDownloaded());
      }
      // The episode's downloadIdentity is matched against the download URL keys built above.
      DownloadInfo info = downloadInfoMap.get(episodeModel.downloadIdentity);
      if (info != null) {
        episodeView.setDownloadInfo(info);
      }
      episodeView.refresh();
      episodeViews.put(episodeModel.episodeId, episodeView);
    }
    // Drops surplus children; with 10 children and 6 episodes, the 4 views from index 6 onward are
    // removed.
    if (getChildCount() > episodeModels.size()) {
      removeViews(episodeModels.size(), getChildCount() - episodeModels.size());
    }
  }

  /**
   * Refreshes the item of the old record and the item of the new one, so the marker moves between
   * episodes; the field is replaced last so the old episode can still be found.
   */
  public final void updatePlayRecord(VideoPlayRecordModel playRecord) {
    if (this.playRecord != null && this.playRecord.getEpisodeModel() != null) {
      VideoEpisodeItemView view = episodeViews.get(this.playRecord.getEpisodeModel().episodeId);
      if (view != null) {
        view.setPlayRecordModel(playRecord).refresh();
      }
    }
    if (playRecord != null && playRecord.getEpisodeModel() != null) {
      VideoEpisodeItemView view = episodeViews.get(playRecord.getEpisodeModel().episodeId);
      if (view != null) {
        view.setPlayRecordModel(playRecord).refresh();
      }
    }
    this.playRecord = playRecord;
  }

  public final void setWithTitle(boolean withTitle) {
    this.withTitle = withTitle;
  }
  
  /**
   * With 3 columns, itemWidth 100 and padding 10, child 4 falls in row 1, column 1, giving left =
   * 100 + 20 = 120 and top = itemHeight + 20.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      int row = i / columnCount;
      int column = i % columnCount;
      int left = column * itemWidth + (column + 1) * itemPadding;
      int right = left + itemWidth;
      int top = row * itemHeight + (row + 1) * itemPadding;
      int bottom = top + itemHeight;
      getChildAt(i).layout(left, top, right, bottom);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    if (withTitle) {
      itemWidth = minItemWidthWithTitle;
      itemHeight = minItemHeightWithTitle;
    } else {
      itemWidth = minItemWidth;
      itemHeight = minItemHeight;
    }
    // Column count uses the minimum width without padding, then the width is stretched to fill; a
    // width under one item still gives 1 column.
    columnCount = Math.max(1, width / itemWidth);
    // For 7 children in 3 columns this gives ceil(7 / 3) = 3 rows.
    rowCount = (int) Math.ceil((float) getChildCount() / columnCount);

    // With width 360, minimum width 100 and padding 10 there are 3 columns, each stretched to (360
    // - 40) / 3 = 106; the max keeps it at 0 when padding exceeds the width.
    itemWidth = Math.max(0, (width - (columnCount + 1) * itemPadding) / columnCount);
    
    for (int i = 0; i < getChildCount(); i++) {
      measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }
    // With no children rowCount is 0, so the measured height is a single padding.
    setMeasuredDimension(width, rowCount * itemHeight + (rowCount + 1) * itemPadding);
  }
  
  /**
   * Handed to each newly inflated item view in bind.
   */
  public enum EpisodeActionStyle {
    PLAY, DOWNLOAD;
  }

}
