/*
 * Row view for one scan task that shows a status text and icon and can follow ScanService. While
 * it is attached and in auto mode, an observer holding this view is registered with the service,
 * and detaching always unregisters it. The icon spins from inflation onward until stopLoading
 * swaps in a static image.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.scan.ScanListenerAdapter;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.ViewUtils;

public class TaskItemView extends LinearLayout {
  private final ScanListenerAdapter observer = new TaskItemViewCallback(this);
  public final int taskType;
  public final String loadingText;
  private boolean autoTask;
  private boolean attached = false;
  boolean animating;
  /**
   * Package-visible together with animating, so other classes in this package can read and set
   * them; it starts at zero.
   */
  int state = 0;

  public TaskItemView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaskItemView);
    try {
      loadingText = a.getString(0);
      // Attribute index 0 is the loading text and index 1 is the task type, which defaults to zero
      // when absent.
      taskType = a.getInteger(1, 0);
    } finally {
      a.recycle();
    }

    a = context.obtainStyledAttributes(attrs, R.styleable.AutoTaskObserver);
    try {
      // Auto mode defaults to true, so a view declared without the attribute follows the scan
      // service.
      autoTask = a.getBoolean(0, true);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    attached = true;

    if (autoTask && !isInEditMode()) {
      ScanService.instance.addListener(observer);
    }
  }

  public void setAuto(boolean auto) {
    autoTask = auto;
    // When the view is not attached, only the flag changes; onAttachedToWindow registers later if
    // the flag is still true.
    if (autoTask && attached) {
      ScanService.instance.addListener(observer);
    } else if (attached) {
      ScanService.instance.removeListener(observer);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    if (!isInEditMode()) {
      ScanService.instance.removeListener(observer);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (loadingText != null) {
      TextView statusText = (TextView) findViewById(R.id.status_text);
      if (statusText != null) {
        statusText.setText(loadingText);
      }
    }

    // Called here so a freshly inflated row starts in the loading state.
    startLoading();
  }

  public void startLoading() {
    animating = true;
    ImageView statusIcon = (ImageView) findViewById(R.id.status_icon);
    if (statusIcon != null && !isInEditMode()) {
      statusIcon.clearAnimation();
      statusIcon.setImageResource(2130837694);
      statusIcon.startAnimation(ViewUtils.loadAnimation(2130968595));
    }
  }

  public void stopLoading() {
    animating = false;
    ImageView statusIcon = (ImageView) findViewById(R.id.status_icon);
    if (statusIcon != null) {
      statusIcon.clearAnimation();
      statusIcon.setImageResource(2130837683);
    }
  }
}
