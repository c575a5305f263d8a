/*
 * Collapsible section row in an episode list: a header with a title, an expand icon and a loading
 * spinner, above a frame into which episode containers are added. expandEpisodes and
 * collapseEpisodes both clear the frame. Expanding shows the no-episodes text until
 * addEpisodeContainer hides it and adds content; collapsing hides that text. The header layout,
 * expand icon, spinner and bottom line are null-checked, so a layout may omit them, but the title,
 * frame and no-episodes views must exist.
 */
package com.brarofen.p4.video2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.detail.VideoEpisodeContainer;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment;
import com.brarofen.p4.view.ExpandablePanelIcon;

public class VideoEpisodeSectionItem extends LinearLayout {

  private RelativeLayout headerLayout;
  private TextView headerTitle;
  private ExpandablePanelIcon expandIcon;
  private ProgressBar loadingIcon;
  private View noEpisodesView;
  private FrameLayout episodeContainer;
  private View bottomLine;

  public VideoEpisodeSectionItem(Context context) {
    super(context);
  }

  public VideoEpisodeSectionItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static VideoEpisodeSectionItem inflate(ViewGroup parent) {
    return (VideoEpisodeSectionItem) ViewInflater.inflate(parent, R.layout.video_episode_section_item);
  }

  /**
   * Uses the key's section as the title and, only when a header layout exists, registers that
   * header with the logger as a video card.
   */
  public final void bindSectionKey(VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey) {
    headerTitle.setText(sectionKey.section);
    if (headerLayout != null) {
      LoggerV3 logger = PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.HEADER;
      logger.withView(headerLayout, LoggerV3.CardType.VIDEO);
      LogModule module = LogModule.HEADER;
    }
  }

  /**
   * Returns null when the layout has no header_layout view.
   */
  public final RelativeLayout getHeaderLayout() {
    return headerLayout;
  }

  /**
   * Does nothing when the layout has no loading icon.
   */
  public final void showLoading() {
    if (loadingIcon != null) {
      loadingIcon.setVisibility(View.VISIBLE);
    }
  }

  public final void hideLoading() {
    if (loadingIcon != null) {
      loadingIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Expands with no content: clears old containers and shows the no-episodes text. To show
   * episodes, a caller follows with addEpisodeContainer, which hides that text.
   */
  public final void expandEpisodes() {
    if (expandIcon != null) {
      expandIcon.expand();
    }
    episodeContainer.removeAllViews();
    noEpisodesView.setVisibility(View.VISIBLE);
  }

  /**
   * Removes all content and hides the no-episodes text, leaving only the header visible.
   */
  public final void collapseEpisodes() {
    if (expandIcon != null) {
      expandIcon.collapse();
    }
    episodeContainer.removeAllViews();
    noEpisodesView.setVisibility(View.GONE);
  }

  /**
   * Existing children are not removed, so repeated calls stack containers in the frame until an
   * expand or collapse call clears it.
   */
  public final void addEpisodeContainer(VideoEpisodeContainer container) {
    if (expandIcon != null) {
      expandIcon.expand();
    }
    noEpisodesView.setVisibility(View.GONE);
    // The container fills the frame's width and wraps its own height.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    episodeContainer.addView(container, params);
  }

  public final void setBottomLineVisible(boolean visible) {
    if (bottomLine != null) {
      if (visible) {
        bottomLine.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE, not GONE, keeps the line's space so the row height stays the same whether or
        // not the line is shown.
        bottomLine.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * The optional views may be null after these lookups, and each cast assumes the layout uses the
   * matching view type.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
    headerTitle = (TextView) findViewById(R.id.header_title);
    expandIcon = (ExpandablePanelIcon) findViewById(R.id.header_expand_icon);
    loadingIcon = (ProgressBar) findViewById(R.id.loading_icon);
    noEpisodesView = findViewById(R.id.no_episodes_text_view);
    bottomLine = findViewById(R.id.bottom_line);
    episodeContainer = (FrameLayout) findViewById(R.id.episode_container_layout);
    LoggerV3 logger = PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.SUB_TAB;
    // Registers the whole row with the logger as a video card.
    logger.withView(this, LoggerV3.CardType.VIDEO);
    LogModule module = LogModule.SECTION;
  }

}
