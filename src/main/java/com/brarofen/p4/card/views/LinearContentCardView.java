/*
 * LinearLayout counterpart of the relative-layout content card. It resolves the same child ids in
 * onFinishInflate, filters pressed state the same way, and hands out lazily cached view, button
 * and download configs built with this card. It has no suggestion mode, and its view config getter
 * is final.
 */
package com.brarofen.p4.card.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.download.view.config.DownloadViewConfig;
import com.brarofen.utils.ViewInflater;
import com.brarofen.phoenix2.R;

public class LinearContentCardView
    extends LinearLayout
    implements AppCardView {

  /**
   * Package-private child views filled in by onFinishInflate; any whose id is missing from the
   * layout stays null.
   */
  TextView titleView;
  TextView subTitleView;
  AsyncImageView iconView;
  AsyncImageView bannerView;
  TextView descriptionView;
  TextView tagView;
  View tagTouchArea;
  ImageView badgeView;
  protected StatefulButton actionButton;
  protected SubActionButton subActionButton;
  TextView downloadSpeedView;
  TextView downloadStatusView;
  TextView downloadSizeView;
  ProgressBar downloadProgressBar;

  /**
   * Private caches for the three helpers, each built once on first request and reused after that.
   */
  private CardPresenter viewConfig;
  private ButtonStateListener buttonConfig;
  private DownloadViewConfig downloadConfig;

  /**
   * Resource id of the first DownloadableProgressView attribute, read in the constructor, or 0
   * when unset.
   */
  int styleResId;

  /**
   * Both factories inflate a fixed layout and cast its root, which must be a LinearContentCardView
   * or the cast throws.
   */
  public static LinearContentCardView inflateSubItem(ViewGroup parent) {
    return (LinearContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_sub_item);
  }
  public static LinearContentCardView inflateSubItemPublisher(ViewGroup parent) {
    return (LinearContentCardView) ViewInflater.inflate(parent,
                           com.ixvilin.R.layout.card_item_sub_item_publisher);
  }

  /**
   * Reads index 0 of the DownloadableProgressView styleable and recycles the array right away,
   * keeping only the int.
   */
  public LinearContentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(
        attrs, R.styleable.DownloadableProgressView, 0, 0);
    styleResId = typedArray.getResourceId(0, 0);
    typedArray.recycle();
  }

  // Clickable children keep their own pressed state.
  @Override
  protected void dispatchSetPressed(boolean pressed) {
    // A release clears every child; a press reaches only children that are neither clickable nor
    // long-clickable, so a clickable action button keeps its own state.
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (!pressed || (!child.isClickable() && !child.isLongClickable())) {
        child.setPressed(pressed);
      }
    }
  }

  @Override
  public final CardPresenter getViewConfig() {
    // Created with this card on the first call; the getter is final, so subclasses cannot swap in
    // another presenter.
    if (viewConfig == null) {
      viewConfig = new LinearCardViewConfig(this);
    }
    return viewConfig;
  }

  @Override
  public final ButtonStateListener getButtonConfig() {
    // Null when the layout has no action_button; otherwise created once and cached in
    // buttonConfig.
    return actionButton == null ? null : (buttonConfig == null ? (buttonConfig = new LinearCardButtonConfig(this)) : buttonConfig);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public final DownloadViewConfig getDownloadConfig() {
    if (downloadConfig == null) {
      downloadConfig = new LinearCardDownloadConfig(this);
    }
    return downloadConfig;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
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

    // The tag-area task is posted only when both views exist, so it runs later on the UI thread
    // rather than during inflation.
    if (this.tagView != null && this.tagTouchArea != null) {
      this.tagTouchArea.post(new LinearCardTagAreaTask(this));
    }
  }
}
