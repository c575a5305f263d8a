/*
 * Playback controls for the scene screen: like, play/pause and next buttons plus a progress bar.
 * register and unregister add and remove one listener on the music player manager and one on the
 * local song store, and are meant to be called in pairs. The static helpers take the view
 * explicitly and update its progress bar and play button. Every play-state update also refreshes
 * the like button, which reflects whether the song at the player's current index in the current
 * album is liked. Alpha is applied to the four controls and read back from the progress bar, and
 * fadeIn runs a ValueAnimator with an update listener built on this view.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.util.MusicLogUtils;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.utils.AccountHeaderBinder;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

public class SceneControllerView extends RelativeLayout
{
  /**
   * Read and changed by the static helpers in this class.
   */
  ProgressBar progressBar;
  ImageButton likeButton;
  ImageButton playButton;
  /**
   * Both listeners are created with this view and are only attached between register and
   * unregister.
   */
  private MusicPlayerManager.PlayerListener playlistListener = new PlayerListenerImpl(this);
  private LocalSongFiles.PlaybackListener walkmanListener = new GameCardTask(this);
  private ImageButton nextButton;
  /**
   * Tracked apart from the real visibility; read and written under this view's lock.
   */
  private boolean hidden = false;
  /**
   * Last fade started by fadeIn; null until the first one.
   */
  private ValueAnimator animator;

  public SceneControllerView(Context context)
  {
    super(context);
  }

  public SceneControllerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SceneControllerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  static void updateProgress(SceneControllerView view, int progress, int max)
  {
    // Max is set first because ProgressBar clamps progress to the current max. With an old max of
    // 100, setting progress 150 first would stick at 100.
    view.progressBar.setMax(max);
    view.progressBar.setProgress(progress);
  }

  // Shows a spinning loader while preparing, otherwise a play or pause button.
  static void updatePlayState(SceneControllerView view, WalkmanFunction.State state)
  {
    if (state == WalkmanFunction.State.PREPARING)
    {
      Animation rotation = AnimationUtils.loadAnimation(view.playButton.getContext(), R.anim.cycle_rotate);
      rotation.setInterpolator(new LinearInterpolator());
      view.playButton.setImageResource(R.drawable.ic_loading_large);
      view.playButton.setAnimation(rotation);
      // The loader cannot be clicked, so taps while preparing do nothing.
      view.playButton.setClickable(false);
    }
    else
    {
      view.playButton.clearAnimation();
      view.playButton.setClickable(true);
      // PLAYING gives a pause control; every other state that is not PREPARING gives a play
      // control.
      if (state == WalkmanFunction.State.PLAYING)
      {
        view.playButton.setImageResource(R.drawable.music_pause_button);
        view.playButton.setOnClickListener(new PauseClickListener(view));
        PhoenixApplication.getLogger();
        view.getResources().getString(R.string.pause);
      }
      else
      {
        view.playButton.setImageResource(R.drawable.music_play_button);
        view.playButton.setOnClickListener(new PlayClickListener(view));
        PhoenixApplication.getLogger();
        view.getResources().getString(R.string.play);
      }
    }
    // Refreshed on every play-state update, including while preparing.
    view.updateLikeButton();
  }

  final void updateLikeButton()
  {
    MusicPlayerManager.PlayTarget playTarget = MusicPlayerManager.getInstance().getPlayTarget();
    AlbumModel albumModel = MusicPlayerManager.getInstance().getCurrentAlbumModel();
    // Disabled and shown unliked when there is no target, no album or song list, the index is past
    // the end, or the entry is null. playTarget.index must not be negative.
    if ((playTarget == null) || (albumModel == null) || (albumModel.getSongModels() == null) || (albumModel.getSongModels().size() <= playTarget.index) || (albumModel.getSongModels().get(playTarget.index) == null))
    {
      this.likeButton.setImageResource(R.drawable.music_like_button);
      this.likeButton.setEnabled(false);
      return;
    }
    this.likeButton.setEnabled(true);
    SongItem song = albumModel.getSongModels().get(playTarget.index);
    // A liked song gets the liked icon and a SummarySaveTask click listener; otherwise it gets the
    // like icon and a LikeClickListener. Both branches attach a log package for the song.
    if (LocalSongFiles.getInstance().isLiked(song.getId()))
    {
      this.likeButton.setImageResource(R.drawable.music_btn_liked);
      this.likeButton.setOnClickListener(new SummarySaveTask(this, song));
      PhoenixApplication.getLogger();
      getResources().getString(R.string.music_unlike_4log);
      PhoenixApplication.getLogger().attachPackage(this.likeButton, MusicLogUtils.createLogPackage(song));
      return;
    }
    this.likeButton.setImageResource(R.drawable.music_like_button);
    this.likeButton.setOnClickListener(new LikeClickListener(this, song));
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_like_4log);
    PhoenixApplication.getLogger().attachPackage(this.likeButton, MusicLogUtils.createLogPackage(song));
  }

  private boolean isAnimating()
  {
    return (this.animator != null) && (this.animator.isRunning());
  }

  public final void register()
  {
    MusicPlayerManager.getInstance().addListener(this.playlistListener);
    LocalSongFiles.getInstance().addListener(this.walkmanListener);
  }

  public final void fadeIn(float fromAlpha, float toAlpha, long paramLong)
  {
    // A fade already running is left alone, not restarted. A new fade goes from fromAlpha to 1
    // over 720 ms.
    if (!isAnimating())
    {
      this.animator = ValueAnimator.ofFloat(new float[] { fromAlpha, 1.0F }).setDuration(720L);
      this.animator.addUpdateListener(new AnimationUpdateListener(this));
      this.animator.start();
    }
  }

  public final void unregister()
  {
    MusicPlayerManager.getInstance().removeListener(this.playlistListener);
    LocalSongFiles.getInstance().removeListener(this.walkmanListener);
  }

  public final void cancelAnimation()
  {
    // ValueAnimator.end jumps straight to the final value instead of stopping partway.
    if (isAnimating())
      this.animator.end();
  }

  public final synchronized void setHidden(boolean hide)
  {
    this.hidden = hide;
    // INVISIBLE keeps the controls' layout space, unlike GONE.
    if (hide)
      super.setVisibility(View.INVISIBLE);
    else
      super.setVisibility(View.VISIBLE);
  }

  public final synchronized boolean isHidden()
  {
    return this.hidden;
  }

  @Override
  public float getAlpha()
  {
    // Only the progress bar is read; setAlpha keeps all four controls equal, so its value stands
    // for the group.
    return ViewHelper.getAlpha(this.progressBar);
  }

  @Override
  public void setAlpha(float alpha)
  {
    // The container's own alpha never changes; only the four controls fade.
    ViewHelper.setAlpha(this.likeButton, alpha);
    ViewHelper.setAlpha(this.nextButton, alpha);
    ViewHelper.setAlpha(this.playButton, alpha);
    ViewHelper.setAlpha(this.progressBar, alpha);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.likeButton = ((ImageButton)findViewById(R.id.like_button));
    this.playButton = ((ImageButton)findViewById(R.id.play_button));
    this.nextButton = ((ImageButton)findViewById(R.id.next_button));
    this.progressBar = ((ProgressBar)findViewById(R.id.song_progress));
    // Only the next button's listener is fixed here; the play and like listeners are replaced on
    // each update.
    this.nextButton.setOnClickListener(new NextClickListener(this));
    AccountHeaderBinder.applyEasterEgg(findViewById(R.id.easter_egg_view));
    AccountHeaderBinder.applyEasterEggSecond(findViewById(R.id.easter_egg_view_2));
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_next_4log);
  }
}
