package com.brarofen.p4.search.fragment;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.action.ViewIntentAction;
import com.brarofen.p4.search.model.IntentInfo;
import com.brarofen.p4.search.view.SearchSeparatorItem;

/** A tap on a section's header opens what the section's intent names. */
final class SectionHeaderClickListener implements SearchSeparatorItem.ClickListener {

  private final AbstractSearchFragment.SearchAdapter adapter;
  private final IntentInfo intentInfo;

  SectionHeaderClickListener(AbstractSearchFragment.SearchAdapter adapter, IntentInfo intentInfo) {
    this.adapter = adapter;
    this.intentInfo = intentInfo;
  }

  @Override
  public void onClick() {
    new ViewIntentAction(PhoenixApplication.getAppContext(), intentInfo.intent).execute();
  }
}
