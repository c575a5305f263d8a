package com.brarofen.p4.search.view;

import android.widget.Filter;

import com.brarofen.p4.search.model.SearchSuggestion;

/**
 * The suggestions come matched from the server: the filter keeps the adapter's items as they are
 * and only shows or hides the drop-down.
 */
final class SuggestionFilter extends Filter {

  private final SearchSuggestionTextView.SuggestionAdapter adapter;

  SuggestionFilter(SearchSuggestionTextView.SuggestionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    results.count = adapter.getCount();
    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    if (results.count > 0) {
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }

  @Override
  public CharSequence convertResultToString(Object resultValue) {
    return resultValue instanceof SearchSuggestion
        ? ((SearchSuggestion) resultValue).getKeyword() : super.convertResultToString(resultValue);
  }
}
