package com.brarofen.p4.plugin.exception;

/**
 * Checked exception for plugin configuration parsing failures; the constructors only forward to
 * Exception.
 */
@SuppressWarnings("serial")
public class PluginConfigParserException extends Exception {

	/**
	 * Constructs a new {@code Exception} that includes the current stack trace.
	 */
	public PluginConfigParserException() {
		super();
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified detail message.
	 * 
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public PluginConfigParserException(String detailMessage) {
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
	public PluginConfigParserException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Constructs a new {@code Exception} with the current stack trace and the
	 * specified cause.
	 * 
	 * @param throwable
	 *            the cause of this exception.
	 */
	public PluginConfigParserException(Throwable throwable) {
		super(throwable);
	}

}
