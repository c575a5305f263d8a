/*
 * Offline variant of the loading cover that, instead of only hiding, replaces the loading view
 * with a tips layout holding a direct play button. showPlayTips runs when media info is loaded and
 * when the loading timeout fires. The button hides the loading view and asks the event dispatcher
 * to start playback. Both the tips layout and the button are bound for view logging.
 */
package com.brarofen.p4.webdownload.player.loadingcover;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.ViewLogBinder;
import com.brarofen.p4.webdownload.lib.R;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;

public class OfflineVideoPageLoadingCover extends CommonVideoPageLoadingCover {

  public OfflineVideoPageLoadingCover(Context context) {
    this(context, null);
  }

  public OfflineVideoPageLoadingCover(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OfflineVideoPageLoadingCover(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private View directPlayButton;
  private View playTipsLayout;

  /**
   * Inflated without a parent. The layout root must be this class, or the cast fails with
   * ClassCastException.
   */
  public static OfflineVideoPageLoadingCover createInstance(Activity activity) {
    LayoutInflater layoutInflater = LayoutInflater.from(activity);
    return (OfflineVideoPageLoadingCover) layoutInflater.inflate(
        R.layout.offline_video_page_loading_cover,
        null);
  }



  private void showPlayTips() {
    hideLoading();
    // playTipsLayout is assigned in onFinishInflate, so the instance must come from inflation, as
    // in createInstance.
    playTipsLayout.setVisibility(View.VISIBLE);
  }

  @Override
  protected final void onLoadingTimeout() {
    // The parent logs the timeout and starts the fade first, then the tips are shown.
    super.onLoadingTimeout();
    showPlayTips();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    playTipsLayout = findViewById(R.id.play_tips_layout);
    directPlayButton = findViewById(R.id.direct_play_button);
    directPlayButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        hideLoading();
        // eventDispatcher is set by PlayerFragment through setEventDispatcher during onCreateView,
        // before the view can be clicked.
        eventDispatcher.requestPlay();
      }

    });

    ViewLogBinder.getInstance().bindView(playTipsLayout, ViewLogPackage.Element.FOOTER, null, "offline");
    ViewLogBinder.getInstance().bindView(directPlayButton, ViewLogPackage.Element.MENU_ITEM, null, "play");
  }

  @Override
  public final void onMediaInfoLoaded(PlayExpMediaInfo playModel) {
    showPlayTips();
  }



}
