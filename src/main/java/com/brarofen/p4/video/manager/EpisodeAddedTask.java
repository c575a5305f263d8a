package com.brarofen.p4.video.manager;

/**
 * A local episode of a provider whose app is cached but not installed arrived: the app is
 * installed once its package is ready.
 */
final class EpisodeAddedTask implements Runnable {
  private final VideoProviderManager manager;
  private final String providerName;

  EpisodeAddedTask(VideoProviderManager manager, String providerName) {
    this.manager = manager;
    this.providerName = providerName;
  }

  @Override
  public void run() {
    if (!manager.isProviderInstalled(providerName)) {
      manager.pendingProviders.add(providerName);
    }
  }
}
