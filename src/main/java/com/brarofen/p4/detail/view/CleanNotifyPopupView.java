/*
 * Popup card view built from its layout by inflate. onFinishInflate finds its subtitle, list and
 * two stateful buttons once, and the getters expose them so callers can fill them in.
 */
package com.brarofen.p4.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.NetContentListView;

public class CleanNotifyPopupView extends RelativeLayout implements BaseView {

  private TextView subTitle;
  private NetContentListView listView;
  private StatefulButton positiveButton;
  private StatefulButton negativeButton;

  public CleanNotifyPopupView(Context context) {
    super(context);
  }

  public CleanNotifyPopupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The cast assumes the layout's root is this class.
   */
  public static CleanNotifyPopupView inflate(ViewGroup parent) {
    return (CleanNotifyPopupView) ViewInflater.inflate(parent, R.layout.clean_notify_popup_card_view);
  }

  public final TextView getSubTitle() {
    return subTitle;
  }

  public final NetContentListView getListView() {
    return listView;
  }

  public final StatefulButton getPositiveButton() {
    return positiveButton;
  }

  public final StatefulButton getNegativeButton() {
    return negativeButton;
  }

  /**
   * The fields are set only here, after the children exist, so on an instance built directly with
   * new every getter returns null.
   */
  @Override
  protected void onFinishInflate() {
    subTitle = (TextView) findViewById(R.id.sub_title);
    listView = (NetContentListView) findViewById(R.id.list_view);
    positiveButton = (StatefulButton) findViewById(R.id.positive_button);
    negativeButton = (StatefulButton) findViewById(R.id.negative_button);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.POPUP;
  }

  @Override
  public View getView() {
    return this;
  }
}
