package com.brarofen.p4.search.fragment;

import android.content.Intent;

import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.view.TypoCardView;

/**
 * A tap on the correction card searches the chosen query again in the search page, raw when the
 * user chose the query as typed over a correction.
 */
final class CorrectionClickListener implements TypoCardView.CorrectionListener {

  private final BaseSearchFragment fragment;

  CorrectionClickListener(BaseSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCorrect(String query, boolean forceRawQuery) {
    if (fragment.getActivity() == null) {
      return;
    }
    Intent intent = new Intent(fragment.getActivity(), MixedSearchActivity.class);
    intent.putExtra("ixvilin.intent.extra.SEARCH_QUERY", query);
    intent.putExtra("ixvilin.intent.extra.SEARCH_TYPE", fragment.getParentSearchType().name());
    intent.putExtra("ixvilin.intent.extra.FORCE_RAW_QUERY", forceRawQuery);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    fragment.startActivity(intent);
  }
}
