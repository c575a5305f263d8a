/*
 * Describes one download to start. The immutable DownloadRequest is made through
 * DownloadRequestBuilder, whose setters return the builder for chaining and whose build step
 * rejects a request without a url or content type. Construction copies every builder field and
 * adds client query parameters to APP urls containing the host string checked in the constructor.
 * It also turns the extras into a JSON string. The extras map stays writable through putExtra,
 * while extrasJson keeps the snapshot taken at build time.
 */
package com.brarofen.p4.download;

import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.udid.UDIDUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DownloadRequest
{
  private static final String TAG = DownloadRequest.class.getSimpleName();
  /**
   * Never null after construction. A builder's map is used directly rather than copied, and an
   * empty map stands in when none was set.
   */
  private final Map<String, String> extras;
  /**
   * JSON of the builder's extras at build time, or null when no extra was ever added. putExtra
   * does not update it.
   */
  public final String extrasJson;
  public final String identity;
  public final boolean resumable;
  public final long timeoutMillis;
  public final String[] mirrorUrls;
  public final String referer;
  /**
   * Assigned from the builder, whose default is -1. It is the one field that stays writable after
   * construction.
   */
  public long priority = -1L;
  public final String url;
  public final VerifyType verifyType;
  public final String verifyValue;
  public final DownloadInfo.ContentType contentType;
  public final long fileSize;
  public final String packageName;
  public final String fileName;
  public final String iconUrl;
  public final String cookie;
  public final long delayMillis;
  public final boolean showNotification;
  public final String name;

  private DownloadRequest(DownloadRequestBuilder builder)
  {
    this.resumable = builder.resumable;
    this.timeoutMillis = builder.timeoutMillis;
    this.contentType = builder.contentType;
    this.packageName = builder.packageName;
    this.iconUrl = builder.iconUrl;
    this.identity = builder.identity;
    this.fileName = builder.fileName;
    this.delayMillis = builder.delayMillis;
    this.name = builder.name;
    this.fileSize = builder.fileSize;
    this.showNotification = builder.showNotification;
    this.mirrorUrls = builder.mirrorUrls;
    this.referer = builder.referer;
    this.cookie = builder.cookie;
    this.priority = builder.priority;
    this.verifyType = builder.verifyType;
    this.verifyValue = builder.verifyValue;
    String requestUrl = builder.url;
    // app downloads from the own host carry client identification parameters
    if ((builder.contentType == DownloadInfo.ContentType.APP) && (requestUrl.contains("appmarket.example")))
    {
      HashMap params = new HashMap();
      params.put("udid", UDIDUtil.getUDID(PhoenixApplication.getAppContext()));
      params.put("source", Config.getSource());
      params.put("vc", String.valueOf(SystemUtil.getVersionCode(PhoenixApplication.getAppContext())));
      params.put("vn", SystemUtil.getVersionName(PhoenixApplication.getAppContext()));
      requestUrl = appendParams(requestUrl, params);
    }
    this.url = requestUrl;
    // Sharing the builder's map means later addExtra calls on the same builder also show up in
    // this request's getExtra.
    this.extras = (builder.extras != null) ? builder.extras : new HashMap<String, String>();
    if (builder.extras == null)
      this.extrasJson = null;
    else
      this.extrasJson = new JSONObject(builder.extras).toString();
  }

  // adds only the parameters that the url does not already carry
  private static String appendParams(String url, Map<String, String> params)
  {
    Uri uri = Uri.parse(url);
    Uri.Builder builder = uri.buildUpon();
    Set entries = params.entrySet();
    url = null;
    Iterator iterator = entries.iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      // getQueryParameter returns null only for an absent key. A key present with an empty value
      // counts as present and is left alone, and new keys are appended in HashMap order.
      url = uri.getQueryParameter((String)entry.getKey());
      if (url == null)
        builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
    }
    url = builder.toString();
    return url;
  }

  /**
   * Logs the package, upgrade flag and source through RequestLogger, then returns a new
   * VersionedRequestBuilder. The logged values are not put into the builder, so callers still set
   * the url, content type and package themselves.
   */
  public static VersionedRequestBuilder createVersionedRequest(String packageName, boolean upgrade, String source)
  {
    com.brarofen.p4.app.logging.RequestLogger.logRequest(packageName, upgrade, false, source);
    return newVersionedBuilder();
  }

  public static DownloadRequestBuilder newBuilder()
  {
    return new DownloadRequestBuilder();
  }

  public static VersionedRequestBuilder newVersionedBuilder()
  {
    return new VersionedRequestBuilder();
  }

  /**
   * Returns null for a key that was never set.
   */
  public final String getExtra(String key)
  {
    String value;
    if (this.extras != null)
      value = this.extras.get(key);
    else
      value = null;
    return value;
  }

  /**
   * Changes the map but not extrasJson. When the request shares its builder's map, this writes
   * into that same map.
   */
  public final void putExtra(String key, String value)
  {
    this.extras.put(key, value);
  }

  public static enum VerifyType
  {
    MD5, PF5;
  }

  /**
   * Adds nothing to the base builder.
   */
  public static final class PlainRequestBuilder extends DownloadRequest.DownloadRequestBuilder
  {
  }

  public static final class VersionedRequestBuilder extends DownloadRequest.DownloadRequestBuilder
  {
    /**
     * Stores the version as a decimal string under "version", so 3 becomes "3". The base return
     * type means later chained calls see only the base setters.
     */
    public final DownloadRequest.DownloadRequestBuilder setVersion(int version)
    {
      addExtra("version", "" + version);
      return this;
    }
  }

  /**
   * Starts with no url and no content type, so build fails until both are set. File size and
   * priority default to -1, notifications are shown, downloads are not resumable, and delay and
   * timeout are 0.
   */
  public static class DownloadRequestBuilder
  {
    private DownloadInfo.ContentType contentType = null;
    private String cookie;
    private long delayMillis = 0L;
    /**
     * Created on the first addExtra or putExtras call. A builder that never gets extras yields a
     * request whose extrasJson is null.
     */
    private HashMap<String, String> extras = null;
    private long fileSize = -1L;
    private String fileName = null;
    private String iconUrl = null;
    private String identity = null;
    private String[] mirrorUrls;
    private String name = null;
    private String packageName = null;
    private long priority = -1L;
    private boolean resumable = false;
    private String referer;
    private boolean showNotification = true;
    private long timeoutMillis = 0L;
    private String url = null;
    private DownloadRequest.VerifyType verifyType;
    private String verifyValue;

    public final DownloadRequestBuilder addExtra(String key, String value)
    {
      if (this.extras == null)
        this.extras = new HashMap();
      this.extras.put(key, value);
      return this;
    }

    /**
     * Logs an error and returns null, rather than throwing, when the url is null or empty or the
     * content type is unset.
     */
    public final DownloadRequest build()
    {
      DownloadRequest request;
      if ((TextUtils.isEmpty(this.url)) || (this.contentType == null))
      {
        String tag = DownloadRequest.TAG;
        Log.e(tag, "Lack of Paramters to build a download request  Make sure you have set url: " + this.url + "and Content Type");
        request = null;
      }
      else
        request = new DownloadRequest(this);
      return request;
    }

    public final DownloadRequestBuilder putExtras(Map<String, String> extras)
    {
      if (this.extras == null)
        this.extras = new HashMap();
      // putAll copies the entries, so later changes to the caller's map are not seen. A null
      // argument throws NullPointerException.
      this.extras.putAll(extras);
      return this;
    }

    public final DownloadRequestBuilder setContentType(DownloadInfo.ContentType contentType)
    {
      this.contentType = contentType;
      return this;
    }

    public final DownloadRequestBuilder setCookie(String cookie)
    {
      this.cookie = cookie;
      return this;
    }

    public final DownloadRequestBuilder setDelayMillis(long delayMillis)
    {
      this.delayMillis = delayMillis;
      return this;
    }

    public final DownloadRequestBuilder setFileName(String fileName)
    {
      this.fileName = fileName;
      return this;
    }

    public final DownloadRequestBuilder setFileSize(long fileSize)
    {
      this.fileSize = fileSize;
      return this;
    }

    public final DownloadRequestBuilder setIconUrl(String iconUrl)
    {
      this.iconUrl = iconUrl;
      return this;
    }

    public final DownloadRequestBuilder setIdentity(String identity)
    {
      this.identity = identity;
      return this;
    }

    public final DownloadRequestBuilder setMirrorUrls(String... mirrorUrls)
    {
      this.mirrorUrls = mirrorUrls;
      return this;
    }

    public final DownloadRequestBuilder setName(String name)
    {
      this.name = name;
      return this;
    }

    public final DownloadRequestBuilder setPackageName(String packageName)
    {
      this.packageName = packageName;
      return this;
    }

    public final DownloadRequestBuilder setPriority(long priority)
    {
      this.priority = priority;
      return this;
    }

    public final DownloadRequestBuilder setReferer(String referer)
    {
      this.referer = referer;
      return this;
    }

    public final DownloadRequestBuilder setResumable(boolean resumable)
    {
      this.resumable = resumable;
      return this;
    }

    public final DownloadRequestBuilder setShowNotification(boolean showNotification)
    {
      this.showNotification = showNotification;
      return this;
    }

    public final DownloadRequestBuilder setTimeoutMillis(long timeoutMillis)
    {
      this.timeoutMillis = timeoutMillis;
      return this;
    }

    public final DownloadRequestBuilder setUrl(String url)
    {
      this.url = url;
      return this;
    }

    /**
     * Sets both verify fields together; nothing here checks the value against the type.
     */
    public final DownloadRequestBuilder setVerify(DownloadRequest.VerifyType verifyType, String verifyValue)
    {
      this.verifyType = verifyType;
      this.verifyValue = verifyValue;
      return this;
    }
  }
}
