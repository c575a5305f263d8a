/*
 * Shows the home cover image with a height kept in one static value shared by every instance. The
 * value starts from a dimension resource, and setCoverHeight changes both the shared value and
 * this view's layout height. An XML-inflated instance registers a CoverHeightCallback with
 * HomeDataManager while attached and removes it on detach.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.home.data.HomeDataManager;

public class HomeCoverImageView extends ImageView {

  /**
   * Read once when the class loads, through the application context; the resource is read only
   * that one time.
   */
  private static int coverHeight = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.homepage_cover_height);

  public HomeCoverImageView(Context context) {
    super(context);
  }

  public HomeCoverImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeCoverImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static int getCoverHeight() {
    return coverHeight;
  }

  public final void setCoverHeight(int height) {
    // Changing it on one instance changes what getCoverHeight returns for all of them.
    coverHeight = height;
    // The view must already have layout params, such as after being added to a parent.
    getLayoutParams().height = height;
  }

  private CoverHeightCallback coverHeightCallback;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The listener exists only when the view is inflated from XML; it is registered while attached.
    coverHeightCallback = new CoverHeightCallback(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (coverHeightCallback != null) {
      HomeDataManager.getInstance().addListener(coverHeightCallback);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Mirrors the registration in onAttachedToWindow.
    HomeDataManager.getInstance().removeListener(coverHeightCallback);
    super.onDetachedFromWindow();
  }
}
