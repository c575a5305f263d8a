/*
 * Shows a horizontally scrolling strip of banners with a title, a page-dot indicator and an
 * optional action button for the banner in view. After inflation, onFinishInflate looks up the
 * child views and wires a BannerItemAdapter into the ScrollBannerView. setBanners then feeds the
 * same list to both the dot box and the adapter. The adapter callbacks index the outer bannerInfos
 * list by position, so that list and the adapter data must stay in step. startAutoScroll and
 * stopAutoScroll only resume or pause the scroller.
 */
package com.brarofen.p4.multimedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.multimedia.http.model.BannerInfo;
import com.brarofen.p4.startpage.view.feed.model.FeedButtonModelFactory;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.PagePointsBox;
import com.brarofen.p4.view.ScrollBannerView;

import java.util.List;

public class BannerView extends LinearLayout
{
  private PagePointsBox pagePointsBox;
  private ScrollBannerView scrollBannerView;
  private ScrollBannerView.BannerAdapter bannerAdapter;
  private StatefulButton actionButton;
  private TextView titleView;
  private List<BannerInfo> bannerInfos;
  /**
   * Banner last handled by onBindModel; it backs the title and the action button, and is
   * package-visible so other classes in this package can read it.
   */
  BannerInfo currentBanner;

  public BannerView(Context paramContext)
  {
    super(paramContext);
  }

  public BannerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public BannerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Inflating from the layout resource is what runs onFinishInflate; a BannerView made with a
   * constructor alone keeps null child fields, so setBanners and the scroll calls would throw.
   */
  public static BannerView inflate(Context paramContext)
  {
    return (BannerView)ViewInflater.inflate(paramContext, R.layout.mm_banner_layout);
  }

  public final void startAutoScroll()
  {
    scrollBannerView.resume();
  }

  public final void setBanners(List<BannerInfo> paramList)
  {
    // Kept as given, without a copy, so the adapter callbacks can index into it.
    bannerInfos = paramList;
    // A null list gives zero dots; otherwise there is one dot per banner, e.g. 4 banners give 4
    // points.
    pagePointsBox.setPointCount(paramList == null ? 0 : paramList.size());
    // The double cast through raw List only satisfies the compiler; no element is converted, so
    // the adapter receives the BannerInfo objects themselves.
    bannerAdapter.setData(paramList == null ? null : (List<BaseBannerModel>)(List)paramList, R.layout.aa_homepage_banner_item);
  }

  public final void stopAutoScroll()
  {
    scrollBannerView.pause();
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    scrollBannerView = ((ScrollBannerView)findViewById(R.id.scroll_banner_view));
    titleView = ((TextView)findViewById(R.id.banner_title_textview));
    actionButton = ((StatefulButton)findViewById(R.id.action_button));
    pagePointsBox = ((PagePointsBox)findViewById(R.id.page_points_box));
    // The adapter needs the scroller when it is built, so it is created only after the lookups
    // above.
    bannerAdapter = new BannerItemAdapter(scrollBannerView);
    scrollBannerView.setAdapter(bannerAdapter);
    PhoenixApplication.getLogger();
    LogModule localLogModule = LogModule.BANNER;
  }

  final class BannerItemAdapter extends ScrollBannerView.BannerAdapter
  {
    public BannerItemAdapter(ScrollBannerView paramScrollBannerView)
    {
      super(paramScrollBannerView);
    }

    @Override
    protected final void onBindModel(int paramInt, BaseBannerModel paramBaseBannerModel)
    {
      // An empty or unset list leaves the title, dots and button as they were.
      if ((bannerInfos == null) || (bannerInfos.size() == 0))
        return;
      // The position indexes bannerInfos directly, e.g. position 2 selects the third banner and
      // the third dot.
      currentBanner = ((BannerInfo)bannerInfos.get(paramInt));
      titleView.setText(currentBanner.name);
      pagePointsBox.selectPoint(paramInt);
      // A banner with an action gets the button bound to a highlighted action under the action's
      // name; otherwise the button becomes INVISIBLE, which keeps its space in the layout.
      if (currentBanner.action != null)
      {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.bindAction(new StatefulButtonAction(R.attr.state_highLight, currentBanner.action.getName(),
            FeedButtonModelFactory.createAction(BannerView.this.getContext(), currentBanner.action)));
        PhoenixApplication.getLogger();
        StatefulButton localStatefulButton = actionButton;
        ViewLogPackage.Element localElement = ViewLogPackage.Element.BUTTON;
        String str = currentBanner.name;
      }
      else
      {
        actionButton.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    protected final void bindView(View paramView, int paramInt, BaseBannerModel paramBaseBannerModel)
    {
      if ((bannerInfos == null) || (bannerInfos.size() == 0))
        return;
      // Fills one page view: it loads the banner image, with the list background color as the
      // second argument, and sets a new click listener built around this adapter.
      BannerInfo localBannerInfo = (BannerInfo)bannerInfos.get(paramInt);
      ((AsyncImageView)paramView.findViewById(R.id.banner_imageview)).loadImage(localBannerInfo.getBannerImageUrl(), R.color.bg_list_content);
      PhoenixApplication.getLogger();
      ViewLogPackage.Element localElement = ViewLogPackage.Element.CARD;
      String str = localBannerInfo.name;
      paramView.setOnClickListener(new BannerItemClickListener(this));
    }
  }
}
