package com.brarofen.p4.app.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;

/**
 * The bar at the foot of a detail page with its main button (download, open, post, vote).
 */
public class OperationBar extends LinearLayout implements ButtonStateListener
{
  private StatefulButton mainButton;

  public OperationBar(Context context)
  {
    super(context);
  }

  public OperationBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static OperationBar inflate(ViewGroup parent)
  {
    return (OperationBar) ViewInflater.inflate(parent, R.layout.p4_detail_operation_bar);
  }

  public static OperationBar create(ViewGroup parent)
  {
    return inflate(parent);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    mainButton = (StatefulButton) findViewById(R.id.operation_main_button);
  }

  /**
   * The bar's buttons as one group that a button controller fills.
   */
  public OperationBar getButtonGroup()
  {
    return this;
  }

  public OperationBar getButtonView()
  {
    return this;
  }

  public OperationBar getButtonBar()
  {
    return this;
  }

  public StatefulButton getMainButton()
  {
    return mainButton;
  }

  public StatefulButton getPrimaryButton()
  {
    return mainButton;
  }

  @Override
  public StatefulButton getButton()
  {
    return mainButton;
  }

  @Override
  public View getView()
  {
    return this;
  }
}
