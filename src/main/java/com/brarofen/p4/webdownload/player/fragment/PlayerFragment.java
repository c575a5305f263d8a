/*
 * An abstract Fragment that builds a media player screen from parts its subclasses supply and
 * wires them together. onCreate reads the host activity's Intent into mediaInfo through
 * parseMediaInfo and throws if nothing can be read. onCreateView builds the covers and web
 * container, a new PlayerCore, the bridge, the page controller and the event dispatcher, links
 * them, and starts loading the media. onPause and onDestroy pass on to the PlayerCore as pause and
 * release.
 */
package com.brarofen.p4.webdownload.player.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brarofen.p4.webdownload.player.controller.EventDispatcher;
import com.brarofen.p4.webdownload.player.controller.PageController;
import com.brarofen.p4.webdownload.player.core.PlayerCore;
import com.brarofen.p4.webdownload.player.core.SubscribeStateHandler;
import com.brarofen.p4.webdownload.player.controlcover.ControlCover;
import com.brarofen.p4.webdownload.player.loadingcover.LoadingCover;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.player.webcontainer.WebContainer;

public abstract class PlayerFragment extends Fragment {
  /**
   * Set in onCreate and never null after it returns. The protected fields below are filled in
   * onCreateView before the factory methods that read them are called.
   */
  protected PlayExpMediaInfo mediaInfo;
  protected ControlCover controlCover;
  protected LoadingCover loadingCover;
  protected WebContainer webContainer;
  private EventDispatcher eventDispatcher;
  private SubscribeStateHandler playerBridge;
  private PlayerCore playerCore;
  private PageController pageController;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The intent comes from the host activity, so the fragment only works in an activity started
    // with the media extras.
    Intent intent = getActivity().getIntent();
    if (intent == null) {
      throw new IllegalArgumentException("fragment's intent can' be null");
    }
    // A null from parseMediaInfo is treated as failure, so subclasses report an unreadable intent
    // by returning null rather than throwing.
    mediaInfo = parseMediaInfo(intent);
    if (mediaInfo == null) {
      throw new IllegalArgumentException("can't read PlayExpPlayModel from intent");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The three view parts are built first because createPageController and createEventDispatcher
    // implementations read these fields. Moving these lines lower would hand them nulls.
    controlCover = createControlCover();
    loadingCover = createLoadingCover();
    webContainer = createWebContainer();

    playerCore = new PlayerCore();
    playerBridge = createPlayerBridge(playerCore);
    // The page controller is given the bridge's WebView, so the bridge must be created before it.
    pageController = createPageController(playerBridge, playerBridge.getWebView());
    eventDispatcher = createEventDispatcher(playerCore);

    eventDispatcher.setMediaInfo(mediaInfo);
    loadingCover.setEventDispatcher(eventDispatcher);

    controlCover.setPlayerCore(playerCore);

    // The core gets the bridge and every part before any view exists, so callbacks fired while
    // loading reach bound listeners.
    playerCore.setPlayerBridge(playerBridge);
    playerCore.bind(pageController, eventDispatcher, controlCover, loadingCover, webContainer);

    View view = pageController.createView(inflater, container);
    // Loading starts only after the view hierarchy is created and every part is bound.
    playerBridge.loadMediaInfo(mediaInfo);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    playerCore.release();
  }

  @Override
  public void onPause() {
    super.onPause();
    playerCore.pause();
  }



  /**
   * 解析 MediaInfo
   */
  abstract protected PlayExpMediaInfo parseMediaInfo(Intent intent);

  /**
   * 构建 PlayerBridge
   */
  abstract protected SubscribeStateHandler createPlayerBridge(PlayerCore playerCore);

  /**
   * 构建 PageController
   */
  abstract protected PageController createPageController(SubscribeStateHandler playerBridge, WebView webView);

  /**
   * 构建 EventDispatcher
   */
  abstract protected EventDispatcher createEventDispatcher(SubscribeStateHandler playerCore);

  /**
   * 构建 ControlCover
   */
  abstract protected ControlCover createControlCover();

  /**
   * 构建 LoadingCover
   */
  abstract protected LoadingCover createLoadingCover();

  /**
   * 构建 WebContainer
   */
  abstract protected WebContainer createWebContainer();
}
