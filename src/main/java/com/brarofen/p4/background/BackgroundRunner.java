package com.brarofen.p4.background;

import android.content.Intent;

/**
 * Work that lives inside a host service: created when attached, given the commands sent to it,
 * and destroyed when detached.
 */
public interface BackgroundRunner {

  void onCreate(RunnerHost host);

  void onStartCommand(RunnerHost host, Intent intent);

  void onDestroy(RunnerHost host);
}
