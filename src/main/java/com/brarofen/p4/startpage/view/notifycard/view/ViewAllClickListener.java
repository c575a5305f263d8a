package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.freetraffic.fragment.FreeTrafficAppListFragment;

/**
 * "View all" on the free-traffic card opens the whole list of free-traffic apps.
 */
final class ViewAllClickListener implements Action {

  private final FreeTrafficLocalCardView card;

  ViewAllClickListener(FreeTrafficLocalCardView card) {
    this.card = card;
  }

  @Override
  public void execute() {
    Context context = card.getContext();
    FragmentContainerActivity.start(context, context.getString(R.string.tab_free_traffic),
        FreeTrafficAppListFragment.class, new Bundle());
  }
}
