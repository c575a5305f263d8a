/*
 * Pairs a provider's package name with its app info in public fields.
 */
package com.brarofen.entities.ebook;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;

public class EbookProviderInfo implements Serializable {

  public String packageName;
  public AppLiteInfo appInfo;
}
