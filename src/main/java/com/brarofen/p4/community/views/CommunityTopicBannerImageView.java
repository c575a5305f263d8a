/*
 * Draws overlayPaint's colour as a rectangle over the whole view, only once an image drawable is
 * present, and turns on reload-on-attach before each attach to a window.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

public class CommunityTopicBannerImageView extends AsyncImageView {
  private Paint overlayPaint = new Paint();
  private Rect bounds;

  public CommunityTopicBannerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    overlayPaint.setAntiAlias(true);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // bounds is rebuilt whenever the layout changed, or made the first time the view has a
    // positive size. It covers the view in its own coordinates, from 0,0 to its width and height.
    if (changed || (bounds == null && right - left > 0 && bottom - top > 0)) {
      overlayPaint.setColor(0x99000000);
      bounds = new Rect(0, 0, getWidth(), getHeight());
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // No overlay is drawn while there is no drawable, or before the first layout has set bounds.
    if (getDrawable() != null && bounds != null) {
      canvas.drawRect(bounds, overlayPaint);
    }
  }
  
  @Override
  protected void onAttachedToWindow() {
    setReloadOnAttach(true);
    super.onAttachedToWindow();
  }
  
}
