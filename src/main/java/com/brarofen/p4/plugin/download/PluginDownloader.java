package com.brarofen.p4.plugin.download;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.plugin.PluginManager;
import com.brarofen.p4.plugin.config.PluginItem;
import com.brarofen.p4.plugin.exception.FetchPluginFailedException;
import com.brarofen.p4.plugin.exception.PluginVerifyException;
import com.brarofen.utils.HttpDownloadHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads a plugin: asks the store's web API for the plugin's download record
 * ("plugins/&lt;name&gt;?min_version=…", a RemotePluginInfo as JSON), downloads its apk, checks
 * its MD5 and installs it as PluginManager's file of that name.
 */
public final class PluginDownloader {

  private static Gson gson;

  private PluginDownloader() {
  }

  public static synchronized void init() {
    if (gson == null) {
      gson = new Gson();
    }
    PluginManager.init(PhoenixApplication.getAppContext(), false);
  }

  public static void download(PluginItem item, HttpDownloadHelper.CancelCheck cancelCheck)
      throws IOException, PluginVerifyException {
    RemotePluginInfo info = fetchInfo(item);
    if (info == null || info.url == null || info.version < item.minVersion) {
      throw new FetchPluginFailedException("no usable download for plugin " + item.name);
    }
    File target = PluginManager.getInstance().getPluginFile(item.name);
    File temp = new File(target.getPath() + ".tmp");
    new HttpDownloadHelper().download(info.url, temp.getAbsolutePath(), cancelCheck);
    if (info.md5 == null || !info.md5.equalsIgnoreCase(md5(temp))) {
      temp.delete();
      throw new PluginVerifyException("no matching md5 for plugin " + item.name);
    }
    if (!temp.renameTo(target)) {
      temp.delete();
      throw new IOException("can't install plugin " + item.name);
    }
  }

  static RemotePluginInfo fetchInfo(PluginItem item) throws FetchPluginFailedException {
    HttpURLConnection connection = null;
    try {
      URL url = new URL(GlobalConfig.resolveUrl(Config.getApiUrlPrefix() + "plugins/" + item.name
          + "?min_version=" + item.minVersion));
      connection = (HttpURLConnection) url.openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new FetchPluginFailedException("plugin info answer " + connection.getResponseCode());
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) != -1;) {
        out.write(buffer, 0, n);
      }
      in.close();
      return gson.fromJson(out.toString("UTF-8"), RemotePluginInfo.class);
    } catch (IOException e) {
      if (e instanceof FetchPluginFailedException) {
        throw (FetchPluginFailedException) e;
      }
      throw new FetchPluginFailedException(String.valueOf(e));
    } catch (JsonParseException e) {
      throw new FetchPluginFailedException(String.valueOf(e));
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  static String md5(File file) throws IOException {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      InputStream in = new FileInputStream(file);
      try {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
          digest.update(buffer, 0, n);
        }
      } finally {
        in.close();
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IOException(e);
    }
  }
}
