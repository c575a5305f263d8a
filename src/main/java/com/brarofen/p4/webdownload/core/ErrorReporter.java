package com.brarofen.p4.webdownload.core;

import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;

/**
 * Takes the errors that the web download's helpers meet on a page.
 */
public interface ErrorReporter {

  void reportError(String pageUrl, WebDownloadLogHelper.ErrorType errorType, String message);
}
