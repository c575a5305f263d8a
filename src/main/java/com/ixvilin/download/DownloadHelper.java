/*
 * Package-private class with no members or behavior.
 */
package com.ixvilin.download;

class DownloadHelper {
}
