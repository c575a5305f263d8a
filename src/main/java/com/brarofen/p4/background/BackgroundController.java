package com.brarofen.p4.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.controller.MusicPlayerController;
import com.brarofen.p4.push.CloudClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and stops the store's background runners by token ("push" is the push connection); they
 * run inside BackgroundService. The controller and the service share one scheduler per process.
 */
public final class BackgroundController {

  public static final String RUNNER_PUSH = "push";
  public static final String TRIGGER_HEADSET_PLUG = "headset_plug";

  private static BackgroundController instance;
  private static BaseBackgroundScheduler scheduler;

  private BackgroundController() {
  }

  public static synchronized BackgroundController getInstance() {
    if (instance == null) {
      instance = new BackgroundController();
    }
    return instance;
  }

  public static synchronized BaseBackgroundScheduler createScheduler() {
    if (scheduler == null) {
      scheduler = new Scheduler(PhoenixApplication.getAppContext());
    }
    return scheduler;
  }

  /**
   * Creates the runner if needed and sends it the command.
   */
  public final void start(String token, Intent command) {
    createScheduler().sendCommand(token, command);
  }

  public final void stop(String token) {
    createScheduler().destroyRunner(token);
  }

  public final void startRunBackground(String token) {
    createScheduler().startRunner(token);
  }

  public final void stopRunBackground(String token) {
    createScheduler().destroyRunner(token);
  }

  private final Map<String, BroadcastReceiver> triggers = new HashMap<String, BroadcastReceiver>();

  /**
   * Follows a system event while the app runs: "headset_plug" starts the music player when a
   * headset is plugged in (not for one already plugged in when the trigger is registered).
   */
  public final synchronized void registerTrigger(String trigger) {
    if (!TRIGGER_HEADSET_PLUG.equals(trigger) || triggers.containsKey(trigger)) {
      return;
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("state", 0) == 1 && !isInitialStickyBroadcast()) {
          MusicPlayerController.getInstance().start();
        }
      }
    };
    PhoenixApplication.getAppContext().registerReceiver(receiver,
        new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    triggers.put(trigger, receiver);
  }

  public final synchronized void unregisterTrigger(String trigger) {
    BroadcastReceiver receiver = triggers.remove(trigger);
    if (receiver != null) {
      PhoenixApplication.getAppContext().unregisterReceiver(receiver);
    }
  }

  static final class Scheduler extends BaseBackgroundScheduler {

    Scheduler(Context context) {
      super(context);
    }

    @Override
    protected final Class<?> getHostClass() {
      return BackgroundService.class;
    }

    @Override
    protected final BackgroundRunner createRunner(String token) {
      if (RUNNER_PUSH.equals(token)) {
        return new CloudClient(getContext());
      }
      return null;
    }
  }
}
