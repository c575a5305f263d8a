package com.brarofen.p4.webdownload.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.brarofen.base.log.Log;
import com.google.gson.Gson;
import com.brarofen.p4.webdownload.api.BaseRequest;
import com.brarofen.p4.webdownload.util.ConfigStore;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;
import com.brarofen.rpc.http.client.PhoenixHttpClient;
import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.rpc.http.exception.HttpExceptionUtils;
import com.brarofen.rpc.http.processor.GZipHttpResponseProcessor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class JsIntercepter {

  private static final String TAG = JsIntercepter.class.getSimpleName();

  private static JsIntercepter instance;

  private long lastRefreshTime = 0;

  private List<ProviderRule> rules;

  private String[] providers;

  private String urlPattern;

  private String injectedScript;

  private String scriptPattern;

  private String replacement;

  private Integer[] groupIndexes;

  private AsyncTask<Void, Void, OnlineJsConfig> refreshTask;

  int onlineVersion = 0;

  private JsIntercepter() {}

  public static synchronized JsIntercepter getInstance() {
    if (instance == null) {
      instance = new JsIntercepter();
    }
    return instance;
  }

  private void parseConfig(BufferedReader reader) throws IOException {
    String line;
    // Provider list
    line = reader.readLine();
    rules = new ArrayList<ProviderRule>();
    for (String rule : line.split("\t")) {
      String[] fields = rule.split(",");
      rules.add(new ProviderRule(fields[0], fields[1], fields[2]));
    }

    // Providers
    line = reader.readLine();
    providers = line.split("\t");

    // URL Pattern
    line = reader.readLine();
    urlPattern = line;

    // Injected Script
    line = reader.readLine();
    injectedScript = line;

    // Script Pattern
    line = reader.readLine();
    scriptPattern = line;

    line = reader.readLine();
    String[] fields = line.split("\t");
    if (fields != null && fields.length >= 2) {
      replacement = fields[0];
      String[] groupIndexes = fields[1].split(",");
      this.groupIndexes = new Integer[groupIndexes.length];
      for (int i = 0; i < groupIndexes.length; i++) {
        this.groupIndexes[i] = Integer.parseInt(groupIndexes[i]);
      }
    }
  }

  /**
   * @param context application context to fetch data
   */
  private synchronized void scheduleRefresh(Context context) {
    if (refreshTask == null || refreshTask.getStatus() == AsyncTask.Status.FINISHED) {
      long now = System.currentTimeMillis();
      if (now - lastRefreshTime >= 600000) {
        lastRefreshTime = now;
        refreshTask = new RefreshConfigTask(this, context);
        refreshTask.execute();
      }
    }
  }

  public final synchronized String findProviderKey(String url) {
    try {
      String host = new URL(url).getHost();
      for (ProviderRule rule : rules) {
        if (host.endsWith(rule.hostSuffix)) {
          return rule.providerKey;
        }
      }
    } catch (MalformedURLException e) {
      // do nothing
    }
    return null;
  }

  public final synchronized String fetchAndRewriteScript(String url, String active, String referer, ErrorReporter errorReporter) {
    boolean activeProvider = false;
    for (int i = 0; i < providers.length; ++i) {
      if (providers[i].equals(active)) {
        activeProvider = true;
        break;
      }
    }
    String result = null;
    if (activeProvider && Pattern.compile(urlPattern).matcher(url).find()) {
      StringBuilder errorInfo = new StringBuilder();
      try {
        HttpGet request = new HttpGet(url);
        errorInfo.append("{validateJS HttpGet:").append(url).append("}\n");
        request.addHeader("Referer", referer);
        HttpResponse response = new PhoenixHttpClient().execute(request);
        errorInfo.append("{validateJS HttpResponse status:").append(response.getStatusLine()).append("}\n");
        if (response.getStatusLine().getStatusCode() == 200) {
          result = new GZipHttpResponseProcessor().process(response);
          Log.d(TAG, "receive js : " + url);
          errorInfo.append("{validateJS HttpResponse length:").append(result == null ? "null" : result.length()).append("}\n");
          Pattern pattern = Pattern.compile(scriptPattern);
          Matcher matcher = pattern.matcher(result);
          Log.d(TAG, "has key word " + result.contains("new Audio"));
          if (matcher.find()) {
            Log.d(TAG, "js matches : " + url);
            errorInfo.append("{validateJS jsMatch}\n");
            if (groupIndexes.length <= 1) {
              return result.replace(matcher.group(groupIndexes[0]), replacement);
            } else {
              String[] parameters = new String[groupIndexes.length - 1];
              for (int i = 0; i < parameters.length; i++) {
                parameters[i] = matcher.group(groupIndexes[i + 1]);
              }
              String replace = String.format(replacement, parameters);
              return result.replace(matcher.group(groupIndexes[0]), replace);
            }
          } else {
            errorInfo.append("{validateJS jsNotMatch}\n");
          }
        } else {
          Log.d(TAG, "http failed on : " + url);
        }
      } catch (IOException e1) {
        errorInfo.append("{validateJS IOError:").append(HttpExceptionUtils.getMessage(e1, e1.getMessage())).append("}\n");
      } catch (HttpException e2) {
        errorInfo.append("{validateJS HttpError:").append(HttpExceptionUtils.getMessage(e2, e2.getMessage())).append("}\n");
      } finally {
        if (errorReporter != null && errorInfo.length() > 0) {
          errorReporter.reportError(referer, WebDownloadLogHelper.ErrorType.ERROR_JAVA_SCRIPT_INTERCEPTER, errorInfo.toString());
        }
      }
    }
    return result;
  }

  public final synchronized void loadConfig(Context context) {
    BufferedReader br = null;
    try {
      File sdcardConfig = new File(Environment.getExternalStorageDirectory(), "mediahub/walkman/walkman_web.cf");
      if (sdcardConfig.exists()) {
        br = new BufferedReader(new FileReader(sdcardConfig));
      } else if (ConfigStore.hasOnlineConfig(context) && !TextUtils.isEmpty(ConfigStore.getOnlineConfig(context))) {
        br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ConfigStore.getOnlineConfig(context).getBytes())));
      } else {
        br = new BufferedReader(new InputStreamReader(context.getAssets().open("walkman_web.cf")));
      }
      parseConfig(br);
    } catch (IOException e) {
      if (br != null) {
        try {
          br.close();
        } catch (IOException e1) {
          // do nothing
        }
      }
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          // do nothing
        }
      }
    }
    scheduleRefresh(context);
  }

  public final synchronized String getInjectedScript() {
    return injectedScript;
  }

  class OnlineJsConfig implements Serializable {

    private static final long serialVersionUID = -2466403237404675810L;

    public int version;

    public String hack;

    private OnlineJsConfig() {}
  }

  final class H5ControlRequest extends BaseRequest {
    private int version = 0;

    public H5ControlRequest(Context context) {
      super(context);
    }

    public final H5ControlRequest setVersion(int v) {
      this.version = v;
      return this;
    }

    @Override
    protected final int getTimeout() {
      return 2000;
    }

    @Override
    protected final String getUrl() {
      return "http://api.example/api/v1/h5Control";
    }

    @Override
    protected final void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("version", String.valueOf(version));
    }
  }

  /**
   * Fetches the online script config newer than the loaded one; a config with a hack replaces the
   * loaded rules.
   */
  static final class RefreshConfigTask extends AsyncTask<Void, Void, OnlineJsConfig> {
    private final JsIntercepter intercepter;
    private final Context context;

    RefreshConfigTask(JsIntercepter intercepter, Context context) {
      this.intercepter = intercepter;
      this.context = context;
    }

    @Override
    protected OnlineJsConfig doInBackground(Void... params) {
      try {
        String body = intercepter.new H5ControlRequest(context)
            .setVersion(intercepter.onlineVersion).execute();
        return new Gson().fromJson(body, OnlineJsConfig.class);
      } catch (Exception e) {
        Log.d(TAG, "online js config not fetched: " + e);
        return null;
      }
    }

    @Override
    protected void onPostExecute(OnlineJsConfig config) {
      if (config == null || TextUtils.isEmpty(config.hack)) {
        return;
      }
      synchronized (intercepter) {
        try {
          intercepter.parseConfig(new BufferedReader(new StringReader(config.hack)));
          intercepter.onlineVersion = config.version;
        } catch (IOException e) {
          Log.d(TAG, "bad online js config: " + e);
        }
      }
    }
  }

  private final class ProviderRule {

    public final String providerKey;

    public final String hostSuffix;

    public final String label;

    private ProviderRule(String providerKey, String hostSuffix, String label) {
      this.providerKey = providerKey;
      this.hostSuffix = hostSuffix;
      this.label = label;
    }

  }

}
