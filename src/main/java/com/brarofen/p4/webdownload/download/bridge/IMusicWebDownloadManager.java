/*
 * Contract for resolving a page URL to a music resource: canDownload screens a URL, and
 * getDownloadResult returns the resource URL, page URL and title, with a StatusCode telling how
 * the lookup ended.
 */
package com.brarofen.p4.webdownload.download.bridge;

public interface IMusicWebDownloadManager {

  MusicDownloadResult getDownloadResult(String url);

  boolean canDownload(String url);

  final static class MusicDownloadResult {
    public String url;
    public String pageUrl;
    public String title;
    public StatusCode status;
  }

  enum StatusCode {
    /**
     * 加载网页超时
     */
    PAGE_LOAD_TIMEOUT,

    /**
     * 查找资源超时
     */
    SRC_FOUND_TIMEOUT,
    /**
     * 资源未找到
     */
    SRC_NOT_FOUND,
    /**
     * 资源已找到
     */
    OK,
    /**
     * 页面无法下载
     */
    PAGE_DOWNLOAD_ERROR,
    /**
     * cancelled
     */
    CANCELLED
  }
}
