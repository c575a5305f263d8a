/*
 * Custom layout for the register dialog that shows a scrolling image banner with a title, a
 * description and page dots. Each constructor inflates the same layout, looks up the child views
 * and attaches a BannerPagerAdapter to the ScrollBannerView. setBanners stores the item list,
 * sizes the page dots and hands the same list to the adapter. The adapter then calls back into
 * this view to draw each page's image and to update the title, description and current dot when a
 * page is bound, reading the shared banners field by position.
 */
package com.brarofen.wan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.PagePointsBox;
import com.brarofen.p4.view.ScrollBannerView;
import com.brarofen.wan.banner.RegisterBannerItem;

import java.util.List;

public class RegisterBannerView extends RelativeLayout {

  private final ScrollBannerView scrollBannerView;
  private final TextView titleView;
  private final TextView titleDetailView;
  private final PagePointsBox pagePointsBox;
  private final ScrollBannerView.BannerAdapter bannerAdapter;

  /**
   * Last item bound by onBindModel; it changes as the user scrolls.
   */
  private RegisterBannerItem selectedBanner;

  /**
   * Same list the adapter was given in setBanners, indexed by the adapter's position, so both must
   * hold the same items in the same order.
   */
  private List<RegisterBannerItem> banners;

  private final class BannerPagerAdapter extends ScrollBannerView.BannerAdapter {

    public BannerPagerAdapter(ScrollBannerView bannerView) {
      super(bannerView);
    }

    /**
     * Runs when a page becomes the bound page, and copies that item's title and description into
     * the dialog header, moving the page dot to the same position.
     */
    @Override
    protected final void onBindModel(int position, BaseBannerModel bannerItem) {
      // With no list, or an empty one, the header is left unchanged and no index is read.
      if ((banners == null) || (banners.size() == 0)) {
        return;
      }
      selectedBanner = banners.get(position);
      titleView.setText(selectedBanner.getTitle());
      titleDetailView.setText(selectedBanner.getDescription());
      pagePointsBox.setCurrentPage(position);
    }

    /**
     * Fills one page view with its banner image, picking a placeholder or a network image from the
     * flow-control mode.
     */
    @Override
    protected final void bindView(View view, int position, BaseBannerModel bannerItem) {
      if ((banners == null) || (banners.size() == 0)) {
        return;
      }

      RegisterBannerItem item = banners.get(position);
      AsyncImageView bannerImage = (AsyncImageView) view.findViewById(R.id.banner_imageview);
      // 模式2下不加载网络图片，显示占位图
      if (FlowController.getInstance().getMode() == 2) {
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerImage.setBackgroundResource(R.color.banner_no_pic_bg);
        bannerImage.loadLocalImage(R.drawable.aa_banner_no_pic);
      } else {
        // Outside mode 2 the background is made transparent so that only the loaded network image
        // shows.
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerImage.setBackgroundResource(R.color.transparent);
        bannerImage.loadNetworkImage(item.getImageUrl());
      }
    }
  }

  /**
   * All three constructors do the same inflate-and-wire steps, so any change to the layout or
   * adapter setup must be made in each of them.
   */
  public RegisterBannerView(Context context) {
    super(context);
    View view = ViewInflater.inflate(this, R.layout.wan_dialog_register_banner_layout);
    scrollBannerView = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    titleView = (TextView) view.findViewById(R.id.wan_register_dialog_title);
    titleDetailView = (TextView) view.findViewById(R.id.wan_register_dialog_title_detail);
    pagePointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    bannerAdapter = new BannerPagerAdapter(scrollBannerView);
    scrollBannerView.setAdapter(bannerAdapter);
  }

  public RegisterBannerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    View view = ViewInflater.inflate(this, R.layout.wan_dialog_register_banner_layout);
    scrollBannerView = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    titleView = (TextView) view.findViewById(R.id.wan_register_dialog_title);
    titleDetailView = (TextView) view.findViewById(R.id.wan_register_dialog_title_detail);
    pagePointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    bannerAdapter = new BannerPagerAdapter(scrollBannerView);
    scrollBannerView.setAdapter(bannerAdapter);
  }

  public RegisterBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = ViewInflater.inflate(this, R.layout.wan_dialog_register_banner_layout);
    scrollBannerView = (ScrollBannerView) view.findViewById(R.id.scroll_banner_view);
    titleView = (TextView) view.findViewById(R.id.wan_register_dialog_title);
    titleDetailView = (TextView) view.findViewById(R.id.wan_register_dialog_title_detail);
    pagePointsBox = (PagePointsBox) view.findViewById(R.id.page_points_box);
    addView(view);
    bannerAdapter = new BannerPagerAdapter(scrollBannerView);
    scrollBannerView.setAdapter(bannerAdapter);
  }

  /**
   * Call with null to clear the banner: page count becomes 0 and the adapter receives null.
   */
  public final void setBanners(List<RegisterBannerItem> banners) {
    this.banners = banners;
    pagePointsBox.setPageCount(banners == null ? 0 : banners.size());
    // The raw-List cast reuses the RegisterBannerItem list as a BaseBannerModel list without
    // copying it, so the adapter and this view keep sharing one list.
    bannerAdapter.setData(banners == null? null : (List<BaseBannerModel>) (List) banners, R.layout.wan_homepage_banner_item);
  }
}
