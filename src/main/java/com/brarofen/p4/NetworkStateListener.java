package com.brarofen.p4;

import com.brarofen.phoenix.controller.FlowController;

/**
 * Puts the image loader into saving mode when the user's flow mode says so.
 */
final class NetworkStateListener implements FlowController.ConnectionListener {

  @Override
  public final void onFlowModeChanged(int flowMode) {
    PhoenixApplication.onTrimLevel(flowMode);
  }
}
