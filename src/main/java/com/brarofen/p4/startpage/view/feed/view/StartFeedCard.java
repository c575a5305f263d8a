/*
 * Card view for start-page feed items that several layouts share. Each static factory inflates one
 * layout and casts its root to this class, and onFinishInflate then looks up whichever child views
 * that layout provides. Some factories turn on self configuration, which getConfigMode reports as
 * ENABLE rather than ENABLE_PARENT. The card model and the button listener objects are built
 * around this view.
 */
package com.brarofen.p4.startpage.view.feed.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;
import com.brarofen.p4.startpage.view.feed.model.FeedCardView;
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.utils.ViewInflater;

public class StartFeedCard extends RelativeLayout implements FeedCardView, SuggestViewConfig {

  /**
   * Package-private child views filled in onFinishInflate; findViewById returns null for an id the
   * inflated layout lacks, so any of these can be null on a given card.
   */
  TextView title;
  TextView subTitle;
  AsyncImageView icon;
  ViewGroup iconContainer;
  AsyncImageView banner;
  TextView description;
  StatefulButton actionButton;
  StatefulButton secondaryButton;
  ViewGroup subItemContainer;
  TextView viewAll;

  ImageView mask;
  ImageView badge;

  public StartFeedCard(Context context) {
    super(context);
  }

  public StartFeedCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StartFeedCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The cast needs the layout's root element to be a StartFeedCard, or it throws
   * ClassCastException.
   */
  public static StartFeedCard inflateMiniBanner(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_banner_mini);
  }

  public static StartFeedCard inflateTinyBanner(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_banner_tiny);
  }

  public static StartFeedCard inflateMicroBanner(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_banner_micro);
  }

  public static StartFeedCard inflateDiversion(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_diversion);
  }

  /**
   * Sets selfConfigEnabled only when SystemUtil.aboveApiLevel reports JELLY_BEAN, so on other
   * devices the card keeps the default flag and reports ENABLE_PARENT.
   */
  public static StartFeedCard inflateList(ViewGroup parent) {
    StartFeedCard itemView = (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_list);
    if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.JELLY_BEAN))
      itemView.selfConfigEnabled = true;
    return itemView;
  }

  public static StartFeedCard inflateSpecialList(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.special_card_item_list);
  }

  /**
   * Inflates the same layout as inflateSectionListWithFlag; the only difference is that this one
   * never sets selfConfigEnabled.
   */
  public static StartFeedCard inflateSectionList(ViewGroup parent) {
    StartFeedCard itemView = (StartFeedCard) ViewInflater.inflate(parent,
        R.layout.card_item_section_list);
    return itemView;
  }

  public static StartFeedCard inflateSectionListWithFlag(ViewGroup parent) {
    StartFeedCard itemView = (StartFeedCard) ViewInflater.inflate(parent,
        R.layout.card_item_section_list);
    if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.JELLY_BEAN))
      itemView.selfConfigEnabled = true;
    return itemView;
  }

  public static StartFeedCard inflateSectionDiversion(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_section_diversion);
  }

  public static StartFeedCard inflateSettings(ViewGroup parent) {
    return (StartFeedCard) ViewInflater.inflate(parent, R.layout.card_item_settings);
  }

  /**
   * Builds a new model object around this view on each call, so each call yields a separate
   * instance.
   */
  @Override
  public final FeedCardModel createCardModel() {
    return new FeedCardModelImpl(this);
  }

  /**
   * Like createButtonListener, builds a fresh listener on every call, but from a different
   * implementation class.
   */
  @Override
  public ButtonStateListener getButtonStateListener() {
    return new FeedCardButtonImpl(this);
  }

  public final ButtonStateListener createButtonListener() {
    return new FeedCardStateImpl(this);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Example: a card from inflateList on a device where the level check passes reports ENABLE,
   * while one from inflateSettings always reports ENABLE_PARENT.
   */
  @Override
  public final ConfigMode getConfigMode() {
    return selfConfigEnabled ? ConfigMode.ENABLE : ConfigMode.ENABLE_PARENT;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    title = (TextView) findViewById(R.id.title);
    subTitle = (TextView) findViewById(R.id.sub_title);
    icon = (AsyncImageView) findViewById(R.id.icon);
    iconContainer = (ViewGroup) findViewById(R.id.icon_container);
    banner = (AsyncImageView) findViewById(R.id.banner);
    description = (TextView) findViewById(R.id.description);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    secondaryButton = (StatefulButton) findViewById(R.id.secondary_button);
    subItemContainer = (ViewGroup) findViewById(R.id.sub_item_container);
    viewAll = (TextView) findViewById(R.id.view_all);

    mask = (ImageView) findViewById(R.id.mask);
    badge = (ImageView) findViewById(R.id.badge);
  }

  /**
   * False by default; inflateList and inflateSectionListWithFlag are the only shown factories that
   * set it.
   */
  private boolean selfConfigEnabled;
}
