/*
 * Linear container whose grid child is looked up once after inflation and exposed through
 * getGridView for callers to fill.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class SubscribeEntranceView extends LinearLayout implements BaseView {
  private GridView gridView;

  public SubscribeEntranceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeEntranceView(Context context) {
    super(context);
  }

  public static SubscribeEntranceView inflate(ViewGroup container) {
    return (SubscribeEntranceView) ViewInflater.inflate(container, R.layout.subscribe_entrance_view);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Returns null if called before onFinishInflate, or if the layout has no content_container view.
   */
  public final GridView getGridView() {
    return gridView;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    gridView = (GridView) findViewById(R.id.content_container);
  }
}
