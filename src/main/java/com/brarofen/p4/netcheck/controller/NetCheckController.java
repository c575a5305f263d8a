/*
 * Runs a network diagnostic and uploads the results as one report. The steps are: fetch a config,
 * compare public URL bodies with expected values, open TCP connections to test domains, query DNS,
 * ping hosts and time downloads. Each probe runs on the shared ThreadPool and writes its part into
 * the shared netCheckInfo, then notifies weakly held listeners through the application's main
 * handler. RunChecksTask chains every step and ends with uploadReport, which serializes
 * netCheckInfo with Gson. When that upload fails, a retry chain starts that alternates between the
 * main-looper handler and the thread pool.
 */
package com.brarofen.p4.netcheck.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.base.utils.DateUtil;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.Gson;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.netcheck.model.Configs;
import com.brarofen.p4.netcheck.model.NetCheckInfo;
import com.brarofen.p4.netcheck.request.ConfigReqeust;
import com.brarofen.p4.netcheck.request.DnsRequest;
import com.brarofen.p4.netcheck.request.DownloadFileRequest;
import com.brarofen.p4.netcheck.request.RedirectRequest;
import com.brarofen.p4.netcheck.request.UploadReportRequest;
import com.brarofen.udid.UDIDUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;

public final class NetCheckController {

  /**
   * Number of retry messages already sent; RetryCheckTask stops scheduling once it reaches 10.
   */
  private int retryCount;
  
  /**
   * Results of the public URL checks; StartCheckTask appends to it and only RunChecksTask clears
   * it.
   */
  final List<NetCheckInfo.Infos> publicInfos = new ArrayList<NetCheckInfo.Infos>();
  /**
   * Ping results collected by PingTask; additions and the size check are made while synchronized
   * on this list.
   */
  final List<NetCheckInfo.Infos> domainInfos = new ArrayList<NetCheckInfo.Infos>();
  /**
   * The report uploaded by uploadReport; each probe replaces only its own section.
   */
  final NetCheckInfo netCheckInfo = new NetCheckInfo();
  final NetCheckInfo.Common common = new NetCheckInfo.Common();
  /**
   * Listeners are held weakly, so a caller must keep its own strong reference or the listener is
   * pruned; access is synchronized on this list.
   */
  private final List<WeakReference<NetcheckListener>> listeners = new ArrayList<WeakReference<NetcheckListener>>();

  /**
   * Sends the config request tagged with the device UDID and waits for its result; returns null on
   * ExecutionException, which RunChecksTask reports as FAILED.
   */
  public static Configs fetchConfigs() {
    Configs configs = null;
    try {
      String udid = UDIDUtil.getUDID(PhoenixApplication.getAppContext());
      ConfigReqeust request = new ConfigReqeust();
      request.getRequestBuilder().setUdid(udid);
      configs = PhoenixApplication.getDataCache().execute(request);
    } catch (ExecutionException e) {
      // configs stays null when the request fails
    }
    return configs;
  }
  
  /**
   * Each inner list is read as index 0 = URL and index 2 = expected body; a list with fewer than 3
   * entries yields an Infos with only its value set and no result.
   */
  private static List<NetCheckInfo.Infos> checkPublicUrls(final Configs.Publics publics) {
    List<NetCheckInfo.Infos> infos = new ArrayList<NetCheckInfo.Infos>();
    for (List<String> urlsList : publics.getUrls()) {
      NetCheckInfo.Infos info = new NetCheckInfo.Infos();
      info.setValue(urlsList.get(0));
      try {
        // the third entry holds the expected response
        if (urlsList.size() >= 3) {
          DownloadFileRequest request = new DownloadFileRequest();
          request.getRequestBuilder().setUrl(urlsList.get(0));
          String strSign = PhoenixApplication.getDataCache().execute(request);
          info.setInfo(strSign);
          // The match must be exact: if the body is "ok\n" and the expected value is "ok", the
          // result is "failed".
          if (strSign.equals(urlsList.get(2))) {
            info.setResult("success");
          } else {
            info.setResult("failed");
          }
        }
      } catch (ExecutionException e) {
        info.setResult("failed");
      }
      infos.add(info);
    }
    return infos;
  }

  /**
   * Runs 3 rounds over all domains, connecting to port 80 with a 10-second timeout, so domains [a,
   * b] give six entries in the order a, b, a, b, a, b.
   */
  private static List<NetCheckInfo.Infos> checkTestDomains(final Configs.TestDomain testDomain) {
    List<NetCheckInfo.Infos> infos = new ArrayList<NetCheckInfo.Infos>();
    List<String> domainStrings = testDomain.getDomains();
    // every domain is tried three times
    for (int i = 0; i < 3; ++i) {
      Socket socket = null;
      for (String str : domainStrings) {
        NetCheckInfo.Infos info = new NetCheckInfo.Infos();
        info.setValue(str);
        try {
          // Each attempt gets a new socket, which the finally block closes whatever the outcome.
          socket = new Socket();
          SocketAddress address = new InetSocketAddress(str, 80);
          socket.connect(address, 10000);
          if (socket.isConnected()) {
            info.setResult("success");
          } else {
            info.setResult("timeout");
          }
        } catch (Exception e) {
          // A connection timeout throws rather than returning, so it is recorded here as "failed".
          info.setResult("failed");
        } finally {
          if (socket != null) {
            try {
              socket.close();
            } catch (IOException e) {
            }
          }
        }
        infos.add(info);
      }
    }
    return infos;
  }

  /**
   * Follows redirects by hand so that each hop's URL can be recorded; for example a→b→200 leaves
   * the value "a\nb". A status that is neither 302 nor 2xx ends the loop with no result set.
   */
  static NetCheckInfo.Infos httpCheck(String url) {
    NetCheckInfo.Infos info = new NetCheckInfo.Infos();
    info.setValue(url);
    InputStream is = null;
    ByteArrayOutputStream output = null;
    try {
      long startTime = new Date().getTime();
      StringBuilder value = new StringBuilder();
      int redirects = 0;
      while (true) {
        // The check happens before each request, so up to 21 requests go out and a 22nd iteration
        // fails.
        if (redirects++ > 20) {
          info.setValue(value.toString());
          info.setResult("failed");
          info.setInfo("Too many redirects");
          break;
        }
        RedirectRequest request = new RedirectRequest();
        request.setUrl(url);
        value.append(url);
        HttpResponse response = PhoenixApplication.getDataCache().execute(request);
        int statusCode = response.getStatusLine().getStatusCode();
        // Only 302 is followed; each hop's URL is appended to the value on its own line, and more
        // than 20 redirects end the loop as failed.
        if (statusCode == 302) {
          URI baseUri = new URI(url);
          URI redirectUri = new URI(response.getFirstHeader("Location").getValue());
          url = baseUri.resolve(redirectUri).toString();
          value.append("\n");
          continue;
        } else if (statusCode >= 200 && statusCode < 300) {
          info.setValue(value.toString());
          long startDownTime = new Date().getTime();
          output = new ByteArrayOutputStream();
          is = response.getEntity().getContent();
          long length = response.getEntity().getContentLength();
          // An unknown length (-1) or a zero length skips the body read, leaving the result unset.
          if (length > 0 && is != null) {
            IOUtils.write(is, false, output, false);
            info.setResult("success");
            if (output.toByteArray().length != length) {
              info.setResult("failed");
              info.setInfo("Size mismatch");
            }
            long end = new Date().getTime();
            // The size is divided into whole KB, so 2,097,152 bytes become 2048; if the body took
            // 4 s, the first line is 512.0 and the second is the seconds since the first request.
            long kb = length / 1024;
            double time = (end - startDownTime) / 1000.0;
            double total_time = (end - startTime) / 1000.0;
            info.setInfo(kb / time + "\n" + total_time);
          }
          break;
        } else {
          break;
        }
      }
    } catch (IOException e) {
      info.setResult("failed");
      info.setInfo(e.getMessage());
    } catch (URISyntaxException e) {
      info.setResult("failed");
      info.setInfo(e.getMessage());
    } catch (ExecutionException e) {
      info.setResult("failed");
      info.setInfo(e.getMessage());
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
    return info;
  }

  /**
   * Runs the system ping with 10 packets at 0.5 s intervals and a 10 s deadline; exit status 0
   * means success.
   */
  static NetCheckInfo.Infos pingHost(String host) {
    NetCheckInfo.Infos info = new NetCheckInfo.Infos();
    info.setValue(host);
    StringBuilder builder = new StringBuilder();
    InputStreamReader reader = null;
    LineNumberReader lineReader = null;
    Process process = null;
    try {
      process = Runtime.getRuntime().exec("ping -c 10 -i 0.5 -w 10 " + host);
      reader = new InputStreamReader(process.getInputStream());
      lineReader = new LineNumberReader(reader);
      String temp = "";
      // All output is read before waitFor, so the process is never left blocked writing to a full
      // pipe.
      while ((temp = lineReader.readLine()) != null) {
        builder.append(temp);
        builder.append("\n");
      }
      int status = process.waitFor();
      if (status == 0) {
        info.setResult("success");
      } else {
        info.setResult("failed");
      }

    } catch (IOException e) {
      info.setResult("failed");
    } catch (InterruptedException e) {
      info.setResult("failed");
    } finally {
      if (reader != null)
        try {
          if (reader != null)
            reader.close();
        } catch (IOException e1) {
        }
      if (lineReader != null)
        try {
          lineReader.close();
        } catch (IOException e1) {
        }
      if (process != null) {
        process.destroy();
      }
    }
    // Set after the finally block, so output read before an exception is still kept.
    info.setInfo(builder.toString());
    return info;
  }

  /**
   * Returns null when the DNS request fails; StartCheckTask stores that null as the DNS section.
   */
  static NetCheckInfo.DnsInfo dnsCheck() {
    NetCheckInfo.DnsInfo domainInfo = null;
    try {
      DnsRequest request = new DnsRequest();
      domainInfo = new NetCheckInfo.DnsInfo();
      String strSign = PhoenixApplication.getDataCache().execute(request);
      domainInfo.setDns(strSign);
    } catch (ExecutionException e) {
      domainInfo = null;
    }
    return domainInfo;
  }

  public final String getUdid() {
    return common.getUdid();
  }

  public final NetCheckInfo getNetCheckInfo() {
    return netCheckInfo;
  }

  /**
   * Callbacks arrive through NotifyListenersTask posted to the application's main handler, not on
   * the thread that ran the probe.
   */
  public interface NetcheckListener {

    void onNetcheck(NetcheckType type);
  }

  /**
   * Stage signals: IP, TCP and DNS from StartCheckTask, PING when every host has been pinged, DOWN
   * after downloads, FAILED when there is no config, EMAIL on a successful upload and RETRY_POST
   * when a retry is scheduled.
   */
  public enum NetcheckType {
    IP, DNS, PING, TRACE, DOWN, TCP, FAILED, EMAIL, RETRY_POST,
  }

  /**
   * One retry attempt; on failure it messages the handler, which schedules the next attempt, so up
   * to 11 retries run a minute apart before retryCount reaches 10.
   */
  final class RetryCheckTask implements Runnable {
    @Override
    public final void run() {
      if (!uploadReport(null) && retryCount < 10) {
        handler.sendEmptyMessage(retryCount++);
      }
    }
  }
  
  /**
   * Copies the live listeners under the lock and drops collected references, then hands the copy
   * to a posted task so callbacks run without holding the lock.
   */
  public final void notifyListeners(NetcheckType type) {
    List<NetcheckListener> sincListeners = new ArrayList<NetcheckListener>();
    synchronized (listeners) {
      Iterator<WeakReference<NetcheckListener>> iterator = listeners.iterator();
      while (iterator.hasNext()) {
        NetcheckListener listener = iterator.next().get();
        if (listener != null) {
          sincListeners.add(listener);
        } else {
          iterator.remove();
        }
      }
    }
    
    PhoenixApplication.getMainHandler().post(new NotifyListenersTask(this, sincListeners, type));
  }
  
  /**
   * Null is ignored, and a listener already present by equals() is not added twice.
   */
  public final void addListener(NetcheckListener listener) {
    if (listener == null) {
      return;
    }

    synchronized (listeners) {
        Iterator<WeakReference<NetcheckListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            NetcheckListener target = iterator.next().get();
            if (listener.equals(target)) {
                return;
            }
        }
        listeners.add(new WeakReference<NetCheckController.NetcheckListener>(listener));
    }
}

  /**
   * Runs StartCheckTask on the pool, so the caller returns at once and learns of progress through
   * IP, TCP and DNS notifications.
   */
  public final void startCheck(final Configs.Publics publics, final Configs.TestDomain testDomain) {
    ThreadPool.execute(new StartCheckTask(this, publics, testDomain));
  }
  
  public final void setUdid(String udid) {
    common.setUdid(udid);
  }
  
  public final void checkUrls(final List<List<String>> urls) {
    ThreadPool.execute(new CheckUrlsTask(this, urls));
  }

  /**
   * Clears earlier ping results, then pings every host in parallel on the pool; an empty list
   * starts no task and so never sends PING.
   */
  public final void pingDomains(List<String> domains) {
    synchronized (domainInfos) {
      domainInfos.clear();
    }
    for (String host : domains) {
      ThreadPool.execute(new PingTask(this, host, domains));
    }
  }

  /**
   * Fills the common block with network type, timestamp, storage and UDID, then posts the whole
   * report; true only for HTTP 200, and any exception yields false.
   */
  public final boolean uploadReport(String udid) {
    try {
      common.setNetwork(NetworkUtil.isWifiConnected(PhoenixApplication.getAppContext()) ? "WIFI"
          : NetworkUtil.isMobileNetworkConnected(PhoenixApplication.getAppContext()) ? "2G/3G"
              : "NO_NETWORK");
      common.setDatetime(DateUtil.timeStamp2Date(String.valueOf(System.currentTimeMillis()),
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

      // Both sizes are divided by 1024 twice, so 3,221,225,472 becomes "3072" before the "M".
      common.setSpace(SystemUtil.getAvailableExternalStorage() / 1024 / 1024 + "M/"
          + SystemUtil.getTotalExternalMemorySize() / 1024 / 1024 + "M");
      
      // A null or empty argument keeps the UDID already set through setUdid.
      if (!TextUtils.isEmpty(udid)) {
        common.setUdid(udid);
      }
      netCheckInfo.setCommon(common);
      Gson gson = new Gson();
      String result = gson.toJson(netCheckInfo);
      UploadReportRequest request = new UploadReportRequest();
      request.setUdid(common.getUdid())
             .setContent(result);
      HttpResponse response = PhoenixApplication.getDataCache().execute(request);
      if (response.getStatusLine().getStatusCode() == 200) {
        return true;
      }
    } catch (Exception e) {
      // any failure counts as an unsuccessful upload
    }
    return false;
  }

  /**
   * Runs the full sequence on the pool; see RunChecksTask.
   */
  public final void runChecks() {
    ThreadPool.execute(new RunChecksTask(this));
  }

  public final void scheduleRetry() {
    // The first retry is queued one minute later on the main looper and runs on the thread pool.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ThreadPool.execute(new RetryCheckTask());
      }
    }, 60000L);
  }

  /**
   * Bound to the main looper, so retry delays are measured there while the uploads themselves run
   * on the pool.
   */
  Handler handler = new RetryHandler(this, Looper.getMainLooper());

  /** Checks the public URLs, then the test domains' connections and the resolver. */
  static final class StartCheckTask implements Runnable {
    private final NetCheckController controller;
    private final Configs.Publics publics;
    private final Configs.TestDomain testDomain;

    StartCheckTask(NetCheckController controller, Configs.Publics publics,
        Configs.TestDomain testDomain) {
      this.controller = controller;
      this.publics = publics;
      this.testDomain = testDomain;
    }

    @Override
    public void run() {
      // Each section is skipped when its config is absent, but its notification is still sent so
      // listeners always see IP, TCP and DNS in that order.
      if (publics != null && publics.getUrls() != null) {
        controller.publicInfos.addAll(checkPublicUrls(publics));
        controller.netCheckInfo.setPublics(controller.publicInfos);
      }
      controller.notifyListeners(NetcheckType.IP);
      if (testDomain != null && testDomain.getDomains() != null) {
        controller.netCheckInfo.setTcp(checkTestDomains(testDomain));
      }
      controller.notifyListeners(NetcheckType.TCP);
      controller.common.setDns(dnsCheck());
      controller.notifyListeners(NetcheckType.DNS);
    }
  }

  /** Downloads the first URL of each list. */
  static final class CheckUrlsTask implements Runnable {
    private final NetCheckController controller;
    private final List<List<String>> urls;

    CheckUrlsTask(NetCheckController controller, List<List<String>> urls) {
      this.controller = controller;
      this.urls = urls;
    }

    @Override
    public void run() {
      // Downloads run one after another, and lists with no entries are skipped.
      List<NetCheckInfo.Infos> infos = new ArrayList<NetCheckInfo.Infos>();
      for (List<String> list : urls) {
        if (!list.isEmpty()) {
          infos.add(httpCheck(list.get(0)));
        }
      }
      controller.netCheckInfo.setDownload(infos);
      controller.notifyListeners(NetcheckType.DOWN);
    }
  }

  /** Pings one host; the last of the hosts to finish tells the listeners. */
  static final class PingTask implements Runnable {
    private final NetCheckController controller;
    private final String host;
    private final List<String> domains;

    PingTask(NetCheckController controller, String host, List<String> domains) {
      this.controller = controller;
      this.host = host;
      this.domains = domains;
    }

    @Override
    public void run() {
      // The ping runs outside the lock so that parallel PingTasks do not wait on one another.
      NetCheckInfo.Infos info = pingHost(host);
      boolean done;
      synchronized (controller.domainInfos) {
        controller.domainInfos.add(info);
        // A copy is stored so that later additions do not change the list the report already
        // holds.
        controller.netCheckInfo.setPing(new ArrayList<NetCheckInfo.Infos>(controller.domainInfos));
        // Only the task whose addition brings the count to the host count sees done, so PING is
        // normally sent once.
        done = controller.domainInfos.size() >= domains.size();
      }
      if (done) {
        controller.notifyListeners(NetcheckType.PING);
      }
    }
  }

  /** The whole check: the config, every probe in turn, then the report's upload. */
  static final class RunChecksTask implements Runnable {
    private final NetCheckController controller;

    RunChecksTask(NetCheckController controller) {
      this.controller = controller;
    }

    @Override
    public void run() {
      // Clears earlier results so that this run's report starts fresh.
      controller.publicInfos.clear();
      controller.domainInfos.clear();
      Configs configs = fetchConfigs();
      if (configs == null) {
        controller.notifyListeners(NetcheckType.FAILED);
        return;
      }
      // The tasks run inline on this pool thread, so every stage finishes before the next starts,
      // unlike startCheck and pingDomains.
      new StartCheckTask(controller, configs.getPublics(), configs.getTestDomain()).run();
      if (configs.getPing() != null) {
        for (String host : configs.getPing()) {
          new PingTask(controller, host, configs.getPing()).run();
        }
      }
      if (configs.getDownload() != null) {
        new CheckUrlsTask(controller, configs.getDownload()).run();
      }
      // A failed upload reports RETRY_POST and starts the one-minute retry chain.
      if (controller.uploadReport(null)) {
        controller.notifyListeners(NetcheckType.EMAIL);
      } else {
        controller.notifyListeners(NetcheckType.RETRY_POST);
        controller.scheduleRetry();
      }
    }
  }

  static final class NotifyListenersTask implements Runnable {
    private final List<NetcheckListener> listeners;
    private final NetcheckType type;

    /**
     * The controller argument is accepted but not stored.
     */
    NotifyListenersTask(NetCheckController controller, List<NetcheckListener> listeners,
        NetcheckType type) {
      this.listeners = listeners;
      this.type = type;
    }

    @Override
    public void run() {
      // Listeners are called in the order they were registered, using the snapshot taken in
      // notifyListeners.
      for (NetcheckListener listener : listeners) {
        listener.onNetcheck(type);
      }
    }
  }

  /** Each message queues the next upload retry a minute later. */
  static final class RetryHandler extends Handler {
    private final NetCheckController controller;

    RetryHandler(NetCheckController controller, Looper looper) {
      super(looper);
      this.controller = controller;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
      controller.scheduleRetry();
    }
  }
}
