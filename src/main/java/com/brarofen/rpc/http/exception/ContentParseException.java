package com.brarofen.rpc.http.exception;

/** An answer whose content couldn't be parsed; the content is kept for diagnosis. */
public class ContentParseException extends Exception {

  private final String content;

  public ContentParseException(String message, String content) {
    super(message);
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
