/*
 * Holds cached content with its timeout and last-modification time and has no setters; the private
 * constructor leaves from as the only way to build one.
 */
package com.brarofen.rpc.http.cache;

/*
 * 用于获取带timeout的content
 */
public class CacheItemWrapper {
  public String getContent() {
    return content;
  }

  public long getTimeout() {
    return timeout;
  }

  public long getLastModificationTime() {
    return lastModificationTime;
  }

  private CacheItemWrapper() {
  }

  private String content;
  //优先级最高的字段，只表示有效截止日期(传回的是有效时长)
  private long timeout;
  //用来判断超过timeout后是否已过服务器期限，如果过了，则不生效
  private long lastModificationTime;

  /**
   * Stores the three values as given, with no check on null content or on zero or negative times.
   */
  public static CacheItemWrapper from(String content, long timeout, long lastModificationTime) {
    CacheItemWrapper instance = new CacheItemWrapper();
    instance.content = content;
    instance.timeout = timeout;
    instance.lastModificationTime = lastModificationTime;

    return instance;
  }
}
