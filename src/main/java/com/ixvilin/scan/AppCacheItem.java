/*
 * Represents one app's cache rule as a cleanable item and walks the matching files on every
 * storage root, either to sum their size or to delete them. A shallow rule covers the rule's
 * directory under each root. A deep rule collects files below those directories up to the rule's
 * depth and keeps only files whose path after the directory matches the rule's regular expression.
 * reset() computes the size and onComplete() deletes the files.
 */
package com.ixvilin.scan;

import android.widget.ImageView;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.Logger;

import java.util.List;
import java.util.regex.Pattern;

class AppCacheItem extends BaseItem {
    private final Pattern pathPattern;
    private final int maxDepth;
    private final boolean useDeepSearch;
    private final String appDir;
    private final List<String> ignoredPaths;

    public AppCacheItem(CacheRecord group, boolean useDeepSearch, String appDir, List<String> ignoredPaths) {
        super(4);
        this.ignoredPaths = ignoredPaths;
        this.useDeepSearch = useDeepSearch;
        this.appDir = appDir;
        // group.subPath is compiled for every record, including non-deep ones, so it must be
        // non-null here.
        this.pathPattern = Pattern.compile(group.subPath);
        this.maxDepth = group.subPathLevel;

        path = group.getPath();
        sortOrder = group.contentType;
        name = group.title;
        packageName = appDir;
        appLabel = group.appName;
        versionName = group.versionName;
        iconPath = group.iconPath;
        description = appDir;
    }

    private static int safeLength(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * One traversal serves both modes, so size and deletion cover the same files; when countSize
     * is set, size is zeroed first and then accumulated.
     */
    private void iterate(boolean countSize, boolean delete) {
        long now = Logger.now();
        if(countSize) this.size = 0;
        if(!useDeepSearch) {
            for(String absolutePath : FileUtils.newSuffixList(appDir, ignoredPaths)) {
                if(countSize) this.size += FileUtils.getPathSize(absolutePath);
                if(delete) CacheManager.instance.deletePath(absolutePath);
            }
        } else {
            FileCollector iterator = new FileCollector(this);
            for(String path : FileUtils.newSuffixList(appDir, ignoredPaths)) {
                iterator.run(path, maxDepth);
            }
            for(String file : iterator.files) {
                // match against the path relative to its storage root, but size/delete the real file
                String relative = FileUtils.removePrefix(file, ignoredPaths);
                // Only files under appDir, compared ignoring case, are tested, and the regex sees
                // just the remainder: relative /Android/data/pkg/cache/a.tmp with appDir
                // /Android/data/pkg gives /cache/a.tmp.
                if(isPathPrefix(relative, appDir)) {
                    if(pathPattern.matcher(relative.substring(appDir.length())).matches()) {
                        if(countSize) this.size += FileUtils.getPathSize(file);
                        if(delete) CacheManager.instance.deletePath(file);
                    }
                }
            }
        }
        if(countSize) {
            Logger.log("iterate %s cost %dms size %d", appDir, Logger.now() - now, this.size);
        } else {
            Logger.log("iterate %s cost %dms", appDir, Logger.now() - now);
        }
    }

    /**
     * Case-insensitive prefix test. A null prefix counts as length 0 and matches every non-null
     * path, and a path shorter than the prefix never matches.
     */
    private static boolean isPathPrefix(String path, String prefix) {
        int len = safeLength(prefix);
        return safeLength(path) >= len && path.substring(0, len)
                .equalsIgnoreCase(prefix);
    }

    final void reset() {
        size = 0;
        iterate(true, false);
    }

    @Override
    public void onComplete() {
        iterate(false, true);
    }

    @Override
    public void loadIcon(ImageView view, int index) {
        ImageLoader.DEFAULT.display("icon://" + path,
                index, view);
    }
}
