/*
 * Serializable data holders for the storage-cleaning cloud configuration: a top-level id and
 * version, a notification section with its check interval and per-type entries, and file-hide size
 * and interval settings. The public fields are filled directly by Gson deserialization or by the
 * controller's default subclasses.
 */
package com.brarofen.p4.clean.onlineconfig;

import java.io.Serializable;
import java.util.List;

public class CleanOnlineConfig implements Serializable{

  /** 存储空间清理功能，云端配置信息 */
  private static final long serialVersionUID = -3496760998246696411L;

  public long configId;
  public int configVersion;

  public CleanNotifyOnlineConfig notification;
  public CleanHideConfig fileHide;

  public static class CleanNotifyOnlineConfig implements Serializable {

    private static final long serialVersionUID = 2038887725612235865L;
    public long notificationId;
    // 检查通知间隔， 默认3天
    public long interval;
    // 云端配置的通知文字区域的颜色
    public String localTextColor;
    public List<CleanNotification> entries;

  }

  public static class CleanNotification implements Serializable {

    private static final long serialVersionUID = 683065817878668826L;

    public long entryId;
    public NotifyType notifyType;
    public String notifyTitle;
    public String notifySubTitle;
    /**
     * loadConfig rejects the whole config if this value falls below the minimum for the entry's
     * notifyType.
     */
    public long threshold;
  }

  public static class CleanHideConfig implements Serializable{
    private static final long serialVersionUID = 3681666987417292257L;
    public long size;
    public long interval;
  }

  public enum NotifyType
  {
    // 存储空间不足提示
    SDCARD,
    // 垃圾
    GARBAGE,
    // 视频
    VIDEO,
    // 电子书
    EBOOK,
    // 安装包
    APK
  }


  /**
   * Each constant carries a brace-wrapped token, such as "{videoSize}", in its pattern field.
   */
  public enum LocalNotifyValueType {
    TOTAL_GARBAGE_SIZE("{totalGarbageSize}"),
    USED_PERCENT("{usedPercent}"),
    VIDEO_SIZE("{videoSize}"),
    EBOOK_SIZE("{ebookSize}"),
    APK_SIZE("{apkSize}"),
    GARBAGE_COUNT("{garbageCount}");

    LocalNotifyValueType(String s) {
      pattern = s;
    }

    public String pattern;

  }

}
