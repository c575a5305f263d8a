/*
 * Row of five star icons drawn from a score, where each 2 points fill one star and an odd
 * remainder adds a half star. setScore stores the star counts and requests a redraw. onMeasure
 * makes each star slot a square the size of the view's measured height. onDraw paints the full,
 * half and empty stars from left to right.
 */
package com.brarofen.p4.video2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;

public class VideoScoreView extends View {

  /**
   * Inset in pixels on each side of every star, read from a dimension resource.
   */
  private int starPadding;
  private int starSize;
  private int fullStars;
  private int halfStar;
  private Rect starRect = new Rect();
  private Paint paint = new Paint();

  private Bitmap highlightStar;
  private Bitmap unhighlightStar;
  private Bitmap halfStarBitmap;

  public VideoScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    starPadding = getResources().getDimensionPixelSize(R.dimen.video_score_view_star_padding);
    highlightStar =
        BitmapFactory.decodeResource(getResources(),
            R.drawable.ic_video_detail_score_star_highlight);
    unhighlightStar =
        BitmapFactory.decodeResource(getResources(),
            R.drawable.ic_video_detail_score_star_unhighlight);
    halfStarBitmap =
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_video_detail_score_star_half);
  }

  /**
   * Rounds first and then splits: 7.6 rounds to 8, giving 4 full stars and no half; 7.4 rounds to
   * 7, giving 3 full stars and 1 half.
   */
  public final void setScore(float score) {
    int roundedScore = Math.round(score);
    fullStars = roundedScore / 2;
    halfStar = roundedScore % 2;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int i;
    // Slot i starts at starSize * i and is inset by starPadding on both sides; the top and bottom
    // come from onMeasure. With a height of 20 and a padding of 2, slot 1 spans from 22 to 38.
    for (i = 0; i < fullStars; i++) {
      starRect.left = starPadding + starSize * i;
      starRect.right = starSize - starPadding + starSize * i;
      canvas.drawBitmap(highlightStar, null, starRect, paint);
    }
    // i carries on from the previous loop, so the half star, when there is one, sits right after
    // the full stars.
    for (; i < fullStars + halfStar; i++) {
      starRect.left = starPadding + starSize * i;
      starRect.right = starSize - starPadding + starSize * i;
      canvas.drawBitmap(halfStarBitmap, null, starRect, paint);
    }
    // The remaining slots up to the fifth are drawn as empty stars.
    for (; i < 5; i++) {
      starRect.left = starPadding + starSize * i;
      starRect.right = starSize - starPadding + starSize * i;
      canvas.drawBitmap(unhighlightStar, null, starRect, paint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Stars are square and sized to the measured height; the view's width is whatever the parent's
    // measure gives.
    starSize = getMeasuredHeight();
    starRect.left = starPadding;
    starRect.top = starPadding;
    starRect.right = starSize - starPadding;
    starRect.bottom = starSize - starPadding;
  }

}
