/*
 * Shows an endlessly paged list of page item cards for the page id and name given in the fragment
 * arguments. PageLoader fetches pages and reports through pageLoadListener, which calls the static
 * onPageLoaded or onPageLoadFailed to append items and set the footer, or to show retry error
 * tips. canLoadMore lets the scroll listener decide whether to ask for another page. items
 * collects every loaded page and is shared with PageItemAdapter. For the "subscribe" page, a
 * notify card may be added once as a list header, or queued in extraViews if the adapter does not
 * exist yet.
 */
package com.brarofen.p4.video2.simba.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.card.views.NotifyCardViewWithIcon;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.simba.adapter.PageItemAdapter;
import com.brarofen.p4.video2.simba.card.model.PageItemCardModel;
import com.brarofen.p4.video2.simba.loader.PageLoader;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.FetchMoreFooterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class PageFragment extends NetworkAsyncLoadFragment
{
  protected ContentListView contentListView;
  /**
   * Wraps cardAdapter so notify cards can sit above the items as headers and the fetch-more footer
   * below them.
   */
  HeaderFooterAdapter adapter;
  PageItemAdapter cardAdapter;
  /**
   * Grows by each loaded page in order and is never trimmed; the same list is handed to
   * cardAdapter.
   */
  final List<PageItemCardModel> items = new ArrayList();
  /**
   * Starts true so that loading more is not blocked before the first page reports whether more
   * exist.
   */
  boolean hasMore = true;
  FetchMoreFooterView footerView;
  private int pageId;
  private String pageName;
  /**
   * Makes the subscribe card check run at most once per fragment instance, even if loading starts
   * again.
   */
  private boolean notifyCardHandled = false;
  /**
   * Header views created before the adapter exists; onInflated adds them once it builds the
   * adapter.
   */
  private List<View> extraViews = new ArrayList();
  PageLoader pageLoader;
  /**
   * Built along with the fragment and bound to it, so load results reach this instance through the
   * static callbacks below.
   */
  PageLoader.LoadListener pageLoadListener = new PageFragmentLoadListener(this);

  final void hideLoadingTips()
  {
    // The content view can be null when no view exists, so the hide is skipped.
    View view = getContentView();
    if (view != null)
      TipsHelper.hideTips(view, new TipsType[] { TipsType.LOADING });
  }

  /**
   * For example, with 20 items held and a 10-item page arriving, items grows to 30 and the whole
   * list is pushed to cardAdapter again.
   */
  static void onPageLoaded(PageFragment fragment, List<PageItemCardModel> pageItems, boolean hasMorePages)
  {
    fragment.hideLoadingTips();
    fragment.hasMore = hasMorePages;
    fragment.items.addAll(pageItems);
    fragment.cardAdapter.setItems(fragment.items);
    // The footer is added on every success because a failed load removes it.
    fragment.adapter.addFooterView(fragment.footerView);
    if (!hasMorePages)
      fragment.footerView.showNoMore();
    else
      fragment.footerView.showLoading();
  }

  /**
   * Removing the footer leaves no loading footer behind the error tips, and the exception is
   * passed on to the tips.
   */
  static void onPageLoadFailed(PageFragment fragment, ExecutionException exception)
  {
    fragment.hideLoadingTips();
    fragment.adapter.removeFooterView(fragment.footerView);
    PageRetryListener retryListener = new PageRetryListener(fragment);
    ErrorTipsHelper.showErrorTips(fragment.getContentView(), retryListener, exception);
  }

  static boolean canLoadMore(PageFragment fragment)
  {
    // Both the last page's hasMore flag and the parent's needToLoadData must hold before another
    // page is requested.
    return (fragment.hasMore) && (fragment.parentNeedsToLoadData());
  }

  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getArguments() is dereferenced without a check, so the fragment must be created with
    // arguments; a missing "page_id" reads as 0.
    this.pageId = getArguments().getInt("page_id");
    this.pageLoader = new PageLoader(this.pageId);
    this.pageName = getArguments().getString("page_name");
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    this.contentListView = ((ContentListView)view.findViewById(R.id.listview));
    // Paging is driven by the PageScrollListener.
    ViewInflater.setupListView(this.contentListView);
    this.cardAdapter = new PageItemAdapter();
    this.cardAdapter.setItems(this.items);
    this.adapter = new HeaderFooterAdapter(null, null, this.cardAdapter);
    // Any notify card queued by onStartLoading before the view existed becomes a header here.
    Iterator iterator = this.extraViews.iterator();
    while (iterator.hasNext())
      this.adapter.addHeaderView((View)iterator.next());
    this.contentListView.setAdapter(this.adapter);
    this.contentListView.setOnScrollListener(new PageScrollListener(this));
    // The footer is inflated now but is only added to the adapter after the first page loads.
    this.footerView = FetchMoreFooterView.inflate(this.contentListView);
    PhoenixApplication.getLogger();
    getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    String name = this.pageName;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  protected void onPrepareLoading()
  {
    if (getContentView() != null)
      TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  protected void onStartLoading()
  {
    // The page load starts before the notify card check, so the check does not delay the request.
    this.pageLoader.load(this.pageLoadListener);
    if ((!this.notifyCardHandled) && ("subscribe".equals(this.pageName)))
    {
      // The card is built only while the stored preference is false or absent.
      if (!Config.getPreferences().getBoolean("video_subscribe_notify_card_handled", false))
      {
        NotifyCardViewWithIcon notifyCard = NotifyCardViewWithIcon.inflateWithIcon(this.contentListView);
        notifyCard.getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.explore_video_color_normal));
        notifyCard.getTitleView().setText(R.string.video_notify_card_subscribe_title);
        notifyCard.getIconView().setImageResource(R.drawable.ic_video_notify_card_subscribe);
        notifyCard.getDescriptionView().setText(R.string.video_notify_card_subscribe_description);
        notifyCard.getSecondaryButton().setVisibility(View.GONE);
        notifyCard.getActionButton().setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.i_know, new NotifyCardDismissListener(this, notifyCard)));
        // the list adapter may not exist yet; such cards are added once it is created
        if (this.adapter == null)
          this.extraViews.add(notifyCard);
        else
          this.adapter.addHeaderView(notifyCard);
      }
      // Set even when the preference kept the card hidden, so the preference is read at most once
      // per instance.
      this.notifyCardHandled = true;
    }
  }

  /**
   * Lets the static canLoadMore reach the parent's needToLoadData, which a static method cannot
   * call through super.
   */
  private boolean parentNeedsToLoadData()
  {
    return super.needToLoadData();
  }
}
