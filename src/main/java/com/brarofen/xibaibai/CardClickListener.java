package com.brarofen.xibaibai;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.xibaibai.activity.XibaibaiHomePageActivity;
import com.brarofen.xibaibai.controller.AppWashController;

/**
 * A tap on the wash card or its "show details" button opens the wash page with its results.
 */
final class CardClickListener implements View.OnClickListener {

  private final XibaibaiNotifyCardView cardView;

  CardClickListener(XibaibaiNotifyCardView cardView) {
    this.cardView = cardView;
  }

  @Override
  public void onClick(View v) {
    Context context = cardView.getContext();
    Intent intent = new Intent(context, XibaibaiHomePageActivity.class);
    intent.putExtra("ixvilin.intent.extra.WASH_ENTRY_TYPE", AppWashController.WashEntryType.NOTIFY_CARD);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
