/*
 * Shows one episode as a clickable cell with a number label, an optional state label and an
 * optional badge drawn over the top-left corner. Callers fill it through the chained model
 * setters, setActionStyle and setDownloaded, then call refresh(). refresh() runs updateView, which
 * works out selection from the play record, picks text, colours and visibility, and binds one
 * click action. The chosen action decides which click listener receives this view. reset() clears
 * the per-episode data so the cell can be rebound, leaving actionStyle and the badge flag as they
 * are.
 */
package com.brarofen.p4.video2.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.util.VideoFileParser;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

public class VideoEpisodeItemView extends RelativeLayout {

  /**
   * Both labels are looked up in onFinishInflate, so they stay null for a view built in code
   * without inflating the layout; updateView dereferences them.
   */
  protected TextView episodeNumView;
  protected TextView episodeStateView;
  protected VideoEpisodeModel episodeModel;
  protected VideoMetaModel metaModel;
  protected VideoPlayRecordModel playRecordModel;
  /**
   * When true, updateView ignores actionStyle and downloadInfo and binds local playback.
   */
  protected boolean downloaded;
  protected DownloadInfo downloadInfo;

  protected boolean badgeVisible = false;
  /**
   * Field initializers run after super(context) returns, so getResources() already works here;
   * each colour is resolved once per view.
   */
  protected int whiteColor = getResources().getColor(R.color.text_color_white);
  protected int bodyColor = getResources().getColor(R.color.text_color_body);
  protected int blackColor = getResources().getColor(R.color.text_color_black);
  protected int normalColor = getResources().getColor(R.color.explore_video_color_normal);
  protected int warningColor = getResources().getColor(R.color.warning_color_normal);
  /**
   * The badge drawable is shared by the constructors, which give it bounds at its intrinsic size
   * at the top-left corner. It is drawn in dispatchDraw only when badgeVisible is set.
   */
  protected Drawable badgeDrawable = getResources().getDrawable(CardViewModel.BadgeType.UPDATE_LITE.getImageResId());

  public VideoEpisodeItemView(Context context) {
    super(context);
    Rect rect = new Rect(0, 0, badgeDrawable.getIntrinsicWidth(), badgeDrawable.getIntrinsicHeight());
    badgeDrawable.setBounds(rect);
  }

  public VideoEpisodeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Rect rect = new Rect(0, 0, badgeDrawable.getIntrinsicWidth(), badgeDrawable.getIntrinsicHeight());
    badgeDrawable.setBounds(rect);
  }

  public static VideoEpisodeItemView inflate(ViewGroup parent) {
    return  (VideoEpisodeItemView)ViewInflater.inflate(parent, R.layout.p4_video_episode_item_view);
  }

  /**
   * Chooses between the PLAY and DOWNLOAD branches of updateView when the episode is not
   * downloaded; reset() does not clear it.
   */
  private VideoEpisodeContainer.EpisodeActionStyle actionStyle;

  /**
   * Each model setter only stores the value and returns this for chaining; nothing is redrawn
   * until refresh().
   */
  public final VideoEpisodeItemView setDownloadInfo(
      DownloadInfo downloadInfo) {
    this.downloadInfo = downloadInfo;
    return this;
  }

  public final VideoEpisodeItemView setEpisodeModel(
      VideoEpisodeModel episodeModel) {
    this.episodeModel = episodeModel;
    return this;
  }

  public final VideoEpisodeItemView setMetaModel(VideoMetaModel metaModel) {
    this.metaModel = metaModel;
    return this;
  }

  public final VideoEpisodeItemView setPlayRecordModel(
      VideoPlayRecordModel playRecordModel) {
    this.playRecordModel = playRecordModel;
    return this;
  }

  /**
   * Clears every per-episode input except actionStyle and badgeVisible, so a rebound cell keeps
   * its style and badge state.
   */
  public final void reset() {
    metaModel = null;
    playRecordModel = null;
    episodeModel = null;
    downloaded = false;
    downloadInfo = null;
  }

  public final void setActionStyle(VideoEpisodeContainer.EpisodeActionStyle actionStyle) {
    this.actionStyle = actionStyle;
  }

  public final void setDownloaded(boolean downloaded) {
    this.downloaded = downloaded;
  }

  public final void refresh() {
    updateView();
  }

  /**
   * Only flips the flag; the badge changes on the next draw, which updateView requests with
   * invalidate() on its non-downloaded path.
   */
  public final void setBadgeHidden(boolean hidden) {
    badgeVisible = !hidden;
  }

  /**
   * Requires episodeModel to be set and the layout inflated, since both are dereferenced without
   * checks.
   */
  protected void updateView() {
    // Tags this view with a video card type and a log package built from the meta and episode
    // models.
    PhoenixApplication.getLogger()
        .withCard(this, LoggerV3.CardType.VIDEO)
        .withContent(this,
            new VideoLogModel()
              .setVideoInfo(metaModel)
              .setEpisodeInfo(episodeModel)
              .buildPackage()
        );
    // Selected when the play record names this episode: its episode model's id is compared when
    // present, otherwise the id parsed from its file path. For example, a record with no episode
    // model whose path parses to 42 selects the cell for episode 42; an empty path selects
    // nothing.
    boolean selected = playRecordModel != null
        && (playRecordModel.getEpisodeModel() != null ? (playRecordModel.getEpisodeModel().episodeId == episodeModel.episodeId)
            : (!TextUtils.isEmpty(playRecordModel.getFilePath()) && VideoFileParser.parseEpisodeId(playRecordModel.getFilePath()) == episodeModel.episodeId));
    setSelected(selected);

    episodeNumView.setText(String.valueOf(episodeModel.episodeNum));

    // Downloaded episodes get the downloaded label and local playback whatever the action style.
    if (downloaded) {
      episodeStateView.setVisibility(VISIBLE);
      episodeStateView.setText(R.string.video_state_downloaded);
      if (isSelected()) {
        episodeStateView.setTextColor(whiteColor);
        episodeNumView.setTextColor(whiteColor);
      } else {
        episodeStateView.setTextColor(normalColor);
        episodeNumView.setTextColor(blackColor);
      }
      bindAction(Action.LOCAL_PLAY);
    } else {
      // A style other than PLAY or DOWNLOAD leaves the labels and click listener as an earlier
      // bind set them.
      switch (actionStyle) {
        case PLAY:
          // An episode without play infos shows the no-source label in the body colour and gets no
          // click action.
          if (episodeModel.noPlayInfos) {
            episodeStateView.setVisibility(VISIBLE);
            episodeStateView.setText(R.string.video_state_no_source);
            episodeNumView.setTextColor(bodyColor);
            bindAction(null);
          } else {
            episodeStateView.setVisibility(GONE);
            episodeNumView.setTextColor(blackColor);
            bindAction(Action.PLAY);
          }
          break;
        case DOWNLOAD:
          // Downloading is offered if any of the three URL kinds exists; the cell shows no source
          // only when all three are absent.
          if (episodeModel.noDownloadUrls && episodeModel.noPrivateDownloadUrls
              && episodeModel.noPlayExpDownloadUrls) {
            episodeStateView.setVisibility(VISIBLE);
            episodeStateView.setText(R.string.video_state_no_source);
            episodeNumView.setTextColor(bodyColor);
            bindAction(null);
          } else {
            episodeNumView.setTextColor(blackColor);
            // No download record yet means a fresh download offer with no state label.
            if (downloadInfo == null) {
              episodeStateView.setVisibility(GONE);
              bindAction(Action.DOWNLOAD);
            } else {
              switch (downloadInfo.getStatus()) {
                // A failed download shows the warning-coloured label and lets a click start the
                // download again.
                case FAILED:
                  episodeStateView.setVisibility(VISIBLE);
                  episodeStateView.setTextColor(warningColor);
                  episodeStateView.setText(R.string.video_state_failed);
                  bindAction(Action.DOWNLOAD);
                  break;
                case CANCELED:
                case DELETED:
                  episodeStateView.setVisibility(GONE);
                  bindAction(Action.DOWNLOAD);
                  break;
                // On this branch downloaded is false, so a finished record is treated like no
                // record: no label and a fresh download action.
                case SUCCESS:
                  if (!downloaded) {
                    episodeStateView.setVisibility(GONE);
                    bindAction(Action.DOWNLOAD);
                  }
                  break;
                // Queued, created and running downloads all read as downloading, and a click
                // pauses them.
                case PENDING:
                case CREATED:
                case DOWNLOADING:
                  episodeStateView.setVisibility(VISIBLE);
                  episodeStateView.setTextColor(bodyColor);
                  episodeStateView.setText(R.string.video_state_downloading);
                  bindAction(Action.PAUSE);
                  break;
                case PAUSED:
                  episodeStateView.setVisibility(VISIBLE);
                  episodeStateView.setTextColor(bodyColor);
                  episodeStateView.setText(R.string.video_state_pause);
                  bindAction(Action.RESUME);
                  break;
              }
            }
          }
          break;
      }
      // Selection overrides every colour picked above, so a selected cell has white number and
      // state text.
      if (isSelected()) {
        episodeStateView.setTextColor(whiteColor);
        episodeNumView.setTextColor(whiteColor);
      }
      // Forces a redraw so dispatchDraw repaints the badge with the current badgeVisible value.
      invalidate();
    }
  }

  /**
   * A null action removes the listener and makes the cell unclickable; setting a listener makes
   * the view clickable again. Each listener is given this view.
   */
  private void bindAction(final Action action) {
    if (action == null) {
      setOnClickListener(null);
      setClickable(false);
    } else {
      switch (action) {
        case PLAY:
          PhoenixApplication.getLogger();
          getContext().getString(R.string.play);
          setOnClickListener(new PlayClickListener(this));
          break;
        case DOWNLOAD:
          PhoenixApplication.getLogger();
          getContext().getString(R.string.download);
          setOnClickListener(new DownloadClickListener(this));
          break;
        case PAUSE:
          PhoenixApplication.getLogger();
          getContext().getString(R.string.pause);
          setOnClickListener(new PauseClickListener(this));
          break;
        case RESUME:
          PhoenixApplication.getLogger();
          getContext().getString(R.string.continue_download);
          setOnClickListener(new ResumeClickListener(this));
          break;
        case LOCAL_PLAY:
          PhoenixApplication.getLogger();
          getContext().getString(R.string.play_local_file);
          setOnClickListener(new LocalPlayClickListener(this));
          break;
      }
    }
  }

  /**
   * The badge is drawn after the children, so it sits above the labels at the bounds set in the
   * constructor.
   */
  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (badgeVisible) {
      badgeDrawable.draw(canvas);
    }
  }

  /**
   * Runs when the layout used by inflate() finishes, so both labels are found here by id.
   */
  @Override
  protected void onFinishInflate() {
    episodeNumView = (TextView) findViewById(R.id.episode_num_view);
    episodeStateView = (TextView) findViewById(R.id.episode_state_view);
  }

  /**
   * The five click behaviours updateView can bind; null stands for no action.
   */
  private static enum Action {
    PLAY, DOWNLOAD, PAUSE, RESUME, LOCAL_PLAY
  }
}
