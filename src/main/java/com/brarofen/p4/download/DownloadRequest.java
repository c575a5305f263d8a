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
  private final Map<String, String> extras;
  public final String extrasJson;
  public final String identity;
  public final boolean resumable;
  public final long timeoutMillis;
  public final String[] mirrorUrls;
  public final String referer;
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

  private DownloadRequest(DownloadRequestBuilder paramDownloadRequestBuilder)
  {
    this.resumable = paramDownloadRequestBuilder.resumable;
    this.timeoutMillis = paramDownloadRequestBuilder.timeoutMillis;
    this.contentType = paramDownloadRequestBuilder.contentType;
    this.packageName = paramDownloadRequestBuilder.packageName;
    this.iconUrl = paramDownloadRequestBuilder.iconUrl;
    this.identity = paramDownloadRequestBuilder.identity;
    this.fileName = paramDownloadRequestBuilder.fileName;
    this.delayMillis = paramDownloadRequestBuilder.delayMillis;
    this.name = paramDownloadRequestBuilder.name;
    this.fileSize = paramDownloadRequestBuilder.fileSize;
    this.showNotification = paramDownloadRequestBuilder.showNotification;
    this.mirrorUrls = paramDownloadRequestBuilder.mirrorUrls;
    this.referer = paramDownloadRequestBuilder.referer;
    this.cookie = paramDownloadRequestBuilder.cookie;
    this.priority = paramDownloadRequestBuilder.priority;
    this.verifyType = paramDownloadRequestBuilder.verifyType;
    this.verifyValue = paramDownloadRequestBuilder.verifyValue;
    String str = paramDownloadRequestBuilder.url;
    // app downloads from the own host carry client identification parameters
    if ((paramDownloadRequestBuilder.contentType == DownloadInfo.ContentType.APP) && (str.contains("appmarket.example")))
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("udid", UDIDUtil.getUDID(PhoenixApplication.getAppContext()));
      localHashMap.put("source", Config.getSource());
      localHashMap.put("vc", String.valueOf(SystemUtil.getVersionCode(PhoenixApplication.getAppContext())));
      localHashMap.put("vn", SystemUtil.getVersionName(PhoenixApplication.getAppContext()));
      str = appendParams(str, localHashMap);
    }
    this.url = str;
    this.extras = (paramDownloadRequestBuilder.extras != null) ? paramDownloadRequestBuilder.extras : new HashMap<String, String>();
    if (paramDownloadRequestBuilder.extras == null)
      this.extrasJson = null;
    else
      this.extrasJson = new JSONObject(paramDownloadRequestBuilder.extras).toString();
  }

  // adds only the parameters that the url does not already carry
  private static String appendParams(String paramString, Map<String, String> paramMap)
  {
    Uri localUri1 = Uri.parse(paramString);
    Uri.Builder localBuilder = localUri1.buildUpon();
    Set localSet = paramMap.entrySet();
    paramString = null;
    Iterator localIterator = localSet.iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      paramString = localUri1.getQueryParameter((String)localEntry.getKey());
      if (paramString == null)
        localBuilder.appendQueryParameter((String)localEntry.getKey(), (String)localEntry.getValue());
    }
    paramString = localBuilder.toString();
    return paramString;
  }

  public static VersionedRequestBuilder createVersionedRequest(String paramString1, boolean paramBoolean, String paramString2)
  {
    com.brarofen.p4.app.logging.RequestLogger.logRequest(paramString1, paramBoolean, false, paramString2);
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

  public final String getExtra(String paramString)
  {
    String str;
    if (this.extras != null)
      str = (String)this.extras.get(paramString);
    else
      str = null;
    return str;
  }

  public final void putExtra(String paramString1, String paramString2)
  {
    this.extras.put(paramString1, paramString2);
  }

  public static enum VerifyType
  {
    MD5, PF5;
  }

  public static final class PlainRequestBuilder extends DownloadRequest.DownloadRequestBuilder
  {
  }

  public static final class VersionedRequestBuilder extends DownloadRequest.DownloadRequestBuilder
  {
    public final DownloadRequest.DownloadRequestBuilder setVersion(int paramInt)
    {
      addExtra("version", "" + paramInt);
      return this;
    }
  }

  public static class DownloadRequestBuilder
  {
    private DownloadInfo.ContentType contentType = null;
    private String cookie;
    private long delayMillis = 0L;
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

    public final DownloadRequestBuilder addExtra(String paramString1, String paramString2)
    {
      if (this.extras == null)
        this.extras = new HashMap();
      this.extras.put(paramString1, paramString2);
      return this;
    }

    public final DownloadRequest build()
    {
      DownloadRequest localDownloadRequest;
      if ((TextUtils.isEmpty(this.url)) || (this.contentType == null))
      {
        String str = DownloadRequest.TAG;
        Log.e(str, "Lack of Paramters to build a download request  Make sure you have set url: " + this.url + "and Content Type");
        localDownloadRequest = null;
      }
      else
        localDownloadRequest = new DownloadRequest(this);
      return localDownloadRequest;
    }

    public final DownloadRequestBuilder putExtras(Map<String, String> paramMap)
    {
      if (this.extras == null)
        this.extras = new HashMap();
      this.extras.putAll(paramMap);
      return this;
    }

    public final DownloadRequestBuilder setContentType(DownloadInfo.ContentType paramContentType)
    {
      this.contentType = paramContentType;
      return this;
    }

    public final DownloadRequestBuilder setCookie(String paramString)
    {
      this.cookie = paramString;
      return this;
    }

    public final DownloadRequestBuilder setDelayMillis(long paramLong)
    {
      this.delayMillis = paramLong;
      return this;
    }

    public final DownloadRequestBuilder setFileName(String paramString)
    {
      this.fileName = paramString;
      return this;
    }

    public final DownloadRequestBuilder setFileSize(long paramLong)
    {
      this.fileSize = paramLong;
      return this;
    }

    public final DownloadRequestBuilder setIconUrl(String paramString)
    {
      this.iconUrl = paramString;
      return this;
    }

    public final DownloadRequestBuilder setIdentity(String paramString)
    {
      this.identity = paramString;
      return this;
    }

    public final DownloadRequestBuilder setMirrorUrls(String... paramArrayOfString)
    {
      this.mirrorUrls = paramArrayOfString;
      return this;
    }

    public final DownloadRequestBuilder setName(String paramString)
    {
      this.name = paramString;
      return this;
    }

    public final DownloadRequestBuilder setPackageName(String paramString)
    {
      this.packageName = paramString;
      return this;
    }

    public final DownloadRequestBuilder setPriority(long paramLong)
    {
      this.priority = paramLong;
      return this;
    }

    public final DownloadRequestBuilder setReferer(String paramString)
    {
      this.referer = paramString;
      return this;
    }

    public final DownloadRequestBuilder setResumable(boolean paramBoolean)
    {
      this.resumable = paramBoolean;
      return this;
    }

    public final DownloadRequestBuilder setShowNotification(boolean paramBoolean)
    {
      this.showNotification = paramBoolean;
      return this;
    }

    public final DownloadRequestBuilder setTimeoutMillis(long paramLong)
    {
      this.timeoutMillis = paramLong;
      return this;
    }

    public final DownloadRequestBuilder setUrl(String paramString)
    {
      this.url = paramString;
      return this;
    }

    public final DownloadRequestBuilder setVerify(DownloadRequest.VerifyType paramVerifyType, String paramString)
    {
      this.verifyType = paramVerifyType;
      this.verifyValue = paramString;
      return this;
    }
  }
}
