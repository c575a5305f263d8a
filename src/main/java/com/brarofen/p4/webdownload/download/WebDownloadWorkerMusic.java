package com.brarofen.p4.webdownload.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.core.JsIntercepter;
import com.brarofen.p4.webdownload.util.AudioUrlCodec;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;
import com.brarofen.rpc.http.exception.HttpExceptionUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDownloadWorkerMusic extends WebDownloadWorkerBase {

  private static final String JS_CALLBACK_NAME = "NativeCallback";

  private String targetProvider;

  public WebDownloadWorkerMusic(Context context, DownloadRequest2 downloader) {
    super(context, downloader);
    WebViewClient client = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB 
        ? new ModernWebViewClient() 
        : new LegacyWebViewClient();
    webView.setWebViewClient(client);
    webView.setWebChromeClient(new WalkmanWebChromeClient());
  }
  
  private final class ModernWebViewClient extends LegacyWebViewClient {

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {

      if (targetProvider == null) {
        String providerKey = JsIntercepter.getInstance().findProviderKey(url);
        Log.d("webdownload-download", "WebDownloadWorker targetProvider : " + targetProvider + " key : " + providerKey);
        if (!TextUtils.isEmpty(providerKey)) {
          targetProvider = providerKey;
        }
      }

      WebResourceResponse javascriptResponse = null;
      String javaScript = JsIntercepter.getInstance().fetchAndRewriteScript(url, targetProvider, pageUrl, downloader);
      if (TextUtils.isEmpty(javaScript)) {
        javascriptResponse = super.shouldInterceptRequest(view, url);
      } else {
        try {
          Log.d("webdownload-download", "WebDownloadWorker shouldInterceptRequest load : " + url + " validateResult " + javaScript);
          javascriptResponse = new WebResourceResponse("application/javascript", "utf-8", new ByteArrayInputStream(javaScript.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
          String errorInfo = "[WorkerMusic generate response error: " + HttpExceptionUtils.getMessage(e, e.getMessage()) + "]\n";
          downloader.reportError(pageUrl, WebDownloadLogHelper.ErrorType.ERROR_JAVA_SCRIPT_INTERCEPTER, errorInfo);
          Log.e("webdownload-download", errorInfo);
          javascriptResponse = super.shouldInterceptRequest(view, url);
        }
      }
      return javascriptResponse;
    }

  }
  
  private class LegacyWebViewClient extends WebViewClient {

    @Override
    public void onLoadResource(WebView view, String url) {
      downloader.notifyResourceLoaded(pageUrl, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      if (targetProvider == null) {
        String providerKey = JsIntercepter.getInstance().findProviderKey(url);
        Log.d("webdownload-download", "WebDownloadWorker targetProvider : " + targetProvider + " key : " + providerKey);
        if (!TextUtils.isEmpty(providerKey)) {
          targetProvider = providerKey;
        }
      }

      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.d("webdownload-download", "WebDownloadWorker onPageStarted: " + url);
      downloader.notifyPageStarted(pageUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      Log.d("webdownload-download", "WebDownloadWorker onPageFinished: " + url);
      if (!TextUtils.isEmpty(url) && !BLANK_URL.equals(url)) {
        loadJavaScript(JsIntercepter.getInstance().getInjectedScript());
        downloader.notifyPageFinished(pageUrl);
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Log.d("webdownload-download", "WebDownloadWorker onReceivedError url: " + failingUrl + " description : " + description);
      downloader.reportError(pageUrl, WebDownloadLogHelper.ErrorType.ERROR_HTTP_ERROR, errorCode + description);
    }
    
  }

  @Override
  protected void performStartDownload(String url) {
    webView.addJavascriptInterface(this, JS_CALLBACK_NAME);
    webView.clearCache(true);
    webView.loadUrl(url);
  }

  @Override
  protected void performStopDownload() {
    try {
      webView.stopLoading();
      webView.loadUrl(BLANK_URL);
    } catch (NullPointerException e) {
      // ignore
    }
  }

  @JavascriptInterface
  public synchronized void sendToNative(String eventName, String jsArgs) {
    Log.d("webdownload-download", "WebDownloadWorker sendToNative eventName: " + eventName + " jsArgs: " + jsArgs);
    try {
      JSONObject params = null;
      if (TextUtils.isEmpty(jsArgs)) {
        params = new JSONObject();
      } else {
        try {
          params = new JSONObject(jsArgs);
        } catch (JSONException e) {
          // ignore
        }
      }
      if ("onfetchsrc".equals(eventName)) {
        String url = params.optString("src");
        List<String> urlList = new ArrayList<String>();
        urlList.add(AudioUrlCodec.toDownloadUrl(url));
        downloader.notifyUrlsFetched(pageUrl, urlList, null, null);
      }
    } catch (Exception e) {
      downloader.reportError(pageUrl, WebDownloadLogHelper.ErrorType.ERROR_JAVA_SCRIPT_MESSAGE, HttpExceptionUtils.getMessage(e, e.getMessage()));
    }
  }

  @JavascriptInterface
  public synchronized String customAudioSource(String onlineUrl) {
    return AudioUrlCodec.toCustomSource(onlineUrl);
  }

  @JavascriptInterface
  public synchronized boolean isFakePlay() {
    return true;
  }

  private static class WalkmanWebChromeClient extends WebChromeClient {

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      if (GlobalConfig.isDebug()) {
        Log.d("webdownload-download", "js console " + consoleMessage.message() + " line:" + consoleMessage.lineNumber());
      }
      return true;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      if (GlobalConfig.isDebug()) {
        Log.d("webdownload-download", "js alert" + message + " line:");
      }
      result.confirm();
      Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
      return true;
    }

  }

}
