package com.brarofen.rpc.http.exception;

/** One line that tells what went wrong with a request, for logs and reports. */
public final class HttpExceptionUtils {

  private HttpExceptionUtils() {}

  /**
   * "HttpException(404): message" for an error answer, "SocketTimeoutException: message" for
   * other failures; the fallback stands in for a missing message.
   */
  public static String getMessage(Exception e, String fallback) {
    if (e == null) {
      return fallback;
    }
    String message = e.getMessage() == null ? fallback : e.getMessage();
    if (e instanceof HttpException) {
      return e.getClass().getSimpleName() + "(" + ((HttpException) e).getStatusCode() + "): "
          + message;
    }
    return e.getClass().getSimpleName() + ": " + message;
  }
}
