/*
 * Shows the month and day of the last cache time in a RelativeLayout header, and can slide the
 * header content up out of view. onFinishInflate finds the time text and the content child and
 * takes a first measured height, which each later onMeasure refreshes. hide animates an int from 0
 * to the negative of that height over 300 ms. It gives the content's layout params to
 * HideUpdateListener and the caller's listener to HideAnimatorListener.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

import java.util.Calendar;

public class RefreshingHeaderView
    extends RelativeLayout
{
  private TextView lastCacheTimeText;
  private View headerContent;
  private int contentHeight;

  public RefreshingHeaderView(Context context)
  {
    super(context);
  }

  public RefreshingHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static RefreshingHeaderView inflate(ViewGroup root)
  {
    return (RefreshingHeaderView) ViewInflater.inflate(root, R.layout.p4_refresh_header);
  }

  public final void setLastModifiedTime(long lastModifiedTime)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(lastModifiedTime);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DATE);
    // Calendar.MONTH counts from 0, so a time in March gives 2 and is shown as 3; DATE is the day
    // of the month.
    String format = String.format(getContext().getString(R.string.p4_last_modify_time), month + 1, day);
    lastCacheTimeText.setText(format);
  }

  public final void hide(final HideListener listener)
  {
    // With no measured height the animator is never started, so the listener is not called.
    if (contentHeight > 0)
    {
      ValueAnimator animator = ValueAnimator.ofInt(0, -contentHeight);
      animator.setDuration(300);
      animator.addListener(new HideAnimatorListener(this, listener));
      final RelativeLayout.LayoutParams paddingParams =
          (RelativeLayout.LayoutParams) headerContent.getLayoutParams();

      animator.addUpdateListener(new HideUpdateListener(this, paddingParams));
      animator.start();
    }
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    lastCacheTimeText = (TextView) findViewById(R.id.last_cache_time_text);
    headerContent = findViewById(R.id.refresh_header_content);
    // Passing 0 for both specs means UNSPECIFIED with no size, so the header measures at its
    // natural height before any layout pass.
    measure(0, 0);
    contentHeight = getMeasuredHeight();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    contentHeight = getMeasuredHeight();
  }

  public interface HideListener
  {
    public void onHidden();
  }

}
