package com.ixvilin.utils;

import java.io.File;

/**
 * Depth-first walk of a directory tree. Files are reported to onFile, each directory to inDir on
 * entry and to outDir on exit with the summed size of its contents. maxDepth below 0 means no
 * limit; 0 visits only the given directory's own entries.
 */
public abstract class DeepFirstFileIter {

    protected abstract void onFile(String path, long lastModified, long size);

    protected abstract void inDir(String path, long lastModified);

    protected abstract void outDir(String path, long lastModified, long size);

    public void run(String path, int maxDepth) {
        File root = new File(path);
        if (root.isDirectory()) {
            walk(root, 0, maxDepth);
        } else if (root.isFile()) {
            onFile(root.getAbsolutePath(), root.lastModified(), root.length());
        }
    }

    private long walk(File dir, int depth, int maxDepth) {
        inDir(dir.getAbsolutePath(), dir.lastModified());
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    if (maxDepth < 0 || depth < maxDepth) {
                        total += walk(child, depth + 1, maxDepth);
                    }
                } else {
                    long size = child.length();
                    total += size;
                    onFile(child.getAbsolutePath(), child.lastModified(), size);
                }
            }
        }
        outDir(dir.getAbsolutePath(), dir.lastModified(), total);
        return total;
    }
}
