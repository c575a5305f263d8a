package com.brarofen.rpc.http.exception;

/** The server answered with a status that is no success, or the answer couldn't be read. */
public class HttpException extends Exception {

  /** The status of an answer that was never read whole. */
  public static final int NO_STATUS = -1;

  private final int statusCode;

  public HttpException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public HttpException(int statusCode, String message, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
