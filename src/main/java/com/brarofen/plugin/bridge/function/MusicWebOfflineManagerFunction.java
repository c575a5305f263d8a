/*
 * Declares offline caching for music web pages. Pages are registered and checked by URL, online
 * media URLs are mapped to local files, and a proxy service reports startup success, failure and
 * per-URL errors through MusicOfflineListener.
 */
package com.brarofen.plugin.bridge.function;

public interface MusicWebOfflineManagerFunction extends BaseFunction {

  public interface MusicOfflineListener {
    void onProxyStartSuccess();

    void onProxyStartFailed(String message);

    /**
     * Reports a failure with a root string alongside the failing url and a message.
     */
    void onError(String root, String url, String message);
  }

  /**
   * 播放离线歌单的时候添加
   *
   * @param url
   */
  void addOfflinePage(String url);

  /**
   * 获取最近的错误信息
   */
  String getRecentErrorMessage();

  /**
   * 根据url判断是否已经离线过了
   *
   * @param url
   */
  boolean isPageDownloaded(String url);

  void removeAllOfflinePage();

  /**
   * 将在线文件转为本地文件
   */
  String localizeMediaUrl(String sourceUrl);

  /**
   * 开始离线
   */
  void startOffline();

  /**
   * 启动代理服务
   *
   * @param listener
   */
  void startProxy(MusicOfflineListener listener);
  /**
   * 停止离线
   */
  void stopOffline();
}
