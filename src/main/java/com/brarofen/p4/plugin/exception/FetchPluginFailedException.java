/*
 * IOException subtype for a failed plugin fetch, with or without a message.
 */
package com.brarofen.p4.plugin.exception;

import java.io.IOException;

public class FetchPluginFailedException extends IOException {
  public FetchPluginFailedException(String detailMessage) {
    super(detailMessage);
  }

  public FetchPluginFailedException() {
  }
}
