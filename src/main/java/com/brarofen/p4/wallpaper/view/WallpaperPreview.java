/*
 * Full-screen preview of one wallpaper in a ScaleImageView, whose fit mode follows the screen
 * orientation and a swap flag held by a shared PreviewController. Build it with inflate, which
 * sets the controller that applyFitType, onAttachedToWindow and onDetachedFromWindow all read.
 * While attached, the view listens to the controller and refits with animation when the fit
 * changes. Touch, gesture and scale events on the image go to helper objects built with this view.
 */
package com.brarofen.p4.wallpaper.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvilin.R;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ScaleImageView;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.util.WallpaperPreviewHelper;

public class WallpaperPreview extends FrameLayout {

  ScaleImageView imageView;
  PreviewController controller;
  Wallpaper wallpaper;
  WallpaperPreviewHelper helper;
  View tipsHost;

  private PreviewController.RefitCallback refitListener;
  GestureDetector gestureDetector;
  private GestureDetector.OnGestureListener gestureListener;

  public WallpaperPreview(Context context) {
    super(context);
  }

  public WallpaperPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static WallpaperPreview inflate(ViewGroup parent, PreviewController controller) {
    WallpaperPreview preview =
        (WallpaperPreview) ViewInflater.inflate(parent, R.layout.aa_wallpaper_preview);
    preview.controller = controller;
    preview.applyFitType(false);
    return preview;
  }

  /**
   * Portrait normally fits the width (FIT_X) and landscape fits the height (FIT_Y); shouldSwapFit
   * exchanges the two, so portrait with the swap set gives FIT_Y.
   */
  void applyFitType(boolean animate) {
    int orientation = getResources().getConfiguration().orientation;
    ScaleImageView.FitType fitType;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      if (controller.shouldSwapFit()) {
        fitType = ScaleImageView.FitType.FIT_Y;
      } else {
        fitType = ScaleImageView.FitType.FIT_X;
      }
    } else {
      if (controller.shouldSwapFit()) {
        fitType = ScaleImageView.FitType.FIT_X;
      } else {
        fitType = ScaleImageView.FitType.FIT_Y;
      }
    }
    imageView.setFitType(fitType, animate);
  }

  final void scheduleFitType() {
    postDelayed(new DelayedFitTask(this), 1000L);
  }

  public final ScaleImageView getImageView() {
    return imageView;
  }

  public final void setWallpaper(Wallpaper wallpaper) {
    this.wallpaper = wallpaper;
    // Loading is posted to the view's message queue instead of running inline.
    post(new WallpaperLoadTask(this));
    TipsHelper.hideTips(tipsHost, TipsType.LOADING_IMAGE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    refitListener = new RefitListener();
    controller.addListener(refitListener);
    // An image that had already finished loading before attach gets a delayed refit here.
    if (imageView.getLoadStatus() == AsyncTask.Status.FINISHED) {
      scheduleFitType();
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    applyFitType(false);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removing the listener stops the controller from holding and refitting a detached view; the
    // null check covers a detach with no prior attach.
    if (refitListener != null) {
      controller.removeListener(refitListener);
    }
    TipsHelper.hideTips(tipsHost, TipsType.LOADING_IMAGE);
  }

  @Override
  protected void onFinishInflate() {
    helper = new WallpaperPreviewHelper(getContext());
    imageView = (ScaleImageView) findViewById(R.id.image_view);
    tipsHost = findViewById(R.id.tips_host);

    gestureListener = new PreviewGestureListener(this);
    gestureDetector = new GestureDetector(getContext(), gestureListener);
    imageView.setOnTouchListener(new PreviewTouchListener(this));
    imageView.setOnScaleListener(new PreviewScaleListener(this));
  }

  /**
   * Controller callback registered only while attached; it animates the change to the new fit
   * type.
   */
  private final class RefitListener extends PreviewController.PreviewListener {
    @Override
    public final void onFitChanged() {
      applyFitType(true);
    }
  }

}
