package com.brarofen.p4.subscribe.notification;

/**
 * Waits the time the user has to stay in the page, then has the notification shown; a cancel
 * (an interrupt) stops it.
 */
final class NotificationCheckTask implements Runnable {

  private final SubscribeNotificationWatcher watcher;

  NotificationCheckTask(SubscribeNotificationWatcher watcher) {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(watcher.config.condition.stayInPage * 1000L);
      SubscribeNotificationWatcher.postShowNotification(watcher);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } finally {
      SubscribeNotificationWatcher.setScheduled(watcher, false);
    }
  }
}
