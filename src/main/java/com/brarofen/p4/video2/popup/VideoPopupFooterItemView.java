/*
 * Shows one downloaded video episode as a row of a popup footer: title, size, an unread badge, a
 * play button and a menu of sub-actions. A view comes from inflate, whose layout inflation runs
 * onFinishInflate to look up the child views. bind must come after that, because it writes to
 * those children and stores the episode that updateBadge later reads. Each constructor registers a
 * listener with the shared LocalEventBus, so the bus knows every instance from the moment it is
 * created.
 */
package com.brarofen.p4.video2.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.detail.action.DetailActionItem;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.action.MarkReadItem;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.play.LocalVideoPlayAction;

import java.util.ArrayList;
import java.util.List;

public class VideoPopupFooterItemView extends RelativeLayout {

  private StatefulButton  actionButton;
  private SubActionButton subActionButton;
  private TextView        titleView;
  private TextView        subTitleView;
  private ImageView       badgeView;

  /**
   * Set by bind and read by updateBadge. It is null until the first bind, so updateBadge must not
   * run before bind.
   */
  LocalVideoEpisodeModel    episodeModel;

  /**
   * One listener per view. Field initializers run before each constructor body, so the
   * registration in every constructor receives a non-null object.
   */
  private final LocalEventBus.Listener episodeListener = new EpisodeListener(this);

  public VideoPopupFooterItemView(Context context) {
    super(context);
    LocalEventBus.getInstance().register(episodeListener);
  }

  public VideoPopupFooterItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LocalEventBus.getInstance().register(episodeListener);
  }

  public VideoPopupFooterItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LocalEventBus.getInstance().register(episodeListener);
  }

  public static VideoPopupFooterItemView inflate(ViewGroup parent) {
    return (VideoPopupFooterItemView) ViewInflater.inflate(parent,
        R.layout.card_item_video_footer_item_downloadable);
  }

  /**
   * Shows the update badge while the episode is unread. Once the episode is read, the badge is set
   * to GONE rather than INVISIBLE, so it also gives up its space in the layout.
   */
  final void updateBadge() {
    if (!episodeModel.isRead) {
      badgeView.setVisibility(View.VISIBLE);
      badgeView.setImageResource(CardViewModel.BadgeType.UPDATE_LITE.getImageResId());
    } else {
      badgeView.setVisibility(View.GONE);
    }
  }

  public final void bind(LocalVideoAlbumModel albumModel, LocalVideoEpisodeModel episodeModel) {
    this.episodeModel = episodeModel;

    titleView.setText(AnimeInfoFormatter.format(albumModel.metaModel, episodeModel.episodeModel));
    subTitleView.setText(TextUtil.formatSizeInfo(episodeModel.size));

    // The details entry is always offered, but the mark-as-read entry only appears while the
    // episode is unread, so a read episode gets a one-item menu.
    final List<SubActionButton.ActionItem> subActionItems = new ArrayList<SubActionButton.ActionItem>();
    subActionItems.add(new DetailActionItem(getContext(), episodeModel));
    if (!episodeModel.isRead) {
      subActionItems.add(new MarkReadItem(episodeModel));
    }
    subActionButton.setItems(subActionItems);

    // Play opens this same album and episode through LocalVideoPlayAction, and the button is shown
    // in its highlighted state.
    actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight,
        R.string.play,
        new LocalVideoPlayAction(getContext(), albumModel, episodeModel)));

    PhoenixApplication.getLogger().withContent(this, new VideoLogModel().setVideoInfo(albumModel)
        .setEpisodeInfo(episodeModel).buildPackage());

    // Runs last so that the badge reflects the episode just stored in episodeModel.
    updateBadge();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    actionButton = (StatefulButton) findViewById(R.id.action_button);
    subActionButton = (SubActionButton) findViewById(R.id.sub_action_button);
    titleView = (TextView) findViewById(R.id.title);
    subTitleView = (TextView) findViewById(R.id.sub_title);
    badgeView = (ImageView) findViewById(R.id.badge);

    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.VIDEO);
  }
}
