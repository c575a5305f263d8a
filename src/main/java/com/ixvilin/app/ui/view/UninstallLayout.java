/*
 * Removable page for the uninstall screen that supplies a fixed title path and reports a page-show
 * event built from this view once its children are inflated.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.TitleProvider;
import com.brarofen.logv3.model.packages.ShowEvent;

public class UninstallLayout extends RemovableLayout implements TitleProvider {
  public UninstallLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public String getTitle() {
    return "/apps/uninstall";
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    new PageShowEvent().setUrlFromView(this).setType(ShowEvent.Type.PAGE).report();
  }
}
