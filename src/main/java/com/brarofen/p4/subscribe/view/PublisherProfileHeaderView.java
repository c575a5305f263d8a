/*
 * Header for a publisher profile page. setPublisher stores the publisher and posts an updater to
 * the main handler, and updateViews fills the views from it: title, description, counts, blurred
 * background, avatar, an optional related-app download button and the subscribe button. The child
 * views and the SubscribeButtonSelector are created in onFinishInflate, so the header must come
 * from its layout before setPublisher is called.
 */
package com.brarofen.p4.subscribe.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.action.AppCardClickAction;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.card.controller.SubscribeButtonSelector;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.blur.BlurImageView;

/**
 * 出版商profile header view
 */
public class PublisherProfileHeaderView extends RelativeLayout {

  private TransparentActionBarView actionBar;
  BlurImageView backgroundBlur;
  SubscribeButtonSelector buttonSelector;
  StatefulButton subscribeButton;
  StatefulButton appDownloadButton;

  SubscribePublisher publisher;

  public PublisherProfileHeaderView(Context context) {
    super(context);
  }

  public PublisherProfileHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static PublisherProfileHeaderView inflate(ViewGroup parent) {
    return (PublisherProfileHeaderView) ViewInflater.inflate(parent, R.layout.subscribe_publisher_profile_header);
  }

  // Fills all header views from the current publisher; runs on the main handler.
  static void updateViews(PublisherProfileHeaderView view) {
    // A null publisher leaves every view untouched.
    if (view.publisher != null) {
      // The source is set on the publisher before the same object is handed to the button selector
      // at the end of this method.
      view.publisher.setSource(SubscribeConstants.Source.FUNCTION_PROFILE_PUBLISHER_BUTTON);
      // Without an avatar URL there is nothing to blur, so the background falls back to the
      // default header color.
      if (!TextUtils.isEmpty(view.publisher.avatar)) {
        view.backgroundBlur.loadBlurredImage(view.publisher.avatar, R.color.video_detail_header_default_color);
      } else {
        view.backgroundBlur.setDefaultImage(R.color.video_detail_header_default_color);
      }
      ((TextView) view.findViewById(R.id.publisher_title)).setText(view.publisher.nick);
      ((TextView) view.findViewById(R.id.publisher_description)).setText(view.publisher.fullDescription);
      ((TextView) view.findViewById(R.id.publisher_subscribed_count))
          .setText(view.getResources()
          .getString(R.string.subscribed_count, view.publisher.subscribedCount));
      ((TextView) view.findViewById(R.id.publisher_feed_count))
          .setText(view.getResources()
          .getString(R.string.subscribe_publisher_feed_count, view.publisher.feedCount));
      // The download button is shown and wired only when a related app with a non-empty title
      // exists. Its label embeds that title, and its click acts on the app by package name.
      if (view.publisher.relatedApp != null && !TextUtils.isEmpty(view.publisher.relatedApp.title)) {
        String text = view.getResources()
            .getString(R.string.subscribe_download_related_app, view.publisher.relatedApp.title);
        view.appDownloadButton.setVisibility(View.VISIBLE);
        view.appDownloadButton.setAction(new StatefulButtonAction(R.attr.state_highLight, text,
            new AppCardClickAction(view.getContext(), view.publisher.relatedApp.packageName)));
      }
      // Only a SherlockFragmentActivity host has a support action bar, which is retitled with the
      // publisher nick.
      if (view.getContext() instanceof SherlockFragmentActivity) {
        ((SherlockFragmentActivity) view.getContext()).getSupportActionBar().setTitle(view.publisher.nick);
      }
      ((AsyncImageView) view.findViewById(R.id.publisher_avatar)).loadImage(view.publisher.avatar, 0);
      // Binding last gives the selector a publisher whose source is already set, with a callback
      // that holds this header.
      view.buttonSelector.bind(new PublisherSubscribeCallback(view), view.publisher);
    }
  }

  public final void setPublisher(SubscribePublisher pub) {
    this.publisher = pub;
    // Posting defers all view work to the main thread, so setPublisher itself touches no child
    // views.
    PhoenixApplication.getMainHandler().post(new PublisherViewUpdater(this));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    actionBar = (TransparentActionBarView) findViewById(R.id.actionbar_view);
    buttonSelector = new SubscribeButtonSelector();
    subscribeButton = (StatefulButton) findViewById(R.id.publisher_subscribe_button);
    backgroundBlur = (BlurImageView) findViewById(R.id.bg_blur_image_view);
    appDownloadButton = (StatefulButton) findViewById(R.id.publisher_app_download_button);
  }

}
