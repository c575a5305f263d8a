package com.brarofen.p4.account.fragment;

import com.ixvilin.R;
import com.brarofen.p4.account.http.fetcher.HistoryAppsFetcher;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.loader.DataLoader;

/** The summary's app card: the apps the user installed through the store. */
final class AppCardTask extends SummaryCardTask
{
  AppCardTask(AccountSummaryFragment fragment)
  {
    super(fragment, R.id.account_app_icon_1, R.id.account_app_icon_2, R.id.account_app_icon_3);
  }

  @Override
  protected DataLoader<UserContentModel> createFetcher(String uid)
  {
    return new HistoryAppsFetcher(uid, UserContentType.HISTORY_APPS);
  }
}
