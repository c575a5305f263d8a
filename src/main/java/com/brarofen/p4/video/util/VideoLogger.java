package com.brarofen.p4.video.util;

import android.os.Build;
import android.text.TextUtils;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.processor.EmptyResponseProcessor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.brarofen.udid.UDIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoLogger
{
  /**
   * Fires the request asynchronously with no callback, so send failures never reach the caller.
   */
  public static void send(MonitorRequest paramMonitorRequest)
  {
    LogRequestDelegate localLogRequestDelegate = new LogRequestDelegate(paramMonitorRequest);
    PhoenixApplication.getDataCache().executeAsync(localLogRequestDelegate, null);
  }

  public static enum ErrorType
  {
    ACCEL_ERROR,
    CDN_REQUEST_ERROR,
    PROVIDER_ERROR,
    CLIPINFO_ERROR,
    REQUEST_ERROR,
    CONVERT_ERROR
  }

  public static enum OscarEvent
  {
    VIDEO_PLAY_START("video_play_start"),
    VIDEO_DOWNLOAD_START("video_download_start"),
    VIDEO_DOWNLOAD_FAIL("video_download_fail"),
    VIDEO_PLAY_FAIL("video_play_fail"),
    VIDEO_PLAY_CANCEL("video_play_cancel"),
    VIDEO_DOWNLOAD_CANCEL("video_download_cancel");

    private final String event;

    private OscarEvent(String paramString)
    {
      this.event = paramString;
    }

    public final String getEvent()
    {
      return this.event;
    }
  }

  private static final class LogRequestDelegate extends HttpDelegate<VideoLogger.MonitorRequest, Void>
  {
    public LogRequestDelegate(VideoLogger.MonitorRequest paramMonitorRequest)
    {
      super(paramMonitorRequest, new EmptyResponseProcessor());
    }
  }

  public static final class MonitorRequest extends com.brarofen.p4.http.request.BaseHttpRequestBuilder
  {
    private String resource;
    private String event;
    private String error;
    private JSONObject json;
    private String client;

    /**
     * Builds the client description once per request, so app version, UDID, SDK level and model
     * are captured at construction time.
     */
    public MonitorRequest()
    {
      int i = SystemUtil.getVersionCode(PhoenixApplication.getAppContext());
      String str1 = Build.MODEL;
      String str2 = UDIDUtil.getUDID(PhoenixApplication.getAppContext());
      int j = Build.VERSION.SDK_INT;
      // The json field is reused as scratch by each setter and only its serialized string is kept,
      // so later setters never alter earlier values.
      this.json = new JSONObject();
      try
      {
        this.json.put("version", i);
        this.json.put("udid", str2);
        this.json.put("sdkVersion", j);
        this.json.put("model", str1);
        this.json.put("type", "phoenix2");
      }
      catch (JSONException localJSONException)
      {
        // keep whatever was put before the failure
      }
      // If a put throws, client still holds the keys added before the failure, and can be "{}" but
      // never null.
      this.client = this.json.toString();
    }

    /**
     * Must be called before sending, because setParams rejects a request whose resource string is
     * empty.
     */
    public final void setEpisodeInfo(long paramLong1, long paramLong2, String paramString1, String paramString2)
    {
      this.json = new JSONObject();
      try
      {
        this.json.put("videoId", paramLong1);
        this.json.put("videoEpisodeId", paramLong2);
        this.json.put("provider", paramString1);
        this.json.put("url", paramString2);
      }
      catch (JSONException localJSONException)
      {
        // keep whatever was put before the failure
      }
      this.resource = this.json.toString();
    }

    /**
     * Optional: when this is never called, error stays null and the parameter is left out of the
     * request.
     */
    public final void setError(VideoLogger.ErrorType paramErrorType, String paramString)
    {
      this.json = new JSONObject();
      try
      {
        this.json.put("type", paramErrorType.toString());
        this.json.put("reason", paramString);
      }
      catch (JSONException localJSONException)
      {
        // keep whatever was put before the failure
      }
      this.error = this.json.toString();
    }

    /**
     * Required before sending; with no event set, setParams throws IllegalStateException.
     */
    public final void setEvent(VideoLogger.OscarEvent paramOscarEvent)
    {
      this.event = paramOscarEvent.getEvent();
    }

    @Override
    protected final String getUrl()
    {
      return "http://video-monitor.example/api/v1/monitor";
    }

    @Override
    protected final void setParams(AbstractHttpRequestBuilder.Params paramParams)
    {
      super.setParams(paramParams);
      if ((TextUtils.isEmpty(this.event)) || (TextUtils.isEmpty(this.resource)) || (TextUtils.isEmpty(this.client)))
        throw new IllegalStateException("event, client and resource argument can't be null");
      paramParams.put("event", this.event);
      paramParams.put("resource", this.resource);
      paramParams.put("client", this.client);
      if (this.error != null)
        paramParams.put("error", this.error);
    }
  }
}
