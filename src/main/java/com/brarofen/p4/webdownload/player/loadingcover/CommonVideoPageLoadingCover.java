/*
 * A RelativeLayout that covers the video page with a loading view and removes it once the media is
 * prepared or a timeout passes. onPageStarted shows the loading view again if it was hidden and
 * schedules a 5000 ms timeout on the shared handler from ConfigStore. hideLoading fades the view
 * out and cancels that timeout. The fade-out listener hides the view and clears pageStarted. Most
 * LoadingCover callbacks are empty and final; onMediaInfoLoaded and onLoadingTimeout stay open for
 * subclasses.
 */
package com.brarofen.p4.webdownload.player.loadingcover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.lib.R;
import com.brarofen.p4.webdownload.player.model.MediaPlayerErrorType;
import com.brarofen.p4.webdownload.player.model.MediaPlayerState;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.util.ConfigStore;

import java.util.Map;

/*
 * 公有的视频页 Loading Cover
 */
public class CommonVideoPageLoadingCover extends RelativeLayout implements LoadingCover {
  /**
   * Loaded in onFinishInflate, so it exists only on instances created by inflating a layout.
   */
  private Animation fadeOutAnimation;

  public CommonVideoPageLoadingCover(Context context) {
    super(context);
  }
  public CommonVideoPageLoadingCover(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  public CommonVideoPageLoadingCover(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * One shared Runnable instance, so removeCallbacks in hideLoading cancels exactly what
   * onPageStarted posted.
   */
  private final Runnable timeoutRunnable = new Runnable() {
    public void run() {
      onLoadingTimeout();
    }
  };

  /**
   * Subclasses override this to act after the loading view has started fading out.
   */
  protected void onLoadingTimeout() {
    if (GlobalConfig.isDebug()) {
      Log.d("VideoPageLoadingCover", "onLoadingTimeOut");
    }
    hideLoading();
  }

  protected com.brarofen.p4.webdownload.player.controller.EventDispatcher eventDispatcher;
  /**
   * Starts true so that the first hideLoading fades the view even without an earlier
   * onPageStarted. It becomes false only when the fade-out animation ends.
   */
  boolean pageStarted = true;
  /**
   * Null until onFinishInflate runs. The null checks make instances built without inflation skip
   * all view work.
   */
  View loadingView;

  protected final void hideLoading() {
    // When pageStarted is false the view is already gone and is not animated again. For example, a
    // second hideLoading after the fade has ended only cancels the timeout.
    if (loadingView != null && pageStarted) {
      loadingView.startAnimation(fadeOutAnimation);
    }
    // Runs even when no animation starts, so a pending timeout never fires after the loading view
    // has been dismissed.
    ConfigStore.getHandler().removeCallbacks(timeoutRunnable);
  }



  /***********************************************************************
   * LoadingCover
   ***********************************************************************/

  @Override
  public final View getView() {
    // The cover itself is the view that gets added to the page.
    return this;
  }

  @Override
  public final void setEventDispatcher(com.brarofen.p4.webdownload.player.controller.EventDispatcher eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public void onMediaInfoLoaded(PlayExpMediaInfo playModel) {}

  @Override
  public final void onMediaPrepared(final PlayExpMediaInfo playModel, final PlayExpMediaInfo.Media media) {
    hideLoading();
  }

  @Override
  public final void onError(
      PlayExpMediaInfo playModel,
      PlayExpMediaInfo.Media media,
      MediaPlayerErrorType errorType,
      String message,
      String extra) {}

  @Override
  public final void onStateChanged(
      final PlayExpMediaInfo playModel,
      final PlayExpMediaInfo.Media media,
      MediaPlayerState oldState,
      MediaPlayerState newState,
      boolean isBuffering,
      Map<String, String> extras) {}

  @Override
  public final void onSeekComplete(PlayExpMediaInfo playModel, PlayExpMediaInfo.Media media, int msec) {}

  @Override
  public final void onAudioSessionId(PlayExpMediaInfo playModel, PlayExpMediaInfo.Media media, int audioSessionId) {}

  @Override
  public final void onBufferingUpdate(PlayExpMediaInfo playModel, PlayExpMediaInfo.Media media, int percentage) {}

  @Override
  public final void onMediaCompleted(PlayExpMediaInfo playModel, PlayExpMediaInfo.Media media) {}

  @Override
  public final void onMediaStopped(PlayExpMediaInfo playModel, PlayExpMediaInfo.Media media) {}

  @Override
  public final void onPageStarted(String url) {
    if (GlobalConfig.isDebug()) {
      Log.d("VideoPageLoadingCover", "onPageStarted: " + url);
    }
    // The view is shown again only after a fade has finished. A call during an unfinished fade
    // leaves pageStarted true and visibility unchanged.
    if (loadingView != null && !pageStarted) {
      pageStarted = true;
      loadingView.setVisibility(View.VISIBLE);
    }
    // Each call posts the Runnable again, so repeated page starts queue several timeouts.
    // Handler.removeCallbacks in hideLoading removes all pending copies.
    ConfigStore.getHandler().postDelayed(timeoutRunnable, 5000);
  }

  @Override
  public final void onPageFinished(String url) {}

  @Override
  public final void onPageFailed(String url) {}


  /***********************************************************************
   * View
   ***********************************************************************/


  @Override
  protected void onFinishInflate() {
    loadingView = findViewById(R.id.loading_page);

    fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quickly);
    // Resetting state at the end of the fade lets the next onPageStarted show the loading view
    // again.
    fadeOutAnimation.setAnimationListener(new AnimationListener() {

      public void onAnimationStart(Animation animation) {}
      public void onAnimationRepeat(Animation animation) {}

      public void onAnimationEnd(Animation animation) {
        loadingView.setVisibility(View.GONE);
        pageStarted = false;
      }

    });

    // Consuming every touch keeps taps from reaching the page under the loading view while it is
    // shown.
    loadingView.setOnTouchListener(new OnTouchListener() {

      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }

    });
  }


}
