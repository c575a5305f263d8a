/*
 * Shows the detail page of one ranking. onCreate reads the ranking id and the multi_issues flag,
 * and needToLoadData blocks loading while the id is 0. onPrepareLoading shows the loading tip, and
 * onStartLoading requests the ranking through the app data cache, with RankingDetailCallback
 * receiving the result. multiIssues also decides which page-log segment onInflated evaluates.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.delegate.RankingDetailDelegate;
import com.brarofen.p4.music.view.MusicDetailHeaderView;
import com.brarofen.p4.music.view.RankingOperationBar;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import org.apache.http.message.BasicNameValuePair;

public class RankingDetailFragment extends BlurHeaderDetailFragment
{
  boolean multiIssues;
  RankingOperationBar operationBar;
  private long rankingId;

  protected final MusicDetailHeaderView createHeaderView(ViewGroup container)
  {
    return MusicDetailHeaderView.inflate(container);
  }

  public boolean needToLoadData()
  {
    // A missing "ranking_id" argument leaves rankingId at 0, which stops loading.
    return (super.needToLoadData()) && (this.rankingId != 0L);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      this.rankingId = getArguments().getLong("ranking_id");
      // getBoolean returns false when the key is absent, so that case takes the RANKING branch in
      // onInflated.
      this.multiIssues = getArguments().getBoolean("multi_issues");
    }
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // Page log arguments are evaluated, but no page view is reported.
    if (this.multiIssues)
    {
      PhoenixApplication.getLogManager();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
      LogPageUriSegment.SUBSCRIBE.getSegment();
      (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(this.rankingId));
    }
    else
    {
      // The single-issue branch builds the same ID parameter as the branch above, but with the
      // RANKING segment in place of SUBSCRIBE.
      PhoenixApplication.getLogManager();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
      LogPageUriSegment.RANKING.getSegment();
      (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(this.rankingId));
    }
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  protected void onStartLoading()
  {
    // No session id is set on this request, unlike the playlist and singer requests.
    RankingDetailDelegate delegate = new RankingDetailDelegate(this.rankingId);
    PhoenixApplication.getDataCache().executeAsync(delegate, new RankingDetailCallback(this));
  }
}
