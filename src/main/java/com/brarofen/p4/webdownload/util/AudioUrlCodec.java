package com.brarofen.p4.webdownload.util;

import android.net.Uri;

import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;

import java.util.Locale;

/**
 * Tells media requests and responses of the proxy apart and decodes the URLs it is given.
 */
public final class AudioUrlCodec {

  private static final String[] MEDIA_SUFFIXES = {".mp3", ".m4a", ".aac", ".wma", ".ogg", ".mp4",
      ".flv", ".f4v", ".m3u8", ".ts", ".3gp"};

  /** The page's audio gets this source instead of the song's, so nothing plays. */
  static final String CUSTOM_SOURCE_PREFIX = "webdownload-audio://";

  private AudioUrlCodec() {}

  /** The stand-in source for a song's URL that the page's audio element plays. */
  public static String toCustomSource(String onlineUrl) {
    return CUSTOM_SOURCE_PREFIX + Uri.encode(onlineUrl);
  }

  /** The song's URL of a source the page reports: a stand-in source is turned back. */
  public static String toDownloadUrl(String source) {
    return source != null && source.startsWith(CUSTOM_SOURCE_PREFIX)
        ? Uri.decode(source.substring(CUSTOM_SOURCE_PREFIX.length())) : source;
  }

  public static String decodeUrl(String url) {
    return url == null ? null : Uri.decode(url);
  }

  public static boolean isHttpUrl(String url) {
    return url != null && (url.startsWith("http://") || url.startsWith("https://"));
  }

  public static boolean isMediaUrl(String url) {
    if (url == null) {
      return false;
    }
    String path = Uri.parse(url).getPath();
    path = path == null ? "" : path.toLowerCase(Locale.US);
    for (String suffix : MEDIA_SUFFIXES) {
      if (path.endsWith(suffix)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isMediaRequest(HttpRequest request) {
    return isMediaUrl(decodeUrl(request.getUri()));
  }

  public static boolean isRangeRequest(HttpRequest request) {
    return HttpHeaders.getHeader(request, HttpHeaders.Names.RANGE) != null;
  }

  public static boolean isMediaResponse(HttpResponse response) {
    String type = HttpHeaders.getHeader(response, HttpHeaders.Names.CONTENT_TYPE);
    type = type == null ? "" : type.toLowerCase(Locale.US);
    return type.startsWith("audio/") || type.startsWith("video/");
  }
}
