/*
 * Concrete player fragment for video that has already been downloaded to the device. It supplies
 * the video-specific parts that PlayerFragment wires together: a PlayExpMediaInfoVideo parsed from
 * the intent, an AppCardTask as the bridge, a VideoPageController, a VideoEventDispatcher, the
 * offline loading cover, the common video control cover and the common WebView container. Every
 * factory method is final, so further subclasses cannot swap individual parts.
 */
package com.brarofen.p4.webdownload.player.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.brarofen.p4.webdownload.player.controller.EventDispatcher;
import com.brarofen.p4.webdownload.player.controller.PageController;
import com.brarofen.p4.webdownload.player.controller.VideoEventDispatcher;
import com.brarofen.p4.webdownload.player.controller.VideoPageController;
import com.brarofen.p4.webdownload.player.core.AppCardTask;
import com.brarofen.p4.webdownload.player.core.PlayerCore;
import com.brarofen.p4.webdownload.player.core.SubscribeStateHandler;
import com.brarofen.p4.webdownload.player.controlcover.CommonVideoControllerCover;
import com.brarofen.p4.webdownload.player.controlcover.ControlCover;
import com.brarofen.p4.webdownload.player.loadingcover.LoadingCover;
import com.brarofen.p4.webdownload.player.loadingcover.OfflineVideoPageLoadingCover;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfoVideo;
import com.brarofen.p4.webdownload.player.webcontainer.CommonVideoWebViewContainer;
import com.brarofen.p4.webdownload.player.webcontainer.WebContainer;

/**
 * 视频播放 fragment
 * Android 3.0+
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoOfflinePlayerFragment extends PlayerFragment {

  @Override
  protected final PageController createPageController(SubscribeStateHandler playerBridge, WebView webView) {
    // Reads the controlCover, loadingCover and webContainer fields, which the base class assigns
    // before calling this method.
    return new VideoPageController(controlCover, loadingCover, webContainer, playerBridge, webView);
  }

  @Override
  protected final EventDispatcher createEventDispatcher(SubscribeStateHandler playerCore) {
    // The parameter receives the PlayerCore instance. The covers and container passed here are the
    // same objects that PlayerCore later binds.
    return new VideoEventDispatcher(playerCore, controlCover, loadingCover, webContainer);
  }

  @Override
  protected final SubscribeStateHandler createPlayerBridge(PlayerCore playerCore) {
    return new AppCardTask(playerCore);
  }

  @Override
  protected final LoadingCover createLoadingCover() {
    return OfflineVideoPageLoadingCover.createInstance(getActivity());
  }

  @Override
  protected final PlayExpMediaInfo parseMediaInfo(Intent intent) {
    try {
      // The constructor throws IllegalArgumentException when the page URL is empty or no media
      // list is found. Returning null here makes the base onCreate raise its own error instead.
      return new PlayExpMediaInfoVideo(intent);
    } catch (IllegalArgumentException e) {}
    return null;
  }

  @Override
  protected final ControlCover createControlCover() {
    return CommonVideoControllerCover.createInstance(getActivity());
  }

  @Override
  protected final WebContainer createWebContainer() {
    return CommonVideoWebViewContainer.inflateFrom(getActivity());
  }


}
