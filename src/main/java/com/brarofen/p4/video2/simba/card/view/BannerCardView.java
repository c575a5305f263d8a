/*
 * Shows a scrolling set of banners with page dots, a title and an optional action button.
 * onFinishInflate finds the children and creates the inner adapter, wiring it into the
 * ScrollBannerView, and bindBanners then hands that adapter the data. The adapter splits the work
 * between two callbacks: bindView fills each page's image and click handler, while onBindModel
 * marks its position as current in the dots and updates the shared title, logged content and
 * button.
 */
package com.brarofen.p4.video2.simba.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.video2.simba.http.model.Banner;
import com.brarofen.p4.view.PagePointsBox;
import com.brarofen.p4.view.ScrollBannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerCardView extends LinearLayout implements BaseView {

  private ScrollBannerView        scrollBannerView;
  private PagePointsBox           pagePointsBox;
  private TextView                titleView;
  private StatefulButton          actionButton;
  
  final class BannerScrollListener extends ScrollBannerView.BannerAdapter {
    public BannerScrollListener(ScrollBannerView scrollBannerView) {
      super(scrollBannerView);
    }

    @Override
    protected final void onBindModel(int position, BaseBannerModel model) {
      // The same title view and button serve every page, so each call overwrites whatever the
      // previous banner set.
      pagePointsBox.setCurrentPage(position);
      Banner banner = (Banner)model;
      titleView.setText(banner.title);
      
      ContentPackage cp = new ContentPackage.Builder().type(ContentPackage.Type.VIDEO).identity(Long.toString(banner.id)).title(banner.title).build();
      PhoenixApplication.getLogger().withContent(BannerCardView.this, new LoggerV3.ContentLogBuilder().setContent(cp));
      // The button appears only when the banner has an action with both a non-empty title and a
      // non-empty URL. Otherwise it is GONE, so a banner without an action never shows the
      // previous banner's button.
      if (banner.action != null && !TextUtils.isEmpty(banner.action.title) && !TextUtils.isEmpty(banner.action.url)) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight, banner.action.title, 
                                               new OpenUrlAction(BannerCardView.this.getContext(), banner.action.url)));
      } else {
        actionButton.setVisibility(View.GONE);
      }
    }

    @Override
    protected final void bindView(View view, int position, BaseBannerModel model) {
      final Banner banner = (Banner)model;
      
      AsyncImageView asyncImageView = (AsyncImageView)view.findViewById(R.id.banner_imageview);
      asyncImageView.setImageUrl(banner.getBannerImageUrl(), R.color.bg_list_content);
      
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      String title = banner.title;
      // Each page view gets its own listener bound to its own banner, so a click is tied to the
      // page that was tapped.
      view.setOnClickListener(new BannerClickListener(this, banner));
    }

    
  }

  public BannerCardView(Context context) {
    super(context);
  }

  public BannerCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static BannerCardView inflate(ViewGroup parent) {
    return (BannerCardView) ViewInflater.inflate(parent, R.layout.simba_banner_card_view);
  }
  
  public final void bindBanners(List<Banner> banners) {
    // With zero or one banner the dots are hidden, since there is nothing to page between; from
    // two banners up, the dot count equals the list size. The list must not be null.
    if (banners.size() <= 1) {
      pagePointsBox.setVisibility(View.GONE);
    } else {
      pagePointsBox.setVisibility(View.VISIBLE);
      pagePointsBox.setPageCount(banners.size());
    }
    // The adapter receives its own copy of the list, so later changes to the caller's list do not
    // reach it.
    bannerAdapter.setData(new ArrayList<>(banners), R.layout.aa_homepage_banner_item);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    scrollBannerView = (ScrollBannerView) findViewById(R.id.scroll_banner_view);
    pagePointsBox = (PagePointsBox) findViewById(R.id.page_points_box);
    titleView = (TextView) findViewById(R.id.title_view);
    actionButton = (StatefulButton) findViewById(R.id.action_button);

    bannerAdapter = new BannerScrollListener(scrollBannerView);
    scrollBannerView.setAdapter(bannerAdapter);
    
    final LoggerV3 logger = PhoenixApplication.getLogger();
    final LogModule module = LogModule.BANNER;
  }

  /**
   * Created in onFinishInflate and null until then, which is why bindBanners cannot run on an
   * uninflated view.
   */
  private ScrollBannerView.BannerAdapter bannerAdapter;

  @Override
  public View getView() {
    return this;
  }

}
