package com.brarofen.nirvana.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewBinder;

/**
 * Hides a text child of the card while it has no text (bind it after the child's own binder).
 */
public class ViewVisibilityBinder extends ViewBinder {

  private final int childId;

  public ViewVisibilityBinder(int childId) {
    this.childId = childId;
  }

  @Override
  protected void bind(Model model) {
    View child = getView().findViewById(childId);
    if (child instanceof TextView) {
      child.setVisibility(TextUtils.isEmpty(((TextView) child).getText()) ? View.GONE
          : View.VISIBLE);
    }
  }
}
