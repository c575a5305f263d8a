/*
 * Shows one historical version of an app as a list row: a title built from the version name and
 * code, a spinner listing that version's APKs by market and size, and an action button.
 * bindAppInfo drives everything: it converts the info into a card model, fills the title and the
 * spinner, and hands the button to an AppHistoryButtonSelector. The views it writes to are looked
 * up in initViews, so initViews must have run before bindAppInfo is called.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.entities.app.ApkLiteInfo;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.controller.AppHistoryButtonSelector;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.AppHistorySpinner;
import com.brarofen.p4.view.BaseNetContentListItem;

import java.util.ArrayList;
import java.util.Iterator;

public class AppHistoryItem extends BaseNetContentListItem
    implements ButtonStateListener
{
  StatefulButton actionButton;
  private TextView titleView;
  private AppHistorySpinner subTitleSpinner;

  AppLiteInfo appLiteInfo;

  private AppHistoryButtonSelector buttonSelector;
  private ButtonStateListener buttonListener;
  AppCardModel cardModel;
  AppCardConverter modelConverter;

  public AppHistoryItem(Context context)
  {
    super(context);
  }

  public AppHistoryItem(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public AppHistoryItem(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }

  public static AppHistoryItem inflate(ViewGroup parent)
  {
    return (AppHistoryItem)ViewInflater.inflate(parent, R.layout.aa_app_history_item);
  }

  /**
   * Binding happens only when there is an action button and cardModel has an app model;
   * getButtonListener returns null when there is no button. cardModel must already be set, and
   * each call makes a new selector.
   */
  final void bindButtons()
  {
    if ((getButtonListener() != null) && (cardModel.getAppModel() != null))
    {
      buttonSelector = new AppHistoryButtonSelector(appLiteInfo);
      buttonSelector.bindButton(getButtonListener(), cardModel.getAppModel());
    }
  }

  /**
   * Creates the AppHistoryButtonListener on first use and returns that same instance on later
   * calls.
   */
  private ButtonStateListener getButtonListener()
  {
    ButtonStateListener listener;
    if (actionButton == null)
      listener = null;
    else
    {
      if (buttonListener == null)
        buttonListener = new AppHistoryButtonListener(this);
      listener = buttonListener;
    }
    return listener;
  }

  @Override
  public final StatefulButton getButton()
  {
    return actionButton;
  }

  public final void bindAppInfo(AppLiteInfo info)
  {
    appLiteInfo = info;
    modelConverter = new AppCardConverter();
    cardModel = modelConverter.convert(appLiteInfo, 0);
    String title = String.format(getContext().getString(R.string.app_history_item_title), new Object[] { appLiteInfo.getAppLiteVersionName(), Integer.valueOf(appLiteInfo.getAppLiteVersionCode()) });
    titleView.setText(title);
    // Each APK adds one spinner entry, in the order getApks returns them: its market name, a
    // space, then its byte count formatted by TextUtil.formatSizeInfo.
    ArrayList markets = new ArrayList();
    Iterator iterator = appLiteInfo.getApks().iterator();
    while (iterator.hasNext())
    {
      ApkLiteInfo apk = (ApkLiteInfo)iterator.next();
      markets.add(apk.getDownloadUrl().getMarket() + " " + TextUtil.formatSizeInfo(apk.getBytes()));
    }
    // Buttons are bound after cardModel is rebuilt above, so the selector gets this version's app
    // model.
    bindButtons();
    subTitleSpinner.bindItems(markets, new SpinnerSelectListener(this));
  }

  @Override
  protected final void initViews()
  {
    this.titleView = (TextView)findViewById(R.id.title);
    this.actionButton = (StatefulButton)findViewById(R.id.action_button);
    this.subTitleSpinner = (AppHistorySpinner)findViewById(R.id.sub_title);
  }

  @Override
  public View getView()
  {
    return this;
  }
}
