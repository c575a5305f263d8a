/*
 * Keeps a live connection to a command server running as a background runner, and fetches offline
 * push when more than ten minutes have passed since the last stored fetch time. The constructor
 * wires one PushStore and one PushEntityHandler into both PushManager and CommandClient. onCreate
 * registers connectivity, account and flow-mode listeners. Connectivity and flow-mode changes lead
 * to replaceConnect, which sends a fresh ConnectCommand, reconnects or stops the runner. Account
 * broadcasts send an AuthCommand instead. PushPolicy decides from the stored time, the settings
 * and the flow mode what is allowed. Once onDestroy sets closed, startConnect and replaceConnect
 * do nothing.
 */
package com.brarofen.p4.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.FreeHttpUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.background.BackgroundController;
import com.brarofen.p4.background.BackgroundRunner;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.background.RunnerHost;
import com.brarofen.p4.community.push.CommunityListener;
import com.brarofen.p4.configs.Config;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.offline.push.PushManager;
import com.brarofen.p4.offline.push.PushStore;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.module.OemModule;
import com.brarofen.p4.push.command.AuthCommand;
import com.brarofen.p4.push.command.ConnectCommand;
import com.brarofen.p4.push.parser.PushParser;
import com.brarofen.p4.subscribe.push.SubscribeListener;
import com.brarofen.utils.ChannelUtil;
import com.brarofen.push.handler.PushEntityHandler;
import com.brarofen.udid.UDIDUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.channel.socket.nio.NioWorkerPool;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

/**
 * As a BackgroundRunner it is driven by the host through onCreate, onStartCommand and onDestroy,
 * and stopRunner stops it under the name "push".
 */
public final class CloudClient implements BackgroundRunner {

  private final Context context;

  private final CommandClient commandClient;
  private final PushStore pushStore;
  private final PushManager pushManager;
  private final PushEntityHandler entityHandler;

  private ConnectivityChangedReceiver connectivityReceiver;
  private WdjAuthChangeListener authReceiver;
  private FlowModeListener flowModeListener;

  /**
   * Set by onDestroy and never cleared; startConnect and replaceConnect check it so a late
   * broadcast or callback cannot open a new connection.
   */
  private boolean closed = false;
  
  public CloudClient(Context context) {
    this(context, "command-directory.services.cloud.example", 10482);
  }

  private CloudClient(Context context, String host, int port) {
    Log.d("CLOUD_CLIENT", "Cloud client on construct, host is " + host + ", port is " + 10482);

    this.context = context;
    pushStore = new PushStoreImpl(context);
    entityHandler = new PushEntityHandler(context, new PushParser(context));
    entityHandler.addListener(new CommunityListener());
    entityHandler.addListener(new SubscribeListener());

    // Each module returned by OemManager adds its own listener beside the community and subscribe
    // listeners.
    for (OemModule module : OemManager.getInstance().getModules(OemModule.class)) {
      entityHandler.addListener(module.getListener());
    }

    // PushManager and CommandClient are given the same pushStore and entityHandler, so offline
    // fetches and live pushes share one store and one handler.
    pushManager = new PushManager(context, UDIDUtil.getUDID(context), pushStore, entityHandler, new OfflinePushCallback(context));
    commandClient = new CommandClient(host, 10482, pushStore, entityHandler);
  }

  @Override
  public final void onCreate(RunnerHost host) {
    Log.d("CLOUD_CLIENT", "Cloud client on create");

    connectivityReceiver = new ConnectivityChangedReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    filter.addAction("ixvilin.intent.action.WIFI_DISCONNECTED");
    // Both receivers are registered on the runner's context and are unregistered in onDestroy.
    context.registerReceiver(connectivityReceiver, filter);

    authReceiver = new WdjAuthChangeListener();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("pheonix.intent.action.LOGIN_SUCCESS");
    intentFilter.addAction("pheonix.intent.action.REGISTER_SUCCESS");
    intentFilter.addAction("pheonix.intent.action.LOGOUT_SUCCESS");
    context.registerReceiver(authReceiver, intentFilter);

    flowModeListener = new FlowModeListener();
    FlowController.getInstance().addListener(flowModeListener);

    // Runs the first connect or offline fetch; if policy allows neither, the runner is stopped at
    // once.
    startConnect();
  }

  @Override
  public final void onStartCommand(RunnerHost host, Intent intent) {
    Log.d("CLOUD_CLIENT", "Cloud client on start command, intent is " + intent);

    // Only the "connect" action, as sent by OfflinePushCallback, re-evaluates the connection; any
    // other action is only logged.
    if ("connect".equals(intent.getAction())) {
      replaceConnect();
    }
  }

  /**
   * This reports the reconnector's running flag, not whether a channel is open, so writeCommand
   * can still return false while this is true.
   */
  public final boolean isConnected() {
    return commandClient.isRunning();
  }

  public final boolean writeCommand(Object command) {
    Log.d("CLOUD_CLIENT", "Write command, " + command);

    return commandClient.send(command);
  }

  @Override
  public final void onDestroy(RunnerHost host) {
    Log.d("CLOUD_CLIENT", "Cloud client on destroy");

    Log.d("CLOUD_CLIENT", "Stop connect");
    // The client is closed before the receivers go away; closed is set last, after which
    // startConnect and replaceConnect refuse to run.
    commandClient.close();

    if (connectivityReceiver != null) {
      context.unregisterReceiver(connectivityReceiver);
    }
    
    if (authReceiver != null) {
      context.unregisterReceiver(authReceiver);
    }
    
    if (flowModeListener != null) {
      // FlowController is not asked to remove the listener here, so its invalid flag is what turns
      // later flow-mode callbacks into no-ops.
      flowModeListener.invalidate();
    }
    
    connectivityReceiver = null;
    authReceiver = null;
    flowModeListener = null;
    closed = true;
  }

  private void startConnect() {
    if (closed) {
      Log.w("CLOUD_CLIENT", "The cloud client was closed");
      return;
    }
    
    Log.d("CLOUD_CLIENT", "Start connect, auth is " + AccountConfig.getWDJAuth() + ", client is " + toString());

    // the runner keeps going while an offline fetch or a connection is under way
    boolean keepRunning = false;
    
    // This is true when more than ten minutes have passed since the stored time;
    // updateAuthAndTimestamp then stores the current time, so the check stays false for the next
    // ten minutes.
    if (PushPolicy.shouldFetchOfflinePush(context)) {
      updateAuthAndTimestamp();
      keepRunning = true;
    }
    
    if (PushPolicy.isNetworkAllowed(context)) {
      commandClient.connect(context);
      keepRunning = true;
    }
    
    // With no fetch and no network allowed, the runner has nothing to do and is stopped through
    // BackgroundController.
    if (!keepRunning) {
      stopRunner();
    }
  }

  private void replaceConnect() {
    if (closed) {
      Log.w("CLOUD_CLIENT", "The cloud client was closed");
      return;
    }
    
    Log.d("CLOUD_CLIENT", "Replace connect");

    // There are three outcomes: policy forbids network and the runner stops; a running client
    // re-announces the device with a ConnectCommand; otherwise the account is refreshed and
    // startConnect attempts a full connect, which may also fetch offline push.
    if (!PushPolicy.isNetworkAllowed(context)) {
      stopRunner();
    } else if (commandClient.isRunning()) {
      String udid = UDIDUtil.getUDID(context);
      String channel = ChannelUtil.getChannel(context);
      // TextUtils.isEmpty also covers null, so the command always gets a non-null model string.
      String model = TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL;
      String ip = SystemUtil.getWifiIPAddress(context);
      writeCommand(new ConnectCommand(context, udid, channel, model, ip, null).build());
    } else {
      AccountManager2.getInstance().refresh();
      startConnect();
    }
  }

  private class ConnectivityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d("CLOUD_CLIENT", "Network was changed, intent is " + intent);

      // The action is compared case-insensitively; the Wi-Fi disconnect action also registered in
      // onCreate does not match and is only logged.
      if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction())) {
        replaceConnect();
      }
    }
  }

  class WdjAuthChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String auth = AccountConfig.getWDJAuth();
      // A null auth is sent as an empty string.
      if (auth == null) {
        auth = "";
      }

      Log.d("CLOUD_CLIENT", "Account info changed, auth is " + auth);

      AuthCommand ac = new AuthCommand();
      ac.setAuth(auth);
      // The AuthCommand is sent only while the client runs; a failed write is logged and not
      // retried.
      if (isConnected() && !writeCommand(ac.build())) {
        Log.w("[" + "CLOUD" + "]", "Account login to command server fail");
      }
      
      // Only a non-empty auth updates PushManager and the fetch timestamp; an empty one leaves
      // both unchanged.
      if (!TextUtils.isEmpty(auth)) {
        updateAuthAndTimestamp();
      }
    }
  }

  private void updateAuthAndTimestamp() {
    pushManager.setAuth(AccountConfig.getWDJAuth());

    long currentTime = System.currentTimeMillis();
    final SharedPreferences.Editor edit = Config.getPreferences().edit();
    edit.putLong("offline_push_last_time", currentTime);
    // commit writes synchronously, so the new time is in place before shouldFetchOfflinePush next
    // reads it.
    edit.commit();
  }
  
  private static void stopRunner() {
    Log.d("CLOUD_CLIENT", "Stop the runner");
    // "push" is also the name OfflinePushCallback uses to start and stop this runner.
    BackgroundController.getInstance().stop("push");
  }

  private final class FlowModeListener implements FlowController.ConnectionListener {

    /**
     * Set by invalidate from onDestroy; once true it stays true.
     */
    private boolean invalid = false;

    public final void invalidate() {
      invalid = true;
    }

    /**
     * It starts at -1, which no mapped mode equals, so the first callback always calls
     * replaceConnect.
     */
    private int currentMode = -1;

    @Override
    public final void onFlowModeChanged(int count) {
      if (invalid) {
        Log.d("CLOUD_CLIENT", "F**k weak ptr, It's invalid now!");
        return;
      }

      Log.d("CLOUD_CLIENT", "Flow mode was changed, type is " + count);
      // Modes other than 0 and 3 collapse to 1, in line with PushPolicy, where every other mode
      // allows network. For example, 2 and then 5 both map to 1, so the second change causes no
      // reconnect.
      int newMode = 1;
      switch (count) {
        case 0:
        case 3:
          newMode = count;
          break;
      }

      if (newMode != currentMode) {
        currentMode = newMode;
        replaceConnect();
      }
    }
  }

  /**
   * Holds the Netty client. Bootstrap, channel group, timer and Reconnector are created together
   * in connect and torn down together in close, and both methods are synchronized on the instance.
   */
  static final class CommandClient {
    final PushEntityHandler entityHandler;

    final PushStore pushStore;
    private org.jboss.netty.bootstrap.ClientBootstrap bootstrap;
    org.jboss.netty.channel.group.ChannelGroup channelGroup;
    private final String host;
    final Map<Integer, org.jboss.netty.channel.Channel> channels = new ConcurrentHashMap<Integer, org.jboss.netty.channel.Channel>();
    private final int port;
    Reconnector reconnector;
    private org.jboss.netty.util.HashedWheelTimer timer;

    public CommandClient(String host, int port, PushStore pushStore, PushEntityHandler entityHandler) {
      this.host = host;
      this.port = port;
      this.pushStore = pushStore;
      this.entityHandler = entityHandler;
    }

    /**
     * This does nothing while channelGroup is null, which is the state before the first connect
     * and after any close.
     */
    public final synchronized void close() {
      if (channelGroup != null) {
        synchronized (channelGroup) {
          if (null != reconnector) {
            reconnector.stop();
            reconnector = null;
            Log.d("CLOUD_CLIENT", "reconnect stop");
          }

          if (null != channelGroup) {
            channelGroup.close();
            channelGroup = null;
            Log.d("CLOUD_CLIENT", "channelGroup close");
          }
        }

        // Each field is nulled after its release, so a second close finds nothing left to release.
        if (null != bootstrap) {
          bootstrap.releaseExternalResources();
          bootstrap = null;
          Log.d("CLOUD_CLIENT", "clientCommandBootstrap releaseExternalResources");
        }

        if (null != timer) {
          timer.stop();
          timer = null;
        }

      }
    }

    public final synchronized void connect(Context applicationContext) {
      // These properties are set on every call, before any bootstrap is built: a 60-second
      // selector timeout, Netty's epoll bug workaround and a preference for IPv4 addresses.
      System.setProperty("org.jboss.netty.selectTimeout", "60000");
      System.setProperty("org.jboss.netty.epollBugWorkaround", "true");
      System.setProperty("java.net.preferIPv4Stack", "true");
      System.setProperty("java.net.preferIPv6Addresses", "false");

      // A running reconnector makes connect a no-op; otherwise the previous resources are closed
      // first, so old threads and channels are not left open.
      if ((reconnector != null) && reconnector.getRunning().get()) {// 正在运行
        Log.i("CLOUD_CLIENT", "cloud client is already running , ignore");
      } else {
        close();

        channelGroup = new org.jboss.netty.channel.group.DefaultChannelGroup();
        // The timer ticks every 1000 ms. It is handed to the channel factory and stopped in close.
        timer = new org.jboss.netty.util.HashedWheelTimer(1000L, TimeUnit.MILLISECONDS, 1);
        // A boss count of one and a worker count of one are passed, each with its own cached
        // thread pool.
        bootstrap =
                new org.jboss.netty.bootstrap.ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), 1,
                        new NioWorkerPool(Executors.newCachedThreadPool(), 1), timer));
        // The pipeline factory receives this client, so the handlers it builds can reach
        // pushStore, entityHandler and the other package-visible fields.
        bootstrap.setPipelineFactory(new ClientPipelineFactory(this, applicationContext));

        reconnector = new Reconnector(bootstrap, host, port, host, port);
        reconnector.start();
        Log.d("CLOUD_CLIENT", "New reconnect was created, " + reconnector.toString());
      }
    }

    public final boolean send(final Object obj) {
      boolean flag = false;
      if (reconnector != null) {
        try {
          // This returns true only when a connected channel accepted the write. Netty writes
          // asynchronously, so true does not mean the server received it, and any exception yields
          // false.
          if (reconnector.getChannel() != null && reconnector.getChannel().isConnected()) {
            reconnector.getChannel().write(obj);
            flag = true;
          }
        } catch (Exception e) {
          return flag;
        }
      }
      return flag;
    }

    public final boolean isRunning() {
      if (reconnector != null) {
        return reconnector.getRunning().get();
      } else {
        return false;
      }
    }

  }

  private static final class OfflinePushCallback implements PushManager.FetchCallback {
    private Context context;

    public OfflinePushCallback(Context context) {
      // The application context of the given context is stored, not the context itself.
      this.context = context.getApplicationContext();
    }

    @Override
    public final void onFetchCompleted(boolean successful) {
      Log.d("CLOUD_CLIENT", "Fetch offline push completed, " + successful);

      // After a successful fetch that finds the push setting uninitialized, the setting is enabled
      // and the runner is started with a "connect" intent, which onStartCommand turns into
      // replaceConnect; later successes change nothing.
      if (successful) {
        if (!BackgroundServiceSettingHelper.getInstance().isSettingInitialized(BackgroundServiceSettingHelper.BackgroundServiceType.PUSH)) {
          BackgroundServiceSettingHelper.getInstance()
              .setEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.PUSH, true);
          BackgroundController.getInstance().start("push", new Intent("connect"));
        }
      } else {
        // A failed fetch stops the runner only when policy also forbids the live connection.
        if (!PushPolicy.isNetworkAllowed(context)) {
          BackgroundController.getInstance().stop("push");
        }
      }
    }
  }
  
  public static final class PushPolicy {

    /**
     * Ten minutes in milliseconds, 600,000.
     */
    private static final long FETCH_OFFLINE_PUSH_TIME_DELTA = 10 * 60 * 1000; //10mins
    
    public static boolean shouldFetchOfflinePush(Context context) {
      SharedPreferences preferences = Config.getPreferences();

      long lastTime = preferences.getLong("offline_push_last_time", 0);
      long currentTime = System.currentTimeMillis();
      
      // A missing key reads as 0, so the first check always fetches. For example, a last time of
      // 1,000,000 and a current time of 1,700,000 differ by 700,000, which is above 600,000, so a
      // fetch is due; at 1,500,000 the gap is 500,000 and none is due.
      boolean needToFetch = currentTime - lastTime > FETCH_OFFLINE_PUSH_TIME_DELTA;
      
      Log.d("CLOUD_CLIENT", "fetchOfflinePush, lastTime=" + new Date(lastTime) + 
          "\ncurTime=" + new Date(currentTime) + "\nneedToFetch=" + needToFetch);

      return needToFetch || needToFetch;
    }
    
    public static boolean isNetworkAllowed(Context context) {
      // Checks run in order: free mode or a disabled push setting refuse first, then the flow mode
      // decides.
      if (FreeHttpUtils.isInFreeMode()) {
        return false;
      }

      if (!BackgroundServiceSettingHelper.getInstance()
          .isEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.PUSH)) {
        return false;
      }
      
      int postnatal = FlowController.getInstance().getMode(); 
      // Mode 0 allows network only on Wi-Fi, mode 3 never allows it, and every other mode always
      // does.
      switch (postnatal) {
        case 0:
          return NetworkUtil.isWifiConnected(context);
        case 3:
          return false;
        default:
          return true;
      }
      
    }
  }
}
