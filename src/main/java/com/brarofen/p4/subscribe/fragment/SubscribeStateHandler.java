package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.http.request.SubscribedPublisherRequest;
import com.ixvilin.R;

import java.util.concurrent.ExecutionException;

/**
 * Counts the user's subscriptions off the main thread and shows the count in the title of the
 * subscribed tab.
 */
final class SubscribeStateHandler implements Runnable {

  private static final String TAG = SubscribeStateHandler.class.getSimpleName();
  private static final int MAX_COUNTED = 100;

  private final SubscribeSubscriptionTabHostFragment fragment;
  private final String uid;

  SubscribeStateHandler(SubscribeSubscriptionTabHostFragment fragment, Bundle arguments) {
    this.fragment = fragment;
    String uid = arguments == null ? null : arguments.getString("uid");
    this.uid = uid == null ? AccountConfig.getWDJUid() : uid;
  }

  @Override
  public void run() {
    final DataLoader.LoadResult<?> result;
    try {
      result = new SubscribedPublisherRequest(uid, 0).loadPage(0, MAX_COUNTED);
    } catch (ExecutionException e) {
      Log.d(TAG, "no subscription count: " + e.getMessage());
      return;
    }
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        if (fragment.tabs == null || fragment.getActivity() == null) {
          return;
        }
        for (TabFragmentDelegate tab : fragment.tabs) {
          if (AppCardTask.SUBSCRIBED.tag.equals(tab.getTag())) {
            tab.getTabInfo().setTitle(fragment.getString(R.string.subscription_subscribed_count,
                result.items.size()));
          }
        }
      }
    });
  }
}
