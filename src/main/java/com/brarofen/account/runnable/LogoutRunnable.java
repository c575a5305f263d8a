package com.brarofen.account.runnable;

import com.brarofen.account.manage.WDJAccountManager;

/**
 * Signs the manager's account out on this device, off the calling thread.
 */
public class LogoutRunnable implements Runnable {

  private final WDJAccountManager wdjAccountManager;

  public LogoutRunnable(WDJAccountManager wdjAccountManager) {
    this.wdjAccountManager = wdjAccountManager;
  }

  @Override
  public void run() {
    if (wdjAccountManager != null) {
      wdjAccountManager.logout();
    }
  }
}
