package com.brarofen.p4.account.fragment;

import com.ixvilin.R;
import com.brarofen.p4.account.http.fetcher.HistoryGamesFetcher;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.loader.DataLoader;

/** The summary's game card: the games the user installed through the store. */
final class GameCardTask extends SummaryCardTask
{
  GameCardTask(AccountSummaryFragment fragment)
  {
    super(fragment, R.id.account_game_icon_1, R.id.account_game_icon_2, R.id.account_game_icon_3);
  }

  @Override
  protected DataLoader<UserContentModel> createFetcher(String uid)
  {
    return new HistoryGamesFetcher(uid, UserContentType.HISTORY_GAMES);
  }
}
