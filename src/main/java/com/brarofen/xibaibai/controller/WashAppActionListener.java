package com.brarofen.xibaibai.controller;

import com.brarofen.p4.receiver.ReceiverMonitor;

import java.util.List;

/** Hands the installs, updates and removals of apps to the wash. */
final class WashAppActionListener implements ReceiverMonitor.AppActionListener {

  @Override
  public void onAppAction(ReceiverMonitor.AppActionType actionType, List<String> appNames) {
    AppWashController.getInstance().handleAppAction(actionType, appNames);
  }
}
