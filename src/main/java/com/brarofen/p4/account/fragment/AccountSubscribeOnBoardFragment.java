/*
 * Shows a subscribe onboarding feed and turns the publishers that its recommendation header cards
 * select by default into one subscribe action. Cards come from a SubscribeFeedRequest and are held
 * by an OnBoardAdapter, which is kept as the card store. On a subscribe click, every header card
 * is scanned for default-selected publishers. One change event carrying all of them is posted to
 * SubscribeManager and then reported. The subscribe listeners are registered in onInflated, and an
 * activity that implements OnBoardListener is told each time a page arrives with items.
 */
package com.brarofen.p4.account.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.startpage.feed.FeedCardType;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.SubscribeEventHub;
import com.brarofen.p4.subscribe.SubscribeRefreshFlagChecker;
import com.brarofen.p4.subscribe.adapter.FeedCardStore;
import com.brarofen.p4.subscribe.card.content.SubscribeCard;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribeChangedEvent;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;
import com.brarofen.p4.subscribe.http.request.SubscribeFeedRequest;
import com.brarofen.p4.subscribe.logging.SubscribeReporter;
import com.brarofen.p4.subscribe.tips.SubscribeTips;
import com.brarofen.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountSubscribeOnBoardFragment extends NetworkListAsyncloadFragment<HomeCardModel>
    implements TabHostCallback
{

  private FeedCardStore cardStore;
  private SubscribeManager.SubscribeStateListener managerListener;
  private SubscribeEventHub.SubscribeChangeListener subscribeListener;
  /**
   * Set only in onAttach, and only when the activity implements OnBoardListener; otherwise it
   * keeps its previous value.
   */
  OnBoardListener onBoardListener;

  /**
   * The two listener objects are made once per instance, so the same reference that onInflated
   * adds can later be removed in onDestroy.
   */
  public AccountSubscribeOnBoardFragment()
  {
    subscribeListener = new SubscribeChangeHandler(this);
    managerListener = new SubscribeStateHandler(this);
  }

  // Collects the publishers that are selected by default in a recommendation header card.
  private static List<SubscribePublisher> extractPublishers(HomeCardModel card)
  {
    ArrayList publishers = new ArrayList();
    if (card != null && card.getContentModel() != null)
    {
      // The content model is cast without a type check, so callers must pass only recommendation
      // header cards.
      SubscribeCard subscribeCard = (SubscribeCard)card.getContentModel();
      if (subscribeCard.getData() != null && subscribeCard.getData().children != null)
      {
        Iterator iterator = subscribeCard.getData().children.iterator();
        while (iterator.hasNext())
        {
          SubscribeFlatModel child = (SubscribeFlatModel)iterator.next();
          // Example: children A (default selected) and B (not) give a list holding only A's
          // publisher.
          if (child.content.publisher.defaultSelected)
            publishers.add(child.content.publisher);
        }
      }
    }
    return publishers;
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<HomeCardModel> result)
  {
    // The base class handles the page first; the listener is told only when the result has at
    // least one item, so a null or empty page sends no notice.
    super.loadPage(offset, limit, result);
    if ((result != null) && (!CollectionUtils.isEmpty(result.items)))
      onBoardListener.onContentLoaded();
  }

  @Override
  protected final DataLoader<HomeCardModel> createLoader()
  {
    ArrayList requestItems = new ArrayList();
    // The request carries exactly one item, taken from the refresh flag checker for the current
    // activity.
    requestItems.add(SubscribeRefreshFlagChecker.getInstance(getActivity()).getRequestItem());
    return new SubscribeFeedRequest(LocalFeedManager.Entrance.OTHER, requestItems);
  }

  @Override
  protected final CardAdapter<HomeCardModel> createAdapter()
  {
    // The adapter is also kept as cardStore, so createAdapter must have run before
    // getSelectedPublishers reads the cards.
    this.cardStore = new OnBoardAdapter(this);
    return this.cardStore;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_account_subscribe_onboard_page;
  }

  /**
   * Works in two passes: first it keeps only cards whose type is the recommendation header, then
   * it joins each header's default-selected publishers in card order. Example: header1 with 2
   * defaults, a plain card, and header2 with 1 default give 3 publishers. Duplicates are not
   * removed, and no cards gives an empty list.
   */
  public final List<SubscribePublisher> getSelectedPublishers()
  {
    ArrayList publishers = new ArrayList();
    List cards = this.cardStore.getCards();
    if ((cards != null) && (!cards.isEmpty()))
    {
      ArrayList headerCards = new ArrayList();
      Iterator cardIterator = cards.iterator();
      while (cardIterator.hasNext())
      {
        HomeCardModel card = (HomeCardModel)cardIterator.next();
        if (FeedCardType.SUBSCRIBE_RECOMMENDATION_HEADER.equals(card.getCardType()))
          headerCards.add(card);
      }
      if (!headerCards.isEmpty())
      {
        Iterator headerIterator = headerCards.iterator();
        while (headerIterator.hasNext())
          publishers.addAll(extractPublishers((HomeCardModel)headerIterator.next()));
      }
    }
    return publishers;
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // The listeners are added here; onDestroy removes the SubscribeManager one.
    SubscribeEventHub.getInstance().addListener(this.subscribeListener);
    SubscribeManager.getInstance().addStateListener(this.managerListener);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    BasicNameValuePair[] params = new BasicNameValuePair[0];
  }

  @Override
  public void onDestroy()
  {
    // Only the SubscribeManager listener is removed here, and this happens before the base
    // teardown.
    SubscribeManager.getInstance().removeListener(this.managerListener);
    super.onDestroy();
  }

  protected final void refreshFeed()
  {
    // Refreshing is handed entirely to FeedRefresher.
    FeedRefresher.refresh();
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if ((activity != null) && ((activity instanceof OnBoardListener)))
      this.onBoardListener = ((OnBoardListener)activity);
  }

  /**
   * Left empty, so no tips view is shown for a missing network.
   */
  protected void showNoNetworkTipsView()
  {
  }

  @Override
  protected final void showEmptyView()
  {
    // The no-content tip is added as a list header, and only while the activity is alive.
    if (ActivityUtils.isAlive(getSherlockActivity()))
      getViewAdapter().addHeaderView(SubscribeTips.create(getSherlockActivity(), R.string.subscribe_subset_no_content));
  }

  @Override
  public final void onSubscribeClick(StatefulButton button)
  {
    // With no selected publishers, nothing is posted or reported.
    List publishers = getSelectedPublishers();
    if (!CollectionUtils.isEmpty(publishers))
    {
      SubscribeChangedEvent event = new SubscribeChangedEvent(publishers);
      // The event is tagged with its source before it is posted, so listeners and the reporter
      // both see that source.
      event.setSource(SubscribeConstants.Source.DIVERSION_START_RECOMMENDATION);
      SubscribeManager.getInstance().post(event);
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      ViewLogPackage.Action action = ViewLogPackage.Action.SUBSCRIBE;
      SubscribeReporter.report(event);
      PhoenixApplication.getLogger();
    }
  }
}
