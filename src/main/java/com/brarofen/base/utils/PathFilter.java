package com.brarofen.base.utils;

/**
 * Storage-relative folders that hold one folder per app; the cache index splits them into their
 * children instead of keying the folder itself.
 */
public final class PathFilter {

    private PathFilter() {}

    public static boolean shouldExpand(String relativePath) {
        return "/Android".equalsIgnoreCase(relativePath)
                || "/Android/data".equalsIgnoreCase(relativePath)
                || "/Android/obb".equalsIgnoreCase(relativePath);
    }
}
