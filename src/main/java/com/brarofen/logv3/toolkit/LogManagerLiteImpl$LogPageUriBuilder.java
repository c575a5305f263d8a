package com.brarofen.logv3.toolkit;

import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * Assembles the page URI as the segments joined by "/", then "?k=v&", then "#" and the joined
 * anchors. The normalized URI omits the params. For example, with segments a and b, param x=1 and
 * anchor t, the uri is "a/b?x=1&#t" and the normalized uri is "a/b#t".
 */
class LogManagerLiteImpl$LogPageUriBuilder {

  private static final String ENCODING_UTF_8 = "utf-8";
  private final List<UriSegment> uriSegmentList;
  private final List<String> anchorList;
  private final List<Pair<String, String>> paramList;

  LogManagerLiteImpl$LogPageUriBuilder() {
    this.uriSegmentList = new LinkedList<UriSegment>();
    this.anchorList = new LinkedList<String>();
    this.paramList = new LinkedList<Pair<String, String>>();
  }

  final LogManagerLiteImpl$LogPageUriBuilder addAnchor(String anchor) {
    this.anchorList.add(anchor);
    return this;
  }

  final LogManagerLiteImpl$LogPageUriBuilder addParams(List<Pair<String, String>> params) {
    this.paramList.addAll(params);
    return this;
  }

  final LogManagerLiteImpl$LogPageUriBuilder addUriSegment(UriSegment segment) {
    this.uriSegmentList.add(segment);
    return this;
  }

  final LogPageUri build() {
    StringBuilder pageUri = new StringBuilder();
    StringBuilder normalizedPageUri = new StringBuilder();
    // The segments are emitted only when the last one is a node. Otherwise both strings begin with
    // the params or anchor.
    if (!this.uriSegmentList.isEmpty() && this.uriSegmentList.get(this.uriSegmentList.size() - 1).isNode()) {
      String uri = TextUtils.join("/", this.uriSegmentList);
      pageUri.append(uri);
      normalizedPageUri.append(uri);
    }

    if (!this.paramList.isEmpty()) {
      pageUri.append('?');
      for (Pair<String, String> param : this.paramList) {
        try {
          // A trailing "&" is left after the last pair. Null keys or values would make URLEncoder
          // throw.
          pageUri.append(URLEncoder.encode(param.first, ENCODING_UTF_8))
                  .append('=')
                  .append(URLEncoder.encode(param.second, ENCODING_UTF_8))
                  .append('&');
        } catch (UnsupportedEncodingException e) {
        }
      }
    }

    if (!this.anchorList.isEmpty()) {
      String anchorStr = TextUtils.join("#", this.anchorList);
      pageUri.append('#').append(anchorStr);
      normalizedPageUri.append('#').append(anchorStr);
    }
    return new LogPageUri(pageUri.toString(), normalizedPageUri.toString());
  }
}
