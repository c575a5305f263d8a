package com.brarofen.download.rpc;

/**
 * What identifies a download across the engine's callers: its record id and its kind.
 */
public class RpcDownloadInfo {

  public final long id;
  public final DownloadConstants.ResourceType type;

  protected RpcDownloadInfo(long id, DownloadConstants.ResourceType type) {
    this.id = id;
    this.type = type;
  }
}
