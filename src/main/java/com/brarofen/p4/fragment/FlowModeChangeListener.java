package com.brarofen.p4.fragment;

import com.brarofen.phoenix.controller.FlowController;

/**
 * When the connection or the flow mode changes, a fragment that has not loaded yet tries again,
 * which also updates its network tips.
 */
final class FlowModeChangeListener implements FlowController.ConnectionListener
{
  private final NetworkAsyncLoadFragment fragment;

  FlowModeChangeListener(NetworkAsyncLoadFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onConnectionChanged(FlowController controller, int flowState)
  {
    if (!fragment.isLoaded)
    {
      fragment.requestLoad();
    }
  }
}
