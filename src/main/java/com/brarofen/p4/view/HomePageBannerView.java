/*
 * Shows a scrolling home-page banner carousel with a title, a page indicator and a bottom action
 * area. setBanners hands the list to a ScrollBannerView adapter. The adapter's onBindModel updates
 * the title, indicator and bottom button for the current page, and its bindView loads each page's
 * image and click handling. A banner with an app is logged with app content and handed to
 * BannerAppClickTask; any other banner shows a plain open button. banners and currentBanner are
 * shared between this view and the inner adapter, and the package-visible buttons, controller and
 * listener are shared with the helper classes built with this view.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppLogModel;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.log.EventParams;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.BannerNavigator;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomePageBannerView extends RelativeLayout {

  private final ScrollBannerView bannerView;
  private final FrameLayout bottomArea;
  private final TextView titleView;
  /**
   * Package-visible so the helper listener and task classes created with this view can reach the
   * buttons, the controller and currentBanner.
   */
  final StatefulButton appButton;
  final Button openButton;
  private final PagePointsBox pointsBox;

  private final ScrollBannerView.BannerAdapter bannerAdapter;

  /**
   * The list from setBanners; adapter positions index straight into it.
   */
  private List<IBannerInfo> banners;
  IBannerInfo currentBanner;

  final AppButtonController appController = new AppButtonController();
  final ButtonStateListener buttonListener = new BannerButtonListener(this);

  public HomePageBannerView(Context context) {
    super(context);
    // The layout is inflated with this view as its parent, then its root is added as this view's
    // only child.
    View view = ViewInflater.inflate(this, R.layout.aa_homepage_banner_layout);
    this.bannerView = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    this.bottomArea = (FrameLayout) view.findViewById(R.id.banner_bottom_area);
    this.titleView = (TextView) view.findViewById(R.id.banner_title_textview);
    this.appButton = (StatefulButton) view.findViewById(R.id.banner_app_button);
    this.openButton = (Button) view.findViewById(R.id.banner_open_button);
    this.pointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    // The adapter is created after all the view fields are set, because its callbacks read them.
    bannerAdapter = new HomeBannerAdapter(bannerView);
    bannerView.setAdapter(bannerAdapter);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.BANNER;
  }

  public HomePageBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = ViewInflater.inflate(this, R.layout.aa_homepage_banner_layout);
    this.bannerView = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    this.bottomArea = (FrameLayout) view.findViewById(R.id.banner_bottom_area);
    this.titleView = (TextView) view.findViewById(R.id.banner_title_textview);
    this.appButton = (StatefulButton) view.findViewById(R.id.banner_app_button);
    this.openButton = (Button) view.findViewById(R.id.banner_open_button);
    this.pointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    bannerAdapter = new HomeBannerAdapter(bannerView);
    bannerView.setAdapter(bannerAdapter);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.BANNER;
  }

  public HomePageBannerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View view = ViewInflater.inflate(this, R.layout.aa_homepage_banner_layout);
    this.bannerView  = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    this.bottomArea = (FrameLayout) view.findViewById(R.id.banner_bottom_area);
    this.titleView = (TextView) view.findViewById(R.id.banner_title_textview);
    this.appButton = (StatefulButton) view.findViewById(R.id.banner_app_button);
    this.openButton = (Button) view.findViewById(R.id.banner_open_button);
    this.pointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    bannerAdapter = new HomeBannerAdapter(bannerView);
    bannerView.setAdapter(bannerAdapter);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.BANNER;
  }

  public final void hideBottomArea() {
    this.bottomArea.setVisibility(View.GONE);
  }

  /**
   * Navigation happens first and the analytics event second. The event reports the banner count
   * and the tapped position, so banners must be non-null here.
   */
  protected final void openBanner(IBannerInfo info, int position) {
    BannerNavigator.navigate(getContext(), info);
    Analytics.getEventTracker()
        .onEvent("ui", "banner", "entry",
            EventParams.of(new BasicNameValuePair("banner_size", String.valueOf(banners.size())),
                new BasicNameValuePair("banner_position", String.valueOf(position))));
  }

  /**
   * A null list clears the adapter data but leaves the page indicator's previous count. The raw
   * cast checks nothing, so each element must really be a BaseBannerModel; a mismatch only
   * surfaces when the adapter reads it.
   */
  public final void setBanners(List<IBannerInfo> banners) {
    this.banners = banners;
    if (banners != null) {
      pointsBox.setPageCount(banners.size());
    }
    bannerAdapter.setData(banners == null ? null : (List<BaseBannerModel>) (List) banners, R.layout.aa_homepage_banner_item);
  }

  final class HomeBannerAdapter extends ScrollBannerView.BannerAdapter {

    public HomeBannerAdapter(ScrollBannerView scrollBannerView) {
      super(scrollBannerView);
    }

    @Override
    protected final void onBindModel(int position, BaseBannerModel bannerModel) {
      // Without data there is nothing to show, and get(position) would fail.
      if (banners == null || banners.size() == 0) {
        return;
      }
      currentBanner = banners.get(position);

      titleView.setText(currentBanner.getTitle());
      pointsBox.setCurrentPage(position);

      PhoenixApplication.getLogger();
      Button button = openButton;
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      openButton.getText().toString();
      AppLiteInfo appInfo = currentBanner.getApp();
      if (appInfo != null) {
        AppLogModel appLogModel = AppLogModelFactory.create(appInfo);
        PhoenixApplication.getLogger().withContent(HomePageBannerView.this, AppLogModelFactory.buildPackage(appLogModel));

        // App banners hand the button setup to BannerAppClickTask through TaskExecutor; this
        // branch changes neither button's visibility itself.
        TaskExecutor.execute(new BannerAppClickTask(HomePageBannerView.this, appInfo),
            new Void[0]);
      } else {
        PhoenixApplication.getLogger().withContent((View) HomePageBannerView.this, (LoggerV3.ContentLogBuilder) null);
        // A banner with no app shows the open button and hides the app button.
        openButton.setVisibility(View.VISIBLE);
        appButton.setVisibility(View.GONE);
        // A new listener for each bind carries this page's position into the analytics event.
        openButton.setOnClickListener(new BannerOpenClickListener(HomePageBannerView.this, position));
      }
    }

    @Override
    protected final void bindView(View view, int position, BaseBannerModel bannerModel) {
      if (banners == null || banners.size() == 0) {
        return;
      }
      IBannerInfo iBannerInfo = banners.get(position);
      AsyncImageView bannerImageView = (AsyncImageView) view.findViewById(R.id.banner_imageview);
      // In image mode 2 a local placeholder is shown, centred, and the banner URL is not loaded.
      if (FlowController.getInstance().getImageMode() == 2) {
        bannerImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerImageView.setBackgroundResource(R.color.banner_no_pic_bg);
        bannerImageView.showLocalImage(R.drawable.aa_banner_no_pic);
      } else {
        bannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImageView.setBackgroundResource(R.color.transparent);
        // Other modes load the banner URL cropped to fill the view, over a transparent background,
        // passing the list-content color resource as the second argument.
        bannerImageView.loadImage(iBannerInfo.getBannerImageUrl(), R.color.bg_list_content);
      }
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      iBannerInfo.getTitle();
      // Tapping the image reports this page's own banner and position, not currentBanner.
      view.setOnClickListener(new BannerImageClickListener(HomePageBannerView.this, iBannerInfo, position));
    }
  }
}
