package com.brarofen.download.rpc;

import android.text.TextUtils;

import com.brarofen.base.utils.FileNameUtil;

/**
 * Immutable download request; all values come from RequestBuilder and are copied in the
 * constructor.
 */
public class InnerDownloadRequest {
  
  public enum VerifyType {
    MD5, PF5
  }
  
  public final String destination;
  public final String fileName;
  public final String url;
  public final String title;
  public final boolean allowOnMobile;
  public final String ownerName;
  public final long expectedSize;
  public final DownloadConstants.ResourceType resourceType;

  public final long startOffset;
  
  public final String referer;
  
  public final long chunkSize;
  
  public final boolean mediaScannable;
  
  public final String[] extraHeaders;

  public final String notificationTitle;
  public final String notificationDescription;
  
  public final String directory;
  
  public final long timeoutMillis;
  
  public final String category;
  
  public final DownloadConstants.VerifyType verifyType;
  
  public final String verifyValue;

  public final String identity;

  public final String extras;

  public final boolean showNotification;

  private InnerDownloadRequest(RequestBuilder builder) {
    this.allowOnMobile = builder.allowOnMobile;
    // title holds the builder's mime type, since the builder has no separate title.
    this.title = builder.mimeType;
    this.fileName = builder.fileName;
    this.destination = builder.destination;
    this.expectedSize = builder.expectedSize;
    this.resourceType = builder.resourceType;
    this.url = builder.url;
    this.ownerName = builder.ownerName;
    this.referer = builder.referer;
    this.startOffset = builder.startOffset;
    this.chunkSize = builder.chunkSize;
    this.notificationTitle = builder.notificationTitle;
    this.notificationDescription = builder.notificationDescription;
    this.mediaScannable = builder.mediaScannable;
    this.extraHeaders = builder.extraHeaders;
    this.category = builder.category;
    this.directory = builder.directory;
    this.timeoutMillis = builder.timeoutMillis;
    // Maps the request's own VerifyType onto DownloadConstants.VerifyType; no verify type set
    // leaves it null.
    if (builder.verifyType != null) {
      switch (builder.verifyType) {
        case MD5:
          this.verifyType = DownloadConstants.VerifyType.MD5;
          break;
        case PF5:
          this.verifyType = DownloadConstants.VerifyType.PF5;
          break;
        default:
          this.verifyType = null;
          break;
      }
    } else {
      this.verifyType = null;
    }
    // verifyValue is kept even when verifyType is null.
    this.verifyValue = builder.verifyValue;
    this.identity = builder.identity;
    this.extras = builder.extras;
    this.showNotification = builder.showNotification;
  }

  public final static class RequestBuilder {

    private String url;
    private String destination;
    private String directory;
    private String fileName;
    private String mimeType;
    private boolean allowOnMobile;
    private VerifyType verifyType;
    private String verifyValue;
    private String referer;
    /**
     * Overwritten by the constructor argument, so this default applies only if the caller passes
     * UNKNOWN.
     */
    private DownloadConstants.ResourceType resourceType = DownloadConstants.ResourceType.UNKNOWN;
    private String ownerName = "downloadmanager";
    /**
     * -1 means the size is not known.
     */
    private long expectedSize = -1;
    private long startOffset;
    private long chunkSize;
    private boolean mediaScannable = true;
    private String notificationTitle;
    private String notificationDescription;
    private String[] extraHeaders;
    /**
     * -1 means no timeout was given.
     */
    private long timeoutMillis = -1;
    private String category;
    private String identity;
    private String extras;
    private boolean showNotification = true;
    
    /**
     * url address of resource
     */
    public RequestBuilder(String url, DownloadConstants.ResourceType resourceType) {
      // Asserts are usually off on Android, so a null url passes here and fails later in build().
      assert url != null;
      this.url = url;
      this.resourceType = resourceType;
    }
    
    /**
     * Set the expected size of file
     * 
     *
     * @param size file size
     * @return Builder
     */
    public RequestBuilder setExpectedSize(long size) {
      expectedSize = size;
      return this;
    }

    /**
     * Set the verification of the resource
     * 
     * @param type VerifyType
     * @param value the verification value
     */
    public RequestBuilder setVerification(VerifyType type, String value) {
      this.verifyType = type;
      this.verifyValue = value;
      return this;
    }

    
    /**
     * Set the filename of resource, without suffix.
     * 
     *
     * @param name file name without suffix
     * @return Builder
     */
    public RequestBuilder setFileName(String name) {
      this.fileName = name;
      return this;
    }
    
    /**
     * Defaults to false, so unless this is set the download is not allowed on a mobile network.
     */
    public RequestBuilder setAllowOnMobile(boolean value) {
      this.allowOnMobile = value;
      return this;
    }
    
    /**
     * Add extra headers mark the download
     * 
     *
     * @param headers String array contains k-v pairs of headers
     * @return Builder
     */
    public RequestBuilder setExtraHeaders(String... headers) {
      // The array is kept as given, not copied; later changes by the caller show up in the built
      // request.
      this.extraHeaders = headers;
      return this;
    }
    
    /**
     * Construct InnerDownloadRequest
     * 
     *
     * @return InnerDownloadRequest
     */
    public InnerDownloadRequest build() {
      // Empty destination and file name fall back to the url and its base name; the builder itself
      // is changed, so calling build again reuses these values.
      if (TextUtils.isEmpty(destination)) {
        destination = this.url;
      }

      if (TextUtils.isEmpty(fileName)) {
        fileName = FileNameUtil.getBaseName(this.url);
      }
      return new InnerDownloadRequest(this);
    }

    /**
     * The caller's key of the download (a package name, a song id); queryByIdentity finds it.
     */
    public RequestBuilder setIdentity(String identity) {
      this.identity = identity;
      return this;
    }

    /**
     * The caller's own data, a JSON object, kept with the download.
     */
    public RequestBuilder setExtras(String extras) {
      this.extras = extras;
      return this;
    }

    public RequestBuilder setShowNotification(boolean showNotification) {
      this.showNotification = showNotification;
      return this;
    }

    public RequestBuilder setStartOffset(long offset) {
      startOffset = offset;
      return this;
    }

    /**
     * Set the full path of resource
     * 
     *
     * @param dest the full path to store the resource
     * @return Builder
     */
    public RequestBuilder setDestination(String dest) {
      this.destination = dest;
      return this;
    }

    public RequestBuilder setMediaScannable(boolean scannable) {
      mediaScannable = scannable;
      return this;
    }
    
    /**
     * 0 by default, as is startOffset.
     */
    public RequestBuilder setChunkSize(long value) {
      this.chunkSize = value;
      return this;
    }

    public RequestBuilder setMimeType(String type) {
      this.mimeType = type;
      return this;
    }
    
    public RequestBuilder setTimeoutMillis(long timeout) {
      this.timeoutMillis = timeout;
      return this;
    }
    
    /**
     * Set the referer of resource
     * 
     *
     * @param ref the referer url
     * @return Builder
     */
    public RequestBuilder setReferer(String ref) {
      this.referer = ref;
      return this;
    }
    
    /**
     * Set the notification title
     * 
     *
     * @param title notification title
     * @return Builder
     */
    public RequestBuilder setNotificationTitle(String title) {
      this.notificationTitle = title;
      return this;
    }

    /**
     * Set the notification description
     * 
     *
     * @param desc notification description
     * @return Builder
     */
    public RequestBuilder setNotificationDescription(String desc) {
      this.notificationDescription = desc;
      return this;
    }
    
    /**
     * Set the directory of resource not included fileName, a trailing "/" is appended if missing
     * 
     *
     * @param dir the directory of resource
     * @return Builder
     */
    public RequestBuilder setDirectory(String dir) {
      // Appends "/" so that directory + fileName forms a path, for example "a/b" becomes "a/b/".
      // Null or empty is stored as given.
      if (!TextUtils.isEmpty(dir) && !dir.endsWith("/")) {
        dir += "/";
      }
      directory = dir;
      return this;
    }

    public RequestBuilder setCategory(String category) {
      this.category = category;
      return this;
    }
  }
}
