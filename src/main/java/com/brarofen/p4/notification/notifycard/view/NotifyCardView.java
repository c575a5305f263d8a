/*
 * Base view for a notification card, built on RelativeLayout, that tells one registered
 * DismissListener when it is dismissed; entryType starts as OTHER for subclasses to read or
 * change.
 */
package com.brarofen.p4.notification.notifycard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brarofen.p4.notification.notifycard.generator.INotifyCardGenerator;

public abstract class NotifyCardView extends RelativeLayout {

  public static interface DismissListener {
    public void onDismiss();
  }

  protected INotifyCardGenerator.EntryType entryType = INotifyCardGenerator.EntryType.OTHER;

  private DismissListener dismissListener;

  public NotifyCardView(Context context) {
    super(context);
  }

  public NotifyCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NotifyCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public final void setDismissListener(DismissListener listener) {
    this.dismissListener = listener;
  }

  /**
   * With no listener set this does nothing; the view argument is not passed on to the listener.
   */
  public void dismiss(NotifyCardView view) {
    if (this.dismissListener != null) {
      this.dismissListener.onDismiss();
    }
  }
}
