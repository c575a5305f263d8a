package com.brarofen.phoenix.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.config.GlobalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The mobile-data saving plan ("flow mode") in force now. The user picks a plan in the download
 * settings (setting_save_mobile_flow: 1 normal, 2 no pictures, 3 no flow); it applies only while
 * the phone is on mobile data, so on Wi-Fi or with no network the mode in force is normal.
 * Listeners hear of every change of network and of plan; they are held weakly, so each owner
 * keeps its own listener.
 */
public final class FlowController {

  public static final int MODE_NORMAL = 1;
  public static final int MODE_NO_PICTURE = 2;
  public static final int MODE_NO_FLOW = 3;

  /**
   * The download setting that holds the chosen plan (default preferences).
   */
  static final String KEY_SAVE_MOBILE_FLOW = "setting_save_mobile_flow";

  /**
   * Told when the network or the plan changes, with the mode now in force.
   */
  public interface ConnectionListener {
    default void onConnectionChanged(FlowController controller, int flowState) {
    }

    default void onFlowModeChanged(int flowMode) {
    }
  }

  private static FlowController instance;

  private final Context context;
  private final Set<ConnectionListener> listeners =
      Collections.newSetFromMap(new WeakHashMap<ConnectionListener, Boolean>());
  private int lastMode;

  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      notifyListeners();
    }
  };

  private final SharedPreferences.OnSharedPreferenceChangeListener settingListener =
      new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
          if (KEY_SAVE_MOBILE_FLOW.equals(key)) {
            notifyListeners();
          }
        }
      };

  private FlowController(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.context.registerReceiver(connectivityReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    PreferenceManager.getDefaultSharedPreferences(this.context)
        .registerOnSharedPreferenceChangeListener(settingListener);
    lastMode = getMode();
  }

  public static synchronized FlowController getInstance() {
    if (instance == null) {
      instance = new FlowController(GlobalConfig.getAppContext());
    }
    return instance;
  }

  /**
   * The plan the user chose, whatever the network.
   */
  public int getMobileFlowMode() {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getInt(KEY_SAVE_MOBILE_FLOW, MODE_NORMAL);
  }

  /**
   * The mode in force: the chosen plan on mobile data, else normal.
   */
  public int getMode() {
    if (NetworkUtil.isMobileNetworkConnected(context)) {
      return getMobileFlowMode();
    }
    return MODE_NORMAL;
  }

  public int getFlowMode() {
    return getMode();
  }

  public int getFlowState() {
    return getMode();
  }

  public int getFlowType() {
    return getMode();
  }

  public int getImageMode() {
    return getMode();
  }

  public int getImageLoadMode() {
    return getMode();
  }

  /**
   * Whether the user chose the no-flow plan (nothing is loaded over mobile data).
   */
  public boolean isNoFlowModeEnabled() {
    return getMobileFlowMode() == MODE_NO_FLOW;
  }

  public boolean isMobileFlowModeOff() {
    return isNoFlowModeEnabled();
  }

  public synchronized void addConnectionListener(ConnectionListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  public void addListener(ConnectionListener listener) {
    addConnectionListener(listener);
  }

  public synchronized void removeConnectionListener(ConnectionListener listener) {
    listeners.remove(listener);
  }

  void notifyListeners() {
    int mode = getMode();
    List<ConnectionListener> copy;
    synchronized (this) {
      copy = new ArrayList<ConnectionListener>(listeners);
    }
    boolean modeChanged = mode != lastMode;
    lastMode = mode;
    for (ConnectionListener listener : copy) {
      listener.onConnectionChanged(this, mode);
      if (modeChanged) {
        listener.onFlowModeChanged(mode);
      }
    }
  }
}
