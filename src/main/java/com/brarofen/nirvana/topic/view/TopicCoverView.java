/*
 * Cover header for a topic page. onFinishInflate looks up the meta container, background
 * extension, title, subtitle and extra container. bind fills them from a model and decides whether
 * a banner is present, and updateHeight sets the view's layout height from that decision. Extra
 * views added later trigger a deferred height update through CoverHeightUpdater, and configuration
 * changes recompute the height.
 */
package com.brarofen.nirvana.topic.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.topic.TopicLogger;
import com.brarofen.nirvana.topic.TopicType;
import com.brarofen.utils.ViewInflater;

public class TopicCoverView extends RelativeLayout {

  /**
   * Null until onFinishInflate runs; the topic scroll listener reads these public fields directly.
   */
  public View metaContainer;
  public View bgExtendView;
  public TextView titleView;
  public TextView subTitleView;
  public LinearLayout extraContainer;

  private boolean hasBanner;

  public TopicCoverView(Context context) {
    super(context);
  }

  public TopicCoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TopicCoverView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private int getDimensionSize(int resouceID) {
    // Returns 0 when resources are absent, which would make every height bound 0.
    return getResources() == null ? 0 : getResources().getDimensionPixelSize(resouceID);
  }

  public static TopicCoverView inflate(ViewGroup parent) {
    return (TopicCoverView) ViewInflater.inflate(parent, R.layout.nirvana_topic_cover);
  }

  final void updateHeight() {
    int targetHeight;

    final int tmpMinHeight = getDimensionSize(R.dimen.topic_cover_collapsed_min_height);
    final int tmpMaxHeight = getDimensionSize(R.dimen.topic_cover_collapsed_max_height);

    if (hasBanner) {
      targetHeight = getDimensionSize(R.dimen.topic_cover_view_height);
    } else {
      // Without a banner, fit the meta container, clamped to the collapsed bounds.
      int tmpHeight =
          getDimensionSize(R.dimen.topic_cover_meta_padding_to_top) + metaContainer.getHeight();
      // Example: a top padding of 40 and a meta height of 150 give 190; with bounds 200 and 400
      // the height becomes 200. A meta container not yet laid out reports 0, so it lands on the
      // minimum.
      if (tmpHeight < tmpMinHeight) {
        targetHeight = tmpMinHeight;
      } else if (tmpHeight > tmpMaxHeight) {
        targetHeight = tmpMaxHeight;
      } else {
        targetHeight = tmpHeight;
      }
    }
    final ViewGroup.LayoutParams coverParams = getLayoutParams();
    // Without layout params nothing is resized, though the log line still reports the computed
    // height.
    if (coverParams != null) {
      coverParams.height = targetHeight;
      requestLayout();
    }

    TopicLogger.log("hide cover and change cover height to " + targetHeight);
  }

  public final void addExtraView(View view) {
    extraContainer.addView(view);
    // Posting to metaContainer defers CoverHeightUpdater until after the added child has been
    // queued for layout.
    metaContainer.post(new CoverHeightUpdater(this));
  }

  public final void bind(Model model) {
    titleView.setText(model.title);

    if (TextUtils.isEmpty(model.subTitle)) {
      subTitleView.setVisibility(GONE);
    } else {
      subTitleView.setVisibility(VISIBLE);
      subTitleView.setText(model.subTitle);
    }

    // Requires model.details.topic to be non-null; only SUBSCRIBE shows the extra container and
    // the background extension.
    if (model.details.topic.topicType != TopicType.SUBSCRIBE) {
      extraContainer.setVisibility(GONE);
      bgExtendView.setVisibility(GONE);
    } else {
      extraContainer.setVisibility(VISIBLE);
      bgExtendView.setVisibility(VISIBLE);
    }

    // A banner counts only when it exists and has a non-empty image URI.
    hasBanner = model.banner != null && !TextUtils.isEmpty(model.banner.imageUri) ? true : false;

    if (hasBanner) {
      ViewHelper.setAlpha(metaContainer, 0.9f);
    } else {
      metaContainer.setBackgroundResource(R.color.transparent);
      bgExtendView.setBackgroundResource(R.color.transparent);
    }

    // The height is recomputed last because it depends on hasBanner.
    updateHeight();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    updateHeight();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    metaContainer = findViewById(R.id.meta_container);
    bgExtendView = findViewById(R.id.bgExtendView);
    titleView = (TextView) findViewById(R.id.title);
    subTitleView = (TextView) findViewById(R.id.subTitle);
    extraContainer = (LinearLayout) findViewById(R.id.extra_container);

  }
}
