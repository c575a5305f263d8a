package com.brarofen.p4.plugin.exception;

/**
 * Checked exception for a plugin that is not installed; the constructors only forward to
 * Exception.
 */
public class PluginNotInstallException extends Exception {

	/**
	 * Constructs a new {@code Exception} that includes the current stack trace.
	 */
	public PluginNotInstallException() {
		super();
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified detail message.
	 * 
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public PluginNotInstallException(String detailMessage) {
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
	public PluginNotInstallException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified cause.
	 * 
	 * @param throwable
	 *            the cause of this exception.
	 */
	public PluginNotInstallException(Throwable throwable) {
		super(throwable);
	}

}
