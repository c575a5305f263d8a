/*
 * Runs a search-result tab: it reads a query from the fragment arguments, loads pages through a
 * loader the subclass supplies, and reshapes each page before the base list logic shows it.
 * handleArguments runs from onCreate and from updateArguments. It calls applyQuery, which stores
 * the query and raw flag and starts a fresh load only when the view is ready and needToLoadData
 * allows it. loadPage moves hidden cards, and the cards after a related-recommend card, behind a
 * show-more footer. On the first page it also may open the result intent, manages the typo and
 * related-search header cards, and shows a feedback footer when a later page is empty. The
 * sessionReported flag limits session reporting to one report per load.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.action.ViewIntentAction;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.loader.DataLoader.LoadResult;
import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.http.delegate.SessionReportDelegate;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.RelatedCardView;
import com.brarofen.p4.search.view.SearchContentCardView;
import com.brarofen.p4.search.view.TypoCardView;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseSearchFragment extends AbstractSearchFragment implements
    ScrollAware
{
  /**
   * Set by applyQuery and passed to createSearchLoader whenever the base asks for a loader, so it
   * must be set before requestLoad runs.
   */
  protected String query;
  /**
   * Cards held back from the visible list. loadPage appends to this list, handleArguments clears
   * it, and flushPendingItems moves its contents into the adapter.
   */
  protected List<SearchCardModel> pendingItems = new ArrayList<SearchCardModel>();
  protected View showMoreView;
  boolean forceRawQuery;
  /**
   * Set true by applyQuery and set false once a load actually starts in onStartLoading.
   */
  boolean dataPending;
  View tipsView;
  private View feedbackView;
  private TypoCardView typoCardView;
  private RelatedCardView relatedCardView;
  View noResultView;

  /**
   * Reset at the start of every non-empty page and set true once that page reaches a
   * related-recommend card.
   */
  protected boolean relatedSection = false;
  private String searchFrom;
  /**
   * Cleared in onStartLoading, so each new load may report its session once.
   */
  boolean sessionReported;

  protected abstract SearchLoader createSearchLoader(String query);

  /**
   * False for any parent that is not a TabHostFragment, including no parent at all, because
   * instanceof is false for null.
   */
  private boolean isCurrentTab()
  {
    Fragment parent = getParentFragment();
    return (parent instanceof TabHostFragment)
        && ((TabHostFragment) parent).getCurrentFragment() == this;
  }

  /**
   * Sends the session id of the last result asynchronously with no callback. The flag is set as
   * soon as the request is queued, so a later failure does not lead to a second attempt.
   */
  final void reportSession()
  {
    BaseSearchResult result = getLastResult();
    if (!sessionReported && result != null)
    {
      SessionReportDelegate delegate = new SessionReportDelegate();
      delegate.getRequestBuilder().setSessionId(result.sessionId);
      PhoenixApplication.getDataCache().executeAsync(delegate, null);
      sessionReported = true;
    }
  }

  /**
   * The query and flag are stored even when the load is deferred; for example, a background tab
   * off Wi-Fi keeps them until needToLoadData becomes true.
   */
  private void applyQuery(String query, boolean forceRawQuery)
  {
    this.query = query;
    this.forceRawQuery = forceRawQuery;
    this.dataPending = true;
    if (isViewReady() && needToLoadData())
    {
      // Clearing the adapter and state first keeps cards from the previous query from mixing with
      // the new results.
      getAdapter().clear();
      resetState();
      requestLoad();
    }
  }

  private void bindReportButton(View panel)
  {
    TextView reportButton = (TextView) panel.findViewById(R.id.text_report);
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element element = ViewLogPackage.Element.FOOTER;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    reportButton.getText().toString();
    // The listener is given this fragment, so clicks are handled against the fragment's current
    // state.
    reportButton.setOnClickListener(new ReportClickListener(this));
  }

  @Override
  public final void updateArguments(Bundle arguments)
  {
    handleArguments(arguments);
  }

  /**
   * An empty or missing query keeps the previous query, but pending cards and the show-more footer
   * are dropped either way.
   */
  private void handleArguments(Bundle arguments)
  {
    readSearchFrom(arguments);
    String query = arguments.getString("ixvilin.intent.extra.SEARCH_QUERY");
    boolean forceRaw = arguments.getBoolean(
            "ixvilin.intent.extra.FORCE_RAW_QUERY", false);
    if (!TextUtils.isEmpty(query))
    {
      applyQuery(query, forceRaw);
    }

    // Drop items left over from the previous arguments
    pendingItems.clear();
    if (showMoreView != null)
    {
      // The field is nulled after removal so the next page that has pending cards inflates and
      // adds a new footer.
      getViewAdapter().removeFooterView(showMoreView);
      showMoreView = null;
    }
  }

  protected void readSearchFrom(Bundle arguments)
  {
    // When the key is absent, the previous searchFrom value is kept rather than cleared.
    if (arguments != null && arguments.containsKey("ixvilin.intent.extra.SEARCH_FROM"))
    {
      searchFrom = arguments.getString("ixvilin.intent.extra.SEARCH_FROM");
    }
  }

  String getArgumentQuery()
  {
    return getArguments() != null
        && getArguments().containsKey("ixvilin.intent.extra.SEARCH_QUERY")
        ? getArguments().getString("ixvilin.intent.extra.SEARCH_QUERY") : null;
  }

  SearchConst.SearchType getParentSearchType()
  {
    // Requires the parent to be a SearchTabHostFragment; any other parent makes the cast throw.
    return ((SearchTabHostFragment) getParentFragment()).getSearchType();
  }

  String getArgumentSearchFrom()
  {
    return getArguments() != null
        && getArguments().containsKey("ixvilin.intent.extra.SEARCH_FROM")
        ? getArguments().getString("ixvilin.intent.extra.SEARCH_FROM") : null;
  }

  protected final String getSearchFrom()
  {
    return searchFrom;
  }

  protected final boolean isForceRawQuery()
  {
    return forceRawQuery;
  }

  protected final String getQuery()
  {
    return query;
  }

  protected final boolean needToLoadDataIgnoringTab()
  {
    // The base check alone, without the Wi-Fi and current-tab condition that needToLoadData adds
    // in this class.
    return super.needToLoadData();
  }

  @Override
  protected final void showEmptyView()
  {
    // Removes the feedback and error footers so the no-result tips are the only message left.
    if (feedbackView != null)
    {
      getViewAdapter().removeFooterView(feedbackView);
    }

    if (getErrorView() != null)
    {
      getViewAdapter().removeFooterView(getErrorView());
    }

    // The tips view is kept so that a typo card added later can adjust its margins;
    // onPrepareLoading forgets it.
    tipsView = TipsHelper.showTips(noResultView, TipsType.NO_SEARCH_RESULT);
    tipsView.findViewById(R.id.text_report).setVisibility(View.VISIBLE);
    bindReportButton(tipsView);
  }

  @Override
  protected final boolean isTipsEnabled()
  {
    return true;
  }

  @Override
  protected final void showLoading()
  {
    // Does nothing before the container exists, so it can be called before inflation.
    if (getContainer() != null)
    {
      TipsHelper.showTips(getContainer(), TipsType.LOADING);
    }
  }

  @Override
  protected final void hideLoading()
  {
    if (getContainer() != null)
    {
      TipsHelper.hideTips(getContainer(), new TipsType[] {TipsType.LOADING});
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_base_search_fragment;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    // Host for the no-result tips that showEmptyView shows and onPrepareLoading hides.
    noResultView = contentView.findViewById(R.id.no_result_container);
  }

  @Override
  protected ItemAdapter<SearchCardModel> newSearchAdapter()
  {
    return new SearchAdapter();
  }

  @Override
  protected final SearchLoader createLoader()
  {
    return createSearchLoader(query);
  }

  @Override
  protected CardAdapter createAdapter()
  {
    return newSearchAdapter();
  }

  protected final void flushPendingItems()
  {
    // When the adapter has data, the pending cards are appended and the list is notified;
    // otherwise the pending list itself becomes the adapter's data.
    if (!CollectionUtils.isEmpty(pendingItems))
    {
      if (getAdapter().getData() != null)
      {
        getAdapter().getData().addAll(pendingItems);
        getAdapter().notifyDataSetChanged();
      }
      else
      {
        getAdapter().setData(pendingItems);
      }
    }
  }

  @Override
  protected void loadPage(final int start, int requestSize,
      LoadResult<SearchCardModel> result)
  {
    if (result != null && !CollectionUtils.isEmpty(result.items))
    {
      // Example: the page [A, B (hidden), R (related-recommend), C, D] becomes [A, R]. B, C and D
      // are appended to pendingItems because B is hidden and R turns relatedSection on for C and
      // D.
      List<SearchCardModel> models = result.items;
      /*
       * Invisible items, and every item that follows a RELATED_RECOMMEND
       * item, are moved out of the page into pendingItems.
       */
      relatedSection = false;
      for (Iterator<SearchCardModel> iter =
          models.iterator(); iter.hasNext();)
      {
        SearchCardModel model = iter.next();
        // Visibility is checked before type, so a hidden related-recommend card goes to pending
        // and does not start the related section.
        if (!model.isVisible())
        {
          pendingItems.add(model);
          iter.remove();
          continue;
        }
        BaseSearchResultItem.SearchCardType cardType = model.getType();
        // we are in relatedSection once we got a RELATED_RECOMMEND item
        if (cardType == BaseSearchResultItem.SearchCardType.RELATED_RECOMMEND)
        {
          relatedSection = true;
          continue;
        }
        if (relatedSection)
        {
          if (cardType != BaseSearchResultItem.SearchCardType.RELATED_RECOMMEND)
          {
            pendingItems.add(model);
            iter.remove();
            continue;
          }
        }
      }
      // Bind the pending items in showing more view
      if (pendingItems.size() > 0)
      {
        // The footer is created and added at index 0 only once. Later pages only add cards to
        // pendingItems.
        if (showMoreView == null)
        {
          View viewMore = SearchContentCardView
              .inflateShowMore(getContainer());
          PhoenixApplication.getLogManager();
          ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
          ViewLogPackage.Action action = ViewLogPackage.Action.EXPAND;
          viewMore.setOnClickListener(new ShowMoreClickListener(this));
          showMoreView = viewMore;
          getViewAdapter().addFooterView(0, showMoreView);
        }
      }
    }

    // Runs after filtering, so the base sees only the cards that stay visible.
    super.loadPage(start, requestSize, result);
    if (isCurrentTab() && result != null && !result.items.isEmpty())
    {
      reportSession();
    }

    // The intent, typo and related handling below use the first result and run only for the page
    // starting at 0.
    final BaseSearchResult firstResult = getFirstResult();

    /*
     * Handle the result intent, then bind typo card and related card
     */
    if (start == 0 && firstResult != null)
    {
      if (firstResult != null && firstResult.intentInfo != null
          && !TextUtils.isEmpty(firstResult.intentInfo.intent)
          && getParentFragment() instanceof TabHostFragment
          && getActivity() instanceof MixedSearchActivity)
      {
        TabHostFragment tabHostFragment = (TabHostFragment) getParentFragment();
        MixedSearchActivity mixedSearchActivity = (MixedSearchActivity) getActivity();
        // markCampaignSilent runs before the intent is executed, so later pages and other tabs of
        // the same activity do not open it again.
        if (tabHostFragment.getCurrentFragment() == BaseSearchFragment.this
            && !mixedSearchActivity.isCampaignSilent())
        {
          mixedSearchActivity.markCampaignSilent();
          new ViewIntentAction(mixedSearchActivity, firstResult.intentInfo.intent).execute();
        }
      }

      // A typo card needs both correction strings to be non-empty and the confidence range to
      // parse to a non-null value. A forced raw query never shows one.
      if (!forceRawQuery
          && firstResult != null
          && !TextUtils
              .isEmpty(firstResult.correctionConfidenceRange)
          && !TextUtils.isEmpty(firstResult.correctQuery)
          && BaseSearchResult.CorrConfRange
              .parse(firstResult.correctionConfidenceRange) != null)
      {
        if (typoCardView == null)
        {
          typoCardView = TypoCardView.inflate(getContainer());
          typoCardView.setCorrectionListener(new CorrectionClickListener(this));
          // When the no-result tips are already showing, the message gets a top margin of 1 pixel
          // and the image gets a dimension-based margin, so the tips fit below the typo card.
          if (tipsView != null)
          {
            View messageView = tipsView.findViewById(R.id.tips_text);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) messageView
                .getLayoutParams();
            lp.topMargin = 1;
            messageView.setLayoutParams(lp);

            View imageView = tipsView.findViewById(R.id.tips_image);
            LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) imageView
                .getLayoutParams();
            imageLp.topMargin = getResources().getDimensionPixelOffset(
                R.dimen.author_other_app_card_height);
            imageView.setLayoutParams(imageLp);
          }

          // Index 0 keeps the typo card above the related card, which is appended with no index.
          getViewAdapter().addHeaderView(0, typoCardView);
        }

        typoCardView.bindResult(firstResult);
      }
      else if (typoCardView != null)
      {
        // Removes a stale card so that a query without a correction does not keep showing the old
        // one.
        getViewAdapter().removeHeaderView(typoCardView);
        typoCardView = null;
      }

      if (firstResult != null
          && !CollectionUtils.isEmpty(firstResult.relatedSearch))
      {
        if (relatedCardView == null)
        {
          relatedCardView = RelatedCardView.inflate(getContainer());
          getViewAdapter().addHeaderView(relatedCardView);
        }
        // Rebinds on every first page, so an existing card shows the new related queries and
        // session id.
        relatedCardView.bind(firstResult.relatedSearch,
            firstResult.sessionId);
      }
      else if (relatedCardView != null)
      {
        getViewAdapter().removeHeaderView(relatedCardView);
        relatedCardView = null;
      }
    }
    /*
     * Bind search feedback view. Add a feedback view if a later page of the
     * search result is empty. Remove the feedback view if the search result
     * is not empty.
     */
    if (result != null && result.items.isEmpty())
    {
      if (start != 0)
      {
        if (feedbackView == null)
        {
          View panel = ViewInflater.inflate(
              getContainer(),
              R.layout.search_feedback_view);
          bindReportButton(panel);
          feedbackView = panel;
        }
        // Uses index 1 when pendingItems is non-empty, since the show-more footer was then added
        // at index 0, so feedback goes below it.
        getViewAdapter().addFooterView(
            CollectionUtils.isEmpty(pendingItems) ? 0 : 1,
            feedbackView);
      }
    }
    else
    {
      if (feedbackView != null)
      {
        // A null result or a page with cards removes any feedback footer left from an earlier
        // empty page.
        getViewAdapter().removeFooterView(feedbackView);
      }
    }
  }

  @Override
  protected boolean needToLoadData()
  {
    // Example: on mobile data, a tab inside a TabHostFragment loads only while it is the current
    // tab, while any tab loads on Wi-Fi.
    return super.needToLoadData()
        && (NetworkUtil.isWifiConnected(PhoenixApplication.getAppContext())
            || !(getParentFragment() instanceof TabHostFragment) || isCurrentTab());
  }

  @Override
  protected void onPrepareLoading()
  {
    // Forgetting tipsView keeps a later typo card from editing margins on tips that are no longer
    // shown.
    TipsHelper.hideTips(noResultView, new TipsType[] {TipsType.NO_SEARCH_RESULT});
    tipsView = null;
    super.onPrepareLoading();
  }

  @Override
  protected void onStartLoading()
  {
    // Before inflation nothing starts, and dataPending stays true.
    if (isInflated)
    {
      dataPending = false;
      sessionReported = false;
      super.onStartLoading();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Initialize query information.
    handleArguments(getArguments());
  }
}
