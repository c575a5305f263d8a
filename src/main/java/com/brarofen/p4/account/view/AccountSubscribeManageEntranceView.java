/*
 * A card entry for subscription management: inflated from card_item_subscribe_manage_entrance, it
 * sets its title text and routes clicks on the whole card to SubscribeManageEntranceClickListener.
 */
package com.brarofen.p4.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;

public class AccountSubscribeManageEntranceView extends RelativeLayout {
  /**
   * The cast succeeds only if the layout's root element is this class.
   */
  public static AccountSubscribeManageEntranceView inflate(ViewGroup parent) {
    return (AccountSubscribeManageEntranceView) ViewInflater.inflate(parent, R.layout.card_item_subscribe_manage_entrance);
  }

  public AccountSubscribeManageEntranceView(Context context) {
    super(context);
  }

  public AccountSubscribeManageEntranceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AccountSubscribeManageEntranceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    TextView titleView = (TextView) findViewById(R.id.title);
    // The title is fixed to the subscribe_watch_more string, whatever text the layout holds.
    titleView.setText(R.string.subscribe_watch_more);

    // Only the logger is obtained; the view log element and action are not reported.
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action action = ViewLogPackage.Action.OPEN;

    // The listener gets this view, and the whole card is the click target.
    setOnClickListener(new SubscribeManageEntranceClickListener(this));
  }
}
