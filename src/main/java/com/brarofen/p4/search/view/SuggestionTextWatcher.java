package com.brarofen.p4.search.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.ThreadPool;

/**
 * Asks the suggestion provider for suggestions of each typed query (not of text set silently), in
 * the background, and shows those of the latest query in the drop-down.
 */
final class SuggestionTextWatcher implements TextWatcher {

  private final SearchSuggestionTextView view;

  SuggestionTextWatcher(SearchSuggestionTextView view) {
    this.view = view;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    if (!view.shouldFilter) {
      view.shouldFilter = true;
      return;
    }
    final String query = s.toString().trim();
    view.lastQuery = query;
    final SearchSuggestionTextView.SuggestionProvider provider = view.suggestionProvider;
    if (provider == null || TextUtils.isEmpty(query)) {
      view.dismissDropDown();
      return;
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        final SearchSuggestionTextView.SuggestionResult result = provider.fetchSuggestions(query);
        view.handler.post(new Runnable() {
          @Override
          public void run() {
            show(query, result);
          }
        });
      }
    });
  }

  private void show(String query, SearchSuggestionTextView.SuggestionResult result) {
    if (!query.equals(view.lastQuery) || result == null || CollectionUtils.isEmpty(result.suggestions)) {
      return;
    }
    SearchSuggestionTextView.SuggestionAdapter adapter =
        new SearchSuggestionTextView.SuggestionAdapter(query, view.sessionId) {};
    adapter.setData(result.suggestions);
    view.adapter = adapter;
    view.setAdapter(adapter);
    SearchSuggestionTextView.prefetchSuggestionIcons(view, result.suggestions);
    if (view.hasFocus() && view.getWindowVisibility() == android.view.View.VISIBLE) {
      view.showDropDown();
    }
  }
}
