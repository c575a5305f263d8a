package com.brarofen.p4.search.view;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.p4.search.model.SearchSuggestion;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * Picking a suggestion puts its keyword in the box and searches it.
 */
final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

  private final ActionBarSearchView view;

  SuggestionItemClickListener(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
    Object suggestion = parent.getItemAtPosition(position);
    if (suggestion instanceof SearchSuggestion) {
      view.searchBox.setTextSilently(((SearchSuggestion) suggestion).getKeyword());
      view.searchBox.dismissDropDown();
      ActionBarSearchView.doSearch(view, SearchConst.SearchFrom.MANUAL);
    }
  }
}
