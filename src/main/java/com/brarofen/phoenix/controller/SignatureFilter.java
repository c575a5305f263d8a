package com.brarofen.phoenix.controller;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Signatures (md5 of the signing certificate) whose apps are not checked for repackaging: the
 * keys of the phone's system apps, that is the maker's own key. Read once, on first use.
 */
public final class SignatureFilter {

  private static SignatureFilter instance;

  private Set<String> ignoredSignatures;

  private SignatureFilter() {
  }

  public static synchronized SignatureFilter getInstance() {
    if (instance == null) {
      instance = new SignatureFilter();
    }
    return instance;
  }

  private synchronized Set<String> ignoredSignatures() {
    if (ignoredSignatures == null) {
      Set<String> signatures = new HashSet<String>();
      for (LocalAppInfo info : AppManager.getInstance().getInstalledApps()) {
        if (info.isSystemApp() && info.getSignature().length() > 0) {
          signatures.add(info.getSignature().toLowerCase(Locale.US));
        }
      }
      ignoredSignatures = signatures;
    }
    return ignoredSignatures;
  }

  public boolean isIgnoredSignature(String signature) {
    return signature != null && ignoredSignatures().contains(signature.toLowerCase(Locale.US));
  }
}
