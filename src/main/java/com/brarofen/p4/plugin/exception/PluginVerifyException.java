package com.brarofen.p4.plugin.exception;

/**
 * Checked exception for plugin verification failures; it declares a fixed serialVersionUID, unlike
 * the sibling exceptions.
 */
public class PluginVerifyException extends Exception {
  @SuppressWarnings("unused")
  private static final long serialVersionUID = -4853847249792811567L;

  /**
   * Constructs a new {@code Exception} that includes the current stack trace.
   */
  public PluginVerifyException() {
    super();
  }

  /**
   * Constructs a new {@code Exception} with the current stack trace and the
   * specified detail message.
   * 
   * @param detailMessage
   *            the detail message for this exception.
   */
  public PluginVerifyException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Constructs a new {@code Exception} with the current stack trace, the
   * specified detail message and the specified cause.
   * 
   * @param detailMessage
   *            the detail message for this exception.
   * @param throwable
   *            the cause of this exception.
   */
  public PluginVerifyException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * Constructs a new {@code Exception} with the current stack trace and the
   * specified cause.
   * 
   * @param throwable
   *            the cause of this exception.
   */
  public PluginVerifyException(Throwable throwable) {
    super(throwable);
  }
}
