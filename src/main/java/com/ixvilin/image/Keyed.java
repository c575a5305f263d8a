/*
 * Gives an object a string key; PackageEntry and RootPathEntry each return their Md5 field.
 */
package com.ixvilin.image;

public interface Keyed {
    String getKey();
}
