/*
 * Card view built on RelativeLayout that backs many list, grid, cover, banner and downloadable-app
 * layouts, each reached through a static factory that inflates one fixed layout and casts its
 * root. When inflation finishes, onFinishInflate looks up the shared child views by id and posts a
 * task for the tag area; a field stays null where the layout lacks that id. The card hands out
 * three lazily built helpers, the view, button and download configs, each created once with this
 * card and then cached. The with-suggestion factories flag the card so that getConfigMode reports
 * ENABLE instead of ENABLE_PARENT.
 */
package com.brarofen.p4.card.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.download.view.config.DownloadViewConfig;
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.utils.ViewInflater;
import com.brarofen.phoenix2.R;

public class ContentCardView
    extends RelativeLayout
    implements AppCardView,
               SuggestViewConfig {

  /**
   * Public child views set by onFinishInflate; each is null when the inflated layout has no view
   * with the matching id, so callers must null-check before use.
   */
  public TextView titleView;
  public TextView subTitleView;
  public AsyncImageView iconView;
  public AsyncImageView bannerView;
  public TextView descriptionView;
  public TextView tagView;
  public View tagTouchArea;
  public ImageView badgeView;
  /**
   * Its presence decides whether getButtonConfig returns a listener at all, and getSubView hands
   * it out directly.
   */
  protected StatefulButton actionButton;
  public SubActionButton subActionButton;
  protected TextView downloadSpeedView;
  protected TextView downloadStatusView;
  protected TextView downloadSizeView;
  protected ProgressBar downloadProgressBar;

  /**
   * Set only by the with-suggestion factories right after inflation and read by getConfigMode; a
   * card built any other way keeps false.
   */
  protected boolean withSuggestion = false;
  /**
   * Caches for the lazily created helpers; each is built once per card on first request and reused
   * after that.
   */
  protected CardPresenter viewConfig;
  protected ButtonStateListener buttonConfig;
  protected DownloadViewConfig downloadConfig;

  /**
   * Resource id read from the first DownloadableProgressView attribute in the constructor, or 0
   * when that attribute is not set.
   */
  int styleResId;

  /**
   * Each factory inflates one fixed layout through ViewInflater and casts the result, so that
   * layout's root must be a ContentCardView or the cast throws ClassCastException.
   */
  public static ContentCardView inflateIndicatorListItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_indicator_list_item);
  }
  public static ContentCardView inflateListItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_list_item);
  }
  public static ContentCardView inflateMusicCoverGridItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_music_cover_grid_item);
  }
  public static ContentCardView inflateMusicSectionItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_music_section_item);
  }
  public static ContentCardView inflateSubItemDownloadable(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_sub_item_downloadable);
  }
  public static ContentCardView inflateTrafficApp(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_traffic_app);
  }
  /**
   * Unlike most factories this one uses inflateDetached with only the parent's context; the parent
   * itself is not passed to the inflater.
   */
  public static ContentCardView inflateBanner(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflateDetached(parent.getContext(),
                           com.ixvilin.R.layout.card_item_banner);
  }
  public static ContentCardView inflateBannerLittle(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflateDetached(parent.getContext(),
                           com.ixvilin.R.layout.card_item_banner_little);
  }
  public static ContentCardView inflateShortVideo(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_short_video);
  }
  public static ContentCardView inflateVerticalMiniGameItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_vertical_mini_game_item);
  }
  public static ContentCardView inflateVerticalMiniGameItemNoButton(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_vertical_mini_game_item_no_button);
  }
  public static ContentCardView inflateSubItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_sub_item);
  }
  public static ContentCardView inflateSuggestionItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.suggestion_item);
  }
  public static ContentCardView inflateSuggestionRichItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.suggestion_rich_item);
  }
  public static ContentCardView inflateListCardHeader(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.p4_list_card_header);
  }
  public static ContentCardView inflateCommunityDiversionCard(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.community_diversion_card_view);
  }
  public static ContentCardView inflatePublisherItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_publisher_item);
  }
  /**
   * The flag is set after inflation returns, so onFinishInflate has already run with
   * withSuggestion still false; only later calls such as getConfigMode see true.
   */
  public static ContentCardView inflateDownloadableAppWithSuggestion(ViewGroup parent) {
    ContentCardView cardView = (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_downloadable_app_with_suggestion);
    cardView.withSuggestion = true;

    return cardView;
  }
  public static ContentCardView inflateDownloadableApp(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_downloadable_app);
  }
  public static ContentCardView inflateSubitemDownloadableApp(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_subitem_downloadable_app);
  }
  public static ContentCardView inflateDownloadableAppMinWithSuggestion(ViewGroup parent) {
    ContentCardView cardView = (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_downloadable_app_min_with_suggestion);
    cardView.withSuggestion = true;
    return cardView;
  }
  public static ContentCardView inflateDownloadableAppMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_downloadable_app_mini);
  }
  /**
   * Same pattern as the other with-suggestion factories: inflate first, then mark the card so
   * getConfigMode returns ENABLE.
   */
  public static ContentCardView inflateDownloadableAppMiniNoMarginWithSuggestion(ViewGroup parent) {
    ContentCardView cardView = (ContentCardView) ViewInflater.inflate(parent,
        com.ixvilin.R.layout.card_item_downloadable_app_mini_no_margin_with_suggestion);
    cardView.withSuggestion = true;
    return cardView;
  }
  public static ContentCardView inflateDownloadableAppMiniNoMargin(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
        com.ixvilin.R.layout.card_item_downloadable_app_mini_no_margin);
  }
  public static ContentCardView inflateDownloadableAppMicroNoMargin(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
        com.ixvilin.R.layout.card_item_downloadable_app_micro_no_margin);
  }
  public static ContentCardView inflateDownloadableOtherAppMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_downloadable_other_app_mini);
  }
  public static ContentCardView inflateSubitemDownloadableAppMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_subitem_downloadable_app_mini);
  }
  public static ContentCardView inflateSubitemDownloadableAppMiniFlat(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_subitem_downloadable_app_mini_flat);
  }
  public static ContentCardView inflateSpecialDownloadableAppMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_special_downloadable_app_mini);
  }
  public static ContentCardView inflateCoverDownloadable(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_cover_downloadable);
  }
  public static ContentCardView inflateDownloadableMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_downloadable_mini);
  }
  public static ContentCardView inflateMythingApp(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_mything_app);
  }
  public static ContentCardView inflateMusicCoverMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_music_cover_mini);
  }
  public static ContentCardView inflateCover(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_cover);
  }
  public static ContentCardView inflateCoverWithSubaction(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                          com.ixvilin.R.layout.card_item_cover_with_subaction);
  }
  public static ContentCardView inflateSubitemCover(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_subitem_cover);
  }
  public static ContentCardView inflateCoverMini(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_cover_mini);
  }
  public static ContentCardView inflateMusicCover(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_music_cover);
  }
  public static ContentCardView inflateMusicCoverSp(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent,
        com.ixvilin.R.layout.card_item_music_cover_sp);
  }
  public static ContentCardView inflateSubItemWithDivider(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_sub_item_with_divider);
  }

  public static ContentCardView inflateCoverListItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_cover_list_item);
  }

  public static ContentCardView inflateCoverSongListItem(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, com.ixvilin.R.layout.card_item_cover_song_list_item);
  }

  /**
   * Only this two-argument constructor exists, so the card is built from XML. Index 0 of the
   * obtained array is the first attribute of the DownloadableProgressView styleable, and
   * getResourceId falls back to 0 when it is absent.
   */
  public ContentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.DownloadableProgressView, 0, 0);
    styleResId = typedArray.getResourceId(0, 0);
    // A TypedArray must be recycled after use; styleResId already holds the plain int, so nothing
    // reads the array afterwards.
    typedArray.recycle();
  }

  // Clickable children keep their own pressed state.
  @Override
  protected void dispatchSetPressed(boolean pressed) {
    // Replaces the default dispatch: a release (pressed false) clears every child, while a press
    // sets only children that are neither clickable nor long-clickable. For example, with a title
    // text and a clickable action button, pressing the card highlights the title and leaves the
    // button's pressed state unchanged.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (!pressed || (!child.isClickable() && !child.isLongClickable())) {
        child.setPressed(pressed);
      }
    }
  }

  @Override
  public CardPresenter getViewConfig() {
    // Created on the first call and cached; unlike the button and download getters this one is not
    // final, so a subclass may return another presenter.
    if (viewConfig == null) {
      viewConfig = new ContentCardViewConfig(this);
    }
    return viewConfig;
  }

  @Override
  public final ButtonStateListener getButtonConfig() {
    // Returns null whenever the layout had no action_button, and in that case nothing is cached.
    // Otherwise the listener is created on the first call, stored in buttonConfig and returned
    // again on later calls.
    return actionButton == null ? null : (buttonConfig == null ? (buttonConfig = new ContentCardButtonConfig(this)) : buttonConfig);
  }

  /** The card's content part: this card itself. */
  public ContentCardView getContentView() {
    return this;
  }

  /** The card's sub view: its action button, or null when its layout has none. */
  public StatefulButton getSubView() {
    return actionButton;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public final ConfigMode getConfigMode() {
    // A card from one of the with-suggestion factories reports ENABLE; every other card reports
    // ENABLE_PARENT.
    return withSuggestion ? ConfigMode.ENABLE : ConfigMode.ENABLE_PARENT;
  }

  @Override
  public final DownloadViewConfig getDownloadConfig() {
    // Built lazily, like the view config, and kept for the rest of the card's lifetime.
    if (downloadConfig == null) {
      downloadConfig = new ContentCardDownloadConfig(this);
    }
    return downloadConfig;
  }

  @Override
  protected void onFinishInflate() {
    // The base class finishes first; the lookups below then search this card's inflated children.
    super.onFinishInflate();
    // Each lookup casts to a concrete type, so a view that has one of these ids but another class
    // throws ClassCastException; an absent id just leaves the field null.
    this.titleView = (TextView) this.findViewById(com.ixvilin.R.id.title);
    this.subTitleView = (TextView) this.findViewById(com.ixvilin.R.id.sub_title);
    this.iconView = (AsyncImageView) this.findViewById(com.ixvilin.R.id.icon);
    this.bannerView = (AsyncImageView) this.findViewById(com.ixvilin.R.id.banner);
    this.descriptionView = (TextView) this.findViewById(com.ixvilin.R.id.description);
    this.tagView = (TextView) this.findViewById(com.ixvilin.R.id.tag);
    // Matched by id like the other children.
    this.tagTouchArea = this.findViewById(com.ixvilin.R.id.tag_touch_area);
    this.badgeView = (ImageView) this.findViewById(com.ixvilin.R.id.badge);
    this.actionButton = (StatefulButton) this.findViewById(com.ixvilin.R.id.action_button);
    this.subActionButton = (SubActionButton) this.findViewById(com.ixvilin.R.id.sub_action_button);
    this.downloadSpeedView = (TextView) this.findViewById(com.ixvilin.R.id.download_speed);
    this.downloadStatusView = (TextView) this.findViewById(com.ixvilin.R.id.download_status);
    this.downloadSizeView = (TextView) this.findViewById(com.ixvilin.R.id.download_size);
    this.downloadProgressBar = (ProgressBar) this.findViewById(com.ixvilin.R.id.download_progress);

    // The tag task is queued only when both the tag and its touch area exist. post defers it so it
    // runs later on the UI thread, not inside inflation.
    if (this.tagView != null && this.tagTouchArea != null) {
      this.tagTouchArea.post(new ContentCardTagAreaTask(this));
    }
  }
}
