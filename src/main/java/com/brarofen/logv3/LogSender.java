/*
 * Collects stored log records, gzip-compresses and encrypts them, and posts them over HTTP on a
 * dedicated handler thread. Callers and a fixed-delay scheduler call triggerSend, which queues at
 * most one pending send message. The handler thread then runs sendLog, which pulls a batch from
 * the storage and reports the outcome back to it by batch id. waitingToSend and lastTaskTime are
 * shared between the calling threads and the handler thread under LOCK. The time of the last
 * successful send is kept in shared preferences for the SCHEDULE policy.
 */
package com.brarofen.logv3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.CipherUtil;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

public class LogSender {

  /**
   * Placeholders are filled by buildMuceUrl in this order: profile, version code, version name,
   * key version, log version.
   */
  private static final String MUCE_URL_RAW = "http://log.example/muce/data/proxy"
      + "?profile=%1$s&vc=%2$s&vn=%3$s&gzip=true&encrypt=true&key_version=%4$s&log_version=%5$s";
  private static final String MUCE_URL_RAW_DEBUG = "http://log-debug.example/muce/data/proxy"
      + "?profile=%1$s&vc=%2$s&vn=%3$s&gzip=true&encrypt=true&key_version=%4$s&log_version=%5$s";

  /**
   * Holds the wall-clock millis of the last 200 response; the SCHEDULE check reads it.
   */
  private static final String PREF_KEY_LAST_SEND_SUCCESS_TIME = "log_senderv3_last_success_time";
  static final String PREF_NAME = "log_modulev3";

  private static final int MSG_INIT = 1000;
  private static final int MSG_SEND = 1001;

  /**
   * Both scheduler delays are in minutes, so the first periodic trigger comes after 5 minutes and
   * later ones 10 minutes apart.
   */
  private static final long AUTO_TRIGGERSEND_DELAY = 10;
  private static final long AUTO_TRIGGERSEND_INITIAL_DELAY = 5;

  /**
   * Guards waitingToSend and lastTaskTime, which both the triggering threads and the handler
   * thread write.
   */
  static final Object LOCK = new Object();

  private static final int BUFFER_SIZE = 1024;
  private static final String LOG_SENDER_THREAD_NAME = "log-senderv3-thread";
  /**
   * Applied to every send after the first: while lastTaskTime is still 0 the first message is
   * queued with no delay.
   */
  private static final int MSG_SEND_DELAY_MILLS = 5000;
  /**
   * Stays true from a queued trigger until the handler takes the message, and triggers arriving
   * meanwhile are dropped.
   */
  boolean waitingToSend = false;

  private final Context context;
  private final DatabaseLogStorage logStorage;
  private final LogConfiguration logConfiguration;

  /**
   * SystemClock.elapsedRealtime of the most recently queued task, and 0 until one is queued.
   */
  long lastTaskTime = 0;
  private final SenderPolicyModel wifiSenderPolicy;
  private final SenderPolicyModel mobileSenderPolicy;
  /**
   * The first ON_LAUNCH check that passes clears this, so that policy sends at most once per
   * instance.
   */
  private boolean isJustLaunch = true;
  private String muceUrl;
  private final LogSenderHandler handler;

  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  LogSender(Context context, DatabaseLogStorage logStorage, LogConfiguration logConfiguration) {
    this.context = context;
    this.logStorage = logStorage;
    this.logConfiguration = logConfiguration;
    this.wifiSenderPolicy = logConfiguration.getWifiSendPolicy();
    this.mobileSenderPolicy = logConfiguration.getMobileSendPolicy();
    // The version code and name are read once here, so the URL is fixed for this instance's life.
    this.muceUrl = buildMuceUrl(
        context,
        logConfiguration.getProfileName(),
        logConfiguration.getKeyVersion(),
        logConfiguration.getLogVersion()
    );
    HandlerThread thread = new HandlerThread(LOG_SENDER_THREAD_NAME);
    thread.start();
    handler = new LogSenderHandler(this, thread.getLooper());

    // Periodic triggers pass true and therefore skip checkPolicy, yet they are still merged with
    // pending sends.
    scheduler.scheduleWithFixedDelay(new Runnable() {
      @Override
      public void run() {
        triggerSend(true);
      }
    }, AUTO_TRIGGERSEND_INITIAL_DELAY, AUTO_TRIGGERSEND_DELAY, TimeUnit.MINUTES);
  }

  private String buildMuceUrl(Context context, String profileName, String keyVersion, String
      logVersion) {
    String verCode = String.valueOf(SystemUtil.getVersionCode(context));
    String verName = SystemUtil.getVersionName(context);
    String url;
    url = String.format(MUCE_URL_RAW, profileName, verCode, verName, keyVersion, logVersion);
    return url;
  }

  /**
   * Chooses a policy by network type, and any type other than 0 or 1 leaves it null and yields
   * false.
   */
  private boolean checkPolicy() {
    boolean result = false;
    SenderPolicyModel policy = null;
    // 0: mobile network, 1: wifi
    switch (NetworkUtil.getNetworkType()) {
      case 0:
        policy = mobileSenderPolicy;
        break;
      case 1:
        policy = wifiSenderPolicy;
        break;
      default:
        break;
    }

    if (policy == null) {
      return result;
    }

    switch (policy.timePolicy) {
      case REAL_TIME:
        result = true;
        break;
      case ON_LAUNCH:
        if (isJustLaunch) {
          result = true;
          isJustLaunch = false;
        }
        break;
      case SCHEDULE:
        // A missing preference reads as 0, so the first scheduled check passes at once. With last
        // success at 1,000,000 and a duration of 600,000, sends are allowed from 1,600,000 on.
        long lastSuccessTime = context.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        ).getLong(PREF_KEY_LAST_SEND_SUCCESS_TIME, 0);
        result = lastSuccessTime + policy.duration <= System.currentTimeMillis();
        break;
    }
    return result;
  }

  final void sendLog() {
    boolean success = false;
    long idInputted = -1;
    ByteArrayOutputStream byteOutputStream = null;
    GZIPOutputStream gzipOutputStream = null;
    try {
      byteOutputStream = new ByteArrayOutputStream();
      gzipOutputStream = new GZIPOutputStream(byteOutputStream, BUFFER_SIZE);
      // Writes a batch into the gzip stream and returns its id. A value of 0 or less means nothing
      // was written, so there is no upload and no storage callback.
      idInputted = logStorage.output(gzipOutputStream);

      if (idInputted > 0) {
        // finish writes the gzip trailer, so the byte array is complete before it is encrypted.
        gzipOutputStream.finish();

        byte[] sendBytes = CipherUtil.encrypt(byteOutputStream.toByteArray(),
            CipherUtil.getKey(context));

        // The setting that points the clients at this machine also sends the batches there.
        URL url = new URL(GlobalConfig.resolveUrl(muceUrl));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        try {
          // The response code is read below, which needs input on.
          urlConnection.setDoInput(true);
          urlConnection.setDoOutput(true);

          OutputStream outputStream = urlConnection.getOutputStream();
          try {
            outputStream.write(sendBytes);
          } finally {
            IOUtils.close(outputStream);
          }
          int status = urlConnection.getResponseCode();
          // Any other status counts as a failure, and the batch goes back through onOutputFail.
          if (status == 200) {
            // 200 means success
            success = true;

            SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(PREF_KEY_LAST_SEND_SUCCESS_TIME, System.currentTimeMillis());
            editor.apply();
          }
        } finally {
          urlConnection.disconnect();
        }
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      IOUtils.close(gzipOutputStream);
      IOUtils.close(byteOutputStream);

      // The report runs in finally, so storage learns the outcome even when encryption, the
      // connection or the write throws.
      if (idInputted > 0) {
        if (success) {
          logStorage.onOutputSuccess(idInputted);
        } else {
          logStorage.onOutputFail(idInputted);
        }
      }
    }

  }

  /**
   * With false, the network policy decides first. Either way, a call made while a send is pending
   * does nothing.
   */
  public void triggerSend(boolean immediately) {
    if (!immediately && !checkPolicy()) {
      return;
    }
    boolean needSend = false;
    long taskTime = 0;
    long delay = 0;
    synchronized (LOCK) {
      if (!waitingToSend) {
        needSend = true;
        taskTime = SystemClock.elapsedRealtime();
        if (lastTaskTime != 0) {
          // Example: the first call queues with delay 0, and a later call after the flag clears
          // waits 5000 ms.
          delay = MSG_SEND_DELAY_MILLS;
        }
        waitingToSend = true;
        lastTaskTime = taskTime;
      }
    }
    if (needSend) {
      Message msg = Message.obtain();
      msg.what = MSG_SEND;
      msg.obj = taskTime;
      handler.sendMessageDelayed(msg, delay);
    }
  }

  static class LogSenderHandler extends Handler {

    final LogSender sender;

    public LogSenderHandler(LogSender sender, Looper looper) {
      super(looper);
      this.sender = sender;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_SEND:
          Long commitTime = (Long) msg.obj;
          // A message runs only if no newer task time was recorded. The flag is cleared before
          // sendLog, so a trigger during an upload queues the next send.
          if (sender.lastTaskTime <= commitTime) {
            synchronized (LOCK) {
              sender.waitingToSend = false;
              sender.lastTaskTime = commitTime;
            }
            sender.sendLog();
          }
          break;
      }
    }
  }

  /**
   * When to send: at every trigger, once after launch, or at most once per duration.
   */
  public enum TimePolicy {
    REAL_TIME, ON_LAUNCH, SCHEDULE
  }

  /**
   * Each network type gets one of these, chosen in checkPolicy.
   */
  public static class SenderPolicyModel {

    public final TimePolicy timePolicy;
    /**
     * Milliseconds between scheduled sends; read only by SCHEDULE.
     */
    public final long duration;

    public SenderPolicyModel(TimePolicy timePolicy, long duration) {
      this.timePolicy = timePolicy;
      this.duration = duration;
    }
  }
}
