package com.brarofen.download.rpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Pair;

import com.brarofen.download.listener.InnerDownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The download engine's bookkeeping against a small HTTP server on 127.0.0.1 that honours Range
 * requests: transfers, waiting for a network, failures and retries, checksums, deletion, queries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadEngineTest {

  private static final byte[] BODY = new byte[100 * 1024];

  static {
    for (int i = 0; i < BODY.length; i++) {
      BODY[i] = (byte) (i * 31);
    }
  }

  private HttpServer server;
  private String baseUrl;
  private final AtomicInteger failuresLeft = new AtomicInteger();
  private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
  private final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());
  private DownloadConstants.DownloadNetworkType network = DownloadConstants.DownloadNetworkType.WIFI;
  private DownloadEngine engine;
  private File directory;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/file", exchange -> {
      String range = exchange.getRequestHeaders().getFirst("Range");
      ranges.add(String.valueOf(range));
      if (failuresLeft.getAndDecrement() > 0) {
        exchange.sendResponseHeaders(500, -1);
        exchange.close();
        return;
      }
      int start = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
      exchange.sendResponseHeaders(start == 0 ? 200 : 206, BODY.length - start);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(BODY, start, BODY.length - start);
      }
    });
    server.createContext("/slow", exchange -> {
      String range = exchange.getRequestHeaders().getFirst("Range");
      ranges.add(String.valueOf(range));
      int start = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
      exchange.sendResponseHeaders(start == 0 ? 200 : 206, BODY.length - start);
      try (OutputStream out = exchange.getResponseBody()) {
        for (int at = start; at < BODY.length; at += 8192) {
          out.write(BODY, at, Math.min(8192, BODY.length - at));
          out.flush();
          Thread.sleep(start == 0 ? 100 : 0);
        }
      } catch (InterruptedException | java.io.IOException e) {
        // the client stopped reading
      }
    });
    server.createContext("/missing", exchange -> {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    server.start();
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    directory = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
    InnerDownloadListener listener = new InnerDownloadListener() {
      @Override
      public void onStatusChanged(InnerDownloadInfo info) {
        statuses.add(info.getStatus());
      }

      @Override
      public void onProgressChanged(InnerDownloadInfo info) {
      }
    };
    engine = new DownloadEngine(RuntimeEnvironment.getApplication(), listener, null,
        () -> network, null);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private InnerDownloadRequest.RequestBuilder request(String path, String name) {
    return new InnerDownloadRequest.RequestBuilder(baseUrl + path,
        DownloadConstants.ResourceType.APP).setFileName(name).setDirectory(directory.getPath());
  }

  private InnerDownloadInfo awaitStatus(long id, int... wanted) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    InnerDownloadInfo info = engine.queryById(id);
    while (System.currentTimeMillis() < end) {
      info = engine.queryById(id);
      for (int status : wanted) {
        if (info != null && info.getStatus() == status) {
          return info;
        }
      }
      Thread.sleep(20);
    }
    throw new AssertionError("status " + (info == null ? null : info.getStatus()));
  }

  @Test
  public void downloadsTheFileAndRecordsItsSize() throws Exception {
    InnerDownloadInfo started =
        engine.startDownload(request("/file", "app.apk").setIdentity("com.example").build());
    assertEquals(DownloadEngine.STATUS_PENDING, started.getStatus());

    InnerDownloadInfo done = awaitStatus(started.id, 200);
    assertArrayEquals(BODY, Files.readAllBytes(new File(done.filePath).toPath()));
    assertEquals(BODY.length, done.totalBytes);
    assertEquals(BODY.length, done.currentBytes);
    assertTrue(statuses.contains(DownloadEngine.STATUS_RUNNING));
    assertEquals(started.id, engine.queryByIdentity("com.example").id);
  }

  @Test
  public void waitsForWifiWhenMobileDataIsNotAllowedAndGoesOnAfterRefresh() throws Exception {
    network = DownloadConstants.DownloadNetworkType.MOBILE;
    InnerDownloadInfo started = engine.startDownload(request("/file", "wifi.bin").build());
    awaitStatus(started.id, DownloadEngine.STATUS_QUEUED_FOR_WIFI);

    network = DownloadConstants.DownloadNetworkType.WIFI;
    engine.refresh();
    awaitStatus(started.id, 200);
  }

  @Test
  public void failedDownloadKeepsTheHttpCodeAndOnlyARetryResumesIt() throws Exception {
    InnerDownloadInfo missing = engine.startDownload(request("/missing", "x").build());
    assertEquals(404, awaitStatus(missing.id, 404).getStatus());

    failuresLeft.set(1);
    InnerDownloadInfo started = engine.startDownload(request("/file", "retry.bin").build());
    awaitStatus(started.id, 500);
    assertFalse(engine.resumeDownload(started.id));
    assertTrue(engine.resumeDownload(started.id, true));
    awaitStatus(started.id, 200);
  }

  @Test
  public void resumesAPartialFileWithARangeRequest() throws Exception {
    directory.mkdirs();
    Files.write(new File(directory, "part.bin").toPath(), Arrays.copyOf(BODY, 4096));
    InnerDownloadInfo started = engine.startDownload(request("/file", "part.bin").build());

    InnerDownloadInfo done = awaitStatus(started.id, 200);
    assertEquals("bytes=4096-", ranges.get(ranges.size() - 1));
    assertArrayEquals(BODY, Files.readAllBytes(new File(done.filePath).toPath()));
  }

  @Test
  public void pausedDownloadStaysPausedAndResumesWhereItStopped() throws Exception {
    InnerDownloadInfo started = engine.startDownload(request("/slow", "slow.bin").build());
    awaitStatus(started.id, DownloadEngine.STATUS_RUNNING);
    Thread.sleep(250);
    assertTrue(engine.pauseDownload(started.id));
    Thread.sleep(300);
    InnerDownloadInfo paused = engine.queryById(started.id);
    assertEquals(DownloadEngine.STATUS_PAUSED_BY_APP, paused.getStatus());
    long partial = new File(paused.filePath).length();
    assertTrue(partial > 0 && partial < BODY.length);

    assertTrue(engine.resumeDownload(started.id));
    InnerDownloadInfo done = awaitStatus(started.id, 200);
    assertEquals("bytes=" + partial + "-", ranges.get(ranges.size() - 1));
    assertArrayEquals(BODY, Files.readAllBytes(new File(done.filePath).toPath()));
  }

  @Test
  public void wrongMd5FailsTheDownloadAndDropsTheFile() throws Exception {
    InnerDownloadInfo started = engine.startDownload(request("/file", "bad.apk")
        .setVerification(InnerDownloadRequest.VerifyType.MD5, "00000000000000000000000000000000")
        .build());

    InnerDownloadInfo failed = awaitStatus(started.id, DownloadEngine.STATUS_VERIFY_FAILED);
    assertFalse(new File(failed.filePath).exists());
  }

  @Test
  public void deleteRemovesRecordAndFileAndReportsDeleted() throws Exception {
    InnerDownloadInfo started = engine.startDownload(request("/file", "gone.apk").build());
    InnerDownloadInfo done = awaitStatus(started.id, 200);

    assertTrue(engine.deleteDownload(started.id));
    assertNull(engine.queryById(started.id));
    assertFalse(new File(done.filePath).exists());
    assertEquals(Integer.valueOf(DownloadEngine.STATUS_DELETED), statuses.get(statuses.size() - 1));
  }

  @Test
  public void filterMatchesStatusesAndExtras() throws Exception {
    network = DownloadConstants.DownloadNetworkType.NO_NETWORK;
    InnerDownloadInfo song = engine.startDownload(request("/file", "a.mp3")
        .setExtras("{\"ranking_id\":\"7\"}").build());
    InnerDownloadInfo other = engine.startDownload(request("/file", "b.mp3").build());
    awaitStatus(song.id, DownloadEngine.STATUS_WAITING_FOR_NETWORK);
    awaitStatus(other.id, DownloadEngine.STATUS_WAITING_FOR_NETWORK);
    Map<String, String> extra = new HashMap<String, String>();
    extra.put("album", "x");
    engine.updateExtras(other.id, extra);

    List<InnerDownloadInfo> waiting = engine.queryByFilter(InnerDownloadFilter.builder()
        .addStatusCondition(Arrays.asList(DownloadEngine.STATUS_WAITING_FOR_NETWORK, 200))
        .addExtraCondition(Collections.singletonList(Pair.create("ranking_id", "7")))
        .build());
    assertEquals(1, waiting.size());
    assertEquals(song.id, waiting.get(0).id);
    assertEquals(2, engine.queryByFilter(InnerDownloadFilter.builder()
        .addStatusCondition(Collections.singletonList(DownloadEngine.STATUS_WAITING_FOR_NETWORK))
        .build()).size());
    assertTrue(engine.queryById(other.id).extras.contains("\"album\":\"x\""));
  }
}
