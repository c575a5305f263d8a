/*
 * Builds and posts video monitoring reports to a fixed monitor URL. A MonitorRequest serializes
 * device details into its client string when it is constructed. setEpisodeInfo, setError and
 * setEvent then fill the resource, error and event fields. send wraps the request in a delegate
 * that discards the response through EmptyResponseProcessor, and runs it asynchronously on the
 * application's data cache. setParams refuses to build the request unless event, resource and
 * client are all non-empty, so callers must call setEpisodeInfo and setEvent before the request is
 * sent.
 */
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
   * Queues the request on the data cache and returns without waiting for the HTTP call to finish.
   */
  public static void send(MonitorRequest request)
  {
    LogRequestDelegate delegate = new LogRequestDelegate(request);
    PhoenixApplication.getDataCache().executeAsync(delegate, null);
  }

  /**
   * setError sends the constant's name as the "type" value, for example "CDN_REQUEST_ERROR".
   */
  public static enum ErrorType
  {
    ACCEL_ERROR,
    CDN_REQUEST_ERROR,
    PROVIDER_ERROR,
    CLIPINFO_ERROR,
    REQUEST_ERROR,
    CONVERT_ERROR
  }

  /**
   * Each constant carries the lowercase string that setEvent copies into the "event" parameter.
   */
  public static enum OscarEvent
  {
    VIDEO_PLAY_START("video_play_start"),
    VIDEO_DOWNLOAD_START("video_download_start"),
    VIDEO_DOWNLOAD_FAIL("video_download_fail"),
    VIDEO_PLAY_FAIL("video_play_fail"),
    VIDEO_PLAY_CANCEL("video_play_cancel"),
    VIDEO_DOWNLOAD_CANCEL("video_download_cancel");

    private final String event;

    private OscarEvent(String event)
    {
      this.event = event;
    }

    public final String getEvent()
    {
      return this.event;
    }
  }

  private static final class LogRequestDelegate extends HttpDelegate<VideoLogger.MonitorRequest, Void>
  {
    public LogRequestDelegate(VideoLogger.MonitorRequest request)
    {
      super(request, new EmptyResponseProcessor());
    }
  }

  public static final class MonitorRequest extends com.brarofen.p4.http.request.BaseHttpRequestBuilder
  {
    private String resource;
    private String event;
    private String error;
    /**
     * Scratch object that each setter replaces. Only the strings serialized from it are kept, so
     * later setters never disturb earlier results.
     */
    private JSONObject json;
    private String client;

    public MonitorRequest()
    {
      int versionCode = SystemUtil.getVersionCode(PhoenixApplication.getAppContext());
      String model = Build.MODEL;
      String udid = UDIDUtil.getUDID(PhoenixApplication.getAppContext());
      int sdkVersion = Build.VERSION.SDK_INT;
      this.json = new JSONObject();
      try
      {
        this.json.put("version", versionCode);
        this.json.put("udid", udid);
        this.json.put("sdkVersion", sdkVersion);
        this.json.put("model", model);
        this.json.put("type", "phoenix2");
      }
      catch (JSONException e)
      {
        // keep whatever was put before the failure
      }
      // The client string is fixed once here. If a put fails, the string keeps only the keys added
      // before the failure.
      this.client = this.json.toString();
    }

    public final void setEpisodeInfo(long videoId, long episodeId, String provider, String url)
    {
      // A fresh object keeps the device fields out of the resource string.
      this.json = new JSONObject();
      try
      {
        this.json.put("videoId", videoId);
        this.json.put("videoEpisodeId", episodeId);
        this.json.put("provider", provider);
        this.json.put("url", url);
      }
      catch (JSONException e)
      {
        // keep whatever was put before the failure
      }
      // Gives a string like {"videoId":12,"videoEpisodeId":34,"provider":...,"url":...}, and
      // calling the method again overwrites it.
      this.resource = this.json.toString();
    }

    public final void setError(VideoLogger.ErrorType errorType, String reason)
    {
      this.json = new JSONObject();
      try
      {
        this.json.put("type", errorType.toString());
        this.json.put("reason", reason);
      }
      catch (JSONException e)
      {
        // keep whatever was put before the failure
      }
      this.error = this.json.toString();
    }

    public final void setEvent(VideoLogger.OscarEvent oscarEvent)
    {
      // A null argument throws NullPointerException here.
      this.event = oscarEvent.getEvent();
    }

    @Override
    protected final String getUrl()
    {
      return "http://video-monitor.example/api/v1/monitor";
    }

    @Override
    protected final void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      // An empty string counts the same as null, so a skipped setEpisodeInfo or setEvent fails the
      // build.
      if ((TextUtils.isEmpty(this.event)) || (TextUtils.isEmpty(this.resource)) || (TextUtils.isEmpty(this.client)))
        throw new IllegalStateException("event, client and resource argument can't be null");
      params.put("event", this.event);
      params.put("resource", this.resource);
      params.put("client", this.client);
      // The error parameter is optional and is added only after setError has run.
      if (this.error != null)
        params.put("error", this.error);
    }
  }
}
