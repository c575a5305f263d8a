/*
 * SeekBar shown vertically by swapping width and height throughout. onMeasure measures with
 * swapped specs and swaps the result, and onSizeChanged hands super the swapped sizes so the track
 * runs along the height. onDraw rotates the canvas 90 degrees. onTouchEvent maps the touch's y
 * position to progress and reports start and stop to the locally kept listener.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar
    extends SeekBar
{
  private OnSeekBarChangeListener onSeekChangeListener;

  public VerticalSeekBar(Context context)
  {
    super(context);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private void updateProgressFromTouch(MotionEvent event)
  {
    // Example: max 100, height 400, touch at y 100 gives progress 25. A y outside the view gives a
    // value past the range, which setProgress clamps to 0..max.
    setProgress((int)(getMax() * event.getY() / getHeight()));
    // Re-runs the size callback with the current size, so super gets the swapped dimensions again
    // after the progress change.
    onSizeChanged(getWidth(), getHeight(), 0, 0);
  }

  public final void refreshLayout()
  {
    onSizeChanged(getWidth(), getHeight(), 0, 0);
  }

  @Override
  protected synchronized void onDraw(Canvas canvas)
  {
    canvas.save();
    // Rotating 90 degrees turns the horizontal drawing downward. The translate then shifts it back
    // into the view by its width and moves it along the track by the thumb offset.
    canvas.rotate(90.0F);
    canvas.translate(getThumbOffset(), -getWidth());

    super.onDraw(canvas);
    canvas.restore();
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Swapped specs make super measure the bar as if it were horizontal. The result is then
    // swapped back.
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // Super receives the height as its width, so the track length follows the view's height.
    super.onSizeChanged(h, w, oldh, oldw);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // A disabled bar does not consume touches.
    if (!isEnabled())
    {
      return false;
    }
    switch (event.getAction())
    {
    // Returning true below keeps the rest of the gesture coming to this view after ACTION_DOWN.
    case MotionEvent.ACTION_DOWN:
      if (onSeekChangeListener != null)
        onSeekChangeListener.onStartTrackingTouch(this);
      updateProgressFromTouch(event);
      break;
    case MotionEvent.ACTION_MOVE:
      updateProgressFromTouch(event);
      break;
    case MotionEvent.ACTION_UP:
      if (onSeekChangeListener != null)
        onSeekChangeListener.onStopTrackingTouch(this);
      updateProgressFromTouch(event);
      break;
    // A cancelled gesture ends tracking without moving the progress.
    case MotionEvent.ACTION_CANCEL:
      if (onSeekChangeListener != null)
        onSeekChangeListener.onStopTrackingTouch(this);
      break;
    }
    return true;
  }

  @Override
  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
  {
    // Kept locally so onTouchEvent can send start and stop callbacks. It is also passed to super
    // for its own callbacks.
    onSeekChangeListener = listener;
    super.setOnSeekBarChangeListener(listener);
  }
}
