package com.brarofen.p4.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the whole window of its activity: a dimmed backdrop with the content at the
 * bottom. A tap on the backdrop dismisses a cancelable popup.
 */
public class CommonPopupView extends FrameLayout {

  /** Told when the popup was dismissed. */
  public interface OnDismissListener {
    void onDismiss(CommonPopupView popupView);
  }

  private boolean cancelable;
  private OnDismissListener dismissListener;

  public CommonPopupView(Context context) {
    super(context);
    setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cancelable) {
          dismiss();
        }
      }
    });
  }

  public static CommonPopupView create(Context context) {
    return new CommonPopupView(context);
  }

  public final void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public final void setOnDismissListener(OnDismissListener listener) {
    this.dismissListener = listener;
  }

  /** Puts the content at the bottom of the popup, in place of any earlier content. */
  public final void setContent(View content, FrameLayout.LayoutParams params) {
    removeAllViews();
    params.gravity = Gravity.BOTTOM;
    content.setClickable(true);
    addView(content, params);
  }

  /** Puts the content at the bottom of the popup, as wide as the popup. */
  public final void setContent(View content) {
    setContent(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /** Lays the popup over the activity's window. */
  public final void show() {
    if (getParent() == null) {
      ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  public final void dismiss() {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
      if (dismissListener != null) {
        dismissListener.onDismiss(this);
      }
    }
  }
}
