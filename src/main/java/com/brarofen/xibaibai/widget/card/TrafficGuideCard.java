/*
 * Shows a card that takes the user from a traffic report to turning on traffic collection, then to
 * a success view with sharing. A SwappableLayout holds two faces: the first shows the report and
 * app icons, and the second shows either the enable prompt or the enabled state. Each state
 * rewires the same two buttons. updateModel picks the starting face once. Button clicks then move
 * between faces through rotations that rewire the card when they end, and the ignore button on the
 * report and on the enabled state calls slideOut, which hides the card.
 */
package com.brarofen.xibaibai.widget.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.p4.social.share.content.ShareContent;
import com.brarofen.utils.AnimationHelper;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.SwappableLayout;
import com.brarofen.xibaibai.controller.TrafficCollectController;
import com.brarofen.xibaibai.controller.TrafficSettingsController;
import com.brarofen.xibaibai.model.card.BaseCardModel;
import com.brarofen.xibaibai.model.card.TrafficEnabledCardModel;
import com.brarofen.xibaibai.model.card.TrafficReportInfo;

import java.util.List;

public class TrafficGuideCard extends LinearLayout implements BaseView {

  /**
   * Set once updateModel has shown a face. After that, updateModel ignores every model, so the
   * face the user has reached is not replaced.
   */
  private boolean reportShown = false;

  AsyncImageView enableImage;
  private TextView guideTitle;
  private TextView guideTips;
  private TextView enableTitle;
  private TextView enableTips;
  SwappableLayout swapPanel;
  TextView ignoreButton;
  TextView confirmButton;
  private ViewGroup iconContainer;

  public TrafficGuideCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The layout's root must be a TrafficGuideCard, or the cast fails.
   */
  public static TrafficGuideCard inflate(ViewGroup parent) {
    return (TrafficGuideCard) ViewInflater.inflate(parent, R.layout.xibaibai_traffic_guide_item);
  }

  /**
   * Sets TrafficSettingsController enabled each time it runs, including when updateModel shows
   * this face directly for a TrafficEnabledCardModel.
   */
  final void showEnabledState() {
    swapPanel.showSecond();
    TrafficSettingsController.getInstance().setEnabled(true);
    enableTitle.setText(R.string.traffic_guide_success_title);
    int tipsHeight = enableTips.getMeasuredHeight();
    // Pins enableTips to its current measured height before its text changes, so the new text does
    // not resize the card. If the view has not been measured yet (height 0), the layout keeps
    // control of the height.
    if (tipsHeight > 0) {
      enableTips.getLayoutParams().height = tipsHeight;
    }
    enableTips.setText(R.string.traffic_guide_success_tips);
    ignoreButton.setVisibility(VISIBLE);
    enableImage.loadNetworkImage(
        "http://img.cdn.example/static-files/phoenix/xibaibai_traffic_report_success_image.png",
        0);
    ignoreButton.setText(R.string.connection_kown_yet);
    ignoreButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        slideOut();
      }
    });
    confirmButton.setText(R.string.menu_title_share);
    confirmButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        share();
      }
    });
  }

  // Flips the card over from the report to the enable prompt.
  private void flipToEnablePrompt() {
    Animation.AnimationListener listener = new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        showEnablePrompt();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    };
    // animateBetween hands the panels from first to second over 250 ms while the whole card
    // rotates from 0 to 90 degrees. showEnablePrompt runs only when the rotation ends.
    AnimationHelper.animateBetween(swapPanel, swapPanel.getFirst(), swapPanel.getSecond(), 250L, null);
    AnimationHelper.rotate(this, 0, 90, 250L, new AccelerateInterpolator(), listener, false);
  }

  /**
   * Ignore slides the card out and confirm flips to the enable prompt. Icons are appended to
   * iconContainer without clearing it, so a null or empty list keeps any icons already there and
   * adds none. flipBackToReport passes null, so returning to the report does not add a second set.
   */
  private void showTrafficReport(List<TrafficAppInfo> apps) {
    swapPanel.showFirst();
    ignoreButton.setVisibility(VISIBLE);
    ignoreButton.setText(R.string.connection_kown_yet);
    confirmButton.setText(R.string.complete_statistic);
    ignoreButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        slideOut();
      }
    });
    confirmButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        flipToEnablePrompt();
      }
    });

    if (apps != null && !apps.isEmpty()) {
      int iconSize =
          getContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size_small);
      int iconMargin =
          getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_micro);
      for (TrafficAppInfo app : apps) {
        AsyncImageView imageView = new AsyncImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        params.rightMargin = iconMargin;
        iconContainer.addView(imageView, params);
        imageView.loadAppIcon(app.getPackageName(), R.color.bg_list_content);
      }
    }
  }

  // Flips the card back from the enable prompt to the report.
  private void flipBackToReport() {
    Animation.AnimationListener listener = new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        showTrafficReport(null);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    };
    // Mirrors flipToEnablePrompt: the panels go from second to first while the card rotates from 0
    // to -90 degrees, and the report face is rewired once the rotation ends.
    AnimationHelper.animateBetween(swapPanel, swapPanel.getSecond(), swapPanel.getFirst(), 250L, null);
    AnimationHelper.rotate(this, 0, -90, 250L, new AccelerateInterpolator(), listener, false);
  }

  /**
   * Logs the enable event, then turns on both the traffic statistics background service type and
   * TrafficCollectController. It leaves the view alone; the confirm handler switches it next
   * through showEnabledState.
   */
  private void enableTrafficCollection() {
    Analytics.getEventLogger().onEvent("app", "wash", "enable_traffic_collect");
    BackgroundServiceSettingHelper.getInstance().setEnabled(
        BackgroundServiceSettingHelper.BackgroundServiceType.TRAFFIC_STATICS, true);
    TrafficCollectController.getInstance().setEnabled(true);
  }

  // Slides the panel out to the left.
  private void slideOut() {
    // Moves swapPanel left by its own width (x from 0 to -1 relative to itself, y fixed) over 250
    // ms. fillAfter is false, so the panel snaps back when the animation ends, but at that moment
    // the listener hides the whole card with GONE.
    Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, -1.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
    animation.setDuration(250L);
    animation.setFillAfter(false);
    animation.setInterpolator(new AccelerateInterpolator());
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        setVisibility(GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    swapPanel.startAnimation(animation);
  }

  /**
   * Opens the system share chooser with a plain-text message made of a string resource followed by
   * a web link. The subject comes from a new ShareContent.
   */
  private void share() {
    ShareContent shareContent = new ShareContent();
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getSubject());
    intent.putExtra(Intent.EXTRA_TEXT,
        getContext().getString(R.string.share_wash_traffic) + "http://www.app-site.example/xibaibai");
    getContext().startActivity(
        Intent.createChooser(intent, getContext().getString(R.string.menu_title_share)));
  }

  /**
   * Forget_it flips back to the report. Enable_instantly turns collection on and switches to the
   * enabled state in place, without a flip.
   */
  private void showEnablePrompt() {
    swapPanel.showSecond();
    ignoreButton.setVisibility(VISIBLE);
    ignoreButton.setText(R.string.forget_it);
    confirmButton.setText(R.string.enable_instantly);
    enableImage.loadNetworkImage(
        "http://img.cdn.example/static-files/phoenix/xibaibai_traffic_report_enable_image.png",
        0);
    ignoreButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        flipBackToReport();
      }
    });
    confirmButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        enableTrafficCollection();
        showEnabledState();
      }
    });
  }

  @SuppressWarnings("unchecked")
  public final void updateModel(final BaseCardModel model) {
    // Only a TrafficEnabledCardModel, or a TrafficReportInfo of type SERVER, shows a face and sets
    // reportShown. Any other model, including a report of another type, leaves the card unchanged,
    // and a later model can still show a face.
    if (reportShown) {
      return;
    }
    if (model instanceof TrafficEnabledCardModel) {
      showEnabledState();
      reportShown = true;
    } else if (model instanceof TrafficReportInfo) {
      TrafficReportInfo report = (TrafficReportInfo) model;
      if (TrafficReportInfo.TrafficReportType.SERVER.equals(report.getReportType())) {
        showTrafficReport(report.getTrafficApps());
        reportShown = true;
      }
    }
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The show methods use these views, so they can only run after inflation finishes. The enable
    // image starts loading here, before any state is shown.
    swapPanel = (SwappableLayout) findViewById(R.id.swap_panel);
    iconContainer = (ViewGroup) findViewById(R.id.guide_icons);
    guideTitle = (TextView) findViewById(R.id.guide_title);
    guideTips = (TextView) findViewById(R.id.guide_tips);
    enableTitle = (TextView) findViewById(R.id.enable_title);
    enableTips = (TextView) findViewById(R.id.enable_tips);
    enableImage = (AsyncImageView) findViewById(R.id.enable_image);
    enableImage.loadNetworkImage(
        "http://img.cdn.example/static-files/phoenix/xibaibai_traffic_report_enable_image.png",
        0);
    ignoreButton = (TextView) findViewById(R.id.ignore_button);
    confirmButton = (TextView) findViewById(R.id.confirm_button);

    // Config strings replace the layout's titles and tips only when non-empty; a missing or empty
    // value keeps the layout's text. showEnabledState later overwrites enableTitle and enableTips
    // with fixed resources.
    String guideTitleString = Config.getString("wash_traffic_guide_title");
    String guideTipsString = Config.getString("wash_traffic_guide_tips");
    String enableTitleString = Config.getString("wash_traffic_guide_enable_title");
    String enableTipsString = Config.getString("wash_traffic_guide_enable_tips");
    if (!TextUtils.isEmpty(guideTitleString)) {
      guideTitle.setText(guideTitleString);
    }

    if (!TextUtils.isEmpty(guideTipsString)) {
      guideTips.setText(guideTipsString);
    }

    if (!TextUtils.isEmpty(enableTitleString)) {
      enableTitle.setText(enableTitleString);
    }

    if (!TextUtils.isEmpty(enableTipsString)) {
      enableTips.setText(enableTipsString);
    }
  }

}
