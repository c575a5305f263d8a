package com.ixvilin.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * {@code PackageRegistry} keeps a list of package info.
 */
public interface PackageRegistry {
    
    /** The singleton instance. */
    PackageRegistry instance = new PackageRegistryImpl();

    PackageInfo getPackageInfo(String pkgName);

    void init();

    PackageManager getPackageManager();

    String getPackageLabel(String pkgName);

    PackageInfo[] getInstalledPackages();
}
