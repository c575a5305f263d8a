/*
 * Hosts the music play-scene screen. onCreateView inflates the layout and keeps the scroll view,
 * the controller view and the non-scene stub. onActivityCreated then wires them together through a
 * SceneViewHelper and a NonSceneViewController, registers a player listener and a scroll-position
 * listener, hides the scene views and asks SceneManager to load scenes with a callback that holds
 * this fragment. The listener and callback objects each receive this fragment, so they can reach
 * its package-private fields and the two static helpers. onDestroy removes what onActivityCreated
 * registered.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.util.SceneManager;
import com.brarofen.p4.music.view.NonSceneViewController;
import com.brarofen.p4.music.view.SceneControllerView;
import com.brarofen.p4.music.view.SceneScrollView;
import com.brarofen.p4.music.view.SceneViewHelper;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PlaySceneFragment extends SherlockFragment
{
  FrameLayout rootView;
  SceneScrollView scrollView;
  SceneControllerView controllerView;
  private ViewStub nonSceneStub;
  private SceneViewHelper sceneHelper;
  NonSceneViewController nonSceneController;
  /**
   * Set in onActivityCreated from the player state and later forced to true by markSceneLoaded.
   */
  boolean sceneLoaded = false;
  boolean sceneFlag = false;
  /**
   * Kept in a field so that onDestroy hands removeListener the same object that onActivityCreated
   * passed to addListener.
   */
  private MusicPlayerManager.PlayerListener sceneChangeListener = new SceneStateListener(this);
  private SceneScrollView.ScrollListener scrollListener = new SceneScrollListener(this);

  // Always marks the scene as loaded, whatever value is passed.
  static boolean markSceneLoaded(PlaySceneFragment fragment, boolean loaded)
  {
    fragment.sceneLoaded = true;
    return true;
  }

  /**
   * getActivity can be null once the fragment is no longer added, so the finish call is made only
   * while isAdded is true.
   */
  static void finishActivity(PlaySceneFragment fragment)
  {
    if (fragment.isAdded())
      fragment.getActivity().finish();
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    String rawEntrance = null;
    if (getArguments() != null)
      rawEntrance = getArguments().getString("extra_entrance");
    // A missing or empty "extra_entrance" argument becomes "unknown"; for example "search" stays
    // "search" and "" turns into "unknown".
    String entrance = TextUtils.isEmpty(rawEntrance) ? "unknown" : rawEntrance;
    // Page log arguments are evaluated, but no page view is reported.
    PhoenixApplication.getLogManager();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.PLAY_SCENE.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair("entrance", entrance);
    // The notification-open event is sent only when the host intent carries key_from "value_noti".
    // The extra is removed afterwards, so a later onActivityCreated on the same intent does not
    // send the event again.
    if ((getActivity() != null) && (getActivity().getIntent() != null) && ("value_noti".equals(getActivity().getIntent().getStringExtra("key_from"))))
    {
      Map<String, String> params = new HashMap<>();
      params.put("noti_action", "show_main");
      Analytics.getInstance().onEvent("walkman", "play", "action", params);
      getActivity().getIntent().removeExtra("key_from");
    }
    // These calls rely on onCreateView having already set controllerView, scrollView and
    // nonSceneStub.
    this.controllerView.register();
    this.sceneHelper = new SceneViewHelper(this.scrollView, this.controllerView);
    this.sceneHelper.attach();
    this.nonSceneController = new NonSceneViewController(this.nonSceneStub);
    this.nonSceneController.attach();
    MusicPlayerManager.getInstance().addListener(this.sceneChangeListener);
    // For example, the OFF state gives false and any other player state gives true.
    this.sceneLoaded = (WalkmanFunction.State.OFF != MusicPlayerManager.getInstance().getState());
    this.scrollView.addPositionListener(this.scrollListener);
    // Invisible: the scroll and controller views stay hidden but keep their layout until
    // the scene load callback runs.
    this.scrollView.setVisibility(View.INVISIBLE);
    this.controllerView.setVisibility(View.INVISIBLE);
    this.controllerView.setHidden(true);
    SceneManager.getInstance().loadScenes(new SceneLoadCallback(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Runs in onCreate, before onActivityCreated calls SceneManager.getInstance().loadScenes.
    SceneManager.init();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = ((FrameLayout)inflater.inflate(R.layout.music_play_scene_activity, container, false));
    this.scrollView = ((SceneScrollView)this.rootView.findViewById(R.id.scroll_view));
    this.controllerView = ((SceneControllerView)this.rootView.findViewById(R.id.controller_view));
    this.nonSceneStub = ((ViewStub)this.rootView.findViewById(R.id.non_scene_layout));
    return this.rootView;
  }

  /**
   * The teardown mirrors onActivityCreated. sceneHelper and nonSceneController are created only
   * there, so this method expects onActivityCreated to have run.
   */
  public void onDestroy()
  {
    super.onDestroy();
    this.scrollView.removePositionListener(this.scrollListener);
    this.controllerView.unregister();
    this.sceneHelper.detach();
    this.nonSceneController.detach();
    MusicPlayerManager.getInstance().removeListener(this.sceneChangeListener);
  }
}
