/*
 * Root path entry for the storage list query: putRootParams serializes rootPathMd5 and
 * latestModification, and getKey returns rootPathMd5.
 */
package com.ixvilin.image;

public class RootPathEntry implements Keyed {
    public final String rootPathMd5;
    public final long latestModification;

    public RootPathEntry(String rootPathMd5, long latestModification) {
        this.rootPathMd5 = rootPathMd5;
        this.latestModification = latestModification;
    }

    @Override
    public String getKey() {
        return rootPathMd5;
    }
}
