/*
 * Holds one installed package for PackageRegistryImpl: its name, display label and PackageInfo,
 * plus an icon slot that starts empty.
 */
package com.ixvilin.cache;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

class PackageEntry {

    /** The owning registry. */
    final PackageRegistryImpl registry;

    /** The icon. */
    public SoftReference<Drawable> iconRef;

    /** The package name. */
    public final String packageName;

    /** The label. */
    public final String label;

    /** The package info. */
    public final PackageInfo packageInfo;

    public PackageEntry(PackageRegistryImpl registry, String packageName,
            CharSequence label, PackageInfo packageInfo) {
        this.registry = registry;
        this.iconRef = null;
        this.packageName = packageName;
        // A null label falls back to the package name.
        this.label = label != null ? label.toString() : packageName;
        this.packageInfo = packageInfo;
    }

}
