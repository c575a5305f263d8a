/*
 * Shows the detail page of one playlist. onCreate reads the playlist id and session id from the
 * arguments, and needToLoadData allows loading only for a non-zero id while the fragment is
 * attached. onPrepareLoading shows the loading tip, and onStartLoading sends a
 * PlaylistDetailDelegate request, tagged with the session id, through the app data cache, with
 * PlaylistDetailCallback receiving the result. The nested song-list fragment adds a playlist
 * operation bar to its operation container.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.delegate.PlaylistDetailDelegate;
import com.brarofen.p4.music.view.MusicDetailHeaderView;
import com.brarofen.p4.music.view.PlaylistOperationBar;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.PlaylistModel;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import org.apache.http.message.BasicNameValuePair;

public class PlaylistDetailFragment extends BlurHeaderDetailFragment
{
  PlaylistSongListFragment songListFragment;
  private long playlistId;
  private String sessionId;

  protected final MusicDetailHeaderView createHeaderView(ViewGroup container)
  {
    return MusicDetailHeaderView.inflate(container);
  }

  public boolean needToLoadData()
  {
    // A missing "playlist_id" argument leaves playlistId at 0, which blocks loading. isAdded also
    // blocks it once the fragment is detached.
    return (super.needToLoadData()) && (this.playlistId != 0L) && (isAdded());
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      this.playlistId = getArguments().getLong("playlist_id");
      this.sessionId = getArguments().getString("session_id");
    }
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // Page log arguments are evaluated, but no page view is reported.
    PhoenixApplication.getLogManager();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.PLAYLIST.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(this.playlistId));
  }

  protected void onPrepareLoading()
  {
    // getView is null before the view exists and after it is destroyed, so the tip is shown only
    // while a view is present.
    if (getView() != null)
      TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  protected void onStartLoading()
  {
    PlaylistDetailDelegate delegate = new PlaylistDetailDelegate(this.playlistId);
    // sessionId is null when the "session_id" argument was absent, and it is passed on as it is.
    delegate.getRequestBuilder().setSessionId(this.sessionId);
    PhoenixApplication.getDataCache().executeAsync(delegate, new PlaylistDetailCallback(this));
  }

  public static class PlaylistSongListFragment extends com.brarofen.p4.music.fragment.CommonSongListFragment
  {
    private PlaylistOperationBar operationBar;

    @Override
    protected final void updateOperationBar(AlbumModel model)
    {
      // The bar is inflated at most once, and only for a PlaylistModel with an operation container
      // present; later calls reuse the same bar.
      if (((model instanceof PlaylistModel)) && (this.operationContainer != null) && (this.operationBar == null))
      {
        this.operationBar = PlaylistOperationBar.inflate(this.operationContainer);
        this.operationContainer.addView(this.operationBar);
      }
      // The bar receives the model only when it holds at least one song. An empty or null model
      // leaves the bar with its earlier model, or with none.
      if ((model != null) && (!model.getSongModels().isEmpty()) && (this.operationBar != null))
        this.operationBar.setModel(model);
    }
  }
}
