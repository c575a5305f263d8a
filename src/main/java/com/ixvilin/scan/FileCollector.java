/*
 * Depth-first walker that records every visited file path in files and ignores directory entry and
 * exit events. AppCacheItem runs it over each root and then filters the collected list.
 */
package com.ixvilin.scan;

import com.ixvilin.utils.DeepFirstFileIter;

import java.util.ArrayList;
import java.util.List;

class FileCollector extends DeepFirstFileIter {
    final List<String> files = new ArrayList<>();
    final AppCacheItem owner;

    FileCollector(AppCacheItem item) {
        owner = item;
    }

    @Override
    protected void onFile(String filePath, long level, long index) {
        files.add(filePath);
    }

    @Override
    protected void inDir(String path, long level) {
    }

    @Override
    protected void outDir(String path, long level, long size) {
    }
}
