package com.brarofen.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages that a memory clean must never stop: the system, its UI and phone, and this app.
 */
public final class PackageFilter {

    private static final Set<String> PROTECTED = new HashSet<String>(Arrays.asList(
            "android", "system", "com.android.systemui", "com.android.phone",
            "com.android.settings", "com.ixvilin"));

    private PackageFilter() {}

    public static boolean isProtected(String packageName) {
        return packageName == null || PROTECTED.contains(packageName);
    }
}
