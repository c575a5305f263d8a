/*
 * Package entry for the storage list query: putPkgParams serializes pkgNameMd5 and
 * latestModification, and getKey returns pkgNameMd5.
 */
package com.ixvilin.image;

public class PackageEntry implements Keyed {
    public final String pkgNameMd5;
    public final long latestModification;

    public PackageEntry(String pkgNameMd5, long latestModification) {
        this.pkgNameMd5 = pkgNameMd5;
        this.latestModification = latestModification;
    }

    @Override
    public String getKey() {
        return pkgNameMd5;
    }
}
