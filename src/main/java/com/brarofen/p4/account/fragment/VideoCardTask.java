package com.brarofen.p4.account.fragment;

import com.ixvilin.R;
import com.brarofen.p4.account.http.fetcher.HistoryVideosFetcher;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.loader.DataLoader;

/** The summary's video card: the videos the user watched. */
final class VideoCardTask extends SummaryCardTask
{
  VideoCardTask(AccountSummaryFragment fragment)
  {
    super(fragment, R.id.account_video_icon_1, R.id.account_video_icon_2, R.id.account_video_icon_3);
  }

  @Override
  protected DataLoader<UserContentModel> createFetcher(String uid)
  {
    return new HistoryVideosFetcher(uid, UserContentType.HISTORY_VIDEOS);
  }
}
