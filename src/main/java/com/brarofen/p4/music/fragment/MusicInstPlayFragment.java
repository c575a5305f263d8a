/*
 * Drives a one-tap scene-music screen with a play button that mirrors the music player, a summary
 * line, a first-run guide and a settings popup with two switches. The static helper
 * refreshPlayState maps the player's state to one of five button codes and applies it through
 * applyPlayState; updateSummary fills the summary line. Listeners follow the lifecycle:
 * preferences and local songs are watched from onCreate to onDestroy, and the player from onResume
 * to onPause. onPlayButtonClicked plays a short feedback animation when the button is stopped,
 * then opens PlaySceneActivity if the fragment is attached.
 */
package com.brarofen.p4.music.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorSet;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.activity.PlaySceneActivity;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CommonPopupView;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

public class MusicInstPlayFragment extends SherlockFragment
{

  private View playLayout;
  private View logoView;
  /**
   * This is the start angle of each new spin: the state-1 animator runs from rotation to rotation
   * plus 360 degrees.
   */
  float rotation;
  TextView summaryView;
  AsyncImageView playButton;
  private ValueAnimator rotateAnimator;

  CommonPopupView settingPopup;
  ToggleButton offlineSwitch;
  ToggleButton autoPlaySwitch;
  /**
   * Holds the last code passed to applyPlayState; onPlayButtonClicked reads it to tell whether the
   * button is stopped.
   */
  int playState;

  private View guideLayout;

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // page view log arguments, evaluated without a logging call
    PhoenixApplication.getLogger();
    getView();
    LogPageUriSegment.FM.getSegment();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Field initializers run when the fragment is constructed, before onCreate, so the listener
    // fields declared further down are already set here.
    Config.registerListener(preferenceListener);
    AppSettingsManager.registerListener(PhoenixApplication.getAppContext(), preferenceListener);
    // The listener is added only while there are no local songs; onDestroy removes it.
    if (LocalSongFiles.getInstance().getSongCount() == 0)
    {
      LocalSongFiles.getInstance().addListener(playbackListener);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View contentView = ViewInflater.inflate(container, R.layout.music_inst_play_fragment);
    ((AsyncImageView) contentView.findViewById(R.id.background)).loadImage(
        "http://img.example/static-files/phoenix/music/music_inst_play_bg_4.jpg", R.color.transparent);
    summaryView = (TextView) contentView.findViewById(R.id.summary);
    logoView = contentView.findViewById(R.id.logo);
    playButton = (AsyncImageView) contentView.findViewById(R.id.play_btn);
    guideLayout = contentView.findViewById(R.id.guide_layout);
    playLayout = contentView.findViewById(R.id.play_layout);
    TextView setting = (TextView) contentView.findViewById(R.id.setting);
    // The settings popup is built on each view creation and holds the feedback, tags, auto-play
    // and offline rows.
    settingPopup =
        CommonPopupView.create(getActivity());
    View settingView = ViewInflater.inflate(settingPopup, R.layout.music_inst_play_setting_layout);
    settingPopup.setContent(settingView);
    settingView.setBackgroundColor(getResources().getColor(R.color.common_popup_view_background));
    TextView feedback = (TextView) settingView.findViewById(R.id.feedback_view);
    TextView tags = (TextView) settingView.findViewById(R.id.tags_view);
    View autoPlayLayout = settingView.findViewById(R.id.auto_play_layout);
    autoPlaySwitch = (ToggleButton) settingView.findViewById(R.id.auto_play_switch);
    View offlineLayout = settingView.findViewById(R.id.offline_layout);
    offlineSwitch = (ToggleButton) settingView.findViewById(R.id.offline_switch);
    // The switches start from the stored settings. setSwitchState also makes them unclickable, so
    // taps pass to the offlineLayout and autoPlayLayout rows, which carry the click listeners.
    setSwitchState(offlineSwitch, Config.isInstPlayOfflineEnabled());
    setSwitchState(autoPlaySwitch, AppSettingsManager.isAutoPlayEnabled());

    feedback.setOnClickListener(new InstPlayFeedbackClickListener(this));
    setting.setOnClickListener(new InstPlaySettingClickListener(this));
    tags.setOnClickListener(new InstPlayTagsClickListener(this));
    offlineSwitch.setOnCheckedChangeListener(new InstPlayOfflineCheckedListener(this));
    autoPlaySwitch.setOnCheckedChangeListener(new InstPlayAutoPlayCheckedListener(this));
    settingPopup.setOnDismissListener(new InstPlayPopupListener(this));
    offlineLayout.setOnClickListener(new InstPlayOfflineClickListener(this));
    autoPlayLayout.setOnClickListener(new InstPlayAutoPlayClickListener(this));

    // view log arguments, evaluated without a logging call
    PhoenixApplication.getLogger();
    ViewLogPackage.Element settingElement = ViewLogPackage.Element.TEXT_LINK;
    setting.getText().toString();
    PhoenixApplication.getLogger();
    ViewLogPackage.Element feedbackElement = ViewLogPackage.Element.TEXT_LINK;
    feedback.getText().toString();
    PhoenixApplication.getLogger();
    ViewLogPackage.Element tagsElement = ViewLogPackage.Element.TEXT_LINK;
    tags.getText().toString();

    playButton.setOnClickListener(new InstPlayButtonClickListener(this));
    // The guide button is wired only when the guide is to be shown; onResume decides the guide's
    // visibility separately.
    if (Config.shouldShowInstPlayGuide())
    {
      TextView guideButton = (TextView) guideLayout.findViewById(R.id.guide_button);
      guideButton.setOnClickListener(new InstPlayGuideClickListener(this));
      PhoenixApplication.getLogger();
      ViewLogPackage.Element guideElement = ViewLogPackage.Element.BUTTON;
      guideButton.getText().toString();
    }

    PhoenixApplication.getLogger();
    AsyncImageView button = playButton;
    ViewLogPackage.Element playElement = ViewLogPackage.Element.BUTTON;
    getResources().getString(R.string.play);
    return contentView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Unregisters from both settings sources and from local songs. The playback listener is
    // removed even when onCreate never added it. Any running spin is then stopped.
    Config.unregisterListener(preferenceListener);
    AppSettingsManager.unregisterListener(PhoenixApplication.getAppContext(), preferenceListener);
    LocalSongFiles.getInstance().removeListener(playbackListener);
    stopRotation();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MusicPlayerManager.getInstance().removeListener(playerListener);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // INVISIBLE rather than GONE keeps every area's space in the layout, so switching between the
    // guide and the player view does not shift the other views.
    if (Config.shouldShowInstPlayGuide())
    {
      guideLayout.setVisibility(View.VISIBLE);
      summaryView.setVisibility(View.INVISIBLE);
      logoView.setVisibility(View.INVISIBLE);
      playLayout.setVisibility(View.INVISIBLE);
    }
    else
    {
      guideLayout.setVisibility(View.INVISIBLE);
      summaryView.setVisibility(View.VISIBLE);
      logoView.setVisibility(View.VISIBLE);
      playLayout.setVisibility(View.VISIBLE);
    }
    // Added on every resume and removed on every pause, so player callbacks reach this fragment
    // only while it is in the foreground.
    MusicPlayerManager.getInstance().addListener(playerListener);
  }

  // used both in onResume and onPause
  private MusicPlayerManager.PlayerListener playerListener = new InstPlayPlayerListener(this);
  SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new InstPlayPreferenceListener(this);
  private LocalSongFiles.PlaybackListener playbackListener = new InstPlayPlaybackListener(this);

  private void setSwitchState(ToggleButton switchButton, boolean on)
  {
    // The on and off labels are HTML strings, parsed so their markup shows as styling.
    switchButton.setTextOn(Html.fromHtml(getResources().getString(R.string.inst_play_setting_switch_on)));
    switchButton.setTextOff(Html.fromHtml(getResources().getString(R.string.inst_play_setting_switch_off)));
    switchButton.setChecked(on);
    switchButton.setClickable(false);
  }

  private void updatePlayButton()
  {
    // try set playing pic to fm play button
    AlbumModel album = MusicPlayerManager.getInstance().getPlayingAlbum();
    // Only a ScenePlaylist with a non-null icon.s gets a loaded image. Any other album, no album,
    // or a playlist without icon.s falls back to the default scene drawable.
    if (album != null && album instanceof ScenePlaylist)
    {
      ScenePlaylist playlist = (ScenePlaylist) album;
      if (playlist.icon != null && playlist.icon.s != null)
      {
        playButton.loadImage(playlist.icon.s, R.drawable.music_inst_playing_btn_scene_default);
      }
      else
      {
        playButton.setImageResource(R.drawable.music_inst_playing_btn_scene_default);
      }
    }
    else
    {
      playButton.setImageResource(R.drawable.music_inst_playing_btn_scene_default);
    }
    // The padding and background set after the image frame it as a playing button; resetPlayButton
    // undoes both.
    int padding =
        PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.padding_xxlarge);
    playButton.setPadding(padding, padding, padding, padding);
    playButton.setBackgroundResource(R.drawable.music_inst_playing_btn_bg);
  }

  // 0: stopped, 1: playing, 2: paused, 3: clicked while stopped, 4: preparing
  final void applyPlayState(int toPlayState)
  {
    // Stored before the view checks, so playState follows the requested code even when playButton
    // is null.
    playState = toPlayState;
    switch (toPlayState)
    {
    case 0:
    {
      if (playButton != null)
      {
        // Stops the spin and clears any scene image before showing the plain play icon.
        stopRotation();
        resetPlayButton();
        playButton.setImageResource(R.drawable.music_inst_play_btn);
        PhoenixApplication.getLogger();
        AsyncImageView button = playButton;
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        getResources().getString(R.string.play);
      }
      break;
    }
    case 1:
    {
      if (playButton != null)
      {
        // The reset comes first so the button starts from 0 degrees, and then the playing album's
        // image is loaded.
        resetPlayButton();
        updatePlayButton();
        PhoenixApplication.getLogger();
        AsyncImageView button = playButton;
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        getResources().getString(R.string.open);
      }
      // Any previous animator is stopped first so only one spin drives the button at a time. The
      // new one turns a full 360 degrees every 5000 ms at constant speed and repeats without end;
      // it is created even when playButton is null.
      stopRotation();
      rotateAnimator = ValueAnimator.ofFloat(rotation, 360.0f + rotation);
      rotateAnimator.addUpdateListener(new InstPlayRotateUpdateListener(this));
      rotateAnimator.setInterpolator(new LinearInterpolator());
      rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
      rotateAnimator.setDuration(5000);
      rotateAnimator.start();
      break;
    }
    case 2:
    case 4:
    {
      // Paused and preparing are handled the same way: the spin stops, but the button keeps the
      // playing album's image. Without an attached activity, only playState changes.
      if (playButton != null && getActivity() != null)
      {
        stopRotation();
        updatePlayButton();
        PhoenixApplication.getLogger();
        AsyncImageView button = playButton;
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        getResources().getString(R.string.open);
      }
      break;
    }
    case 3:
    {
      if (playButton != null)
      {
        // Shows the play icon again, then the AnimatorSet runs the 150 ms animator first and
        // starts the 200 ms one when it ends. Each animator sends its ticks to its own update
        // listener.
        stopRotation();
        playButton.setImageResource(R.drawable.music_inst_play_btn);
        PhoenixApplication.getLogger();
        AsyncImageView button = playButton;
        ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
        getResources().getString(R.string.play);
      }
      AnimatorSet set = new AnimatorSet();
      ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f);
      alphaAnimator.addUpdateListener(new InstPlayFadeUpdateListener(this));
      alphaAnimator.setDuration(150);

      ValueAnimator animator = ValueAnimator.ofFloat(1.0f);
      animator.addUpdateListener(new InstPlayScaleUpdateListener(this));
      animator.setDuration(200);

      set.play(alphaAnimator).before(animator);
      set.start();
      break;
    }
    default:
      break;
    }
  }

  static void refreshPlayState(MusicInstPlayFragment fragment)
  {
    // Defaults to 0, so an album that is not a SCENE album, or no album at all, shows the stopped
    // button. Player OFF also gives 0, while PLAYING, PAUSE and PREPARING give 1, 2 and 4. Any
    // other player state returns early and leaves the button as it is.
    int state = 0;
    AlbumModel album = MusicPlayerManager.getInstance().getPlayingAlbum();
    if (album != null && SongListInfo.AlbumType.SCENE.equals(album.getAlbumType()))
    {
      WalkmanFunction.State playerState = MusicPlayerManager.getInstance().getState();
      switch (playerState)
      {
      case OFF:
        break;
      case PLAYING:
        state = 1;
        break;
      case PAUSE:
        state = 2;
        break;
      case PREPARING:
        state = 4;
        break;
      default:
        return;
      }
    }
    fragment.applyPlayState(state);
  }

  private void resetPlayButton()
  {
    if (playButton != null)
    {
      // Puts the button back to its plain look: no rotation, no image, no padding and a
      // transparent background.
      ViewHelper.setRotation(playButton, 0f);
      playButton.clearImage();
      playButton.setPadding(0, 0, 0, 0);
      playButton.setBackgroundResource(R.color.transparent);
    }
  }

  static void updateSummary(MusicInstPlayFragment fragment)
  {
    // Guarded because getString needs an attached fragment and the view may not exist yet. The
    // format receives the play count first and the local song count second.
    if (fragment.summaryView != null && fragment.getActivity() != null)
    {
      fragment.summaryView.setText(String.format(fragment.getString(R.string.inst_play_summary),
          Integer.valueOf(Config.getInstPlayCount()), Integer.valueOf(LocalSongFiles.getInstance().getSongCount())));
    }
  }

  private void stopRotation()
  {
    if (rotateAnimator != null)
    {
      // Listeners are removed before end(), which jumps the animator to its final value and would
      // otherwise report that jump to the update listener.
      rotateAnimator.removeAllUpdateListeners();
      rotateAnimator.end();
      rotateAnimator = null;
    }
    if (playButton != null)
    {
      // Also restores full alpha and scale, undoing what the state-3 animation left behind.
      ViewHelper.setAlpha(playButton, 1.0f);
      ViewHelper.setScaleX(playButton, 1.0f);
      ViewHelper.setScaleY(playButton, 1.0f);
    }
  }

  static void onPlayButtonClicked(MusicInstPlayFragment fragment)
  {
    // Only a stopped button (code 0) plays the click feedback; other states go straight to the
    // activity.
    if (fragment.playState == 0)
    {
      fragment.applyPlayState(3);
    }
    if (fragment.getActivity() != null)
    {
      // Built with null as the second argument plus the two extras; nothing starts when the
      // fragment is detached.
      Intent intent = PlaySceneActivity.createIntent(fragment.getActivity(), null);
      intent.putExtra("force_not_launch", true);
      intent.putExtra("extra_entrance", "explore");
      fragment.startActivity(intent);
    }
  }

}
