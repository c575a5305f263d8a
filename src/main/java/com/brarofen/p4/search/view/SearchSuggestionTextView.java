/*
 * An auto-complete search box that shows query suggestions in plain and rich rows and reports
 * submission. The constructor installs a text watcher on the view itself. State shared with the
 * nested helper classes sits in package-private fields: the adapter, the last query, the session
 * id, the filter flag, the handler and the suggestion provider. setTextSilently changes the text
 * with the filter flag off, and the search or enter key dismisses the drop-down and calls the
 * submit listener. Rows built by the nested adapter carry search log packages with the keyword,
 * the typed input and the session id.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.search.model.SearchSuggestion;
import com.brarofen.p4.search.view.controller.SuggestionController;

import java.util.List;

public class SearchSuggestionTextView extends AutoCompleteTextView
{
  SuggestionAdapter adapter;
  String lastQuery;
  private SubmitListener submitListener;
  String sessionId;
  /**
   * Starts true; setTextSilently sets it to false before changing the text.
   */
  boolean shouldFilter = true;
  /**
   * Created when the view is constructed, so it is bound to the looper of the thread that builds
   * the view, normally the main thread.
   */
  Handler handler = new Handler();
  SuggestionProvider suggestionProvider;

  public SearchSuggestionTextView(Context context)
  {
    this(context, null);
  }

  public SearchSuggestionTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public SearchSuggestionTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    addTextChangedListener(new SuggestionTextWatcher(this));
  }

  // Starts a background task for every suggestion that carries an icon URL.
  static void prefetchSuggestionIcons(SearchSuggestionTextView view, List suggestions)
  {
    // A null or empty list starts nothing, and null entries or entries without an icon URL are
    // skipped.
    if (!CollectionUtils.isEmpty(suggestions))
    {
      for (SearchSuggestion suggestion : (List<SearchSuggestion>)suggestions)
      {
        if ((suggestion != null) && (!TextUtils.isEmpty(suggestion.getIconUrl())))
          ThreadPool.execute(new IconPrefetchTask(view, suggestion));
      }
    }
  }

  public final String getLastQuery()
  {
    return this.lastQuery;
  }

  public final void setSubmitListener(SubmitListener listener)
  {
    this.submitListener = listener;
  }

  public final void setSuggestionProvider(SuggestionProvider provider)
  {
    this.suggestionProvider = provider;
  }

  public final void setTextSilently(String text)
  {
    // Setting the text fires the text watcher synchronously, so the flag must be cleared before
    // setText runs.
    this.shouldFilter = false;
    setText(TextUtil.fromHtml(text));
    // Places the cursor after the last character of the converted text, not of the raw HTML
    // string.
    Selection.setSelection(getText(), getText().toString().length());
  }

  public final String getSessionId()
  {
    return this.sessionId;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The search and enter keys both close the drop-down and notify the submit
    // listener if one is set.
    if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_ENTER))
    {
      dismissDropDown();
      if (this.submitListener != null)
      {
        SubmitListener listener = this.submitListener;
        getText().toString();
        listener.onSubmit();
      }
    }
    // The key still reaches the default handling, and its result is what this method returns.
    return super.onKeyDown(keyCode, event);
  }

  static abstract class SuggestionAdapter extends ItemAdapter
    implements Filterable
  {
    private final String searchInput;
    private final String searchSession;

    public SuggestionAdapter(String input, String session)
    {
      this.searchInput = input;
      this.searchSession = session;
    }

    @Override
    protected final BaseController createController(int position, BaseModel model)
    {
      return new SuggestionController();
    }

    /**
     * Row type 0 gets the plain suggestion layout and type 1 the rich layout; either way the row
     * view is tagged with the suggestion keyword plus the input and session given to the adapter's
     * constructor.
     */
    @Override
    protected final BaseView createView(int position, BaseModel model, ViewGroup parent)
    {
      SearchSuggestion suggestion = (SearchSuggestion)model;
      BaseView cardView;
      if (getItemViewType(position) == 0)
      {
        cardView = ContentCardView.inflateSuggestionItem(parent);
        PhoenixApplication.getLogger();
        cardView.getView();
        ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
        ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
      }
      else
      {
        cardView = ContentCardView.inflateSuggestionRichItem(parent);
        PhoenixApplication.getLogger();
        cardView.getView();
        ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
        ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
      }
      LogHelper3.attachPackage(cardView.getView(), new SearchPackage.Builder().keyword(suggestion.getKeyword()).search_input(this.searchInput).search_session(this.searchSession).build());
      PhoenixApplication.getLogger();
      cardView.getView();
      LogModule logModule = LogModule.SEARCH_SUGGESTION;
      return cardView;
    }

    @Override
    public Filter getFilter()
    {
      // Each call builds a new filter bound to this adapter.
      return new SuggestionFilter(this);
    }

    @Override
    public int getItemViewType(int position)
    {
      // A suggestion without rich content is type 0 and any other is type 1; these two types match
      // the count of 2 reported below, which the list relies on when it reuses row views.
      if (((SearchSuggestion)getItem(position)).getRichContent() == null)
        return 0;
      return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      PhoenixApplication.getLogger();
      String currentUrl = PhoenixApplication.getLegacyLogger().getPageInfo().url;
      UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
      return super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount()
    {
      return 2;
    }
  }

  public static final class SuggestionResult
  {
    public String query;
    public List<SearchSuggestion> suggestions;
  }

  /**
   * Maps a query to a result that holds the query and its suggestion list.
   */
  public static abstract interface SuggestionProvider
  {
    public abstract SearchSuggestionTextView.SuggestionResult fetchSuggestions(String query);
  }

  public static abstract interface SubmitListener
  {
    public abstract void onSubmit();
  }
}
