package com.brarofen.logv3.toolkit;

import android.util.Pair;

import com.brarofen.logv3.model.packages.UrlPackage;

import java.util.List;

/**
 * Holds the URI parts of the page found on a view. Either logPageUriSegment or logPageUriAnchor is
 * non-null, except in buildPageViewLogPackage, where this object is built before that check.
 */
class LogManagerLiteImpl$PageUriInfo {

  String logPageUriAnchor;
  UriSegment logPageUriSegment;
  List<Pair<String, String>> logPageUriParams;
  UrlPackage.Vertical vertical;
  final LogManagerLiteImpl outer;

  LogManagerLiteImpl$PageUriInfo(LogManagerLiteImpl impl) {
    this.outer = impl;
  }
}
