/*
 * Shows an album's details under a blurred header. onCreate reads the album id and session id from
 * the arguments. Loading is skipped while the id is 0. Otherwise an AlbumDetailRequest carrying
 * the session id runs asynchronously through the application data cache, and AlbumDetailCallback
 * receives the result for this fragment.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.delegate.AlbumDetailRequest;
import com.brarofen.p4.music.view.MusicDetailHeaderView;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import org.apache.http.message.BasicNameValuePair;

public class AlbumDetailFragment extends BlurHeaderDetailFragment {

  /**
   * Stays 0 when there are no arguments or no "album_id" key, since getLong defaults to 0;
   * needToLoadData then refuses to load.
   */
  long albumId;
  /**
   * This fragment never assigns this package-private field itself.
   */
  AlbumSongListFragment songListFragment;
  private String sessionId;

  @Override
  protected final MusicDetailHeaderView createHeaderView(ViewGroup parent) {
    return MusicDetailHeaderView.inflate(parent);
  }

  @Override
  public boolean needToLoadData() {
    return super.needToLoadData() && albumId != 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      albumId = getArguments().getLong("album_id");
      sessionId = getArguments().getString("session_id");
    }
  }

  @Override
  protected void onInflated(View parent, Bundle savedInstanceState) {
    super.onInflated(parent, savedInstanceState);
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.ALBUM.getSegment();
    BasicNameValuePair[] params = new BasicNameValuePair[1];
    params[0] = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(albumId));
  }

  @Override
  protected void onPrepareLoading() {
    // The loading tip goes on the fragment's root view before the request starts.
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading() {
    AlbumDetailRequest request = new AlbumDetailRequest(albumId);
    // The session id is null when the argument was absent.
    request.getRequestBuilder().setSessionId(sessionId);
    PhoenixApplication.getDataCache().executeAsync(request, new AlbumDetailCallback(this));
  }

}
