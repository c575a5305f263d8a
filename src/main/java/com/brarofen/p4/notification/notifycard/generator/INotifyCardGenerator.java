package com.brarofen.p4.notification.notifycard.generator;

/**
 * Contract for notify card generators: each one reports a priority, and cards record which entry
 * type opened them.
 */
public interface INotifyCardGenerator {

  /**
   * 卡片生成器的优先级
   */
  public enum NotifyPriority {
    HIGH, // high
    NORMAL, // normal
    LOW, // low
  }

  /**
   * 获取卡片生成器的优先级
   */
  public NotifyPriority getPriority();

  /**
   * 入口类型
   */
  public static enum EntryType {
    /** 从通知展开 */
    NOTIFICATION,
    /** 从非通知栏展开 */
    OTHER,
  }
}
