/*
 * A ContentCardView row inflated from clean_notify_popup_item_view that adds a check box, looked
 * up after the base class has finished its own inflation setup, and exposes it through
 * getCheckBox.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class CleanNotifyPopupItemView extends ContentCardView {

  /**
   * The return type is ContentCardView, so callers cast it to reach getCheckBox.
   */
  public static ContentCardView inflate(ViewGroup parent) {
    return (ContentCardView) ViewInflater.inflate(parent, R.layout.clean_notify_popup_item_view);
  }

  public CleanNotifyPopupItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    checkBox = (CheckBox) findViewById(R.id.check_box);
  }

  public final CheckBox getCheckBox() {
    return checkBox;
  }

  private CheckBox checkBox;

}
