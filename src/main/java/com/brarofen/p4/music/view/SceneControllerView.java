package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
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

/**
 * Playback controls for the scene. They follow both the player manager and the local song files
 * while registered.
 */
public class SceneControllerView extends RelativeLayout
{
  ProgressBar progressBar;
  ImageButton likeButton;
  ImageButton playButton;
  private MusicPlayerManager.PlayerListener playlistListener = new PlayerListenerImpl(this);
  private LocalSongFiles.PlaybackListener walkmanListener = new GameCardTask(this);
  private ImageButton nextButton;
  private boolean hidden = false;
  private ValueAnimator animator;

  public SceneControllerView(Context paramContext)
  {
    super(paramContext);
  }

  public SceneControllerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SceneControllerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  static void updateProgress(SceneControllerView paramView, int paramProgress, int paramMax)
  {
    paramView.progressBar.setMax(paramMax);
    paramView.progressBar.setProgress(paramProgress);
  }

  // Shows a spinning loader while preparing, otherwise a play or pause button.
  static void updatePlayState(SceneControllerView paramView, WalkmanFunction.State paramState)
  {
    // Taps are ignored while preparing, so the spinning loader cannot be pressed.
    if (paramState == WalkmanFunction.State.PREPARING)
    {
      Animation localAnimation = AnimationUtils.loadAnimation(paramView.playButton.getContext(), R.anim.cycle_rotate);
      localAnimation.setInterpolator(new LinearInterpolator());
      paramView.playButton.setImageResource(R.drawable.ic_loading_large);
      paramView.playButton.setAnimation(localAnimation);
      paramView.playButton.setClickable(false);
    }
    else
    {
      // The rotation is cleared before the icon is swapped. Otherwise the play or pause image
      // would keep spinning.
      paramView.playButton.clearAnimation();
      paramView.playButton.setClickable(true);
      if (paramState == WalkmanFunction.State.PLAYING)
      {
        paramView.playButton.setImageResource(R.drawable.music_pause_button);
        paramView.playButton.setOnClickListener(new PauseClickListener(paramView));
        PhoenixApplication.getLogger();
        paramView.getResources().getString(R.string.pause);
      }
      else
      {
        paramView.playButton.setImageResource(R.drawable.music_play_button);
        paramView.playButton.setOnClickListener(new PlayClickListener(paramView));
        PhoenixApplication.getLogger();
        paramView.getResources().getString(R.string.play);
      }
    }
    // The like button is refreshed on every play state change, because the current song may have
    // changed.
    paramView.updateLikeButton();
  }

  final void updateLikeButton()
  {
    MusicPlayerManager.PlayTarget localPlayTarget = MusicPlayerManager.getInstance().getPlayTarget();
    AlbumModel localAlbumModel = MusicPlayerManager.getInstance().getCurrentAlbumModel();
    // Disabled when no song is at the play target: no target, no album, no song list, an index
    // past the end, or a null entry.
    if ((localPlayTarget == null) || (localAlbumModel == null) || (localAlbumModel.getSongModels() == null) || (localAlbumModel.getSongModels().size() <= localPlayTarget.index) || (localAlbumModel.getSongModels().get(localPlayTarget.index) == null))
    {
      this.likeButton.setImageResource(R.drawable.music_like_button);
      this.likeButton.setEnabled(false);
      return;
    }
    this.likeButton.setEnabled(true);
    SongItem localSongItem = localAlbumModel.getSongModels().get(localPlayTarget.index);
    // Liked and unliked songs get different icons and different click listeners. Both attach the
    // song's log package.
    if (LocalSongFiles.getInstance().isLiked(localSongItem.getId()))
    {
      this.likeButton.setImageResource(R.drawable.music_btn_liked);
      this.likeButton.setOnClickListener(new SummarySaveTask(this, localSongItem));
      PhoenixApplication.getLogger();
      getResources().getString(R.string.music_unlike_4log);
      PhoenixApplication.getLogger().attachPackage(this.likeButton, MusicLogUtils.createLogPackage(localSongItem));
      return;
    }
    this.likeButton.setImageResource(R.drawable.music_like_button);
    this.likeButton.setOnClickListener(new LikeClickListener(this, localSongItem));
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_like_4log);
    PhoenixApplication.getLogger().attachPackage(this.likeButton, MusicLogUtils.createLogPackage(localSongItem));
  }

  private boolean isAnimating()
  {
    return (this.animator != null) && (this.animator.isRunning());
  }

  /**
   * Must be paired with unregister. Otherwise both singletons keep holding this view's listeners.
   */
  public final void register()
  {
    MusicPlayerManager.getInstance().addListener(this.playlistListener);
    LocalSongFiles.getInstance().addListener(this.walkmanListener);
  }

  public final void fadeIn(float paramFloat1, float paramFloat2, long paramLong)
  {
    // A fade already running is left alone, not restarted. A new fade goes from paramFloat1 to 1
    // over 720 ms.
    if (!isAnimating())
    {
      this.animator = ValueAnimator.ofFloat(new float[] { paramFloat1, 1.0F }).setDuration(720L);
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
    // end(), unlike cancel(), jumps the animation to its final value.
    if (isAnimating())
      this.animator.end();
  }

  /**
   * The flag and the visibility are set together under the same lock that isHidden reads.
   */
  public final synchronized void setHidden(boolean paramBoolean)
  {
    this.hidden = paramBoolean;
    if (paramBoolean)
      super.setVisibility(4);
    else
      super.setVisibility(0);
  }

  public final synchronized boolean isHidden()
  {
    return this.hidden;
  }

  @Override
  public float getAlpha()
  {
    // Alpha is read back from the progress bar because setAlpha gives all four children the same
    // value. The view's own alpha is never changed.
    return ViewHelper.getAlpha(this.progressBar);
  }

  @Override
  public void setAlpha(float paramFloat)
  {
    ViewHelper.setAlpha(this.likeButton, paramFloat);
    ViewHelper.setAlpha(this.nextButton, paramFloat);
    ViewHelper.setAlpha(this.playButton, paramFloat);
    ViewHelper.setAlpha(this.progressBar, paramFloat);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // The child views are looked up before any listener is attached to them.
    this.likeButton = ((ImageButton)findViewById(R.id.like_button));
    this.playButton = ((ImageButton)findViewById(R.id.play_button));
    this.nextButton = ((ImageButton)findViewById(R.id.next_button));
    this.progressBar = ((ProgressBar)findViewById(R.id.song_progress));
    this.nextButton.setOnClickListener(new NextClickListener(this));
    AccountHeaderBinder.applyEasterEgg(findViewById(R.id.easter_egg_view));
    AccountHeaderBinder.applyEasterEggSecond(findViewById(R.id.easter_egg_view_2));
    PhoenixApplication.getLogger();
    getResources().getString(R.string.music_next_4log);
  }
}
