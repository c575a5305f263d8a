/*
 * Text view that shows a tip string, optionally prefixed, and can follow ScanService through an
 * observer holding this view. setTip only stores the text; refresh puts it on screen and, while
 * attached, schedules a single reset task 300 ms later.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.scan.ScanCallback;
import com.ixvilin.scan.ScanService;

public class TipView extends TextView {
  private final ScanCallback observer = new TipViewCallback(this);
  final String prefix;
  final String suffix;
  String tipText = null;

  private boolean attached = false;
  /**
   * Set by refresh before it posts the task, so repeated refreshes post only one.
   */
  boolean refreshPosted = false;

  private boolean autoTask;

  public TipView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipView);
    try {
      prefix = a.getString(0);
      suffix = a.getString(1);
    } finally {
      a.recycle();
    }

    a = context.obtainStyledAttributes(attrs, R.styleable.AutoTaskObserver);
    try {
      autoTask = a.getBoolean(0, true);
    } finally {
      a.recycle();
    }
  }

  final void refresh() {
    final String text = tipText != null ? tipText : "";
    // Comparing first skips setText, and the relayout it causes, when the text is unchanged; a
    // null tip shows as empty.
    if (!TextUtils.equals(getText().toString(), text)) {
      setText(text);
    }

    if (!refreshPosted && attached) {
      refreshPosted = true;
      postDelayed(new TipViewResetTask(this), 300L);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    if (!isInEditMode()) {
      if (autoTask) {
        ScanService.instance.addListener(observer);
      }
      refresh();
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

  public void setAuto(boolean auto) {
    autoTask = auto;
    // A change made before attach only updates the flag, which onAttachedToWindow reads later.
    if (attached) {
      if (auto) {
        ScanService.instance.addListener(observer);
      } else {
        ScanService.instance.removeListener(observer);
      }
    }
  }

  public void setTip(final String text) {
    // With the prefix "Found " and the text "3 items", the tip becomes "Found 3 items"; with no
    // prefix, the text is used as it is.
    tipText = prefix != null ? (prefix + text) : text;
  }
}
