package com.brarofen.p4.gift.action;

import android.app.Activity;

import com.brarofen.mvc.Action;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.task.GiftTask;

/**
 * A gift card's "get gift" press: each press takes the gift with a new task.
 */
public class GiftCardAction implements Action
{
  private final GiftModel gift;
  private final Activity activity;

  public GiftCardAction(GiftModel gift, Activity activity)
  {
    this.gift = gift;
    this.activity = activity;
  }

  @Override
  public void execute()
  {
    new GiftTask(gift, activity).execute();
  }
}
