package com.brarofen.download.rpc;

import android.database.Cursor;

/**
 * One download as the engine keeps it: what is fetched from where to which file, how far it got
 * and its status (see DownloadStatusUtil).
 */
public class InnerDownloadInfo extends RpcDownloadInfo {

  public final String identity;
  public final String url;
  public final String title;
  public final String filePath;
  public final DownloadConstants.ResourceType resourceType;
  public final boolean showNotification;
  public final boolean allowOnMobile;
  public final String referer;
  public final DownloadConstants.VerifyType verifyType;
  public final String verifyValue;
  public final String extras;
  public final String source;
  public final long currentBytes;
  public final long totalBytes;
  public final long lastModified;
  private int status;

  InnerDownloadInfo(Cursor cursor) {
    super(cursor.getLong(cursor.getColumnIndexOrThrow("_id")), DownloadConstants.ResourceType
        .values()[cursor.getInt(cursor.getColumnIndexOrThrow("resource_type"))]);
    identity = cursor.getString(cursor.getColumnIndexOrThrow("identity"));
    url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
    title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
    resourceType = type;
    showNotification = cursor.getInt(cursor.getColumnIndexOrThrow("visible")) != 0;
    allowOnMobile = cursor.getInt(cursor.getColumnIndexOrThrow("allow_mobile")) != 0;
    referer = cursor.getString(cursor.getColumnIndexOrThrow("referer"));
    String verify = cursor.getString(cursor.getColumnIndexOrThrow("verify_type"));
    verifyType = verify == null ? null : DownloadConstants.VerifyType.valueOf(verify);
    verifyValue = cursor.getString(cursor.getColumnIndexOrThrow("verify_value"));
    extras = cursor.getString(cursor.getColumnIndexOrThrow("resource_extras"));
    source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
    currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
    totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
    lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("last_mod"));
    status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
  }

  public int getStatus() {
    return status;
  }

  /**
   * Changes this copy only; the engine's record keeps its own status.
   */
  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "InnerDownloadInfo[" + id + " " + identity + " status=" + status + " " + currentBytes
        + "/" + totalBytes + "]";
  }
}
