/*
 * Test screen for the web-download module, with three buttons. The first queues a fixed page as a
 * music task in WebDownloadService through the MyWebDownloadManager singleton. The second
 * registers the same page with the offline cache and loads it in the WebView expected as the
 * container's second child. Any other click, which here is the source button, reloads that
 * WebView. The manager binds the service on first use, holds URLs until the binder arrives, then
 * submits each one on the thread pool. DownloadClickTask objects stay registered as callbacks
 * until their activity is destroyed, and media lists reported by the service are only logged.
 */
package com.brarofen.p4.webdownload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.webdownload.aidl.IWebDownloadInterface;
import com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface;
import com.brarofen.p4.webdownload.aidl.WebDownloadPage;
import com.brarofen.p4.webdownload.core.JsIntercepter;
import com.brarofen.p4.webdownload.core.OfflineCacheManager;
import com.brarofen.p4.webdownload.core.WebOfflineManager;
import com.brarofen.p4.webdownload.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebDownloadMusicActivity extends Activity implements View.OnClickListener, Serializable {

	  private static final String TAG = "WebDownloadActivity";
	  /**
	   * The one page that both the download button and the offline button act on.
	   */
	  private static final String PAGE_URL =
	      "http://data.music.qq.com/playsong.html?songmid=0003B7p43l6Q1v";

	  private Button downloadButton;
	  private Button offlineButton;
	  private Button srcButton;

	  /**
	   * Static so the static OfflineCacheGoal can reach it; it is reassigned on each onCreate, and
	   * code reading it casts child index 1 to WebView.
	   */
	  public static RelativeLayout container;

	  @Override
	  public void onClick(View v) {
	    // Downloading runs on the shared ThreadPool and offline caching on the OfflineCacheManager
	    // executor, so neither blocks the UI thread.
	    if (v == downloadButton) {
	      ThreadPool.execute(new DownloadClickTask(this));
	    } else if (v == offlineButton) {
	    	OfflineCacheManager.getInstance(this).execute(new OfflineCacheGoal(this));
	    } else {
	      // The guard avoids getChildAt(1) returning null when the WebView child is not there.
	      if (container.getChildCount() > 1) {
	        ((WebView) container.getChildAt(1)).reload();
	      }
	    }
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.web_download_layout);
	    downloadButton = (Button) findViewById(R.id.download);
	    downloadButton.setOnClickListener(this);
	    offlineButton = (Button) findViewById(R.id.offline);
	    offlineButton.setOnClickListener(this);
	    srcButton = (Button) findViewById(R.id.select_src);
	    srcButton.setOnClickListener(this);
	    JsIntercepter.getInstance().loadConfig(this);
	    container = (RelativeLayout) findViewById(R.id.parent);
	  }

	  @Override
	  protected void onDestroy() {
	    // instance is read directly, so a manager is not created just to clean up. The loop
	    // removes only this activity's DownloadClickTask callbacks, which keeps the singleton from
	    // holding a destroyed activity. It uses the iterator's remove under the same lock that
	    // enqueue takes to add.
	    MyWebDownloadManager manager = MyWebDownloadManager.instance;
	    if (manager != null) {
	      synchronized (manager.callbacks) {
	        Iterator<MyWebDownloadManager.DownloadCallback> it = manager.callbacks.iterator();
	        while (it.hasNext()) {
	          MyWebDownloadManager.DownloadCallback callback = it.next();
	          if (callback instanceof DownloadClickTask
	              && ((DownloadClickTask) callback).activity == this) {
	            it.remove();
	          }
	        }
	      }
	    }
	    super.onDestroy();
	  }

	  public static class MyWebDownloadManager implements IWebDownloadListenerInterface {

	    private static MyWebDownloadManager instance;
	    private final Context context;

	    /**
	     * Guarded by its own monitor in enqueue and in the activity's onDestroy.
	     */
	    private List<DownloadCallback> callbacks = new ArrayList<DownloadCallback>();
	    /**
	     * URLs requested before the service connected; set to null after ConnectionHandler submits
	     * them.
	     */
	    List<String> pendingUrls;

	    private MyWebDownloadManager(Context context) {
	      this.context = context;
	    }

	    public static MyWebDownloadManager getInstance(Context context) {
	      if (instance == null) {
	        // Keeps the application context, so the singleton never holds the activity that first
	        // asked for it.
	        instance = new MyWebDownloadManager(context.getApplicationContext());
	      }
	      return instance;
	    }

	    public interface DownloadCallback {
	    }

	    @Override
	    public IBinder asBinder() {
	      return null;
	    }

	    @Override
	    public void onProgress(WebDownloadPage webDownloadPage) {
	    }

	    /**
	     * Null until onServiceConnected runs and again after a disconnect; enqueue uses it to
	     * choose between queueing and submitting.
	     */
	    IWebDownloadInterface downloadInterface;
	    private ServiceConnection serviceConnection = new ConnectionHandler(this);

	    /**
	     * While unbound, each call requests a bind again and queues its URL. For example, two
	     * clicks before the connection give two queued URLs, and both are submitted on connect.
	     * The callback is stored either way.
	     */
	    public void enqueue(String url, DownloadCallback callback) {
	      if (downloadInterface == null) {
	        Intent intent = new Intent();
	        intent.setClassName(context, WebDownloadService.class.getName());
	        context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	        if (pendingUrls == null) {
	          pendingUrls = new ArrayList<String>();
	        }
	        pendingUrls.add(url);
	      } else {
	        downloadAsync(url);
	      }
	      synchronized (callbacks) {
	        callbacks.add(callback);
	      }
	    }

	    private void downloadAsync(String url) {
	      ThreadPool.execute(new DownloadRunnable(this, url));
	    }

	    // replaces the file with the content of the url, returns whether it succeeded
	    private static boolean downloadFile(File file, String url) {
	      // Deleting first means a non-200 reply or a failed connection leaves no file at all, not
	      // the old content.
	      if (file.exists()) {
	        file.delete();
	      }
	      InputStream input = null;
	      FileOutputStream output = null;
	      HttpURLConnection connection = null;
	      try {
	        connection = (HttpURLConnection) new URL(url).openConnection();
	        connection.connect();
	        // Only status 200 counts, so partial 206 replies and any redirect HttpURLConnection
	        // does not follow also return false.
	        if (connection.getResponseCode() != 200) {
	          Log.e(TAG, "http response not 200 : " + connection.getResponseCode());
	          return false;
	        }
	        input = connection.getInputStream();
	        output = new FileOutputStream(file);
	        IOUtils.copy(input, output);
	        return true;
	      } catch (Exception e) {
	        Log.e(TAG, "download file error", e);
	        return false;
	      } finally {
	        // Streams and the connection are released on every path, including the early non-200
	        // return.
	        IOUtils.close(input);
	        IOUtils.close(output);
	        if (connection != null) {
	          connection.disconnect();
	        }
	      }
	    }

	    @Override
	    public void onPrepared(WebDownloadPage webDownloadPage) {
	    }

	    @Override
	    public void onFailed(WebDownloadPage webDownloadPage, String url) {
	    }

	    @Override
	    public void onSuccess(WebDownloadPage webDownloadPage, String originPlayUrl,
	        String localPlayUrl) {
	    }

	    @Override
	    public void onParsed(WebDownloadPage webDownloadPage, List<String> amrList,
	        List<String> mp3List, List<String> aacList) {
	      // Only the mp3 and amr lists are passed on, and the logging happens on a pool thread.
	      ThreadPool.execute(new ReportRunnable(this, mp3List, amrList));
	    }

	    /** Takes the bound service's interface, listens to it and starts the queued URLs. */
	    static class ConnectionHandler implements ServiceConnection {

	      private final MyWebDownloadManager manager;

	      ConnectionHandler(MyWebDownloadManager manager) {
	        this.manager = manager;
	      }

	      @Override
	      public void onServiceConnected(ComponentName name, IBinder service) {
	        // Registration comes before the queued URLs are submitted. A failed registration is
	        // only logged, and the queue is still flushed.
	        manager.downloadInterface = IWebDownloadInterface.Stub.asInterface(service);
	        try {
	          manager.downloadInterface.registerListener(manager);
	        } catch (RemoteException e) {
	          Log.e(TAG, "register listener error", e);
	        }
	        if (manager.pendingUrls != null) {
	          for (String url : manager.pendingUrls) {
	            manager.downloadAsync(url);
	          }
	          // Dropping the list lets the next unbound enqueue start a fresh one.
	          manager.pendingUrls = null;
	        }
	      }

	      @Override
	      public void onServiceDisconnected(ComponentName name) {
	        // With the interface cleared, the next enqueue binds again and queues its URL.
	        manager.downloadInterface = null;
	      }
	    }

	    /** Hands one page URL to the download service as a music task. */
	    static class DownloadRunnable implements Runnable {

	      private final MyWebDownloadManager manager;
	      private final String url;

	      DownloadRunnable(MyWebDownloadManager manager, String url) {
	        this.manager = manager;
	        this.url = url;
	      }

	      @Override
	      public void run() {
	        try {
	          // downloadInterface is read when the task runs, not when it was queued.
	          manager.downloadInterface.addTask(new WebDownloadPage(url, WebDownloadType.MUSIC));
	        } catch (RemoteException e) {
	          Log.e(TAG, "add task error", e);
	        }
	      }
	    }

	    /** Reports the media that the service found in a page. */
	    static class ReportRunnable implements Runnable {

	      private final MyWebDownloadManager manager;
	      private final List<String> mp3List;
	      private final List<String> amrList;

	      ReportRunnable(MyWebDownloadManager manager, List<String> mp3List, List<String> amrList) {
	        this.manager = manager;
	        this.mp3List = mp3List;
	        this.amrList = amrList;
	      }

	      @Override
	      public void run() {
	        Log.d(TAG, "parsed for " + manager.callbacks.size() + " callbacks, mp3: " + mp3List
	            + ", amr: " + amrList);
	      }
	    }

	  }

	  /** Queues the page for download through the download service. */
	  static class DownloadClickTask implements Runnable, MyWebDownloadManager.DownloadCallback {

	    /**
	     * Compared by identity in the activity's onDestroy to pick out this activity's callbacks.
	     */
	    private final WebDownloadMusicActivity activity;

	    DownloadClickTask(WebDownloadMusicActivity activity) {
	      this.activity = activity;
	    }

	    @Override
	    public void run() {
	      // getInstance gets the activity but keeps only its application context.
	      MyWebDownloadManager.getInstance(activity).enqueue(PAGE_URL, this);
	    }
	  }

	  /** Registers the page for the offline cache, starts the caching proxy and loads the page. */
	  static class OfflineCacheGoal implements Runnable {

	    private final WebDownloadMusicActivity activity;

	    OfflineCacheGoal(WebDownloadMusicActivity activity) {
	      this.activity = activity;
	    }

	    @Override
	    public void run() {
	      // Runs on the offline manager's executor; only the WebView load is posted to the UI
	      // thread, where WebView calls have to happen.
	      WebOfflineManager offlineManager = WebOfflineManager.getInstance(activity);
	      offlineManager.addPage(PAGE_URL);
	      offlineManager.start(null, null);
	      activity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	          ((WebView) container.getChildAt(1)).loadUrl(PAGE_URL);
	        }
	      });
	    }
	  }

	}
