package com.brarofen.p4.video2.simba.fragment;

import android.view.View;

/** Retry of the error tips: loads the channels again. */
final class ChannelListRetryListener implements View.OnClickListener {
  private final ChannelListFragment fragment;

  ChannelListRetryListener(ChannelListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.reload();
  }
}
